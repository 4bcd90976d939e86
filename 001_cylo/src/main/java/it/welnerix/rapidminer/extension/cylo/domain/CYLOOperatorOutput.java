package it.welnerix.rapidminer.extension.cylo.domain;

import com.rapidminer.operator.ResultObjectAdapter;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Result object that holds the rows; the renderer reads them through flattenOutput.
 */
public class CYLOOperatorOutput extends ResultObjectAdapter {

    List<CYLOOperatorOutputRow> CYLOOperatorOutputRowList;

    public CYLOOperatorOutput(List<CYLOOperatorOutputRow> CYLOOperatorOutputRowList) {
        this.CYLOOperatorOutputRowList = CYLOOperatorOutputRowList;
    }

    /**
     * Returns the held list itself, so callers' changes show here.
     */
    public List<CYLOOperatorOutputRow> flattenOutput() {
        return this.CYLOOperatorOutputRowList;
    }

    @Override
    public String toString() {
        // Rows are joined with commas, and an empty list gives empty braces.
        return "CYLOOperatorOutputRowList{" + CYLOOperatorOutputRowList.stream()
                .map(Object::toString)
                .collect(Collectors.joining(",")) +
                '}';
    }
}
