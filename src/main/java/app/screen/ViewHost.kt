package app.screen

import switcher.SwitchAware

/**
 * A task list that SwitchActionBarFragment tells when another tab replaces it (it then holds
 * back reloads) and when it is shown again.
 */
interface ViewHost : SwitchAware {
    fun setShowTasksOrderlyList(showOrderly: Boolean)

    override fun onSwitchHidden(hidden: Boolean) {
        setShowTasksOrderlyList(hidden)
    }
}
