/*
 * Helper of the converter form: it supplies the form's captions in English (0) and Greek (1), and
 * it parses an RDF, RDFS or OWL file and rewrites its labels. parseRDF keeps the parsed document,
 * replaceRDFNodes rewrites and serialises that document, and getChangesRdf tells how many labels
 * the last rewrite replaced.
 */
package prilenor;

import java.io.File;
import java.io.StringWriter;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Config {

    /**
     * One row per key: the key, its English text and its Greek text. The English texts are the
     * captions that the form is built with.
     */
    private static final String[][] TRANSLATIONS = {
        {"BASIC_FORM_TITLE", "RDF Label Converter between CIDOC CRM schema versions", "Μετατροπέας ετικετών RDF μεταξύ εκδόσεων του σχήματος CIDOC CRM"},
        {"file", "File", "Αρχείο"},
        {"help", "Help", "Βοήθεια"},
        {"option", "Options", "Επιλογές"},
        {"exit", "Exit", "Έξοδος"},
        {"Table_of_contents", "Table of contents...", "Περιεχόμενα..."},
        {"About", "About", "Σχετικά"},
        {"About1", "Rewrites the labels inside RDF, RDFS and OWL files", "Μετατρέπει τις ετικέτες μέσα σε αρχεία RDF, RDFS και OWL"},
        {"About2", "from one form to another, using a mapping workbook.", "από μία μορφή σε άλλη, με βάση ένα βιβλίο αντιστοίχισης."},
        {"About3", "Version 1.0", "Έκδοση 1.0"},
        {"excel", "Edit Excel", "Επεξεργασία Excel"},
        {"browse", "Choose input file or directory", "Επιλέξτε αρχείο ή φάκελο εισόδου"},
        {"excelFile", "Choose Excel file for mapping", "Επιλέξτε αρχείο Excel αντιστοίχισης"},
        {"from", "Initial form", "Αρχική μορφή"},
        {"to", "Final form", "Τελική μορφή"},
        {"dest", "Choose destination directory", "Επιλέξτε φάκελο προορισμού"},
        {"Language", "Language", "Γλώσσα"},
        {"English", "English", "Αγγλικά"},
        {"Greek", "Greek", "Ελληνικά"},
        {"search", "Browse", "Αναζήτηση"},
        {"convert", "Convert", "Μετατροπή"},
        {"tooltipINPUT", "RDF, RDFS or OWL files, or folders that hold them", "Αρχεία RDF, RDFS ή OWL, ή φάκελοι που τα περιέχουν"},
        {"tooltipOUTPUT", "The output file for a single input file, else the output folder", "Το αρχείο εξόδου για ένα μόνο αρχείο εισόδου, αλλιώς ο φάκελος εξόδου"},
        {"tooltipEXCEL", "Workbook whose first row of Sheet1 names the forms", "Βιβλίο εργασίας όπου η πρώτη γραμμή του Sheet1 ονομάζει τις μορφές"},
        {"changes", "changes", "αλλαγές"},
        {"errorExtension", "not an .rdf, .rdfs or .owl file", "δεν είναι αρχείο .rdf, .rdfs ή .owl"},
        {"inputERR", "Choose an input file or directory first.", "Επιλέξτε πρώτα αρχείο ή φάκελο εισόδου."},
        {"outputERR", "Choose a destination first.", "Επιλέξτε πρώτα προορισμό."},
        {"ExcelERR", "The first row of Sheet1 must name the forms, starting in its first cell.", "Η πρώτη γραμμή του Sheet1 πρέπει να ονομάζει τις μορφές, ξεκινώντας από το πρώτο κελί."},
        {"sheetNameERR", "The workbook has no sheet named Sheet1.", "Το βιβλίο εργασίας δεν έχει φύλλο με όνομα Sheet1."},
    };

    private Document document;
    private int changesRdf;

    /**
     * The text of key in language (0 English, 1 Greek), or null for an unknown key.
     */
    public String GetTranslation(String key, int language) {
        for (String[] row : TRANSLATIONS) {
            if (row[0].equals(key)) {
                return row[1 + language];
            }
        }
        return null;
    }

    /**
     * Parses the file as namespace-aware XML and keeps the document for replaceRDFNodes. Returns
     * null on success, else the parser's reason.
     */
    public String parseRDF(String path) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(new File(path));
            return null;
        } catch (Exception e) {
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    /**
     * Renames every element whose local name is a key, and replaces the label of every attribute
     * value (the part after the last '#' or '/', or the whole value) that is a key. Blank keys and
     * blank labels are left alone. Returns the rewritten document as XML text.
     */
    public String replaceRDFNodes(TreeMap<String, String> substitutes) throws TransformerException {
        changesRdf = 0;
        replaceInElement(document.getDocumentElement(), substitutes);

        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter out = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(out));
        return out.toString();
    }

    public int getChangesRdf() {
        return changesRdf;
    }

    private void replaceInElement(Element element, TreeMap<String, String> substitutes) {
        String label = mappedLabel(element.getLocalName(), substitutes);
        if (label != null) {
            String prefix = element.getPrefix();
            element = (Element) document.renameNode(element, element.getNamespaceURI(), prefix == null ? label : prefix + ":" + label);
            changesRdf++;
        }

        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            String value = attribute.getValue();
            int start = Math.max(value.lastIndexOf('#'), value.lastIndexOf('/')) + 1;
            label = mappedLabel(value.substring(start), substitutes);
            if (label != null) {
                attribute.setValue(value.substring(0, start) + label);
                changesRdf++;
            }
        }

        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                replaceInElement((Element) child, substitutes);
            }
        }
    }

    /**
     * The label that name maps to, or null when name is blank, unmapped or mapped to a blank.
     */
    private static String mappedLabel(String name, TreeMap<String, String> substitutes) {
        if (name == null || name.isBlank()) {
            return null;
        }
        String label = substitutes.get(name);
        return label == null || label.isBlank() ? null : label;
    }
}
