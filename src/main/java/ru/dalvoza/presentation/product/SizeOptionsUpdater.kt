/*
 * Replaces the presenter's size options with a map built from the list's Pair elements.
 */
package ru.dalvoza.presentation.product

class SizeOptionsUpdater(
    private val presenter: ProductPresenter
): (List<*>) -> Unit {

    override fun invoke(sizeOptions: List<*>) {
        // With duplicate keys the later pair wins.
        presenter.sizeOptions = sizeOptions.filterIsInstance<Pair<String, Int>>().toMap()
    }
}
