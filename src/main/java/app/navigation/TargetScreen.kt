package app.navigation

import androidx.fragment.app.Fragment
import screens.SupportScreen

/**
 * setTargetFragment runs once, during construction, on the fragment getFragment() returns then.
 */
class TargetScreen(supportScreen: SupportScreen, targetFragment: Fragment, requestCode: Int) :
        FragmentRoute(
                supportScreen.getFragment().apply {
                    setTargetFragment(targetFragment, requestCode)
                }
        )
