package apps.sunshade.com.utilitislibs.learning;

public class LearningClass {

    public static void main(String[] args) {
        printAllFoldersAndFiles("startFolder");
    }

    /**
     * The start folder's files are printed first, then its subfolders are walked.
     */
    static void printAllFoldersAndFiles(String startFolder){
        printFiles(getFiles(startFolder));
        goThroughFolder(getFolders(startFolder));
    }

    /**
     * Depth first: each folder's files are printed before its subfolders. An empty array ends the
     * recursion.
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
        if (files.length > 0)
            System.out.print(files.toString());
    }

    static String[] getFolders(String folder){
        String folders[] = new String[1];

        return folders;
    }

    static String[] getFiles(String folder){
        String files[] = new String[1];

        return files;
    }
}
