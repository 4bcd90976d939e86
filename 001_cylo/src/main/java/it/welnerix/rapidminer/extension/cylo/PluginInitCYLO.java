/*
 * Provides four empty static initialization hooks, one of which receives the main GUI frame; the
 * private constructor blocks instantiation.
 */
package it.welnerix.rapidminer.extension.cylo;

import com.rapidminer.gui.MainFrame;

public final class PluginInitCYLO {

    private PluginInitCYLO() {
    }

    public static void initPlugin() {
    }


    public static void initGui(final MainFrame mainframe) {
    }


    public static void initFinalChecks() {
    }


    public static void initPluginManager() {
    }

}
