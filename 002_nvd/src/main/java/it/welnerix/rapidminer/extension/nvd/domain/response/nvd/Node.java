/*
 * One configuration node, made of a combining operator, untyped children and its CPE matches.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import java.util.ArrayList;

public class Node {
    public String operator;
    public ArrayList<Object> children;
    public ArrayList<CpeMatch> cpe_match;
}
