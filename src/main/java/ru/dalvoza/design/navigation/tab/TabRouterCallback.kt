/*
 * Function object that, given a TabFlowFragment, passes that fragment's router to the supplied
 * callback.
 */
package ru.dalvoza.design.navigation.tab

import app.navigation.RootCommand

class TabRouterCallback(
    private val onRouterPreparedCallback: (rootCommand: RootCommand) -> Unit
) : (TabFlowFragment) -> Unit {

    override fun invoke(fragment: TabFlowFragment) {
        onRouterPreparedCallback(fragment.root())
    }

}
