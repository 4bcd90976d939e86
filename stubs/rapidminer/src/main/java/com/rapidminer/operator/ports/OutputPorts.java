package com.rapidminer.operator.ports;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. The output ports of one operator, in the order they were created; the stand-in keeps no port names.
 */
public class OutputPorts {

    private final List<OutputPort> ports = new ArrayList<>();

    public OutputPort createPort(String name) {
        OutputPort port = new OutputPort();
        ports.add(port);
        return port;
    }

    public List<OutputPort> getAllPorts() {
        return ports;
    }
}
