/*
 * Provides four static initialization hooks, each with an empty body; the private constructor
 * prevents instantiation.
 */
package it.welnerix.rapidminer.extension.nvd;

import com.rapidminer.gui.MainFrame;

public final class PluginInitNVD
{

	private PluginInitNVD() {
	}

	public static void initPlugin()
	{

	}

	public static void initGui(MainFrame mainframe)
	{

	}

	public static void initFinalChecks()
	{

	}

	public static void initPluginManager()
	{

	}

}
