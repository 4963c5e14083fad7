/*
 * Tests LearningClass's folder walk: the printed file paths for a small tree, and empty arrays for
 * missing or empty folders.
 */
package apps.sunshade.com.utilitislibs.learning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

public class LearningClassTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void printsTheFilesOfEveryFolderDepthFirst() throws Exception {
        // The tree has a top-level file, a file under a/b and an empty folder c. Only the two file
        // paths print, the top-level one first.
        File start = folder.newFolder("startFolder");
        File inner = new File(start, "a/b");
        inner.mkdirs();
        new File(start, "root.txt").createNewFile();
        new File(inner, "deep.txt").createNewFile();
        new File(start, "c").mkdir();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is captured for the call and restored in finally, even if the call throws.
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            LearningClass.printAllFoldersAndFiles(start.getPath());
        } finally {
            System.setOut(console);
        }

        assertEquals(new File(start, "root.txt").getPath() + System.lineSeparator()
                + new File(inner, "deep.txt").getPath() + System.lineSeparator(), out.toString());
    }

    @Test
    public void missingFolderListsNothing() {
        assertArrayEquals(new String[0], LearningClass.getFiles(new File(folder.getRoot(), "missing").getPath()));
        // The rule gives each test a fresh root, so here it holds no folders.
        assertArrayEquals(new String[0], LearningClass.getFolders(folder.getRoot().getPath()));
    }
}
