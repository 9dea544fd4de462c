/*
 * Reports an integer bit mask of debugging signals for parameter Y0. The three checks are the
 * app's debuggable flag, an attached debugger, and a positive number read from a keyed line of a
 * text file. collectValue ORs in one bit per positive check. For example, a debuggable build with
 * a debugger attached and no file match gives 1 | 2 = 3.
 */
package fingerprint;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class DebugStateCollector extends BaseCollector {

    public static final String filePath = app.device.StringDecoder.decode(new byte[]{});
    public static final String keyPrefix = app.device.StringDecoder.decode(new byte[]{});

    @NonNull
    public final Context context;

    public DebugStateCollector(@NonNull final Context context) {
        super(ParameterType.Y0);
        this.context = context;
    }

    @Override
    @NonNull
    public Serializable collectValue() {
        // Bit 0: debuggable app, bit 1: debugger connected, bit 2: positive value found in the file.
        int debugState = 0;

        final int debuggableApp = context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
        if (debuggableApp != 0) {
            debugState |= 1;
        }

        if (Debug.isDebuggerConnected()) {
            debugState |= 2;
        }

        boolean valuePositive = false;
        // Any read error or unparsable number is swallowed and leaves bit 2 clear;
        // try-with-resources closes the reader in either case.
        try (final BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)), 1024)) {
            String line;
            while ((line = br.readLine()) != null) {
                // The prefix match ignores case and needs at least one character past the key,
                // which the substring below skips as a separator.
                if ((line.length() > keyPrefix.length())
                        && (line.substring(0, keyPrefix.length()).equalsIgnoreCase(keyPrefix))) {
                    // Integer.decode accepts decimal, 0x hex and leading-zero octal forms. Only
                    // the first matching line is examined, because the loop breaks after it
                    // whether or not the value is positive.
                    if (Integer.decode(line.substring(keyPrefix.length() + 1).trim()) > 0) {
                        valuePositive = true;
                    }
                    break;
                }
            }
        } catch (final IOException | NumberFormatException ignored) {
        }
        if (valuePositive) {
            debugState |= 4;
        }

        return debugState;
    }

}
