/*
 * Checks that ExampleFileFilter accepts folders and the added extensions in any letter case, and
 * builds its description from them.
 */
package prilenor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExampleFileFilterTest {

    @Test
    void acceptsFoldersAndTheAddedExtensionsIgnoringCase(@TempDir Path dir) {
        ExampleFileFilter filter = new ExampleFileFilter();
        filter.addExtension("rdf");
        filter.addExtension("owl");
        assertTrue(filter.accept(dir.toFile()));
        assertTrue(filter.accept(new File("A.RDF")));
        // Only the text after the last dot counts, and a name with no dot at all is rejected.
        assertFalse(filter.accept(new File("a.rdf.txt")));
        assertFalse(filter.accept(new File("rdf")));
        assertEquals("*.rdf, *.owl", filter.getDescription());
    }
}
