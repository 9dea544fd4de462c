// Stand-in for ru.terrakok.cicerone.NavigatorHolder (Cicerone navigation library, not served here).
package ru.terrakok.cicerone;

/**
 * Holds the active navigator: set it when the screen resumes, remove it when it pauses.
 */
public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
