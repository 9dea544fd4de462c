/*
 * A route whose fragment is created once, at construction, with a result target already set.
 */
package app.navigation

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class TargetScreen(supportScreen: SupportAppScreen, targetFragment: Fragment, requestCode: Int) :
        FragmentRoute(
                supportScreen.getFragment().apply {
                    /**
                     * The target and request code are set before FragmentRoute receives the
                     * fragment.
                     */
                    setTargetFragment(targetFragment, requestCode)
                }
        )
