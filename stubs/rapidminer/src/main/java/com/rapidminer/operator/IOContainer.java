package com.rapidminer.operator;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. The objects of a run that a renderer may look at; the launcher hands an empty one.
 */
public class IOContainer {
}
