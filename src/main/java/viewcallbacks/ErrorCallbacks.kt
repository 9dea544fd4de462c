package viewcallbacks

import android.os.Bundle
import switcher.SwitchableScreen

/**
 * A task-list view that shows its messages (errors, search results) in dialogs of the hosting
 * fragment's manager. Dialogs left over from before a recreation are dismissed when the
 * activity is created again.
 */
interface ErrorCallbacks : SwitchableScreen {

    fun dismissDialogs(savedState: Bundle?)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) dismissDialogs(savedInstanceState)
    }
}
