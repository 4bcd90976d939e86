package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * The result block of an NVD response; the operator reads only its items.
 */
public class Result {
    @JsonProperty(value = "CVE_data_type")
    public String cveDataType;
    @JsonProperty(value = "CVE_data_format")
    public String cveDataFormat;
    @JsonProperty(value = "CVE_data_version")
    public String cveDataVersion;
    @JsonProperty(value = "CVE_data_timestamp")
    public String cveDataTimestamp;
    @JsonProperty(value = "CVE_Items")
    public ArrayList<CVEItem> cveItems;
}
