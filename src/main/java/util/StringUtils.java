package util;

/** Text checks of the card reader's data. */
public final class StringUtils {

    private StringUtils() {}

    /** Whether [label] is an application label that can be shown: not blank and with no control characters. */
    public static boolean isValidLabel(String label) {
        if (label == null || label.trim().isEmpty()) return false;
        for (int i = 0; i < label.length(); i++) {
            if (Character.isISOControl(label.charAt(i))) return false;
        }
        return true;
    }
}
