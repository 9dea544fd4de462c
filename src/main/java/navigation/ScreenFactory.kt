package navigation

import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute

/**
 * Makes the screen (a [FragmentRoute]) that shows a ready fragment, for the router's commands.
 */
object ScreenFactory {

    @JvmStatic
    fun create(fragment: Fragment): FragmentRoute = FragmentRoute(fragment)
}
