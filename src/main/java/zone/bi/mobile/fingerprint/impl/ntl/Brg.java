/*
 * Runs device checks: three native methods report statuses, and detectFromFile scans a file's
 * non-blank lines for any of the listed names before falling back to the native fm check. The path
 * and the name list are static constants decoded or declared when the class is initialized.
 * Calling any native method requires its native library to have been loaded into the process,
 * otherwise it throws UnsatisfiedLinkError.
 */
package zone.bi.mobile.fingerprint.impl.ntl;

import app.device.FileLineReader;
import device.StringCodec;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

public final class Brg {
    public static final String auxiliaryName = StringCodec.decode(new byte[]{});
    public static final String scannedFilePath = StringCodec.decode(new byte[]{});
    public static final String[] suspiciousNames = {};

    public final int getFfStatus() {
        return ff();
    }

    public final int getFsStatus() {
        return fs();
    }

    // 2 if a line of the scanned file contains a listed marker, else the native check; -1 if the file can't be read
    public final int detectFromFile() {
        try {
            // Lines are iterated as a HashSet, so duplicate lines are checked once and in no fixed
            // order. The first line containing any listed name ends the scan.
            for (String line : (HashSet<String>) FileLineReader.readNonBlankLines(new File(scannedFilePath))) {
                for (String str : suspiciousNames) {
                    if (line.contains(str)) {
                        return 2;
                    }
                }
            }
            // Reached only when no line matches. The result then comes entirely from the native
            // check.
            return fm();
        } catch (IOException e) {
            return -1;
        }
    }

    private static native int ff();

    private static native int fm();

    private static native int fs();
}
