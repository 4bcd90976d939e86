package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * The result block of an NVD response; the operator reads only its items.
 */
public class Result {
    @JsonProperty(value = "CVE_data_type")
    public String cVE_data_type;
    @JsonProperty(value = "CVE_data_format")
    public String cVE_data_format;
    @JsonProperty(value = "CVE_data_version")
    public String cVE_data_version;
    @JsonProperty(value = "CVE_data_timestamp")
    public String cVE_data_timestamp;
    @JsonProperty(value = "CVE_Items")
    public ArrayList<CVEItem> cVE_Items;
}
