package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Cve {
    public String data_type;
    public String data_format;
    public String data_version;
    /**
     * Bound explicitly because the JSON key is upper-case; the operator reads its id.
     */
    @JsonProperty(value = "CVE_data_meta")
    public CVEDataMeta cveDataMeta;
    public Problemtype problemtype;
    public References references;
    public Description description;
}
