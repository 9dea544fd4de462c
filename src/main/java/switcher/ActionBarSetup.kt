package switcher

import androidx.appcompat.app.ActionBar

/**
 * A screen shown inside SwitchActionBarFragment that sets up the action bar while it is the
 * current screen.
 */
interface ActionBarSetup {
    fun setupActionBar(actionBar: ActionBar)
}
