/*
 * Reads a boolean attribute from the context's theme; when the theme does not set it, the caller's
 * default comes back.
 */
package app.theme;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/** Boolean theme attributes, read through Material's attribute resolver. */
public final class ThemeAttributes {
    /**
     * Private, as the class only holds static helpers.
     */
    private ThemeAttributes() {
    }

    public static boolean resolveBoolean(Context context, int attribute, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attribute, defaultValue);
    }
}
