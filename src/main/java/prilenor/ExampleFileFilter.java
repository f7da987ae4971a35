/*
 * File chooser filter used by the Browse buttons: it shows folders and the files whose extension
 * is one of those added, ignoring case.
 */
package prilenor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

public class ExampleFileFilter extends FileFilter {

    private final List<String> extensions = new ArrayList<String>();
    private String description;

    public void addExtension(String extension) {
        extensions.add(extension.toLowerCase());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        int lastDotIndex = f.getName().lastIndexOf('.');
        return lastDotIndex >= 0 && extensions.contains(f.getName().substring(lastDotIndex + 1).toLowerCase());
    }

    /**
     * The description that was set, or else the list of extensions, e.g. "*.xls".
     */
    public String getDescription() {
        return description != null ? description : "*." + String.join(", *.", extensions);
    }
}
