/*
 * Wraps the problem-type entries, and the operator takes the first description of the first entry
 * as the cwe.
 */
package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import java.util.ArrayList;

public class Problemtype {
    public ArrayList<ProblemtypeDatum> problemtype_data;
}
