package app.factory

import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderCollectingScannerPresenter
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderScreens

/** Builds the presenter of the issuing flow's order collecting scanner for the order's state. */
fun interface IssuingOrderCollectingScannerPresenterFactory {
    fun createPresenter(stateAndFlag: IssuingOrderScreens.StateAndFlag): IssuingOrderCollectingScannerPresenter
}
