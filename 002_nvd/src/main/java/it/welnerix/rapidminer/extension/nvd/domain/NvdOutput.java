/*
 * Wraps the list of result rows as a RapidMiner result object. flattenOutput maps each row through
 * flatten() into a new list in the same order, and toString joins the rows with commas.
 */
package it.welnerix.rapidminer.extension.nvd.domain;

import com.rapidminer.operator.ResultObjectAdapter;

import java.util.List;
import java.util.stream.Collectors;

public class NvdOutput extends ResultObjectAdapter {

    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show here.
     */
    List<NvdOutputRow> nvdOutputRowList;

    public NvdOutput(List<NvdOutputRow> nvdOutputRowList) {
        this.nvdOutputRowList = nvdOutputRowList;
    }

    public List<NvdOutputRowFlattened> flattenOutput() {
        return this.nvdOutputRowList.stream().map(r -> r.flatten()).collect(Collectors.toList());
    }

    @Override
    public String toString() {
        return "NvdOutput{" +
                nvdOutputRowList.stream().map(Object::toString).collect(Collectors.joining(",")) +
                '}';
    }
}
