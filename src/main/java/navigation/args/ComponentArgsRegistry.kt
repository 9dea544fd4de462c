package navigation.args

/**
 * Binds each screen's key to the component built for it from its arguments.
 */
abstract class ComponentArgsRegistry<Component, Args> {

    /**
     * LinkedHashMap keeps insertion order; re-adding a key keeps its original position.
     */
    val argsByComponent: LinkedHashMap<String, Component> = LinkedHashMap()

    /** Builds the component for the screen under [key] from [args]. */
    abstract fun buildUsing(args: Args, key: String): Component

}
