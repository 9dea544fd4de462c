package switcher

/**
 * A screen told by SwitchActionBarFragment when another screen replaces it (hidden = true) or
 * when it comes back (hidden = false).
 */
interface SwitchAware {
    fun onSwitchHidden(hidden: Boolean)
}
