/*
 * Writes each delivered result as text lines on the given stream, which the tests read back,
 * whereas RapidMiner Studio shows renderer results in its windows.
 */
package com.rapidminer;

import com.rapidminer.gui.MainFrame;
import com.rapidminer.gui.renderer.AbstractTableModelTableRenderer;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.ResultObjectAdapter;
import com.rapidminer.operator.ports.OutputPort;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.table.TableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the RapidMiner Studio host, which is not served by Maven Central: does the host's
 * part for one operator. It loads an extension from its jar or classes folder as its manifest and
 * descriptors say, calls the init class's hooks, runs the operator registered under the given key
 * with the given KEY=VALUE parameters, and prints, for each object the operator delivered, the name
 * of the renderer registered for it, the column names, then one line a row, tab-separated.
 */
public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) {
        if (args.length < 2) {
            System.err.println("usage: java -jar rapidminer-studio-stub.jar EXTENSION_JAR_OR_FOLDER OPERATOR_KEY [KEY=VALUE ...]");
            System.exit(2);
        }
        try {
            run(args, System.out);
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            System.err.println("Run failed: " + cause);
            System.exit(1);
        }
    }

    public static void run(String[] args, PrintStream out) throws Exception {
        File extension = new File(args[0]);
        Manifest manifest;
        if (extension.isDirectory()) {
            try (InputStream in = new FileInputStream(new File(extension, JarFile.MANIFEST_NAME))) {
                manifest = new Manifest(in);
            }
        } else {
            try (JarFile jar = new JarFile(extension)) {
                manifest = jar.getManifest();
            }
        }
        Attributes attributes = manifest.getMainAttributes();
        ClassLoader loader = new URLClassLoader(new URL[] {extension.toURI().toURL()}, Launcher.class.getClassLoader());

        Class<?> init = Class.forName(attributes.getValue("Initialization-class"), true, loader);
        init.getMethod("initPlugin").invoke(null);
        // initGui is called on every run, with a MainFrame that draws nothing, whereas Studio
        // calls this hook only when its graphical interface starts.
        init.getMethod("initGui", MainFrame.class).invoke(null, new MainFrame());
        init.getMethod("initFinalChecks").invoke(null);
        init.getMethod("initPluginManager").invoke(null);

        String operatorClass = lookUp(loader, attributes.getValue("Operator-descriptor"), "operator", "key", args[1], "class");
        Operator operator = (Operator) loader.loadClass(operatorClass)
                .getConstructor(OperatorDescription.class).newInstance(new OperatorDescription());
        for (int i = 2; i < args.length; i++) {
            int equals = args[i].indexOf('=');
            operator.setParameter(args[i].substring(0, equals), args[i].substring(equals + 1));
        }
        operator.doWork();

        for (OutputPort port : operator.getOutputPorts().getAllPorts()) {
            ResultObjectAdapter result = port.getData();
            if (result == null) {
                continue;
            }
            String rendererClass = lookUp(loader, attributes.getValue("IOObject-descriptor"), "ioobject", "class",
                    result.getClass().getName(), "renderer");
            AbstractTableModelTableRenderer renderer =
                    (AbstractTableModelTableRenderer) loader.loadClass(rendererClass).getConstructor().newInstance();
            TableModel table = renderer.getTableModel(result, new IOContainer(), false);
            out.println(renderer.getName());
            List<String> cells = new ArrayList<>();
            for (int column = 0; column < table.getColumnCount(); column++) {
                cells.add(table.getColumnName(column));
            }
            out.println(String.join("\t", cells));
            for (int row = 0; row < table.getRowCount(); row++) {
                cells.clear();
                for (int column = 0; column < table.getColumnCount(); column++) {
                    cells.add(String.valueOf(table.getValueAt(row, column)));
                }
                out.println(String.join("\t", cells));
            }
        }
    }

    /**
     * In the descriptor, finds the element whose child {@code field} holds {@code value}, and gives
     * the text of its child {@code wanted}.
     */
    private static String lookUp(ClassLoader loader, String descriptor, String element, String field, String value,
            String wanted) throws Exception {
        try (InputStream in = loader.getResourceAsStream(descriptor)) {
            NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName(element);
            for (int i = 0; i < entries.getLength(); i++) {
                Element entry = (Element) entries.item(i);
                if (value.equals(text(entry, field))) {
                    return text(entry, wanted);
                }
            }
        }
        throw new IllegalArgumentException(descriptor + " registers no " + element + " with " + field + " " + value);
    }

    private static String text(Element entry, String child) {
        return entry.getElementsByTagName(child).item(0).getTextContent().trim();
    }
}
