/*
 * Affected-configuration block of a CVE: a data version bound from its upper-case key, plus the
 * list of nodes.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class Configurations {
    @JsonProperty(value = "CVE_data_version")
    public String cveDataVersion;

    public ArrayList<Node> nodes;
}
