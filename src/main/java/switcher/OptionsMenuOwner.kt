package switcher

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

/**
 * A screen shown inside SwitchActionBarFragment that adds and handles option menu items while it
 * is the current screen.
 */
interface OptionsMenuOwner {
    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)

    /** Returns true when the item was handled. */
    fun onOptionsItemSelected(item: MenuItem): Boolean
}
