package com.rapidminer.gui.renderer;

import com.rapidminer.operator.IOContainer;

import javax.swing.table.TableModel;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. A renderer shows a result object as a table model.
 */
public abstract class AbstractTableModelTableRenderer {

    public abstract String getName();

    public abstract TableModel getTableModel(Object renderable, IOContainer ioContainer, boolean isReporting);
}
