/*
 * Holds the CVSS version 3 metrics of one vulnerability as strings, built from a BaseMetricV3
 * response object. The constructor reads the vector fields, base score and base severity from the
 * nested CvssV3, and the exploitability and impact scores from the enclosing metric, converting
 * doubles with Double.toString. empty() builds an instance with every field set to "Nan". toString
 * lists all eleven fields, and NvdOutputRow.toString embeds that text.
 */
package it.welnerix.rapidminer.extension.nvd.domain;

import it.welnerix.rapidminer.extension.nvd.domain.response.nvd.BaseMetricV3;
import it.welnerix.rapidminer.extension.nvd.domain.response.nvd.CvssV3;

public class BaseMetricV3Output {
    private String attackComplexity;
    private String attackVector;
    private String availabilityImpact;
    private String confidentialityImpact;
    private String score;
    private String severity;
    private String integrityImpact;
    private String privilegesRequired;
    private String userInteraction;
    private String exploitabilityScore;
    private String impactScore;

    public String getAttackComplexity() {
        return attackComplexity;
    }

    public String getAttackVector() {
        return attackVector;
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

    public String getSeverity() {
        return severity;
    }

    public String getIntegrityImpact() {
        return integrityImpact;
    }

    public String getPrivilegesRequired() {
        return privilegesRequired;
    }

    public String getUserInteraction() {
        return userInteraction;
    }

    public String getExploitabilityScore() {
        return exploitabilityScore;
    }

    public String getImpactScore() {
        return impactScore;
    }

    /**
     * Reached only from empty(), which assigns every field afterwards.
     */
    private BaseMetricV3Output() {}

    /**
     * Needs a non-null baseMetricV3 whose cvssV3 is non-null, or dereferencing throws
     * NullPointerException. Text fields are assigned as given, so a null value in the response
     * stays null here.
     */
    public BaseMetricV3Output(BaseMetricV3 baseMetricV3) {
        CvssV3 cvssV3 = baseMetricV3.cvssV3;

        this.attackComplexity = cvssV3.attackComplexity;
        this.attackVector = cvssV3.attackVector;
        this.availabilityImpact = cvssV3.availabilityImpact;
        this.confidentialityImpact = cvssV3.confidentialityImpact;
        // A baseScore of 9.8 becomes the string "9.8"; a whole score such as 10.0 keeps its
        // trailing ".0".
        this.score = Double.toString(cvssV3.baseScore);
        // Severity comes from cvssV3.baseSeverity, whereas the version 2 class reads severity from
        // its outer metric object.
        this.severity = cvssV3.baseSeverity;
        this.integrityImpact = cvssV3.integrityImpact;
        this.privilegesRequired = cvssV3.privilegesRequired;
        this.userInteraction = cvssV3.userInteraction;
        // The exploitability and impact scores are held on the outer BaseMetricV3, not on cvssV3.
        this.exploitabilityScore = Double.toString(baseMetricV3.exploitabilityScore);
        this.impactScore = Double.toString(baseMetricV3.impactScore);
    }

    /**
     * All eleven fields are set to "Nan", so a row built with this value flattens into text cells
     * instead of nulls.
     */
    public static BaseMetricV3Output empty() {

        BaseMetricV3Output baseMetricV3Output = new BaseMetricV3Output();
        baseMetricV3Output.attackComplexity = "Nan";
        baseMetricV3Output.attackVector = "Nan";
        baseMetricV3Output.availabilityImpact = "Nan";
        baseMetricV3Output.confidentialityImpact = "Nan";
        baseMetricV3Output.score = "Nan";
        baseMetricV3Output.severity = "Nan";
        baseMetricV3Output.integrityImpact = "Nan";
        baseMetricV3Output.privilegesRequired = "Nan";
        baseMetricV3Output.userInteraction = "Nan";
        baseMetricV3Output.exploitabilityScore = "Nan";
        baseMetricV3Output.impactScore = "Nan";

        return baseMetricV3Output;
    }

    /**
     * Prints field names with single-quoted values in declaration order; null fields appear as
     * null.
     */
    @Override
    public String toString() {
        return "BaseMetricV3Output{" +
                "attackComplexity='" + attackComplexity + '\'' +
                ", attackVector='" + attackVector + '\'' +
                ", availabilityImpact='" + availabilityImpact + '\'' +
                ", confidentialityImpact='" + confidentialityImpact + '\'' +
                ", score='" + score + '\'' +
                ", severity='" + severity + '\'' +
                ", integrityImpact='" + integrityImpact + '\'' +
                ", privilegesRequired='" + privilegesRequired + '\'' +
                ", userInteraction='" + userInteraction + '\'' +
                ", exploitabilityScore='" + exploitabilityScore + '\'' +
                ", impactScore='" + impactScore + '\'' +
                '}';
    }
}
