/*
 * Error callback that forwards a loading failure to the view's showError.
 */
package ru.dalvoza.retail.presentation.tasks.barcodes

private class BarcodesPresenterGetBarcodes3(
    private val receiver: BarcodesView
) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) = receiver.showError(p1)

}
