/*
 * Wraps a list of output rows as a result object that an operator can deliver through a port.
 * flattenOutput hands back that same list, and toString prints each row joined by commas.
 */
package it.welnerix.rapidminer.extension.cylo.domain;

import com.rapidminer.operator.ResultObjectAdapter;

import java.util.List;
import java.util.stream.Collectors;

public class CYLOOperatorOutput extends ResultObjectAdapter {

    List<CYLOOperatorOutputRow> cyloOperatorOutputRowList;

    public CYLOOperatorOutput(List<CYLOOperatorOutputRow> cyloOperatorOutputRowList) {
        this.cyloOperatorOutputRowList = cyloOperatorOutputRowList;
    }

    /**
     * Returns the held list itself, not a copy, so changes a caller makes show up in this object.
     */
    public List<CYLOOperatorOutputRow> flattenOutput() {
        return this.cyloOperatorOutputRowList;
    }

    @Override
    public String toString() {
        // A null list makes this throw, and an empty list prints as CYLOOperatorOutputRowList{}.
        return "CYLOOperatorOutputRowList{" + cyloOperatorOutputRowList.stream()
                .map(Object::toString)
                .collect(Collectors.joining(",")) +
                '}';
    }
}
