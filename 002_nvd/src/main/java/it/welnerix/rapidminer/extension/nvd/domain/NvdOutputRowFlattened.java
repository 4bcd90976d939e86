/*
 * Flat record of thirty public fields that merges one row's record data, version 3 metrics,
 * version 2 metrics and AlienVault values into a single level. NvdOutputRow.flatten fills it
 * through the positional constructor. The fields are public and are read or written directly,
 * since the class has no getters.
 */
package it.welnerix.rapidminer.extension.nvd.domain;

public class NvdOutputRowFlattened {

    public String id;
    public String publishedDate;
    public String lastModifiedDate;
    public String description;
    public String tags;
    public String cwe;
    public String numReferences;
    /**
     * Version 3 metric fields carry no suffix; score and severity are filled from the constructor
     * parameters scoreV3 and severityV3.
     */
    public String attackComplexity;
    public String attackVector;
    public String availabilityImpact;
    public String confidentialityImpact;
    public String score;
    public String severity;
    public String integrityImpact;
    public String privilegesRequired;
    public String userInteraction;
    public String exploitabilityScore;
    public String impactScore;
    /**
     * These three names exist only for version 2, so they carry no suffix. The other version 2
     * fields end in V2 because version 3 fields already use the same base names.
     */
    public String accessComplexity;
    public String accessVector;
    public String authentication;
    public String availabilityImpactV2;
    public String confidentialityImpactV2;
    public String exploitabilityScoreV2;
    public String impactScoreV2;
    public String scoreV2;
    public String severityV2;
    public String integrityImpactV2;
    public String epss;
    /**
     * The only primitive field, so it cannot be null, unlike the string fields.
     */
    public boolean seen_wild;

    /**
     * Assigns each parameter to the field of the same role. The V3-suffixed parameters fill the
     * unsuffixed fields; for example, a scoreV3 of "9.8" ends up in score.
     */
    public NvdOutputRowFlattened(String id, String publishedDate, String lastModifiedDate, String description, String tags, String cwe, String numReferences, String attackComplexity, String attackVector, String availabilityImpact, String confidentialityImpact, String scoreV3, String severityV3, String integrityImpact, String privilegesRequired, String userInteraction, String exploitabilityScoreV3, String impactScoreV3, String accessComplexity, String accessVector, String authentication, String availabilityImpactV2, String confidentialityImpactV2, String exploitabilityScoreV2, String impactScoreV2, String scoreV2, String severityV2, String integrityImpactV2, String epss, boolean seen_wild) {
        this.id = id;
        this.publishedDate = publishedDate;
        this.lastModifiedDate = lastModifiedDate;
        this.description = description;
        this.tags = tags;
        this.cwe = cwe;
        this.numReferences = numReferences;
        this.attackComplexity = attackComplexity;
        this.attackVector = attackVector;
        this.availabilityImpact = availabilityImpact;
        this.confidentialityImpact = confidentialityImpact;
        this.score = scoreV3;
        this.severity = severityV3;
        this.integrityImpact = integrityImpact;
        this.privilegesRequired = privilegesRequired;
        this.userInteraction = userInteraction;
        this.exploitabilityScore = exploitabilityScoreV3;
        this.impactScore = impactScoreV3;
        this.accessComplexity = accessComplexity;
        this.accessVector = accessVector;
        this.authentication = authentication;
        this.availabilityImpactV2 = availabilityImpactV2;
        this.confidentialityImpactV2 = confidentialityImpactV2;
        this.exploitabilityScoreV2 = exploitabilityScoreV2;
        this.impactScoreV2 = impactScoreV2;
        this.scoreV2 = scoreV2;
        this.severityV2 = severityV2;
        this.integrityImpactV2 = integrityImpactV2;
        this.epss = epss;
        this.seen_wild = seen_wild;
    }
}
