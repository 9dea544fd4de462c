/*
 * Appends the text returned by Q_2.i(value) to builder, followed by suffix.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Q_2;

public final class C_2
{
    public static void a(long value, StringBuilder builder, String suffix)
    {
        builder.append((Object) Q_2.i(value));
        builder.append(suffix);
    }

}
