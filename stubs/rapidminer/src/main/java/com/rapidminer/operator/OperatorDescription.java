package com.rapidminer.operator;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. What the host read of an operator in its extension's descriptor; the operators keep nothing of it.
 */
public class OperatorDescription {
}
