/*
 * Holds the two AlienVault indicator fields the operator keeps, and Jackson ignores every other
 * JSON property in the reply.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.alienvault;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlienVaultResponse {
    public boolean seen_wild;
    public String  epss;

    /**
     * Default used when the lookup times out: epss "0" and not seen in the wild.
     */
    public static AlienVaultResponse empty(){
        AlienVaultResponse response = new AlienVaultResponse();
        response.epss = "0";
        response.seen_wild = false;
        return response;
    }
}
