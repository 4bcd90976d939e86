/*
 * Holds the v3 and v2 metric blocks, and when either is null the operator falls back to an empty
 * output.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

public class Impact {
    public BaseMetricV3 baseMetricV3;
    public BaseMetricV2 baseMetricV2;
}
