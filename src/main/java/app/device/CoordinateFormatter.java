package app.device;

import java.util.Locale;

/** A coordinate as the fingerprint reports it: degrees with six decimals, a dot for the decimal sign. */
public final class CoordinateFormatter {
    private CoordinateFormatter() {
    }

    public static String format(double degrees) {
        return String.format(Locale.US, "%.6f", degrees);
    }
}
