package switcher

/**
 * A screen that starts its work each time SwitchActionBarFragment selects it.
 */
interface Startable {
    fun start()
}
