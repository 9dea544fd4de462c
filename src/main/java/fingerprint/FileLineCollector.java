/*
 * Collects the trimmed first line of a fixed file as the value of whichever parameter type the
 * constructor is given.
 */
package fingerprint;

import app.device.StringDecoder;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class FileLineCollector extends BaseCollector {

    public static final String filePath = StringDecoder.decode(new byte[]{});

    public FileLineCollector(final ParameterType parameterType) {
        super(parameterType);
    }

    @Override
    @NonNull
    public Serializable collectValue() {
        // The three streams are closed in reverse order when the block exits, whether it returns
        // or throws.
        try (final InputStream fis = new FileInputStream(filePath);
             final InputStreamReader isr = new InputStreamReader(fis);
             final BufferedReader br = new BufferedReader(isr)) {
            final String line = br.readLine();
            return line.trim();
        } catch (final IOException e) {
            // An I/O failure, including a missing file, surfaces as FileReadException rather than
            // IOException, so callers never get a partial value.
            throw new FileReadException(StringDecoder.decode(new byte[]{}));
        }
    }

}
