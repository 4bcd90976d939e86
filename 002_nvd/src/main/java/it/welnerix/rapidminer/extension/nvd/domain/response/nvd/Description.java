/*
 * Shared shape in which description_data holds the CVE texts, while inside problem-type entries
 * the operator reads value as the cwe.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import java.util.ArrayList;

public class Description {
    public String lang;
    public ArrayList<DescriptionDatum> description_data;

    public String value;
}
