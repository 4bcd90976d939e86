/*
 * Declares two date parameters for an extraction range. When run, it reads both parameters as
 * strings and delivers an output object through its only port. That object holds a single row with
 * the fixed text bingo.
 */
package it.welnerix.rapidminer.extension.cylo.operator;

import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeDate;
import com.rapidminer.parameter.UndefinedParameterError;

import it.welnerix.rapidminer.extension.cylo.domain.CYLOOperatorOutput;
import it.welnerix.rapidminer.extension.cylo.domain.CYLOOperatorOutputRow;

import java.util.ArrayList;
import java.util.List;

public class CYLOOperator extends Operator {

    /**
     * The port is created during field initialization, so it exists as soon as the constructor has
     * run.
     */
    private OutputPort outputPort = getOutputPorts().createPort("OutputPortCYLOOperator");

    private final String DATE_START_PARAMETER_KEY = "DATE_START";
    private final String DATE_END_PARAMETER_KEY = "DATE_END";

    public CYLOOperator(OperatorDescription description) {
        super(description);
    }

    @Override
    public void doWork() throws UndefinedParameterError {

        // A read that fails with UndefinedParameterError is passed on by doWork, so the run ends
        // before any output is delivered.
        getParameterAsString(DATE_START_PARAMETER_KEY);
        getParameterAsString(DATE_END_PARAMETER_KEY);

        List<CYLOOperatorOutputRow> cyloOperatorOutputRowList = new ArrayList<>();
        cyloOperatorOutputRowList.add(new CYLOOperatorOutputRow("bingo"));

        // Each run builds a new list and a new output object, so every delivery carries its own
        // one-row list.
        outputPort.deliver(new CYLOOperatorOutput(cyloOperatorOutputRowList));
    }

    @Override
    public List<ParameterType> getParameterTypes() {
        // The list starts from the inherited parameter types, so the two dates are added to the
        // base parameters instead of replacing them.
        List<ParameterType> types = super.getParameterTypes();
        types.add(new ParameterTypeDate(DATE_START_PARAMETER_KEY, "Start date for extraction", false, false));
        types.add(new ParameterTypeDate(DATE_END_PARAMETER_KEY, "End date for extraction", false, false));
        return types;
    }

}
