package com.rapidminer.parameter;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. A date parameter; its value is kept as the text given. The stand-in has no expert mode.
 */
public class ParameterTypeDate extends ParameterType {

    public ParameterTypeDate(String key, String description, boolean optional, boolean expert) {
        super(key, optional);
    }
}
