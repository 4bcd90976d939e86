/*
 * Holds one output row with a single text field; the renderer reads this class's declared fields
 * by reflection and turns them into table columns.
 */
package it.welnerix.rapidminer.extension.cylo.domain;

public class CYLOOperatorOutputRow {

    private String dummy;

    public CYLOOperatorOutputRow(String dummy) {
        this.dummy = dummy;
    }

    @Override
    public String toString() {
        return "CYLOOperatorOutputRow{" +
                "dummy='" + dummy + '\'' +
                '}';
    }
}
