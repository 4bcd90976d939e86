/*
 * Represents one vulnerability record with these parts: its identifier, dates, description, tags,
 * CWE and reference count as strings; version 3 and version 2 metric objects; and an AlienVault
 * response. flatten() copies all of it into a single NvdOutputRowFlattened. It pulls each metric
 * through the getters of the two metric classes, and takes epss and seen_wild directly from the
 * AlienVault object. flatten() dereferences all three nested objects and toString the version 3
 * one, so these must be non-null. The metric classes' empty() factories provide non-null metric
 * objects.
 */
package it.welnerix.rapidminer.extension.nvd.domain;

import it.welnerix.rapidminer.extension.nvd.domain.response.alienvault.AlienVaultResponse;

public class NvdOutputRow {
    private String id;
    private String publishedDate;
    private String lastModifiedDate;
    private String description;
    private String tags;
    private String cwe;
    private String numReferences;
    private BaseMetricV3Output baseMetricV3Output;
    private BaseMetricV2Output baseMetricV2Output;
    private AlienVaultResponse dataFromAlienVault;

    /**
     * Stores every argument as given, without null checks or copies.
     */
    public NvdOutputRow(String id, String publishedDate, String lastModifiedDate, String description, String tags,
                        String cwe, String numReferences, BaseMetricV3Output baseMetricV3Output, BaseMetricV2Output baseMetricV2Output,
                        AlienVaultResponse dataFromAlienVault) {
        this.id = id;
        this.publishedDate = publishedDate;
        this.lastModifiedDate = lastModifiedDate;
        this.description = description;
        this.tags = tags;
        this.cwe = cwe;
        this.numReferences = numReferences;
        this.baseMetricV3Output = baseMetricV3Output;
        this.baseMetricV2Output = baseMetricV2Output;
        this.dataFromAlienVault = dataFromAlienVault;
    }

    /**
     * Output begins with "NvdOutput{" and includes only the version 3 metrics; the version 2 and
     * AlienVault data are left out.
     */
    @Override
    public String toString() {
        return "NvdOutput{" +
                "id='" + id + '\'' +
                ", publishedDate='" + publishedDate + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", description='" + description + '\'' +
                ", tags='" + tags + '\'' +
                ", cwe='" + cwe + '\'' +
                ", numReferences='" + numReferences + '\'' +
                ", " + baseMetricV3Output.toString() +
                '}';
    }

    /**
     * Arguments are positional and almost all are String, so the compiler cannot catch a swapped
     * pair. The order must match the NvdOutputRowFlattened constructor parameter by parameter:
     * seven record fields, then eleven version 3 values, ten version 2 values, and finally epss
     * and seen_wild.
     */
    public NvdOutputRowFlattened flatten() {
        return new NvdOutputRowFlattened(
                this.id,
                this.publishedDate,
                this.lastModifiedDate,
                this.description,
                this.tags,
                this.cwe,
                this.numReferences,
                this.baseMetricV3Output.getAttackComplexity(),
                this.baseMetricV3Output.getAttackVector(),
                this.baseMetricV3Output.getAvailabilityImpact(),
                this.baseMetricV3Output.getConfidentialityImpact(),
                this.baseMetricV3Output.getScore(),
                this.baseMetricV3Output.getSeverity(),
                this.baseMetricV3Output.getIntegrityImpact(),
                this.baseMetricV3Output.getPrivilegesRequired(),
                this.baseMetricV3Output.getUserInteraction(),
                this.baseMetricV3Output.getExploitabilityScore(),
                this.baseMetricV3Output.getImpactScore(),
                this.baseMetricV2Output.getAccessComplexity(),
                this.baseMetricV2Output.getAccessVector(),
                this.baseMetricV2Output.getAuthentication(),
                this.baseMetricV2Output.getAvailabilityImpact(),
                this.baseMetricV2Output.getConfidentialityImpact(),
                this.baseMetricV2Output.getExploitabilityScore(),
                this.baseMetricV2Output.getImpactScore(),
                this.baseMetricV2Output.getScore(),
                this.baseMetricV2Output.getSeverity(),
                this.baseMetricV2Output.getIntegrityImpact(),
                this.dataFromAlienVault.epss,
                this.dataFromAlienVault.seen_wild);
    }
}
