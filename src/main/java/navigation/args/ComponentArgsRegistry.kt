package navigation.args

/**
 * Binds each component to its arguments.
 */
abstract class ComponentArgsRegistry<Component, Args> {

    /**
     * LinkedHashMap keeps insertion order; re-adding a component keeps its original position.
     */
    val argsByComponent: LinkedHashMap<Component, Args> = LinkedHashMap()

}
