package viewcallbacks

import switcher.ActionBarSetup

/** A task-list view that sets up the action bar (its title) while it is the shown screen. */
interface NavigationCallbacks : ActionBarSetup
