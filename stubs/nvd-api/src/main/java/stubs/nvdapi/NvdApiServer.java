/*
 * Serves every answer from cves.json, read once when the server starts, so results never change
 * between calls, whereas the public NVD and OTX services answer from live data.
 */
package stubs.nvdapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the NVD CVE API 1.0 and the AlienVault OTX API, which can't be reached here: one
 * small HTTP server on loopback over its own data file, cves.json beside this class.
 * GET /rest/json/cves/1.0/?modStartDate=..&modEndDate=..&resultsPerPage=..&startIndex=.. gives a page
 * of the records whose lastModifiedDate lies in the range; GET /api/v1/indicators/cve/{id}/general
 * gives that CVE's epss and seen_wild, and 404 for an id it does not hold.
 */
public final class NvdApiServer {

    /** The form in which the NVD API takes modStartDate and modEndDate. */
    private static final String QUERY_DATE = "yyyy-MM-dd'T'HH:mm:ss:SSS z";
    /** The form of lastModifiedDate in the records. */
    private static final String RECORD_DATE = "yyyy-MM-dd'T'HH:mmX";
    private static final Pattern OTX_PATH = Pattern.compile("/api/v1/indicators/cve/([^/]+)/general");

    private NvdApiServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("NVD and AlienVault OTX stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts the server on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode data = mapper.readTree(NvdApiServer.class.getResource("cves.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);

        server.createContext("/rest/json/cves/1.0/", exchange -> {
            ObjectNode response = mapper.createObjectNode();
            try {
                // Only modStartDate, modEndDate, resultsPerPage and startIndex are used and any
                // other parameter is ignored, whereas the NVD API also filters on others such as
                // keyword.
                Map<String, String> query = query(exchange);
                SimpleDateFormat queryDate = new SimpleDateFormat(QUERY_DATE, Locale.ENGLISH);
                Date start = queryDate.parse(query.get("modStartDate"));
                Date end = queryDate.parse(query.get("modEndDate"));
                int resultsPerPage = Integer.parseInt(query.get("resultsPerPage"));
                int startIndex = Integer.parseInt(query.getOrDefault("startIndex", "0"));
                ArrayNode items = mapper.createArrayNode();
                int total = 0;
                for (JsonNode item : data.get("CVE_Items")) {
                    Date modified = new SimpleDateFormat(RECORD_DATE).parse(item.get("lastModifiedDate").asText());
                    if (!modified.before(start) && !modified.after(end)) {
                        if (total++ >= startIndex && items.size() < resultsPerPage) {
                            items.add(item);
                        }
                    }
                }
                response.put("resultsPerPage", resultsPerPage);
                response.put("startIndex", startIndex);
                response.put("totalResults", total);
                ObjectNode result = response.putObject("result");
                result.put("CVE_data_type", "CVE");
                result.put("CVE_data_format", "MITRE");
                result.put("CVE_data_version", "4.0");
                SimpleDateFormat timestamp = new SimpleDateFormat(RECORD_DATE);
                timestamp.setTimeZone(TimeZone.getTimeZone("UTC"));
                result.put("CVE_data_timestamp", timestamp.format(new Date()));
                result.set("CVE_Items", items);
            } catch (Exception e) {
                send(exchange, 400, mapper.writeValueAsBytes(mapper.createObjectNode().put("message", "Invalid query: " + e)));
                return;
            }
            send(exchange, 200, mapper.writeValueAsBytes(response));
        });

        server.createContext("/api/v1/indicators/cve/", exchange -> {
            Matcher path = OTX_PATH.matcher(exchange.getRequestURI().getPath());
            JsonNode otx = path.matches() ? data.get("otx").get(path.group(1)) : null;
            if (otx == null) {
                send(exchange, 404, mapper.writeValueAsBytes(mapper.createObjectNode().put("message", "No such CVE")));
            } else {
                send(exchange, 200, mapper.writeValueAsBytes(otx));
            }
        });

        server.start();
        return server;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
