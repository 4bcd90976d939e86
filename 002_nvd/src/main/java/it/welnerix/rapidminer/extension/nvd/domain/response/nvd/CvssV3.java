/*
 * Holds the CVSS version 3 block of an NVD record; unlike CvssV2 it also carries scope, user
 * interaction and a severity string.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

public class CvssV3 {
    public String version;
    public String vectorString;
    public String attackVector;
    public String attackComplexity;
    public String privilegesRequired;
    public String userInteraction;
    public String scope;
    public String confidentialityImpact;
    public String integrityImpact;
    public String availabilityImpact;
    public double baseScore;
    public String baseSeverity;
}
