/*
 * One reference of a CVE with its URL, name, source and tags, and the operator keeps only the
 * first tag.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import java.util.ArrayList;

public class ReferenceDatum {
    public String url;
    public String name;
    public String refsource;
    public ArrayList<String> tags;
}
