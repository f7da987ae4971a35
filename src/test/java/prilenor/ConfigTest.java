/*
 * Tests Config: each caption key has English text that differs from its Greek text,
 * replaceRDFNodes renames elements and attribute labels while keeping namespaces and prefixes,
 * counts each replacement and skips blank keys and labels, and parseRDF returns a reason instead
 * of throwing.
 */
package prilenor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class ConfigTest {

    @TempDir
    Path dir;
    Config config = new Config();

    @Test
    void everyKeyOfTheFormHasEnglishAndGreekText() {
        String[] keys = {"BASIC_FORM_TITLE", "file", "help", "option", "exit", "Table_of_contents", "About",
            "About1", "About2", "About3", "excel", "browse", "excelFile", "from", "to", "dest", "Language",
            "English", "Greek", "search", "convert", "tooltipINPUT", "tooltipOUTPUT", "tooltipEXCEL", "changes",
            "errorExtension", "inputERR", "outputERR", "ExcelERR", "sheetNameERR"};
        for (String key : keys) {
            // A key absent from the table makes GetTranslation return null, so isBlank throws
            // here; the Greek text must also differ from the English one.
            assertFalse(config.GetTranslation(key, 0).isBlank(), key);
            assertNotEquals(config.GetTranslation(key, 0), config.GetTranslation(key, 1), key);
        }
        assertNull(config.GetTranslation("no such key", 0));
    }

    @Test
    void replaceRenamesElementsAndAttributeLabelsKeepingTheirNamespace() throws Exception {
        Path file = dir.resolve("a.rdf");
        Files.writeString(file, "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
                + " xmlns=\"http://www.cidoc-crm.org/cidoc-crm/\">"
                + "<E21.Person rdf:about=\"http://www.cidoc-crm.org/cidoc-crm/E21.Person\" rdf:ID=\"E21.Person\">"
                + "<P131F.is_identified_by rdf:resource=\"#E41.Appellation\"/>"
                + "<E39.Actor rdf:about=\"x/\"/></E21.Person></rdf:RDF>");
        TreeMap<String, String> substitutes = new TreeMap<String, String>();
        substitutes.put("E21.Person", "E21_Person");
        substitutes.put("P131F.is_identified_by", "P131_is_identified_by");
        substitutes.put("E41.Appellation", "E41_Appellation");
        // E39.Actor maps to a blank label, so it keeps its name; the blank key would match the
        // namespace declarations and rdf:about="x/", whose text after the last '#' or '/' is
        // empty, but mappedLabel rejects a blank name before the lookup.
        substitutes.put("E39.Actor", " ");
        substitutes.put("", "blank key");

        assertNull(config.parseRDF(file.toString()));
        String xml = config.replaceRDFNodes(substitutes);
        // Five changes: the E21.Person element, its rdf:about label after the last '/', its
        // rdf:ID, the P131F element and the rdf:resource label after '#'; the root RDF is unmapped
        // and E39.Actor is skipped.
        assertEquals(5, config.getChangesRdf());

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // getFirstChild reaches the person element only because the written XML has no whitespace
        // between tags and the transformer adds no indentation.
        Element person = (Element) factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
                .getDocumentElement().getFirstChild();
        assertEquals("E21_Person", person.getLocalName());
        // The element had no prefix, so it is renamed to the bare label in the same default
        // namespace.
        assertEquals("http://www.cidoc-crm.org/cidoc-crm/", person.getNamespaceURI());
        String rdf = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
        assertEquals("http://www.cidoc-crm.org/cidoc-crm/E21_Person", person.getAttributeNS(rdf, "about"));
        assertEquals("E21_Person", person.getAttributeNS(rdf, "ID"));
        Element identified = (Element) person.getFirstChild();
        assertEquals("P131_is_identified_by", identified.getLocalName());
        assertEquals("#E41_Appellation", identified.getAttributeNS(rdf, "resource"));
        Element actor = (Element) identified.getNextSibling();
        assertEquals("E39.Actor", actor.getLocalName(), "a blank label is left alone");
        assertEquals("x/", actor.getAttributeNS(rdf, "about"), "a blank key is left alone");
    }

    @Test
    void parseGivesTheReasonForAFileThatIsNotXml() throws Exception {
        Path file = Files.writeString(dir.resolve("bad.rdf"), "not xml");
        // A file that is not XML and a file that does not exist both give a non-null reason.
        assertNotNull(config.parseRDF(file.toString()));
        assertNotNull(config.parseRDF(dir.resolve("missing.rdf").toString()));
    }
}
