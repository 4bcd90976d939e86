/*
 * One problem-type entry, and the operator reads only the value of its first description.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import java.util.ArrayList;

public class ProblemtypeDatum {
    public ArrayList<Description> description;
}
