/*
 * Runs a desktop Swing window that rewrites the labels inside RDF, RDFS and OWL files, using a
 * mapping workbook in which each column holds one form of the labels. The constructor builds the
 * widgets and creates the Config helper. It then reads "Sheet1" of the workbook and fills both
 * form combo boxes from that sheet's header row. The Browse handlers store the chosen inputs in
 * selectedFiles and the target in destinationDir, and they must run in that order because the
 * destination dialog depends on the input selection. Convert turns the sheet rows into a label
 * map, expands folders into a flat file list, and has Config parse and rewrite each file. It
 * writes each result as UTF-8 and shows a per-file report. The language menu items set
 * currentLanguage and fetch every visible caption again from Config.
 */
package prilenor;

import excel.Excel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.xml.transform.TransformerException;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Main frame of the converter, holding both the widgets and the conversion state that its event
 * handlers share.
 */
public class rdf_converter extends javax.swing.JFrame {

    /**
     * Null until the input chooser is first approved. Convert then treats the input text field as
     * a single path, and browseOutputDest reads this array to decide between a file target and a
     * folder target.
     */
    File[] selectedFiles;
    /**
     * Set only by the destination chooser. It is a single output file when exactly one regular
     * input file was chosen, and otherwise a folder. Convert tells the two cases apart with
     * isDirectory.
     */
    File destinationDir;
    /**
     * Rebuilt on each Convert click. It holds every regular file to process, with folders already
     * expanded by findFilesInDirectory.
     */
    Vector<File> selectedFilesAndFolders;
    /**
     * Every default path below is built from the working directory with File.separator. For
     * example, with user.dir /app the help file resolves to /app/lib/rdf_converter_help_EN.chm.
     */
    String currentPath = System.getProperty("user.dir");
    String helpFileName = currentPath + File.separator + "lib" + File.separator + "rdf_converter_help_EN.chm";
    /**
     * Default workbook path, replaced when the user picks another .xls. Edit Excel opens whatever
     * path is stored here at that moment.
     */
    String ExcelFileName = currentPath + File.separator + "mappings.xls";
    String imageFile = currentPath + File.separator + "lib" + File.separator + "logo_small.gif";
    /**
     * The only sheet that initCompos and Convert look up. If the workbook has no sheet with this
     * name, the Convert button is disabled.
     */
    String sheetName = "Sheet1";
    JFileChooser fcBrowseInputFile = new JFileChooser();
    JFileChooser fcBrowseOutputDest = new JFileChooser();
    /**
     * This initialiser reads ExcelFileName, so it has to stay below that field: Java runs field
     * initialisers in textual order, before the constructor body.
     */
    Excel workbook = new Excel(ExcelFileName);
    /**
     * Index passed to every GetTranslation call. 0 selects English and 1 selects Greek, and only
     * the two language handlers change it.
     */
    private int currentLanguage = 0; //0-EN,1-GR 
    /**
     * Supplies the translated UI strings and performs the RDF parsing and node replacement for
     * Convert.
     */
    public Config config; 

