/*
 * Reads a file with the platform default charset and returns its distinct lines that hold more
 * than whitespace.
 */
package app.device;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;

public final class FileLineReader {

    @NonNull
    public static HashSet<String> readNonBlankLines(@NonNull File file) throws IOException {

        final HashSet<String> lines = new HashSet<>();

        // try-with-resources closes the reader and the stream beneath it even when readLine
        // throws; the IOException still reaches the caller.
        try (BufferedReader inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
            String line;
            while ((line = inputStream.readLine()) != null) {
                // Lines are stored untrimmed, so " a" and "a" are separate entries, while a
                // repeated line is kept only once.
                final boolean notEmpty = !line.trim().isEmpty();
                if (notEmpty)
                    lines.add(line);
            }
        }

        return lines;
    }

}
