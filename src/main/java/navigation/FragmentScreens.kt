package navigation

import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute

/** Makes the router's screen that shows a ready fragment. */
object FragmentScreens {

    @JvmStatic
    fun of(fragment: Fragment): FragmentRoute = FragmentRoute(fragment)
}