    /**
     * The steps run in a fixed order. Widgets are created first, then config, because initCompos
     * and the tooltip lines both call config.GetTranslation.
     */
    public rdf_converter() {
        initComponents();

        config = new Config();

        // Centres the frame using the size that pack() gave it in initComponents. For example, a
        // 1920x1080 screen and a 500x300 window give the location (710, 390).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
        setVisible(true);

        // Replaces the placeholder combo items with the workbook's header names. If the sheet or
        // header is unusable, it disables Convert and shows an error dialog.
        initCompos();

        // Shows the default workbook path, because the field is not editable and browseExcel is
        // the only other place that sets it.
        excelFileTextField.setText(ExcelFileName);

        // The tooltips start in language 0. ChangeUILanguage sets them again whenever the language
        // changes.
        inputFileLabel.setToolTipText(config.GetTranslation("tooltipINPUT", currentLanguage));
        outputFileLabel.setToolTipText(config.GetTranslation("tooltipOUTPUT", currentLanguage));
        excelFileLabel.setToolTipText(config.GetTranslation("tooltipEXCEL", currentLanguage));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates every component before any of them is configured or placed in the layout below.
        // Fields declared later in the class receive these instances.
        inputFileLabel = new JLabel();
        inputFileTextField = new JTextField();
        browseInputFile = new JButton();
        initialLabel = new JLabel();
        initialComboBox = new JComboBox<>();
        finalLabel = new JLabel();
        finalComboBox = new JComboBox<>();
        convertButton = new JButton();
        exitButton = new JButton();
        outputFileTextField = new JTextField();
        outputFileLabel = new JLabel();
        browseOutputDest = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenu3 = new JMenu();
        LanguageMenu = new JMenu();
        EnglishRadioButtonMenuItem = new JRadioButtonMenuItem();
        GreekRadioButtonMenuItem = new JRadioButtonMenuItem();
        jMenuItem3 = new JMenuItem();
        jMenu2 = new JMenu();
        jMenuItem2 = new JMenuItem();
        jMenuBar2 = new JMenuBar();
        jMenu4 = new JMenu();
        jMenuItem4 = new JMenuItem();
        jMenu5 = new JMenu();
        LanguageMenu1 = new JMenu();
        EnglishRadioButtonMenuItem1 = new JRadioButtonMenuItem();
        GreekRadioButtonMenuItem1 = new JRadioButtonMenuItem();
        jMenuItem5 = new JMenuItem();
        jMenu6 = new JMenu();
        jMenuItem6 = new JMenuItem();
        jMenuBar3 = new JMenuBar();
        jMenu7 = new JMenu();
        jMenuItem7 = new JMenuItem();
        jMenu8 = new JMenu();
        LanguageMenu2 = new JMenu();
        EnglishRadioButtonMenuItem2 = new JRadioButtonMenuItem();
        GreekRadioButtonMenuItem2 = new JRadioButtonMenuItem();
        jMenuItem8 = new JMenuItem();
        jMenu9 = new JMenu();
        jMenuItem9 = new JMenuItem();
        jMenuBar4 = new JMenuBar();
        jMenu10 = new JMenu();
        jMenuItem10 = new JMenuItem();
        jMenu11 = new JMenu();
        LanguageMenu3 = new JMenu();
        EnglishRadioButtonMenuItem3 = new JRadioButtonMenuItem();
        GreekRadioButtonMenuItem3 = new JRadioButtonMenuItem();
        jMenuItem11 = new JMenuItem();
        jMenu12 = new JMenu();
        jMenuItem12 = new JMenuItem();
        excelFileLabel = new JLabel();
        excelFileTextField = new JTextField();
        browseExcel = new JButton();
        jMenuBar5 = new JMenuBar();
        fileMenu = new JMenu();
        exitMenuItem = new JMenuItem();
        optionsMenu = new JMenu();
        languageMenu = new JMenu();
        EnglishRadioButtonMenuItem4 = new JRadioButtonMenuItem();
        GreekRadioButtonMenuItem4 = new JRadioButtonMenuItem();
        editExcelMenuItem = new JMenuItem();
        helpMenu = new JMenu();
        tableContentsMenuItem = new JMenuItem();
        HelpMenuItemAbout = new JMenuItem();

        // Closing the window ends the JVM, just like the Exit button and the Exit menu items.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("RDF Label Converter between CIDOC CRM schema versions");
        setFont(new Font("Arial", Font.PLAIN, 10)); 
        setResizable(false);

        inputFileLabel.setText("Choose input file or directory");

        // The path fields are read-only, so their text changes only through the Browse handlers
        // and the constructor. Convert relies on this text being empty when nothing was chosen.
        inputFileTextField.setEditable(false);
        inputFileTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                inputFileTextFieldActionPerformed(evt);
            }
        });

        browseInputFile.setText("Browse");
        browseInputFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseInputFileActionPerformed(evt);
            }
        });

        initialLabel.setText("Initial form");

        // These placeholder entries remain only when initCompos cannot read a valid header row.
        // Otherwise both models are replaced with the workbook's column names.
        initialComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        initialComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialComboBoxActionPerformed(evt);
            }
        });

        finalLabel.setText("Final form");

        finalComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        convertButton.setText("Convert");
        convertButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                convertButtonActionPerformed(evt);
            }
        });

        exitButton.setText("Exit");
        exitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        outputFileTextField.setEditable(false);
        outputFileTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                outputFileTextFieldActionPerformed(evt);
            }
        });

        outputFileLabel.setText("Choose destination directory");

        browseOutputDest.setText("Browse");
        browseOutputDest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseOutputDestActionPerformed(evt);
            }
        });

        jMenu1.setText("File");

        // Ctrl+Q triggers jMenuItem1ActionPerformed, which exits the program. Each File/Exit item
        // below is wired to that same handler.
        jMenuItem1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
        jMenuItem1.setText("Exit");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        jMenu3.setText("Options");

        LanguageMenu.setText("Language");

        // Ctrl+Alt+E and Ctrl+Alt+G switch the language. These radio items are not in a
        // ButtonGroup, so the language handlers clear and set the selection themselves.
        EnglishRadioButtonMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        EnglishRadioButtonMenuItem.setSelected(true);
        EnglishRadioButtonMenuItem.setText("English");
        EnglishRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EnglishRadioButtonMenuItemActionPerformed(evt);
            }
        });
        LanguageMenu.add(EnglishRadioButtonMenuItem);

        GreekRadioButtonMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        GreekRadioButtonMenuItem.setText("Greek");
        GreekRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GreekRadioButtonMenuItemActionPerformed(evt);
            }
        });
        LanguageMenu.add(GreekRadioButtonMenuItem);

        jMenu3.add(LanguageMenu);

        // Every "Edit Excel" item calls editExcelMenuItemActionPerformed, which opens the current
        // ExcelFileName.
        jMenuItem3.setText("Edit Excel");
        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editExcelMenuItemActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem3);

        jMenuBar1.add(jMenu3);

        jMenu2.setText("Help");

        // Ctrl+H opens the help file through jMenuItem2ActionPerformed. Every "Table of
        // contents..." item shares that handler.
        jMenuItem2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
        jMenuItem2.setText("Table of contents...");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem2);

        jMenuBar1.add(jMenu2);

        jMenu4.setText("File");

        jMenuItem4.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
        jMenuItem4.setText("Exit");
        jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem4);

        jMenuBar2.add(jMenu4);

        jMenu5.setText("Options");

        LanguageMenu1.setText("Language");

        EnglishRadioButtonMenuItem1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        EnglishRadioButtonMenuItem1.setSelected(true);
        EnglishRadioButtonMenuItem1.setText("English");
        EnglishRadioButtonMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EnglishRadioButtonMenuItemActionPerformed(evt);
            }
        });
        LanguageMenu1.add(EnglishRadioButtonMenuItem1);

        GreekRadioButtonMenuItem1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        GreekRadioButtonMenuItem1.setText("Greek");
        GreekRadioButtonMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GreekRadioButtonMenuItemActionPerformed(evt);
            }
        });
        LanguageMenu1.add(GreekRadioButtonMenuItem1);

        jMenu5.add(LanguageMenu1);

        jMenuItem5.setText("Edit Excel");
        jMenuItem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editExcelMenuItemActionPerformed(evt);
            }
        });
        jMenu5.add(jMenuItem5);

        jMenuBar2.add(jMenu5);

        jMenu6.setText("Help");

        jMenuItem6.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
        jMenuItem6.setText("Table of contents...");
        jMenuItem6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu6.add(jMenuItem6);

        jMenuBar2.add(jMenu6);

        jMenu7.setText("File");

        jMenuItem7.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
        jMenuItem7.setText("Exit");
        jMenuItem7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu7.add(jMenuItem7);

        jMenuBar3.add(jMenu7);

        jMenu8.setText("Options");

        LanguageMenu2.setText("Language");

        EnglishRadioButtonMenuItem2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        EnglishRadioButtonMenuItem2.setSelected(true);
        EnglishRadioButtonMenuItem2.setText("English");
        EnglishRadioButtonMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EnglishRadioButtonMenuItemActionPerformed(evt);
            }
        });
        LanguageMenu2.add(EnglishRadioButtonMenuItem2);

        GreekRadioButtonMenuItem2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        GreekRadioButtonMenuItem2.setText("Greek");
        GreekRadioButtonMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GreekRadioButtonMenuItemActionPerformed(evt);
            }
        });
        LanguageMenu2.add(GreekRadioButtonMenuItem2);

        jMenu8.add(LanguageMenu2);

        jMenuItem8.setText("Edit Excel");
        jMenuItem8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editExcelMenuItemActionPerformed(evt);
            }
        });
        jMenu8.add(jMenuItem8);

        jMenuBar3.add(jMenu8);

        jMenu9.setText("Help");

        jMenuItem9.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
        jMenuItem9.setText("Table of contents...");
        jMenuItem9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu9.add(jMenuItem9);

        jMenuBar3.add(jMenu9);

        jMenu10.setText("File");

        jMenuItem10.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
        jMenuItem10.setText("Exit");
        jMenuItem10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu10.add(jMenuItem10);

        jMenuBar4.add(jMenu10);

        jMenu11.setText("Options");

        LanguageMenu3.setText("Language");

        EnglishRadioButtonMenuItem3.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        EnglishRadioButtonMenuItem3.setSelected(true);
        EnglishRadioButtonMenuItem3.setText("English");
        EnglishRadioButtonMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EnglishRadioButtonMenuItemActionPerformed(evt);
            }
        });
        LanguageMenu3.add(EnglishRadioButtonMenuItem3);

        GreekRadioButtonMenuItem3.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        GreekRadioButtonMenuItem3.setText("Greek");
        GreekRadioButtonMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GreekRadioButtonMenuItemActionPerformed(evt);
            }
        });
        LanguageMenu3.add(GreekRadioButtonMenuItem3);

        jMenu11.add(LanguageMenu3);

        jMenuItem11.setText("Edit Excel");
        jMenuItem11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editExcelMenuItemActionPerformed(evt);
            }
        });
        jMenu11.add(jMenuItem11);

        jMenuBar4.add(jMenu11);

        jMenu12.setText("Help");

        jMenuItem12.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
        jMenuItem12.setText("Table of contents...");
        jMenuItem12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu12.add(jMenuItem12);

        jMenuBar4.add(jMenu12);

        // Third input row. The Browse button next to it picks a workbook and reloads the form
        // lists from it.
        excelFileLabel.setText("Choose Excel file for mapping");

        excelFileTextField.setEditable(false);
        excelFileTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                excelFileTextFieldActionPerformed(evt);
            }
        });

        browseExcel.setText("Browse");
        browseExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseExcelActionPerformed(evt);
            }
        });

        fileMenu.setText("File");

        // The File, Options and Help items of jMenuBar5 are the ones that ChangeUILanguage
        // relabels and that the language handlers toggle.
        exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        jMenuBar5.add(fileMenu);

        optionsMenu.setText("Options");

        languageMenu.setText("Language");

        EnglishRadioButtonMenuItem4.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        EnglishRadioButtonMenuItem4.setSelected(true);
        EnglishRadioButtonMenuItem4.setText("English");
        EnglishRadioButtonMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EnglishRadioButtonMenuItemActionPerformed(evt);
            }
        });
        languageMenu.add(EnglishRadioButtonMenuItem4);

        GreekRadioButtonMenuItem4.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        GreekRadioButtonMenuItem4.setText("Greek");
        GreekRadioButtonMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GreekRadioButtonMenuItemActionPerformed(evt);
            }
        });
        languageMenu.add(GreekRadioButtonMenuItem4);

        optionsMenu.add(languageMenu);

        editExcelMenuItem.setText("Edit Excel");
        editExcelMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editExcelMenuItemActionPerformed(evt);
            }
        });
        optionsMenu.add(editExcelMenuItem);

        jMenuBar5.add(optionsMenu);

        helpMenu.setText("Help");

        tableContentsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
        tableContentsMenuItem.setText("Table of contents...");
        tableContentsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        helpMenu.add(tableContentsMenuItem);

        // Alt+F1 opens the About dialog.
        HelpMenuItemAbout.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.ALT_MASK));
        HelpMenuItemAbout.setText("About");
        HelpMenuItemAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HelpMenuItemAboutActionPerformed(evt);
            }
        });
        helpMenu.add(HelpMenuItemAbout);

        jMenuBar5.add(helpMenu);

        // jMenuBar5 is the bar attached to the frame.
        setJMenuBar(jMenuBar5);

        // Horizontally, the labels form one right-aligned column, the text fields stretch from 291
        // pixels, and the Browse buttons from 97. The combo row and the button row sit under the
        // fields, and 51 pixels are kept free at the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(excelFileLabel)
                    .add(outputFileLabel)
                    .add(inputFileLabel)
                    .add(initialLabel))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, outputFileTextField, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, inputFileTextField, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
                            .add(excelFileTextField, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(browseInputFile, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)
                            .add(browseOutputDest, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)
                            .add(browseExcel, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)))
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(convertButton, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(exitButton, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE))
                            .add(initialComboBox, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(finalLabel)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(finalComboBox, 0, 170, Short.MAX_VALUE)))
            .add(51, 51, 51))
        );
        // Vertically, each row is baseline-aligned, in this order: input, destination, workbook,
        // initial/final form, and then the Convert and Exit buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(inputFileLabel)
                    .add(inputFileTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(browseInputFile))
                .add(12, 12, 12)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(outputFileTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(outputFileLabel)
                    .add(browseOutputDest))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(excelFileLabel)
                    .add(browseExcel)
                    .add(excelFileTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(initialLabel)
                    .add(finalLabel)
                    .add(finalComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(initialComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(exitButton)
                    .add(convertButton))
                .addContainerGap())
        );

        // Sizes the frame to its preferred layout size. The constructor's centring and the
        // setResizable(false) call both keep this size.
        pack();
    }//GEN-END:initComponents

    /**
     * Lets the user pick several files and folders at once. An approved choice replaces
     * selectedFiles and rebuilds the text field, while Cancel keeps the previous selection. For
     * example, choosing C:\a.rdf and the folder C:\d leaves " C:\a.rdf C:\d" in the field, with a
     * leading space.
     */
    private void browseInputFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseInputFileActionPerformed
        System.out.println("OpenFileOrDirectoryChooserMenuItemActionPerformed()"); //$NON-NLS-1
        fcBrowseInputFile.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        fcBrowseInputFile.setMultiSelectionEnabled(true);
        fcBrowseInputFile.setCurrentDirectory(new File("C:\\"));

        // The filter affects only which files the dialog offers. Convert checks the extensions
        // again, because folders are expanded to all the files they contain.
        ExampleFileFilter filter = new ExampleFileFilter();
        filter.addExtension("rdf");
        filter.addExtension("rdfs");
        filter.addExtension("owl");
        filter.setDescription("semantic web files");
        fcBrowseInputFile.setFileFilter(filter);
        int returnVal = fcBrowseInputFile.showOpenDialog(rdf_converter.this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            selectedFiles = fcBrowseInputFile.getSelectedFiles();
            // Cleared before the loop, so a new selection replaces the old text instead of adding
            // to it.
            inputFileTextField.setText("");
            //Gets files from the selected list
            for (int i = 0; i < selectedFiles.length; i++) {
                File file = selectedFiles[i];
                //Add to the selected files list field
                if (file.isFile()) {
                    inputFileTextField.setText(inputFileTextField.getText() + " " + file.getAbsolutePath()); //$NON-NLS-1$
                }
                if (file.isDirectory()) {
                    inputFileTextField.setText(inputFileTextField.getText() + " " + file.getAbsolutePath()); //$NON-NLS-1$
                }
            }

        }
    }//GEN-LAST:event_browseInputFileActionPerformed

    /**
     * Runs only when both an input and a destination have been chosen. Otherwise the else branch
     * reports the input error first, and the output error only when the input is present.
     */
    private void convertButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_convertButtonActionPerformed
        if (!inputFileTextField.getText().isEmpty() && !outputFileTextField.getText().isEmpty())
        {
            // Maps each source label to its target label. Because it is a TreeMap, a source label
            // that appears in more than one row keeps the value from the last such row.
            TreeMap<String, String> substitutes = new TreeMap<String, String>();

            String initialForm = initialComboBox.getSelectedItem().toString();
            String finalForm = finalComboBox.getSelectedItem().toString();

            Vector<String> results = new Vector<String>();

            // If the sheet is missing, substitutes stays empty, and the files are still parsed and
            // written with no mapping.
            HSSFSheet sheet = workbook.getSheetByName(sheetName);
            if (sheet != null) {
                List<List> list = workbook.getSheetData(sheet);
                list = workbook.removeEmptyRows(list);

                // Column positions come from the raw header row, blanks included. For example,
                // with the header ["v1", "", "v2"] and a choice of v2 to v1, initialColumn is 2
                // and finalColumn is 0, so each row maps its third cell to its first.
                int initialColumn = list.get(0).indexOf(initialForm); //column of each chosen form in the header row
                int finalColumn = list.get(0).indexOf(finalForm);

                // Row 0 is the header, so only rows 1 and later contribute pairs. Empty rows were
                // removed above.
                for (int i = 1; i < list.size(); i++) { //Ignore first line for labels
                    List<String> row = list.get(i);
                    substitutes.put(row.get(initialColumn), row.get(finalColumn));
                }
            }

            selectedFilesAndFolders = new Vector<File>();
            // Without a chooser result, the whole text field is used as one path. Anything that is
            // not a regular file is handed to findFilesInDirectory.
            if (selectedFiles == null) //that means one file or directory
            {
                File file = new File(inputFileTextField.getText());
                if (file.isFile()) {
                    selectedFilesAndFolders.add(file);
                } else {
                    findFilesInDirectory(file);
                }
            } else {    //Gets files from the selected list
                // Each chosen entry is either kept as a file or expanded recursively, so the list
                // ends up holding only non-directory entries.
                for (int i = 0; i < selectedFiles.length; i++) {
                    File file = selectedFiles[i];
                    if (file.isFile()) {
                        selectedFilesAndFolders.add(file);
                    } else {
                        findFilesInDirectory(file);
                    }
                }
            }

            // Builds one report line per collected file. Files whose extension is not .rdf, .owl
            // or .rdfs are not read, and are reported with the "errorExtension" text.
            for (int i = 0; i < selectedFilesAndFolders.size(); i++) {
                File file = selectedFilesAndFolders.get(i);
                String out_buf = "";
                // Reset for every file, so one file's changes are never counted toward the next.
                int changesCounter = 0;
                if (file.isFile() && (
                           checkFileExtension(file,".rdf") || 
                           checkFileExtension(file,".owl") || 
                           checkFileExtension(file,".rdfs")
                        )) {
                    String failReason;
                    try {
                        // replaceRDFNodes receives only the map, so it works on the state that
                        // this parseRDF call left in config. The two calls have to stay in this
                        // order, once per file.
                        failReason = config.parseRDF(file.getAbsolutePath());
                        
                        if (failReason != null) //parseRDF returns the reason when it fails
                        {
                            JOptionPane.showMessageDialog(this, "Convert failed:\n" + failReason);
                        } 
                        else {
                            out_buf = config.replaceRDFNodes(substitutes);
                            // Read after replaceRDFNodes, so the count covers this file's
                            // replacement.
                            changesCounter = config.getChangesRdf();
                        }
                    } catch (TransformerException e) {
                        failReason = e.toString();
                        JOptionPane.showMessageDialog(this, "Convert failed:\n" + failReason);
                        System.err.println(e);
                    }

                    // A file that failed above is not written, so an existing output keeps its
                    // content.
                    if (failReason == null) {
                        try {
                            File output;
                            // A folder target keeps the input file name. For example, destination
                            // /out and input a.rdf give /out/a.rdf. A file target is used exactly as
                            // chosen.
                            if (destinationDir.isDirectory()) {
                                output = new File(destinationDir.getAbsolutePath() + File.separator + file.getName()); //did'nt chose single file
                            } else {
                                output = new File(destinationDir.getAbsolutePath());    //we are writing to the single file we set
                            }

                            Writer fw;
                            // Written as UTF-8, and FileOutputStream replaces any existing content of
                            // the output file.
                            fw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(output), "UTF8"));
                            try {
                                fw.write(out_buf);
                            } finally {
                                fw.close();
                            }

                        } catch (IOException e) {
                            // A failed write reports 0 changes for the file, even if the replacement
                            // itself succeeded.
                            changesCounter = 0;
                            JOptionPane.showMessageDialog(this, "Convert failed " + e.getMessage());
                            System.out.println(e);
                        }
                    }
                    // Produces a line such as "a.rdf --> 12 " followed by the translated "changes"
                    // word.
                    results.add(file.getName() + " --> " + changesCounter + " " + config.GetTranslation("changes", currentLanguage));
                    changesCounter = 0;
                } else {
                    results.add(file.getName() + " --> " + config.GetTranslation("errorExtension", currentLanguage));
                }
            }
            // All the report lines are shown together in one dialog after every file has been
            // processed.
            String res = "Files report:\n";
            for (int i = 0; i < results.size(); i++) {
                res += results.get(i) + "\n";
            }
            JOptionPane.showMessageDialog(this, res);
        } else {
            if (inputFileTextField.getText().isEmpty()) {
                JOptionPane.showMessageDialog(this, config.GetTranslation("inputERR", currentLanguage));
            } else {
                JOptionPane.showMessageDialog(this, config.GetTranslation("outputERR", currentLanguage));
            }
        }
    }//GEN-LAST:event_convertButtonActionPerformed

    private void inputFileTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_inputFileTextFieldActionPerformed
    }//GEN-LAST:event_inputFileTextFieldActionPerformed

    /**
     * Ends the JVM directly, just like the window close button.
     */
    private void exitButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exitButtonActionPerformed
        System.out.println("Exiting from menu...");
        System.exit(0);
    }//GEN-LAST:event_exitButtonActionPerformed

    private void initialComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialComboBoxActionPerformed
    }//GEN-LAST:event_initialComboBoxActionPerformed

    /**
     * Shared by every File/Exit menu item across the menu bars.
     */
    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        System.out.println("Exiting from menu...");
        System.exit(0);
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    /**
     * "cmd /c" with the quoted path asks Windows to open the help file with its associated
     * program. Any launch error is only printed to the console.
     */
    private void jMenuItem2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        try {
            Runtime.getRuntime().exec("cmd /c \"" + helpFileName + "\"", null, null);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }//GEN-LAST:event_jMenuItem2ActionPerformed

    
    //select the language in the menu and translate the UI
    private void EnglishRadioButtonMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_EnglishRadioButtonMenuItemActionPerformed
        GreekRadioButtonMenuItem4.setSelected(false);
        EnglishRadioButtonMenuItem4.setSelected(true);

        currentLanguage = 0;
        ChangeUILanguage();
    }//GEN-LAST:event_EnglishRadioButtonMenuItemActionPerformed

    /**
     * Mirrors the English handler, with the language index 1.
     */
    private void GreekRadioButtonMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GreekRadioButtonMenuItemActionPerformed
        GreekRadioButtonMenuItem4.setSelected(true);
        EnglishRadioButtonMenuItem4.setSelected(false);

        currentLanguage = 1;
        ChangeUILanguage();
    }//GEN-LAST:event_GreekRadioButtonMenuItemActionPerformed

    /**
     * Opens the current workbook with its associated program through the same cmd /c mechanism as
     * the help file.
     */
    private void editExcelMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editExcelMenuItemActionPerformed
        System.out.println(ExcelFileName); try { Runtime.getRuntime().exec("cmd /c \"" + ExcelFileName + "\"", null, null); } catch (Exception e) { System.out.println(e.getMessage()); }
    }//GEN-LAST:event_editExcelMenuItemActionPerformed

    private void outputFileTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_outputFileTextFieldActionPerformed
    }//GEN-LAST:event_outputFileTextFieldActionPerformed

    /**
     * Requires an input to be chosen first, because the kind of destination depends on it. Exactly
     * one regular input file asks for an output file; any other selection asks for a folder.
     */
    private void browseOutputDestActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseOutputDestActionPerformed
        System.out.println("OpenFileOrDirectoryChooserMenuItemActionPerformed()"); //$NON-NLS-1$
        if (inputFileTextField.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, config.GetTranslation("inputERR", currentLanguage));
        } else {
            if (selectedFiles.length == 1 && selectedFiles[0].isFile()) {
                fcBrowseOutputDest.setFileSelectionMode(JFileChooser.FILES_ONLY);
            } else {
                fcBrowseOutputDest.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            }
            fcBrowseOutputDest.setMultiSelectionEnabled(false);
            fcBrowseOutputDest.setCurrentDirectory(new File("C:\\"));

            // If the user cancels, destinationDir and the text field keep the previous choice, and
            // the creation step below runs on that previous choice again.
            int returnVal = fcBrowseOutputDest.showOpenDialog(rdf_converter.this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                destinationDir = fcBrowseOutputDest.getSelectedFile();
                outputFileTextField.setText(destinationDir.getAbsolutePath());
            }

            // Prepares the target immediately. createNewFile leaves an existing file untouched and
            // only makes an empty one when none exists. mkdirs creates a missing folder together
            // with its parents.
            if (destinationDir != null) {
                if (selectedFiles.length == 1 && selectedFiles[0].isFile()) {   //single input file: create the output file
                    try {
                        destinationDir.createNewFile();
                    } catch (IOException e) {
                        JOptionPane.showMessageDialog(this, "Error creating file. " + e.getMessage());
                        System.err.println(e);
                    }
                } else if (!destinationDir.exists()) {
                    destinationDir.mkdirs();
                    destinationDir.setWritable(true);
                }
            }
        }
    }//GEN-LAST:event_browseOutputDestActionPerformed

    /**
     * Uses a new chooser each time, limited to xls files. Approving a file replaces the workbook
     * used by Convert and by Edit Excel.
     */
    private void browseExcelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseExcelActionPerformed
        System.out.println("OpenFileOrDirectoryChooserMenuItemActionPerformed()"); //$NON-NLS-1$

        JFileChooser fc = new JFileChooser();

        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(false);
        fc.setCurrentDirectory(new File("C:\\"));
        ExampleFileFilter filter = new ExampleFileFilter();
        filter.addExtension("xls");
        fc.setFileFilter(filter);
        int returnVal = fc.showOpenDialog(rdf_converter.this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            ExcelFileName = fc.getSelectedFile().getAbsolutePath(); //update excelName
            // The new Excel object is used by the initCompos call right after it and by every
            // later Convert. If the new sheet or header is invalid, Convert is disabled again.
            workbook = new Excel(ExcelFileName);   //create new file
            initCompos();   //init combo boxes
            excelFileTextField.setText(fc.getSelectedFile().getAbsolutePath()); //update text field
        }
    }//GEN-LAST:event_browseExcelActionPerformed

    private void excelFileTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_excelFileTextFieldActionPerformed
    }//GEN-LAST:event_excelFileTextFieldActionPerformed

    /**
     * Builds the About text from translated lines in the current language, placing the separator
     * under the title and indenting the third line with three spaces.
     */
    private void HelpMenuItemAboutActionPerformed(ActionEvent evt) {//GEN-FIRST:event_HelpMenuItemAboutActionPerformed
        String ProgramTitle = config.GetTranslation("BASIC_FORM_TITLE", currentLanguage);
        String Separator = "_____________________________________________";
        String About1 = config.GetTranslation("About1", currentLanguage);
        String spaces = "   ";

        String About2 = config.GetTranslation("About2", currentLanguage);
        String About3 = config.GetTranslation("About3", currentLanguage);
        String AboutTitle = config.GetTranslation("About", currentLanguage);

        String AboutWindowContents = ProgramTitle + "\n" + Separator + "\n"
                + About1 + "\n" + About2 + "\n" + spaces + About3 + "\n";

        // Shows the text with the logo from imageFile as the dialog icon.
        JOptionPane.showMessageDialog(this, AboutWindowContents, AboutTitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(imageFile));
    }//GEN-LAST:event_HelpMenuItemAboutActionPerformed

    /**
     * Tries the platform look and feel and keeps the default one if that fails. The frame is
     * created on the event dispatch thread through invokeLater.
     */
    public static void main(String args[]) {
        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {

        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new rdf_converter();
            }
        });
    }

    /**
     * Sets every caption and tooltip again from Config using currentLanguage. Each of the three
     * Browse buttons uses the "search" key, and the radio item labels get two leading spaces.
     */
    private void ChangeUILanguage() {
        //0-EN,1-GR 

        setTitle(config.GetTranslation("BASIC_FORM_TITLE", currentLanguage));
        fileMenu.setText(config.GetTranslation("file", currentLanguage));
        helpMenu.setText(config.GetTranslation("help", currentLanguage));
        optionsMenu.setText(config.GetTranslation("option", currentLanguage));
        exitMenuItem.setText(config.GetTranslation("exit", currentLanguage));
        tableContentsMenuItem.setText(config.GetTranslation("Table_of_contents", currentLanguage));
        HelpMenuItemAbout.setText(config.GetTranslation("About", currentLanguage));
        editExcelMenuItem.setText(config.GetTranslation("excel", currentLanguage));
        inputFileLabel.setText(config.GetTranslation("browse", currentLanguage));
        excelFileLabel.setText(config.GetTranslation("excelFile", currentLanguage));
        initialLabel.setText(config.GetTranslation("from", currentLanguage));
        finalLabel.setText(config.GetTranslation("to", currentLanguage));
        outputFileLabel.setText(config.GetTranslation("dest", currentLanguage));
        languageMenu.setText(config.GetTranslation("Language", currentLanguage));
        EnglishRadioButtonMenuItem4.setText("  " + config.GetTranslation("English", currentLanguage));
        GreekRadioButtonMenuItem4.setText("  " + config.GetTranslation("Greek", currentLanguage));
        browseInputFile.setText(config.GetTranslation("search", currentLanguage));
        convertButton.setText(config.GetTranslation("convert", currentLanguage));
        exitButton.setText(config.GetTranslation("exit", currentLanguage));
        browseOutputDest.setText(config.GetTranslation("search", currentLanguage));
        browseExcel.setText(config.GetTranslation("search", currentLanguage));

        inputFileLabel.setToolTipText(config.GetTranslation("tooltipINPUT", currentLanguage));
        outputFileLabel.setToolTipText(config.GetTranslation("tooltipOUTPUT", currentLanguage));
        excelFileLabel.setToolTipText(config.GetTranslation("tooltipEXCEL", currentLanguage));
    }

    /**
     * Walks the folder depth-first and adds every non-directory entry, whatever its extension.
     * Convert filters by extension afterwards. A folder that cannot be listed adds nothing.
     */
    private void findFilesInDirectory(File folder) //Recursively search directory for files
    {
        File[] list = folder.listFiles();
        if (list == null) { //an unreadable folder or a path that does not exist
            return;
        }
        for (int i = 0; i < list.length; i++) {
            if (list[i].isDirectory()) {
                findFilesInDirectory(list[i]);
            } else {
                selectedFilesAndFolders.add(list[i]);
            }
        }
    }

    /**
     * Enables Convert first, then disables it again on any failure. So the button ends up enabled
     * only when the sheet exists, has a non-empty row, and that row's first cell is filled.
     */
    private void initCompos() {
        Vector formNames = new Vector();
        HSSFSheet sheet = workbook.getSheetByName(sheetName);

        if (sheet != null) {
            convertButton.setEnabled(true);
            List<List> list = workbook.getSheetData(sheet);
            list = workbook.removeEmptyRows(list);

            // After removeEmptyRows, the first remaining row is treated as the header of form
            // names.
            if (!list.isEmpty()) {
                List<String> row = list.get(0);
                if (!row.get(0).equals("")) {
                    // Blank header cells are skipped. For example, ["v1", "", "v2"] offers [v1,
                    // v2]. Convert still finds v2 at column 2, because it searches the raw row.
                    for (int i = 0; i < row.size(); i++) {
                        if (!row.get(i).equals("")) {
                            formNames.add(row.get(i));
                        }
                    }
                    // Both combo boxes get their own model built from the same vector, so they
                    // list the same names.
                    initialComboBox.setModel(new DefaultComboBoxModel(formNames));
                    finalComboBox.setModel(new DefaultComboBoxModel(formNames));
                } else {
                    JOptionPane.showMessageDialog(this, config.GetTranslation("ExcelERR", currentLanguage));
                    convertButton.setEnabled(false);
                }
            } else {
                JOptionPane.showMessageDialog(this, config.GetTranslation("ExcelERR", currentLanguage));
                convertButton.setEnabled(false);
            }
        } else {
            JOptionPane.showMessageDialog(this, config.GetTranslation("sheetNameERR", currentLanguage));
            convertButton.setEnabled(false);
        }
    }
    
    /**
     * Compares everything from the last dot onward, ignoring case. "Data.RDF" gives ".RDF" and
     * matches ".rdf", "a.rdf.bak" gives ".bak" and does not match, and a name with no dot returns
     * false.
     */
    private boolean checkFileExtension(File file, String fileExtension){
        int lastDotIndex = file.getName().lastIndexOf(".");
        if (lastDotIndex < 0)
            return false;
        String extension = file.getName().substring(lastDotIndex);
        
        if (extension.equalsIgnoreCase(fileExtension))
            return true;
        return false;
    }
 
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private JMenu LanguageMenu;
    private JMenu LanguageMenu1;
    private JMenu LanguageMenu2;
    private JMenu LanguageMenu3;
    private JMenuItem HelpMenuItemAbout;
    private JRadioButtonMenuItem EnglishRadioButtonMenuItem;
    private JRadioButtonMenuItem EnglishRadioButtonMenuItem1;
    private JRadioButtonMenuItem EnglishRadioButtonMenuItem2;
    private JRadioButtonMenuItem EnglishRadioButtonMenuItem3;
    private JRadioButtonMenuItem EnglishRadioButtonMenuItem4;
    private JRadioButtonMenuItem GreekRadioButtonMenuItem;
    private JRadioButtonMenuItem GreekRadioButtonMenuItem1;
    private JRadioButtonMenuItem GreekRadioButtonMenuItem2;
    private JRadioButtonMenuItem GreekRadioButtonMenuItem3;
    private JRadioButtonMenuItem GreekRadioButtonMenuItem4;
    private JButton browseExcel;
    private JButton browseInputFile;
    private JButton browseOutputDest;
    private JButton convertButton;
    private JMenuItem editExcelMenuItem;
    private JLabel excelFileLabel;
    private JTextField excelFileTextField;
    private JButton exitButton;
    private JMenuItem exitMenuItem;
    private JMenu fileMenu;
    /**
     * Holds the target column name that Convert looks up in the header row.
     */
    private JComboBox finalComboBox;
    private JLabel finalLabel;
    private JMenu helpMenu;
    /**
     * Holds the source column name. Its cells become the keys of the substitution map.
     */
    private JComboBox initialComboBox;
    private JLabel initialLabel;
    private JLabel inputFileLabel;
    private JTextField inputFileTextField;
    private JMenu jMenu1;
    private JMenu jMenu10;
    private JMenu jMenu11;
    private JMenu jMenu12;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu4;
    private JMenu jMenu5;
    private JMenu jMenu6;
    private JMenu jMenu7;
    private JMenu jMenu8;
    private JMenu jMenu9;
    private JMenuBar jMenuBar1;
    private JMenuBar jMenuBar2;
    private JMenuBar jMenuBar3;
    private JMenuBar jMenuBar4;
    private JMenuBar jMenuBar5;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem10;
    private JMenuItem jMenuItem11;
    private JMenuItem jMenuItem12;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JMenu languageMenu;
    private JMenu optionsMenu;
    private JLabel outputFileLabel;
    private JTextField outputFileTextField;
    private JMenuItem tableContentsMenuItem;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
}
