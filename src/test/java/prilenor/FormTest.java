/*
 * Each test starts the program through main, waits for its frame, and reaches the private widgets
 * by reflection to click them, answer file choosers and read message dialogs. Every step that may
 * open a modal dialog is followed by a short wait and an empty invokeAndWait, so the test thread
 * goes on only once the dialog or the action's result is there. Help and workbook editing are
 * checked through the log file named by CMD_STUB_LOG, and the ways of exiting run in a child JVM.
 */
package prilenor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the form as a user would: it starts the program through main, clicks its buttons and
 * menu items, answers its file choosers and reads its message dialogs. Needs a display (xvfb-run).
 */
class FormTest {

    /**
     * Two elements, one rdf:about and one rdf:resource label, all under the crm prefix; the
     * namespace declarations end in '#' and '/', so their text after that is blank and never
     * mapped.
     */
    static final String RDF = "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
            + " xmlns:crm=\"http://www.cidoc-crm.org/cidoc-crm/\">"
            + "<crm:E21.Person rdf:about=\"http://www.cidoc-crm.org/cidoc-crm/E21.Person\">"
            + "<crm:P131F.is_identified_by rdf:resource=\"#E82.Actor_Appellation\"/>"
            + "</crm:E21.Person></rdf:RDF>";

    @TempDir
    Path dir;
    rdf_converter form;
    Config config = new Config();

