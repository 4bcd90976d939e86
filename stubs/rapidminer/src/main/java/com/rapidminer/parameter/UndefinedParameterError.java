package com.rapidminer.parameter;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. Thrown when a required parameter is read and has no value.
 */
public class UndefinedParameterError extends Exception {

    private static final long serialVersionUID = 1L;

    public UndefinedParameterError(String key) {
        super("The required parameter " + key + " has no value");
    }
}
