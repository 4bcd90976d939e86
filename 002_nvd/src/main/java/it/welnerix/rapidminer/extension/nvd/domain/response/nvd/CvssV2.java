/*
 * Holds the CVSS version 2 block of an NVD record, bound from JSON by these exact field names.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

public class CvssV2 {
    public String version;
    public String vectorString;
    public String accessVector;
    public String accessComplexity;
    public String authentication;
    public String confidentialityImpact;
    public String integrityImpact;
    public String availabilityImpact;
    public double baseScore;
}
