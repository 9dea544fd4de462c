package text;

/** Builds messages from a started StringBuilder. */
public final class StringUtils {
    private StringUtils() {}

    /** Appends [value] and [suffix] to [builder] and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
