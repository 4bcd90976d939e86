/*
 * One CPE match within a configuration node: the CPE URI, whether it is vulnerable, and optional
 * version bounds that are each inclusive or exclusive.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import java.util.ArrayList;

public class CpeMatch {
    public boolean vulnerable;
    public String cpe23Uri;
    public String versionEndExcluding;
    public String versionStartExcluding;
    public String versionStartIncluding;
    public String versionEndIncluding;
    public ArrayList<Object> cpe_name;
}
