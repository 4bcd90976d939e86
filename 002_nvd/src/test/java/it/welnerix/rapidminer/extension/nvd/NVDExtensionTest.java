/*
 * Starts NvdApiServer once for the class on a free loopback port and sets both API URL properties
 * to its address. Each test runs nvd_operator through Launcher.run and reads the printed table
 * back as rows keyed by CVE id. Tests that need other server behaviour start a second loopback
 * server, point one property at it, and restore the shared address in finally. The properties are
 * JVM-wide, so tests run at the same time would see each other's addresses.
 */
package it.welnerix.rapidminer.extension.nvd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rapidminer.Launcher;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.parameter.UndefinedParameterError;
import com.sun.net.httpserver.HttpServer;

import it.welnerix.rapidminer.extension.nvd.renderer.NvdOutputRenderer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.table.TableModel;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.nvdapi.NvdApiServer;

/**
 * Loads the extension from the module's built classes into the host stand-in and runs it against
 * the NVD and AlienVault OTX stand-in on a free loopback port.
 */
class NVDExtensionTest {

    /**
     * Both bounds use the dotted year.month.day form with seconds and a numeric offset; the dashed
     * form in the misformed-date test fails to parse.
     */
    private static final String START = "DATE_START=2021.12.01 00:00:00 +0000";
    private static final String END = "DATE_END=2021.12.31 23:59:59 +0000";
    /**
     * Every metric column of the rendered row; each must read Nan for CVE-2021-45105, the record
     * that has none of these values.
     */
    private static final String[] METRIC_COLUMNS = {"attackComplexity", "attackVector", "availabilityImpact",
            "confidentialityImpact", "score", "severity", "integrityImpact", "privilegesRequired", "userInteraction",
            "exploitabilityScore", "impactScore", "accessComplexity", "accessVector", "authentication",
            "availabilityImpactV2", "confidentialityImpactV2", "exploitabilityScoreV2", "impactScoreV2", "scoreV2",
            "severityV2", "integrityImpactV2"};

    private static HttpServer server;
    private static String serverUrl;

