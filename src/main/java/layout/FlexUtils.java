package layout;

/** Measures of laid-out lines. */
public final class FlexUtils {
    private FlexUtils() {}

    public static int getHeight(FlexItem line) {
        return line.height;
    }
}
