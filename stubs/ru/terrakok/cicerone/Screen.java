// Stand-in for ru.terrakok.cicerone.Screen (Cicerone navigation library, not served here).
package ru.terrakok.cicerone;

/**
 * Screen description for navigation commands.
 */
public abstract class Screen {
    protected String screenKey = getClass().getName();

    public String getScreenKey() {
        return screenKey;
    }
}
