package viewcallbacks

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import switcher.OptionsMenuOwner

/** A task-list view that adds and handles option menu items while it is the shown screen. */
interface MenuCallbacks : OptionsMenuOwner {

    fun onCreateMenu(menu: Menu, inflater: MenuInflater)

    /** Returns true when the item was handled. */
    fun onOptionsSelected(item: MenuItem): Boolean

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = onCreateMenu(menu, inflater)

    override fun onOptionsItemSelected(item: MenuItem): Boolean = onOptionsSelected(item)
}
