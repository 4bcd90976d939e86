/*
 * Reference list of a CVE, whose entries the operator counts and whose first entry supplies the
 * tags.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import java.util.ArrayList;

public class References {
    public ArrayList<ReferenceDatum> reference_data;
}
