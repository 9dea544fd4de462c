package recycler

/**
 * Tells for a list position whether something applies to it (e.g. a divider under the item). It
 * is also a (Int) -> Boolean, so it can be passed where DividerDecoration expects one.
 */
interface PositionPredicate : (Int) -> Boolean {
    fun test(itemPosition: Int): Boolean

    override fun invoke(position: Int): Boolean = test(position)
}
