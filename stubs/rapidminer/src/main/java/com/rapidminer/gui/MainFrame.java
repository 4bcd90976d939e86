package com.rapidminer.gui;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. The launcher hands one to each extension's initGui hook; nothing is drawn.
 */
public class MainFrame {
}