    @BeforeEach
    void start() throws Exception {
        rdf_converter.main(new String[0]);
        // main returns before the frame shows, so the frame list is polled every 50 ms for up to
        // 20 s; the last showing rdf_converter frame found in a pass is taken.
        long end = System.currentTimeMillis() + 20000;
        while (form == null && System.currentTimeMillis() < end) {
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof rdf_converter && frame.isShowing()) {
                    form = (rdf_converter) frame;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(form, "the form did not open");
        // An empty task on the event thread makes sure the events queued while the form opened
        // have been handled before the test begins.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @AfterEach
    void close() throws Exception {
        // Disposing the frame leaves it no longer showing, so the next test's start cannot pick it
        // up instead of the new form.
        SwingUtilities.invokeAndWait(form::dispose);
    }

    @Test
    void startFillsBothListsFromTheDefaultWorkbook() throws Exception {
        // The default workbook mappings.xls in the working directory is expected to name these two
        // forms, and both lists hold the same forms.
        assertEquals(List.of("CIDOC CRM 3.4.9", "CIDOC CRM 5.0.4"), items("initialComboBox"));
        assertEquals(items("initialComboBox"), items("finalComboBox"));
        assertTrue(this.<AbstractButton>get("convertButton").isEnabled());
        assertEquals(new File("mappings.xls").getAbsolutePath(), this.<JTextField>get("excelFileTextField").getText());
    }

    @Test
    void convertAndDestinationAskForWhatIsMissing() throws Exception {
        click("convertButton");
        assertEquals(config.GetTranslation("inputERR", 0), message());
        // Choosing a destination also needs an input first: with none, its Browse shows inputERR.
        click("browseOutputDest");
        assertEquals(config.GetTranslation("inputERR", 0), message());

        Path in = write("a.rdf", RDF);
        click("browseInputFile");
        choose(in.toFile());
        click("convertButton");
        // With an input but no destination, Convert reports outputERR.
        assertEquals(config.GetTranslation("outputERR", 0), message());
    }

    @Test
    void convertRewritesFilesAndFolderIntoANewDestinationFolder() throws Exception {
        // Four inputs are chosen: two files and two folders; d holds a file with the wrong
        // extension and a file that is not XML, and gone is deleted after it is chosen, so the
        // convert meets a folder that no longer exists.
        Path a = write("a.rdf", RDF);
        Path b = write("b.owl", RDF.replace("E21.Person", "E5.Event"));
        write("d/c.rdfs", RDF);
        write("d/note.txt", "not rdf");
        write("d/bad.rdf", "not xml");
        write("gone/e.rdf", RDF);
        File out = dir.resolve("out").toFile();

        click("browseInputFile");
        choose(a.toFile(), b.toFile(), dir.resolve("d").toFile(), dir.resolve("gone").toFile());
        assertTrue(this.<JTextField>get("inputFileTextField").getText().contains(a.toString()));
        click("browseOutputDest");
        // With several inputs the destination chooser picks folders only, and choosing out creates
        // that folder at once.
        assertEquals(JFileChooser.DIRECTORIES_ONLY, this.<JFileChooser>get("fcBrowseOutputDest").getFileSelectionMode());
        choose(out);
        assertTrue(out.isDirectory(), "the destination folder is made at once");
        // A file already at bad.rdf's output path; the last assertion checks that the failed parse
        // leaves it untouched.
        write("out/bad.rdf", "kept");
        Files.delete(dir.resolve("gone/e.rdf"));
        Files.delete(dir.resolve("gone"));

        // Index 1 makes the second listed form the final form.
        SwingUtilities.invokeAndWait(() -> this.<JComboBox>get("finalComboBox").setSelectedIndex(1));
        click("convertButton");
        // The unparseable bad.rdf brings up a failure dialog first; the report for all files
        // follows in a second dialog.
        assertTrue(message().startsWith("Convert failed:\n"), "bad.rdf is not XML");
        String report = message();
        // Each valid file gets 4 changes: its two elements, the rdf:about label after the last '/'
        // and the rdf:resource label after '#'; b.owl has E5.Event in place of E21.Person and
        // still counts 4.
        assertTrue(report.contains("a.rdf --> 4 changes"), report);
        assertTrue(report.contains("b.owl --> 4 changes"), report);
        assertTrue(report.contains("c.rdfs --> 4 changes"), report);
        // note.txt appears in the report with the extension error and, as checked below, is not
        // written out.
        assertTrue(report.contains("note.txt --> " + config.GetTranslation("errorExtension", 0)), report);
        String converted = Files.readString(new File(out, "a.rdf").toPath(), StandardCharsets.UTF_8);
        // The crm prefix stays while the label after it changes, and the output is read as UTF-8.
        assertTrue(converted.contains("<crm:E21_Person rdf:about=\"http://www.cidoc-crm.org/cidoc-crm/E21_Person\">"), converted);
        assertTrue(converted.contains("<crm:P131_is_identified_by rdf:resource=\"#E82_Actor_Appellation\"/>"), converted);
        assertFalse(new File(out, "note.txt").exists());
        assertEquals("kept", Files.readString(dir.resolve("out/bad.rdf")), "a failed file leaves its output alone");
    }

    @Test
    void oneInputFileIsWrittenToTheChosenOutputFile() throws Exception {
        Path in = write("a.rdf", RDF);
        File target = dir.resolve("converted.xml").toFile();
        click("browseInputFile");
        choose(in.toFile());
        click("browseOutputDest");
        // With a single input the destination chooser picks files only; the chosen file is created
        // at once and then receives the output.
        assertEquals(JFileChooser.FILES_ONLY, this.<JFileChooser>get("fcBrowseOutputDest").getFileSelectionMode());
        choose(target);
        assertTrue(target.isFile(), "the output file is made at once");

        SwingUtilities.invokeAndWait(() -> this.<JComboBox>get("finalComboBox").setSelectedIndex(1));
        click("convertButton");
        assertTrue(message().contains("a.rdf --> 4 changes"));
        assertTrue(Files.readString(target.toPath()).contains("E21_Person"));
    }

    @Test
    void browseWorkbookReloadsTheListsOrDisablesConvert() throws Exception {
        click("browseExcel");
        // A workbook whose only sheet is named Other gives sheetNameERR and leaves Convert
        // disabled.
        choose(workbook("other.xls", "Other", "A", "B"));
        assertEquals(config.GetTranslation("sheetNameERR", 0), message());
        assertFalse(this.<AbstractButton>get("convertButton").isEnabled());

        click("browseExcel");
        // An empty first header cell gives ExcelERR and also leaves Convert disabled.
        choose(workbook("blank.xls", "Sheet1", "", "B"));
        assertEquals(config.GetTranslation("ExcelERR", 0), message());
        assertFalse(this.<AbstractButton>get("convertButton").isEnabled());

        // Header A, blank, B: the blank middle column is left out of the lists, so they hold just
        // A and B.
        File good = workbook("good.xls", "Sheet1", "A", "", "B");
        click("browseExcel");
        choose(good);
        assertEquals(List.of("A", "B"), items("initialComboBox"));
        assertTrue(this.<AbstractButton>get("convertButton").isEnabled());
        assertEquals(good.getAbsolutePath(), this.<JTextField>get("excelFileTextField").getText());

        // Edit Excel is expected to pass the current workbook's absolute path, which then shows up
        // as a line of the CMD_STUB_LOG file.
        click("editExcelMenuItem");
        assertLogged(good.getAbsolutePath());
    }

    @Test
    void greekRelabelsEveryCaptionAndEnglishRestoresThem() throws Exception {
        // Pairs of widget field name and translation key; the three Browse buttons share the
        // search caption, and both exits share the exit caption.
        String[][] captions = {
            {"fileMenu", "file"}, {"helpMenu", "help"}, {"optionsMenu", "option"}, {"exitMenuItem", "exit"},
            {"tableContentsMenuItem", "Table_of_contents"}, {"HelpMenuItemAbout", "About"},
            {"editExcelMenuItem", "excel"}, {"languageMenu", "Language"}, {"browseInputFile", "search"},
            {"browseOutputDest", "search"}, {"browseExcel", "search"}, {"convertButton", "convert"},
            {"exitButton", "exit"}, {"inputFileLabel", "browse"}, {"excelFileLabel", "excelFile"},
            {"initialLabel", "from"}, {"finalLabel", "to"}, {"outputFileLabel", "dest"},
        };
        // The English captions are recorded first, so switching back can be compared with the very
        // texts the form started with.
        List<String> english = texts(captions);

        click("GreekRadioButtonMenuItem4");
        assertEquals(config.GetTranslation("BASIC_FORM_TITLE", 1), form.getTitle());
        for (int i = 0; i < captions.length; i++) {
            assertEquals(config.GetTranslation(captions[i][1], 1), texts(captions).get(i), captions[i][0]);
        }
        // The language items show their names in the chosen language after two leading spaces, and
        // tooltips are translated too.
        assertEquals("  " + config.GetTranslation("English", 1), this.<AbstractButton>get("EnglishRadioButtonMenuItem4").getText());
        assertEquals(config.GetTranslation("tooltipINPUT", 1), this.<JLabel>get("inputFileLabel").getToolTipText());

        click("EnglishRadioButtonMenuItem4");
        assertEquals(english, texts(captions));
        assertEquals(config.GetTranslation("BASIC_FORM_TITLE", 0), form.getTitle());
        assertEquals(config.GetTranslation("tooltipOUTPUT", 0), this.<JLabel>get("outputFileLabel").getToolTipText());
    }

    @Test
    void tableOfContentsOpensTheHelpFileThroughCmd() throws Exception {
        click("tableContentsMenuItem");
        // The help file is expected by its absolute path under lib in the working directory.
        assertLogged(new File("lib/rdf_converter_help_EN.chm").getAbsolutePath());
    }

    @Test
    void aboutShowsTheTranslatedTextWithTheLogo() throws Exception {
        click("HelpMenuItemAbout");
        JOptionPane pane = pane();
        assertTrue(pane.getMessage().toString().contains(config.GetTranslation("About1", 0)));
        // An ImageIcon 48 pixels wide shows that the logo image was loaded.
        assertEquals(48, ((ImageIcon) pane.getIcon()).getIconWidth(), "the logo is loaded");
        dismiss(pane);

        click("GreekRadioButtonMenuItem4");
        click("HelpMenuItemAbout");
        pane = pane();
        assertTrue(pane.getMessage().toString().contains(config.GetTranslation("About2", 1)));
        // In Greek both the message and the About dialog's title change.
        assertEquals(config.GetTranslation("About", 1), ((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle());
        dismiss(pane);
    }

    @Test
    void exitButtonMenuAndWindowCloseEndTheProgram() throws Exception {
        for (String way : new String[] {"exitButton", "exitMenuItem", "close"}) {
            // Each way runs in a fresh JVM with the test's classpath, since the form is expected
            // to end its whole JVM; the child's output is discarded.
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                    System.getProperty("java.class.path"), ExitProbe.class.getName(), way).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // ExitProbe exits with status 1 after 30 s if the form has not ended it, so exit value
            // 0 means the chosen way ended the program; the 60 s wait leaves room for that
            // fallback.
            assertTrue(process.waitFor(60, TimeUnit.SECONDS), way + " did not end the program");
            assertEquals(0, process.exitValue(), way);
        }
    }

    /** Started in a child JVM: opens the form and ends it in the way that args[0] names. */
    static class ExitProbe {
        public static void main(String[] args) throws Exception {
            // Built directly rather than by JUnit, so dir stays null, which start does not use.
            FormTest test = new FormTest();
            test.start();
            if (args[0].equals("close")) {
                // A WINDOW_CLOSING event acts as the user closing the window.
                SwingUtilities.invokeLater(() -> test.form.dispatchEvent(new WindowEvent(test.form, WindowEvent.WINDOW_CLOSING)));
            } else {
                // invokeLater lets main's thread go on to the fallback sleep even if the click
                // blocks.
                SwingUtilities.invokeLater(test.<AbstractButton>get(args[0])::doClick);
            }
            Thread.sleep(30000);
            System.exit(1);
        }
    }

    // Helpers

    @SuppressWarnings("unchecked")
    <T> T get(String name) {
        try {
            // Widgets are private fields of rdf_converter read by reflection; a wrong name fails
            // the test with an AssertionError.
            Field field = rdf_converter.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(form);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    List<Object> items(String comboBox) {
        JComboBox box = get(comboBox);
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < box.getItemCount(); i++) {
            // The items are read from the combo box's model, so its selection and popup state do
            // not matter.
            items.add(box.getItemAt(i));
        }
        return items;
    }

    List<String> texts(String[][] captions) {
        List<String> texts = new ArrayList<String>();
        for (String[] caption : captions) {
            Object widget = get(caption[0]);
            // Each listed widget is taken to be a JLabel or a button; any other type would throw
            // ClassCastException.
            texts.add(widget instanceof JLabel ? ((JLabel) widget).getText() : ((AbstractButton) widget).getText());
        }
        return texts;
    }

    /** Clicks later on the event thread, as a click can open a modal dialog. */
    void click(String button) throws Exception {
        // invokeLater keeps the test thread free when the click opens a modal dialog, which would
        // block an invokeAndWait until the dialog closed.
        SwingUtilities.invokeLater(this.<AbstractButton>get(button)::doClick);
        Thread.sleep(200);
        // The sleep gives the action time to start, and the empty task still runs while a modal
        // dialog is open, because the dialog keeps pumping events.
        SwingUtilities.invokeAndWait(() -> { });
    }

    JDialog dialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                // Returns the first showing JDialog, so callers rely on only one being open;
                // dismiss and choose close each one they handle.
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }

    <T> T find(java.awt.Container container, Class<T> type) {
        // Depth-first: each child container is searched fully before its next sibling, and the
        // first component of the type wins.
        for (java.awt.Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof java.awt.Container) {
                T found = find((java.awt.Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    JOptionPane pane() throws InterruptedException {
        JOptionPane pane = find(dialog(), JOptionPane.class);
        assertNotNull(pane, "the dialog is not a message");
        return pane;
    }

    void dismiss(JOptionPane pane) throws Exception {
        // Disposing ends the modal dialog, so the action that opened it carries on; the wait and
        // flush let any following dialog appear.
        SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(pane)::dispose);
        Thread.sleep(200);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** The text of the message dialog that is open, which it then closes. */
    String message() throws Exception {
        JOptionPane pane = pane();
        dismiss(pane);
        // The pane keeps its message after its window is disposed, so it can be read last.
        return pane.getMessage().toString();
    }

    /** Approves the open file chooser with the given files. */
    void choose(File... files) throws Exception {
        JFileChooser chooser = find(dialog(), JFileChooser.class);
        assertNotNull(chooser, "the dialog is not a file chooser");
        SwingUtilities.invokeAndWait(() -> {
            // A multi-selection chooser takes all the files; any other takes only the first.
            if (chooser.isMultiSelectionEnabled()) {
                chooser.setSelectedFiles(files);
            } else {
                chooser.setSelectedFile(files[0]);
            }
            // approveSelection closes the chooser as if its approve button were pressed.
            chooser.approveSelection();
        });
        Thread.sleep(200);
        SwingUtilities.invokeAndWait(() -> { });
    }

    Path write(String name, String text) throws IOException {
        Path file = dir.resolve(name);
        // Parent folders are created, so names such as d/c.rdfs work.
        Files.createDirectories(file.getParent());
        return Files.writeString(file, text);
    }

    File workbook(String name, String sheetName, String... header) throws IOException {
        File file = dir.resolve(name).toFile();
        try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet(sheetName);
            Row row = sheet.createRow(0);
            for (int i = 0; i < header.length; i++) {
                row.createCell(i).setCellValue(header[i]);
            }
            // A second row with x in the last header column gives the sheet a data row; header
            // needs at least one entry, or this index is -1.
            sheet.createRow(1).createCell(header.length - 1).setCellValue("x");
            workbook.write(out);
        }
        return file;
    }

    void assertLogged(String path) throws Exception {
        // CMD_STUB_LOG must name a file, and the path must appear as a whole line of it.
        File log = new File(System.getenv("CMD_STUB_LOG"));
        // Polls every 100 ms for up to 10 s, since the line may be written after the click has
        // returned.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (log.exists() && Files.readAllLines(log.toPath()).contains(path)) {
                return;
            }
            Thread.sleep(100);
        }
        fail(path + " is not in " + log);
    }
}
