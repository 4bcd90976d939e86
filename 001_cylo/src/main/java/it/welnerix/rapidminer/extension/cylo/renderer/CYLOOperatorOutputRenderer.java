/*
 * Shows an operator output object as a Swing table with one row per output row and one column per
 * field declared on the row class. Column names are the field names. Each cell finds its field
 * again by that name and reads the value by reflection. Any other object gets an empty default
 * table model.
 */
package it.welnerix.rapidminer.extension.cylo.renderer;

import com.rapidminer.gui.renderer.AbstractTableModelTableRenderer;
import com.rapidminer.operator.IOContainer;

import it.welnerix.rapidminer.extension.cylo.domain.CYLOOperatorOutput;
import it.welnerix.rapidminer.extension.cylo.domain.CYLOOperatorOutputRow;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class CYLOOperatorOutputRenderer extends AbstractTableModelTableRenderer {

    public static final String RENDERER_NAME = "demo_data_renderer";

    @Override
    public String getName() {
        return RENDERER_NAME;
    }

    @Override
    public TableModel getTableModel(Object renderable, IOContainer ioContainer, boolean isReporting) {
        if (renderable instanceof CYLOOperatorOutput) {
            final List<CYLOOperatorOutputRow> values = ((CYLOOperatorOutput) renderable).flattenOutput();
            return new AbstractTableModel() {

                private static final long serialVersionUID = 1L;

                @Override
                public int getColumnCount() {
                    // Declared fields include private ones, so the single dummy field yields one
                    // column. The reflection API gives no fixed order for these fields, and column
                    // indexes follow whatever order it returns.
                    return CYLOOperatorOutputRow.class.getDeclaredFields().length;
                }

                @Override
                public String getColumnName(int column) {
                    return CYLOOperatorOutputRow.class.getDeclaredFields()[column].getName();
                }

                @Override
                public int getRowCount() {
                    return values.size();
                }

                @Override
                public Object getValueAt(int rowIndex, int columnIndex) {
                    // Throws IndexOutOfBoundsException for a row index outside 0 to size minus
                    // one.
                    CYLOOperatorOutputRow cyloOperatorOutputRow = values.get(rowIndex);
                    String columnName = getColumnName(columnIndex);
                    Field declaredField = null;
                    try {
                        // The field is looked up by name on every call. NoSuchFieldException is
                        // rethrown unchecked because getValueAt cannot declare checked exceptions.
                        declaredField = CYLOOperatorOutputRow.class.getDeclaredField(columnName);
                    } catch (NoSuchFieldException e) {
                        throw new RuntimeException(e);
                    }
                    // the row fields are private
                    declaredField.setAccessible(true);
                    try {
                        // For a row built with bingo, column 0 is named dummy, so this call
                        // returns bingo.
                        return declaredField.get(cyloOperatorOutputRow);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            };
        } else {
            // Anything that is not an output object, null included, gets a model with no rows and
            // no columns.
            return new DefaultTableModel();
        }
    }

}
