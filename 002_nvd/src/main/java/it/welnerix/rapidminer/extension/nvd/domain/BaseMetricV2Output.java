/*
 * Holds the CVSS version 2 metrics of one vulnerability as strings. The public constructor copies
 * the vector fields and base score from the nested CvssV2 object, and the impact score,
 * exploitability score and severity from the enclosing BaseMetricV2. Numeric values become text
 * with Double.toString. empty() gives an instance whose every field is the text "Nan", so its
 * getters never return null.
 */
package it.welnerix.rapidminer.extension.nvd.domain;

import it.welnerix.rapidminer.extension.nvd.domain.response.nvd.BaseMetricV2;
import it.welnerix.rapidminer.extension.nvd.domain.response.nvd.CvssV2;

public class BaseMetricV2Output {

    private String accessComplexity;
    private String accessVector;
    private String authentication;
    private String availabilityImpact;
    private String confidentialityImpact;
    private String score;
    private String integrityImpact;
    private String impactScore;
    private String exploitabilityScore;
    private String severity;

    public String getAccessComplexity() {
        return accessComplexity;
    }

    public String getAccessVector() {
        return accessVector;
    }

    public String getAuthentication() {
        return authentication;
    }

    public String getAvailabilityImpact() {
        return availabilityImpact;
    }

    public String getConfidentialityImpact() {
        return confidentialityImpact;
    }

    public String getScore() {
        return score;
    }

    public String getIntegrityImpact() {
        return integrityImpact;
    }

    public String getImpactScore() {
        return impactScore;
    }

    public String getExploitabilityScore() {
        return exploitabilityScore;
    }

    public String getSeverity() {
        return severity;
    }

    /**
     * Needs a non-null baseMetricV2 whose cvssV2 is also non-null; otherwise the first dereference
     * throws NullPointerException.
     */
    public BaseMetricV2Output(BaseMetricV2 baseMetricV2) {

        CvssV2 cvssV2 = baseMetricV2.cvssV2;
        this.accessComplexity = cvssV2.accessComplexity;
        this.accessVector = cvssV2.accessVector;
        this.authentication = cvssV2.authentication;
        this.availabilityImpact = cvssV2.availabilityImpact;
        this.confidentialityImpact = cvssV2.confidentialityImpact;
        // Double.toString keeps a decimal part for whole numbers, so a baseScore of 5.0 becomes
        // "5.0" and 7.5 becomes "7.5".
        this.score = Double.toString(cvssV2.baseScore);
        this.integrityImpact = cvssV2.integrityImpact;
        this.impactScore = Double.toString(baseMetricV2.impactScore);
        this.exploitabilityScore = Double.toString(baseMetricV2.exploitabilityScore);
        // Unlike the version 3 class, severity is read from the outer metric rather than from the
        // nested CVSS object.
        this.severity = baseMetricV2.severity;
    }

    /**
     * Reached only from empty(), which assigns every field afterwards.
     */
    private BaseMetricV2Output() {}

    public static BaseMetricV2Output empty() {

        BaseMetricV2Output baseMetricV2Output = new BaseMetricV2Output();
        baseMetricV2Output.accessComplexity = "Nan";
        baseMetricV2Output.accessVector = "Nan";
        baseMetricV2Output.authentication = "Nan";
        baseMetricV2Output.availabilityImpact = "Nan";
        baseMetricV2Output.confidentialityImpact = "Nan";
        baseMetricV2Output.score = "Nan";
        baseMetricV2Output.integrityImpact = "Nan";
        baseMetricV2Output.impactScore = "Nan";
        baseMetricV2Output.exploitabilityScore = "Nan";
        baseMetricV2Output.severity = "Nan";

        return baseMetricV2Output;

    }

}
