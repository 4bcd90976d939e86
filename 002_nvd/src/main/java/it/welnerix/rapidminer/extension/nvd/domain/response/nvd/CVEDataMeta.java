/*
 * Maps the upper-case ID and ASSIGNER JSON keys onto lower-case fields, and the operator uses id
 * as the CVE identifier.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CVEDataMeta {
    @JsonProperty(value = "ID")
    public String id;
    @JsonProperty(value = "ASSIGNER")
    public String assigner;
}
