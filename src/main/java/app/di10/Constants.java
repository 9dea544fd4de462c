/*
 * Holds a single mutable static int, mode, which starts at 1 and is shared process-wide.
 */
package app.di10;

import org.jetbrains.annotations.NotNull;

public final class Constants {
    @NotNull
    public static int mode = 1;
}
