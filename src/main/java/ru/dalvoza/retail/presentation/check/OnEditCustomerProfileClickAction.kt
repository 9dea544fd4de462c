package ru.dalvoza.retail.presentation.check

/**
 * This click handler has no effect on either the presenter or the view.
 */
internal object OnEditCustomerProfileClickAction: () -> Unit {

    // an empty block

    override fun invoke() {
        // do nothing
    }

}
