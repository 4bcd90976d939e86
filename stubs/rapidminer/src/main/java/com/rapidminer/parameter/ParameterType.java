package com.rapidminer.parameter;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. A declared parameter: its key, and whether a run may leave it without a value.
 */
public abstract class ParameterType {

    private final String key;
    private final boolean optional;

    protected ParameterType(String key, boolean optional) {
        this.key = key;
        this.optional = optional;
    }

    public String getKey() {
        return key;
    }

    public boolean isOptional() {
        return optional;
    }
}
