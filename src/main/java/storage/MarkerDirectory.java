package storage;

import java.io.File;

/** The folder where marker files are created. */
public class MarkerDirectory {
    public final File directory;

    public MarkerDirectory(File directory) {
        this.directory = directory;
    }
}
