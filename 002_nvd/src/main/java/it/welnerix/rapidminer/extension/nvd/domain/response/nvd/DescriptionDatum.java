/*
 * A single language-tagged text, and the operator uses the value of the first one as the
 * description.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

public class DescriptionDatum {
    public String lang;
    public String value;
}
