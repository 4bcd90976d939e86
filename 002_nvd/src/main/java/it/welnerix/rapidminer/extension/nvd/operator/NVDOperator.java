/*
 * Fetches the CVEs modified within a date range from the NVD REST API and delivers one output row
 * per CVE on the operator's port. doWork reads the two date parameters and requests page after
 * page through getNvdResponse, appending each page's items to the first response's list. It then
 * hands that response to extractCveFromNvdResponse, which flattens each item into an NvdOutputRow
 * and makes one further HTTP call per CVE id through getDataFromAlienVault. Each request builds
 * its own default HTTP client, and any I/O or parse failure surfaces as a RuntimeException.
 */
package it.welnerix.rapidminer.extension.nvd.operator;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeDate;
import com.rapidminer.parameter.UndefinedParameterError;

import it.welnerix.rapidminer.extension.nvd.domain.BaseMetricV2Output;
import it.welnerix.rapidminer.extension.nvd.domain.BaseMetricV3Output;
import it.welnerix.rapidminer.extension.nvd.domain.NvdOutput;
import it.welnerix.rapidminer.extension.nvd.domain.NvdOutputRow;
import it.welnerix.rapidminer.extension.nvd.domain.response.alienvault.AlienVaultResponse;
import it.welnerix.rapidminer.extension.nvd.domain.response.nvd.CVEItem;
import it.welnerix.rapidminer.extension.nvd.domain.response.nvd.NVDResponse;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class NVDOperator extends Operator {

    /**
     * The single output port, where doWork delivers the NvdOutput once all pages are collected.
     */
    private OutputPort outputPort = getOutputPorts().createPort("CveDataFromNVD");

    /**
     * getParameterTypes declares these parameter keys and doWork reads them back as strings.
     */
    private final String DATE_START_PARAMETER_KEY = "DATE_START";
    private final String DATE_END_PARAMETER_KEY = "DATE_END";

    public NVDOperator(OperatorDescription description) {
        super(description);
    }

    @Override
    public void doWork() throws UndefinedParameterError {
        // The dates are read as text, and formatDateForNVDApi must be able to parse them with the
        // pattern yyyy.MM.dd HH:mm:ss Z or it throws.
        String dateStart = getParameterAsString(DATE_START_PARAMETER_KEY);
        String dateEnd = getParameterAsString(DATE_END_PARAMETER_KEY);
        // The first page starts at index 0, and its totalResults sets how many items the loop
        // below waits for.
        NVDResponse nvdResponse = getNvdResponse(dateStart, dateEnd, 0);
        // Asks for the next pages until every CVE in the range is fetched or a page comes back empty.
        ArrayList<CVEItem> cveItems = nvdResponse.result.cveItems;
        // The next startIndex is the count collected so far, e.g. with totalResults 4500 and full
        // pages the requests start at 0, 2000 and 4000, and the loop ends once the count reaches
        // 4500.
        while (cveItems.size() < nvdResponse.totalResults) {
            ArrayList<CVEItem> page = getNvdResponse(dateStart, dateEnd, cveItems.size()).result.cveItems;
            // Stopping on an empty page keeps a totalResults larger than what the API actually
            // returns from looping forever.
            if (page.isEmpty()) {
                break;
            }
            // Pages are appended to the first response's own list, so extractCveFromNvdResponse
            // sees all of them through nvdResponse.
            cveItems.addAll(page);
        }
        List<NvdOutputRow> nvdOutputRows = extractCveFromNvdResponse(nvdResponse);
        outputPort.deliver(new NvdOutput(nvdOutputRows));

    }

    @Override
    public List<ParameterType> getParameterTypes() {
        List<ParameterType> types = super.getParameterTypes();
        // The date strings these parameters produce are what formatDateForNVDApi later parses.
        types.add(new ParameterTypeDate(DATE_START_PARAMETER_KEY, "Start date for extraction from NVD API", false, false));
        types.add(new ParameterTypeDate(DATE_END_PARAMETER_KEY, "End date for extraction from NVD API", false, false));
        return types;
    }

    /**
     * Maps each collected CVEItem to one NvdOutputRow in list order, which costs one AlienVault
     * HTTP request per CVE.
     */
    private List<NvdOutputRow> extractCveFromNvdResponse(NVDResponse nvdResponse) {
        return nvdResponse.result.cveItems.stream()
                .map(
                        (cveItem) -> {
                            String id = cveItem.cve.cveDataMeta.id;
                            String publishedDate = cveItem.publishedDate;
                            // Keeps the first ten characters, the date part, and drops the dashes,
                            // so yyyy-MM-dd becomes yyyyMMdd, and a value shorter than ten
                            // characters throws.
                            String lastModifiedDate = cveItem.lastModifiedDate.substring(0,10).replace("-","");
                            // Only the first description entry is used, and an empty list gives
                            // "no description".
                            String description = cveItem.cve.description.description_data.stream().findFirst().map(x -> x.value).orElse("no description");
                            // Takes the first tag of the first reference and gives "Nan" if either
                            // list is empty.
                            String tags = cveItem.cve.references.reference_data.stream().findFirst().map(
                                    x -> x.tags.stream().findFirst().orElse("Nan")
                            ).orElse("Nan");
                            // Takes the first value of the first problem-type entry and gives
                            // "Nan" when either level is empty.
                            String cwe = cveItem.cve.problemtype.problemtype_data.stream().findFirst().map(
                                    x -> x.description.stream().findFirst().map( y -> y.value).orElse("Nan")
                            ).orElse("Nan");
                            // Counts every reference, not just the first, and keeps the count as
                            // text.
                            String numReferences = Long.toString(cveItem.cve.references.reference_data.stream().count());
                            // Starting from the empty outputs lets a CVE that lacks either metric
                            // still yield a row.
                            BaseMetricV3Output baseMetricV3Output = BaseMetricV3Output.empty();
                            BaseMetricV2Output baseMetricV2Output = BaseMetricV2Output.empty();
                            if(cveItem.impact != null && !cveItem.impact.equals("") ){
                                if(cveItem.impact.baseMetricV3 != null){
                                    baseMetricV3Output = new BaseMetricV3Output(cveItem.impact.baseMetricV3);
                                }
                                if(cveItem.impact.baseMetricV2 != null){
                                    baseMetricV2Output = new BaseMetricV2Output(cveItem.impact.baseMetricV2);
                                }
                            }

                             // Runs once per CVE inside the stream, so any exception there aborts
                             // the whole extraction, and a reply without a body passes null into
                             // the row.
                             AlienVaultResponse dataFromAlienVault = getDataFromAlienVault(id);

                            return new NvdOutputRow(id, publishedDate, lastModifiedDate, description, tags, cwe, numReferences,
                                    baseMetricV3Output,
                                    baseMetricV2Output,
                                    dataFromAlienVault
                            );
                        }
                )
                .collect(Collectors.toList());
    }

    /**
     * Fetches and deserializes one page, and returns null when the response carries no entity.
     */
    private NVDResponse getNvdResponse(String dateStart, String dateEnd, int startIndex) {
        // Callers pass the raw parameter strings, so both dates are converted again for every
        // page.
        dateStart = formatDateForNVDApi(dateStart);
        dateEnd = formatDateForNVDApi(dateEnd);
        NVDResponse nvdResponse = null;
        CloseableHttpClient client = HttpClients.createDefault();
        // The base URL can be overridden with the nvd.api.url system property and otherwise points
        // at the public NVD service.
        HttpGet httpGet = new HttpGet(System.getProperty("nvd.api.url", "https://services.nvd.nist.gov") + "/rest/json/cves/1.0/");

        URI uri = null;
        try {
            // One page of at most 2000 CVEs, from startIndex on.
            uri = new URIBuilder(httpGet.getURI())
            .addParameter("modStartDate", dateStart)
            .addParameter("modEndDate", dateEnd)
                    .addParameter("resultsPerPage","2000")
                    .addParameter("startIndex", Integer.toString(startIndex))
            .build();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        httpGet.setURI(uri);
        CloseableHttpResponse response = null;
        try {
            // The body is parsed whatever the status code turns out to be.
            response = client.execute(httpGet);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        HttpEntity entity = response.getEntity();
        if (entity != null) {
            String result = null;
            try {
                result = EntityUtils.toString(entity, "UTF-8");
            } catch (IOException e) {
                // Closes the client before rethrowing so that a read failure does not leave it
                // open.
                HttpClientUtils.closeQuietly(client);
                throw new RuntimeException(e);
            }
            System.out.println(result);

            try {
                // Uses a fresh ObjectMapper on each call, and JSON keys map by name onto the
                // public fields of NVDResponse and its nested types.
                nvdResponse = new ObjectMapper()
                        .readValue(result, NVDResponse.class);
            } catch (IOException e) {
                HttpClientUtils.closeQuietly(client);
                throw new RuntimeException(e);
            }
            System.out.println(nvdResponse);
        }
        try {
            client.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return nvdResponse;
    }

    /**
     * Parses with yyyy.MM.dd HH:mm:ss Z and writes yyyy-MM-dd'T'HH:mm:ss:SSS z, so the
     * milliseconds always come out as :000 because the input has none. The output formatter uses
     * the JVM's default time zone and locale, so the instant is re-expressed in that zone whatever
     * offset the input carried.
     */
    private String formatDateForNVDApi(String dateInput){
        String inputParameterFormat = "yyyy.MM.dd HH:mm:ss Z";
        String dateFormatForNvdApi = "yyyy-MM-dd'T'HH:mm:ss:SSS z";
        Date date = null;
        try {
            date = new SimpleDateFormat(inputParameterFormat, Locale.ENGLISH).parse(dateInput);
        } catch (ParseException e) {
            // A parameter that cannot be parsed stops the operator with a RuntimeException.
            throw new RuntimeException(e);
        }
        return new SimpleDateFormat(dateFormatForNvdApi).format(date);
    }

    /**
     * Looks up one CVE id on AlienVault OTX and maps the reply onto seen_wild and epss, and
     * returns null when the reply has no entity.
     */
    private AlienVaultResponse getDataFromAlienVault(String cve_id){
        AlienVaultResponse alienVaultResponse = null;
        CloseableHttpClient client = HttpClients.createDefault();
        // The base URL can be overridden through alienvault.api.url, and the CVE id is placed into
        // the path at %s.
        String url = String.format(System.getProperty("alienvault.api.url", "https://otx.alienvault.com") + "/api/v1/indicators/cve/%s/general", cve_id);
        HttpGet httpGet = new HttpGet(url);

        CloseableHttpResponse response = null;
        try {
            response = client.execute(httpGet);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // A 504 gives the default empty response, so a slow lookup yields zero values instead of
        // stopping the run.
        if(response.getStatusLine().getStatusCode() == HttpStatus.SC_GATEWAY_TIMEOUT){
            //search timed out
            return AlienVaultResponse.empty();
        }

        HttpEntity entity = response.getEntity();
        if (entity != null) {
            String result = null;
            try {
                // The body is read as UTF-8 whatever status other than 504 came back.
                result = EntityUtils.toString(entity, "UTF-8");
            } catch (IOException e) {
                HttpClientUtils.closeQuietly(client);
                throw new RuntimeException(e);
            }
            System.out.println(result);

            try {
                alienVaultResponse = new ObjectMapper()
                        .readValue(result, AlienVaultResponse.class);
            } catch (IOException e) {
                HttpClientUtils.closeQuietly(client);
                throw new RuntimeException(e);
            }
            System.out.println(alienVaultResponse);
        }
        try {
            client.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return alienVaultResponse;
    }
}