    @BeforeAll
    static void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port, and the chosen one is read back from the bound
        // address.
        server = NvdApiServer.start(0);
        serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both properties get the same address because this one server answers both the NVD path
        // and the OTX path.
        System.setProperty("nvd.api.url", serverUrl);
        System.setProperty("alienvault.api.url", serverUrl);
    }

    @AfterAll
    static void stopStandIn() {
        server.stop(0);
    }

    /** Runs the operator and gives the rendered rows by CVE id, each as column name to value. */
    private static Map<String, Map<String, String>> run(String... parameters) throws Exception {
        String[] args = new String[parameters.length + 2];
        args[0] = "target/classes";
        args[1] = "nvd_operator";
        System.arraycopy(parameters, 0, args, 2, parameters.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run(args, new PrintStream(out, true, "UTF-8"));
        // Lines come in Launcher's order: the renderer name, the tab-separated header, then one
        // line per row; the first line shows which renderer was picked for the delivered object.
        String[] lines = out.toString("UTF-8").split("\\R");
        assertEquals("nvd_data_renderer", lines[0]);
        String[] header = lines[1].split("\t");
        Map<String, Map<String, String>> rows = new LinkedHashMap<>();
        for (int i = 2; i < lines.length; i++) {
            String[] cells = lines[i].split("\t");
            Map<String, String> row = new HashMap<>();
            for (int column = 0; column < header.length; column++) {
                row.put(header[column], cells[column]);
            }
            // LinkedHashMap keeps the printed row order, which the paging test compares; a
            // repeated id would overwrite the earlier row.
            rows.put(row.get("id"), row);
        }
        return rows;
    }

    @Test
    void runShowsInRangeCvesWithMetricsAndOtxValues() throws Exception {
        Map<String, Map<String, String>> rows = run(START, END);
        assertEquals(2, rows.size(), rows.keySet().toString());

        Map<String, String> full = rows.get("CVE-2021-44228");
        // The last-modified value renders as eight digits, year then month then day, with no
        // separators.
        assertEquals("20211214", full.get("lastModifiedDate"));
        assertTrue(full.get("description").startsWith("Log4j2 JNDI lookups"));
        assertEquals("Release Notes", full.get("tags"));
        assertEquals("CWE-502", full.get("cwe"));
        assertEquals("3", full.get("numReferences"));
        assertEquals("NETWORK", full.get("attackVector"));
        assertEquals("10.0", full.get("score"));
        assertEquals("CRITICAL", full.get("severity"));
        assertEquals("HIGH", full.get("integrityImpact"));
        assertEquals("3.9", full.get("exploitabilityScore"));
        assertEquals("6.0", full.get("impactScore"));
        assertEquals("MEDIUM", full.get("accessComplexity"));
        assertEquals("8.6", full.get("exploitabilityScoreV2"));
        assertEquals("10.0", full.get("impactScoreV2"));
        assertEquals("9.3", full.get("scoreV2"));
        assertEquals("HIGH", full.get("severityV2"));
        assertEquals("COMPLETE", full.get("integrityImpactV2"));
        // epss and seen_wild come from the OTX path of the server, not from the NVD record.
        assertEquals("0.97565", full.get("epss"));
        assertEquals("true", full.get("seen_wild"));

        Map<String, String> bare = rows.get("CVE-2021-45105");
        for (String column : METRIC_COLUMNS) {
            // A missing metric renders as the exact text Nan; passing the column name as the
            // message makes a failure name the column.
            assertEquals("Nan", bare.get(column), column);
        }
        assertEquals("Nan", bare.get("tags"));
        assertEquals("Nan", bare.get("cwe"));
        // numReferences is a count, so a record without references gives 0 rather than Nan.
        assertEquals("0", bare.get("numReferences"));
        assertEquals("0.04418", bare.get("epss"));
        assertEquals("false", bare.get("seen_wild"));
    }

    @Test
    void runFetchesEveryPageWhenTheServerGivesFewerThanAsked() throws Exception {
        // A proxy forwards each request to the shared server with resultsPerPage=2000 rewritten to
        // 1. With two matches, the first page then holds one item and reports totalResults 2, so
        // the extension must ask again at startIndex 1 to get the second. The rewrite matches only
        // that literal text, so it takes effect only while the extension asks for 2000 per page.
        HttpServer onePerPage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        onePerPage.createContext("/", exchange -> {
            String uri = serverUrl + exchange.getRequestURI().toString().replace("resultsPerPage=2000", "resultsPerPage=1");
            byte[] body;
            try (CloseableHttpClient client = HttpClients.createDefault()) {
                body = EntityUtils.toByteArray(client.execute(new HttpGet(uri)).getEntity());
            }
            // The whole body is read first because sendResponseHeaders needs its length; the proxy
            // answers 200 whatever status the server gave.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        onePerPage.start();
        System.setProperty("nvd.api.url", "http://127.0.0.1:" + onePerPage.getAddress().getPort());
        try {
            // Both ids, once each and in page order, show that the second page was fetched.
            assertEquals(Arrays.asList("CVE-2021-44228", "CVE-2021-45105"), new ArrayList<>(run(START, END).keySet()));
        } finally {
            // Restoring in finally keeps a failed assertion from leaving later tests pointed at
            // the stopped proxy.
            System.setProperty("nvd.api.url", serverUrl);
            onePerPage.stop(0);
        }
    }

    @Test
    void unsetOrMisformedDateFailsTheRun() {
        UndefinedParameterError unset = assertThrows(UndefinedParameterError.class, () -> run(START));
        assertTrue(unset.getMessage().contains("DATE_END"), unset.getMessage());
        // doWork may throw only UndefinedParameterError as a checked exception, so the
        // ParseException from the dashed date arrives as the cause of an unchecked one.
        RuntimeException misformed = assertThrows(RuntimeException.class, () -> run("DATE_START=2021-12-01", END));
        assertInstanceOf(ParseException.class, misformed.getCause());
    }

    @Test
    void otxTimeoutGivesEmptyOtxValues() throws Exception {
        HttpServer timingOut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        timingOut.createContext("/", exchange -> {
            // Every OTX request gets status 504, gateway timeout, where -1 means no response body.
            exchange.sendResponseHeaders(504, -1);
            exchange.close();
        });
        timingOut.start();
        System.setProperty("alienvault.api.url", "http://127.0.0.1:" + timingOut.getAddress().getPort());
        try {
            // The row is still delivered: the OTX values fall back to 0 and false while the NVD
            // score stays as in the full run.
            Map<String, String> row = run(START, END).get("CVE-2021-44228");
            assertEquals("0", row.get("epss"));
            assertEquals("false", row.get("seen_wild"));
            assertEquals("10.0", row.get("score"));
        } finally {
            System.setProperty("alienvault.api.url", serverUrl);
            timingOut.stop(0);
        }
    }

    @Test
    void rendererGivesEmptyTableForOtherObjects() {
        TableModel table = new NvdOutputRenderer().getTableModel("not an output", new IOContainer(), false);
        assertEquals(0, table.getColumnCount());
        assertEquals(0, table.getRowCount());
    }
}
