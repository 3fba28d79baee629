/*
 * Tests UpdateDongle.main end to end. A Swing timer reads and answers every option dialog that
 * main shows, and it records each message in order. Before each test, a temporary SysInfo file
 * listing the two dongle IDs is written, and an update path inside the temporary folder is chosen.
 * Tests compare the recorded messages with the expected list and check whether the update file was
 * written. After each test, os.name is put back, because runOnWindows overwrites it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateDongleTest {

    private static final String DEMO_PROMPT = "No valid master dongle detected, continue with DEMO batch code?";
    /**
     * JUnit builds a new instance for every test, so this holds the value as it was before that
     * test changed the property.
     */
    private final String osName = System.getProperty("os.name");
    private String sysInfo, update;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void writeSysInfo() throws Exception {
        sysInfo = folder.newFile().getPath();
        Files.write(Paths.get(sysInfo), List.of("D-1000", "D-1001"));
        // Only a path is made here, with no file behind it, so the assertFalse checks show whether
        // main itself wrote the file.
        update = new File(folder.getRoot(), "update.upd").getPath();
    }

    @After
    public void restoreOsName() {
        System.setProperty("os.name", osName);
    }

    // Runs main, answering the DEMO prompt with demoAnswer and each message with OK.
    private static List<Object> run(int demoAnswer, String... argv) {
        List<Object> messages = new ArrayList<>();
        // Polls every 50 ms, because main blocks while a modal dialog is open. The timer fires on
        // the event thread, which keeps running while the dialog waits.
        Timer timer = new Timer(50, e -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog) {
                    // Expects the first component of the dialog's content pane to be a
                    // JOptionPane.
                    JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                    messages.add(pane.getMessage());
                    // Setting the value closes the dialog. Yes/no dialogs, such as the DEMO
                    // prompt, get demoAnswer, and every other dialog gets OK.
                    pane.setValue(pane.getOptionType() == JOptionPane.YES_NO_OPTION ? demoAnswer : JOptionPane.OK_OPTION);
                }
            }
        });
        timer.start();
        try {
            UpdateDongle.main(argv);
        } finally {
            // Stops the timer even if main throws, so no poller is left running into the next
            // test.
            timer.stop();
        }
        return messages;
    }

    private static List<Object> runOnWindows(int demoAnswer, String appId, String dongleId, String sysInfo, String update) {
        System.setProperty("os.name", "Linux (as Windows)");
        // The three trailing values bring the count to seven, the number main requires.
        return run(demoAnswer, appId, dongleId, sysInfo, update, "v1", "v2", "v3");
    }

    @Test
    public void fewerThanSevenArgumentsAreRefused() {
        assertEquals(List.of("Please provide all arguments"), run(JOptionPane.YES_OPTION, "APP1", "D-1001"));
    }

    @Test
    public void noAtTheDemoPromptEndsTheRun() {
        assertEquals(List.of(DEMO_PROMPT), runOnWindows(JOptionPane.NO_OPTION, "APP1", "D-1001", sysInfo, update));
        assertFalse(new File(update).exists());
    }

    @Test
    public void yesWritesTheUpdateFile() throws Exception {
        assertEquals(List.of(DEMO_PROMPT, "Update File Created"),
                runOnWindows(JOptionPane.YES_OPTION, "APP1", "D-1001", sysInfo, update));
        List<String> lines = Files.readAllLines(Paths.get(update));
        assertTrue(lines.contains("D-1001") && lines.contains("DEMO"));
    }

    @Test
    public void errorCodesShowTheirMessages() {
        // Each row holds four arguments for main, followed by the message expected after the DEMO
        // prompt.
        String[][] cases = {
            {"", "D-1001", sysInfo, update, "ERROR : Application ID not entered"},
            {"APP1", "D-1001", "", update, "ERROR : SysInfo file not selected"},
            {"APP1", "D-1001", sysInfo, "", "ERROR : Update file not selected"},
            {"APP1", "D--1001", sysInfo, update, "ERROR : -- or % not allowed"},
            {"APP1", "D-2000", sysInfo, update, "Dongle ID not found in SysInfo file"},
        };
        for (String[] c : cases) {
            assertEquals(List.of(DEMO_PROMPT, c[4]), runOnWindows(JOptionPane.YES_OPTION, c[0], c[1], c[2], c[3]));
            assertFalse(new File(update).exists());
        }
    }

    @Test
    public void thisMachineIsRefusedAsUnix() {
        // Here os.name keeps the machine's own value, so main is expected to refuse before showing
        // the DEMO prompt.
        assertEquals(List.of("ERROR : This operation not supported on Unix operating system"),
                run(JOptionPane.YES_OPTION, "APP1", "D-1001", sysInfo, update, "v1", "v2", "v3"));
    }
}
