/*
 * Stops the platform from applying force dark to the given view.
 */
package androidx.compose.ui.graphics;

import android.view.View;

public final class k_2 {
    public static void c(View view) {
        view.setForceDarkAllowed(false);
    }
}
