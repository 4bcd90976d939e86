/*
 * Jackson target for the CVSS v3 metric block: the vector object plus exploitability and impact
 * scores.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

public class BaseMetricV3 {
    public CvssV3 cvssV3;
    public double exploitabilityScore;
    public double impactScore;
}
