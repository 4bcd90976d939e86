/*
 * Turns an NvdOutput into a Swing table model. It flattens the output once into
 * NvdOutputRowFlattened objects and reads their declared fields by reflection, so each field's
 * name becomes a header and each list entry a row. getName gives the name that Launcher prints
 * first and the tests check.
 */
package it.welnerix.rapidminer.extension.nvd.renderer;

import com.rapidminer.gui.renderer.AbstractTableModelTableRenderer;
import com.rapidminer.operator.IOContainer;

import it.welnerix.rapidminer.extension.nvd.domain.NvdOutput;
import it.welnerix.rapidminer.extension.nvd.domain.NvdOutputRowFlattened;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Shows an NvdOutput as a table with one column per field of the flattened row, one row per CVE.
 */
public class NvdOutputRenderer extends AbstractTableModelTableRenderer {

    public static final String RENDERER_NAME = "nvd_data_renderer";

    @Override
    public String getName() {
        return RENDERER_NAME;
    }

    @Override
    public TableModel getTableModel(Object renderable, IOContainer ioContainer, boolean isReporting) {
        // Any other object gets an empty table instead of an error.
        if (renderable instanceof NvdOutput) {
            // Flattened once, when the model is built; every later cell read uses this same list.
            final List<NvdOutputRowFlattened> values = ((NvdOutput) renderable).flattenOutput();
            // Every field declared on the row class, static ones included, becomes a column, so a
            // field added there appears as a column with no change here.
            final Field[] fields = NvdOutputRowFlattened.class.getDeclaredFields();
            return new AbstractTableModel() {

                private static final long serialVersionUID = 1L;

                @Override
                public int getColumnCount() {
                    return fields.length;
                }

                @Override
                public String getColumnName(int column) {
                    return fields[column].getName();
                }

                @Override
                public int getRowCount() {
                    return values.size();
                }

                @Override
                public Object getValueAt(int rowIndex, int columnIndex) {
                    try {
                        // Reads the column's field from the row object; getValueAt cannot throw
                        // checked exceptions, so an access failure is rethrown unchecked.
                        return fields[columnIndex].get(values.get(rowIndex));
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            };
        } else {
            // An empty DefaultTableModel has zero columns and zero rows, which the renderer tests
            // assert.
            return new DefaultTableModel();
        }
    }

}
