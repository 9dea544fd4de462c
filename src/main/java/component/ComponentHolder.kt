package component

import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.fragmentcreator.FragmentCreator
import ru.dalvoza.retail.presentation.main.PosMainFragment

/**
 * What NavigationActivity hands to the login and the PIN lock: once they succeed, the employee's
 * main screen (PosMainFragment with its tabs) is created.
 */
@Parcelize
class ComponentHolder : FragmentCreator {
    override fun getScreen(): Fragment = PosMainFragment()
}
