// Stand-in for ru.terrakok.cicerone.android.support.SupportAppScreen (Cicerone navigation library, not served here).
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

/**
 * Screen shown as a fragment. Subclasses create the fragment in {@link #createFragment()} or
 * return a ready one from {@link #getFragment()}.
 */
public abstract class SupportAppScreen extends Screen {

    /**
     * Creates the screen's fragment; null when the screen is not shown as a fragment.
     */
    public Fragment createFragment() {
        return null;
    }

    /**
     * The fragment the navigator puts on screen.
     */
    public Fragment getFragment() {
        return createFragment();
    }
}
