package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;

/**
 * Stand-in for the serial port library (native code, not served by any registry): it opens the
 * device file for reading and writing as it is, without changing its permissions through su or
 * setting a baud rate.
 */
public class SerialPort {
    public final FileInputStream a;
    public final FileOutputStream b;

    public SerialPort(boolean xbin, String suPath, File device) throws SecurityException, IOException {
        if (!device.canRead() || !device.canWrite()) throw new SecurityException("no access to " + device);
        a = new FileInputStream(device);
        b = new FileOutputStream(device);
    }

    public void close() {
        try { a.close(); } catch (Exception ignored) {}
        try { b.close(); } catch (Exception ignored) {}
    }
}
