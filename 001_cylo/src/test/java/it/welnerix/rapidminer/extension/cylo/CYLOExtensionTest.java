/*
 * Runs the cylo extension end to end: Launcher.run loads it from target/classes, runs the operator
 * registered as cylo_operator with KEY=VALUE parameters, and prints what the renderer shows, which
 * run captures and splits into lines. Launcher reads the manifest and descriptors from that
 * folder, so the module must be built before these tests run. The last test calls the renderer
 * directly, without Launcher.
 */
package it.welnerix.rapidminer.extension.cylo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rapidminer.Launcher;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.parameter.UndefinedParameterError;

import it.welnerix.rapidminer.extension.cylo.renderer.CYLOOperatorOutputRenderer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

/**
 * Loads the extension from the module's built classes into the host stand-in, as its users run it.
 */
class CYLOExtensionTest {

    private static final String DATE_START = "DATE_START=2021.12.01 00:00:00 +0000";

    private static String[] run(String... parameters) throws Exception {
        String[] args = new String[parameters.length + 2];
        args[0] = "target/classes";
        args[1] = "cylo_operator";
        System.arraycopy(parameters, 0, args, 2, parameters.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run(args, new PrintStream(out, true, "UTF-8"));
        // Splitting on any line break makes the comparison independent of the platform's line
        // separator.
        return out.toString("UTF-8").split("\\R");
    }

    @Test
    void operatorDeliversBingoRowShownByRenderer() throws Exception {
        // Three lines in Launcher's order: the renderer name, a header whose single column is
        // dummy, and one row whose only cell is bingo.
        assertArrayEquals(new String[] {"demo_data_renderer", "dummy", "bingo"},
                run(DATE_START, "DATE_END=2021.12.31 23:59:59 +0000"));
    }

    @Test
    void unsetDateEndFailsTheRun() {
        // Launcher calls doWork directly, not by reflection, so the UndefinedParameterError thrown
        // while the operator reads DATE_END arrives unwrapped.
        UndefinedParameterError error = assertThrows(UndefinedParameterError.class, () -> run(DATE_START));
        assertTrue(error.getMessage().contains("DATE_END"), error.getMessage());
    }

    @Test
    void rendererGivesEmptyTableForOtherObjects() {
        TableModel table = new CYLOOperatorOutputRenderer().getTableModel("not an output", new IOContainer(), false);
        assertEquals(0, table.getColumnCount());
        assertEquals(0, table.getRowCount());
    }
}
