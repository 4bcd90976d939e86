/*
 * Holds one CVSS version 2 scoring block as plain public fields with no mapping annotations.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

public class BaseMetricV2 {
    public CvssV2 cvssV2;
    public String severity;
    /**
     * Unset primitive fields keep their defaults here: scores read 0.0 and flags read false.
     */
    public double exploitabilityScore;
    public double impactScore;
    public boolean acInsufInfo;
    public boolean obtainAllPrivilege;
    public boolean obtainUserPrivilege;
    public boolean obtainOtherPrivilege;
    public boolean userInteractionRequired;
}
