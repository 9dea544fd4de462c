package switcher

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A view shown as one of the screens of SwitchActionBarFragment. The fragment hands it the
 * fragment callbacks that concern it; a screen overrides only those it needs.
 */
interface SwitchableScreen {
    /** Called once when the fragment's actions are set, with the fragment that hosts the view. */
    fun setContainerFragment(fragment: Fragment) {}

    fun onHiddenChanged(hidden: Boolean) {}

    fun onActivityCreated(savedInstanceState: Bundle?) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onPause() {}

    /** [hidden] says whether the hosting fragment is hidden while resumed. */
    fun onResume(hidden: Boolean) {}
}
