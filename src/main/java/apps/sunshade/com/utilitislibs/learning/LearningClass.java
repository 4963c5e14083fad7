/*
 * Prints a directory tree to standard output, one path per line. For each folder, the files
 * directly in it are printed first, and then each subfolder is walked in sorted path order, so the
 * output goes depth-first. A missing start folder prints nothing. main starts from a relative
 * path, which is resolved against the working directory.
 */
package apps.sunshade.com.utilitislibs.learning;

import java.io.File;
import java.util.Arrays;

public class LearningClass {

    public static void main(String[] args) {
        printAllFoldersAndFiles("startFolder");
    }

    static void printAllFoldersAndFiles(String startFolder){
        printFiles(getFiles(startFolder));
        goThroughFolder(getFolders(startFolder));
    }

    /**
     * The recursion goes as deep as the folders are nested; a folder with no subfolders ends that
     * branch.
     */
    static void goThroughFolder(String[] folders){
        if (folders.length == 0){
            return;
        }else {
            for (int i=0; i < folders.length; i++){
                printFiles(getFiles(folders[i]));
                goThroughFolder(getFolders(folders[i]));
            }
        }

    }

    static void printFiles(String[] files){
        // Skips an empty array, because joining it would print a blank line.
        if (files.length > 0)
            System.out.println(String.join(System.lineSeparator(), files));
    }

    static String[] getFolders(String folder){
        return list(folder, true);
    }

    static String[] getFiles(String folder){
        return list(folder, false);
    }

    /**
     * The paths of the folders, or of the files, directly in folder, sorted. A folder that is
     * missing or empty gives an empty array.
     */
    private static String[] list(String folder, boolean folders){
        // listFiles returns null when the path is not a readable directory. The filter keeps
        // directories or non-directories, depending on the flag.
        File[] found = new File(folder).listFiles(file -> file.isDirectory() == folders);
        return found == null ? new String[0] : Arrays.stream(found).map(File::getPath).sorted().toArray(String[]::new);
    }
}
