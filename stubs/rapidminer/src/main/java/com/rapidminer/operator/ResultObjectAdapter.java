package com.rapidminer.operator;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. Base of the objects that operators deliver.
 */
public abstract class ResultObjectAdapter {
}
