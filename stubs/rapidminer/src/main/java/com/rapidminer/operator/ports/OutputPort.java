package com.rapidminer.operator.ports;

import com.rapidminer.operator.ResultObjectAdapter;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: only what the
 * extensions call. A port keeps the last object delivered to it.
 */
public class OutputPort {

    private ResultObjectAdapter data;

    public void deliver(ResultObjectAdapter object) {
        this.data = object;
    }

    public ResultObjectAdapter getData() {
        return data;
    }
}
