package com.rapidminer.operator;

import com.rapidminer.operator.ports.OutputPorts;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.UndefinedParameterError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. An operator declares its parameters, reads their values and delivers on its ports.
 */
public abstract class Operator {

    private final OutputPorts outputPorts = new OutputPorts();
    private final Map<String, String> parameters = new HashMap<>();

    public Operator(OperatorDescription description) {
    }

    public OutputPorts getOutputPorts() {
        return outputPorts;
    }

    public List<ParameterType> getParameterTypes() {
        return new ArrayList<>();
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    /**
     * A parameter that has no value gives null, unless its type is required: then the run fails.
     */
    public String getParameterAsString(String key) throws UndefinedParameterError {
        String value = parameters.get(key);
        if (value == null) {
            for (ParameterType type : getParameterTypes()) {
                if (type.getKey().equals(key) && !type.isOptional()) {
                    throw new UndefinedParameterError(key);
                }
            }
        }
        return value;
    }

    public abstract void doWork() throws UndefinedParameterError;
}
