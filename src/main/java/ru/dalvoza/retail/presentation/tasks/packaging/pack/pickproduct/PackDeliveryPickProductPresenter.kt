/*
 * Drives the screen for picking one product while packing a delivery. It holds the collected
 * item's barcode and problem and redraws the view from them. start runs getTask, which builds the
 * product line from the arguments before the first redraw. Each user handler then replaces
 * collectedItem with a changed copy, calls updateView and dispatches a PickProductAction so the
 * host records the change. What the view shows depends on sanitizedBarcode, which is null whenever
 * barcodeNotFound is set.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct

import io.reactivex.rxkotlin.addTo
import delivery.toProductImages
import io.reactivex.Single
import app.packaging.CollectedProductView
import app.packaging.ProblemReport
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodeAdapter
import ru.dalvoza.retail.presentation.tasks.base.pick.BasePickProductPresenter
import ru.dalvoza.retail.presentation.tasks.base.pick.PickLine
import ru.dalvoza.retail.presentation.tasks.base.pick.Product2
import app.shops.LoadShopUseCase
import app.text.Sanitizer

internal class PackDeliveryPickProductPresenter(
    private val rxSchedulers: SchedulerProvider,
    getProduct: ArticleCatalogUseCase,
    getShop: LoadShopUseCase,
    private val arguments: PackDeliveryPickProductArguments
) : BasePickProductPresenter<PackDeliveryPickProductView>(rxSchedulers, getProduct, getShop),
    PackDeliveryPickProductContract {

    /**
     * This is working state: it starts as the collected item passed in and is replaced by a copy
     * on each change.
     */
    private var collectedItem: CollectedProductView = arguments.collectedItem

    override fun getTitle(): String = arguments.invoiceNumber

    override fun start() {
        getTask()
    }

    override fun getTask() {
        // The arguments are already in memory, so the Single only schedules the work onto the main
        // thread and wraps it in a loading indicator. An error goes to showError.
        Single.just(arguments)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doOnSuccess { view.hideLoading() }
            .subscribe(
                { cart ->
                    val cartProduct = cart.product
                    pickProduct = PickLine(cartProduct.quantity, Product2(
                        cartProduct.product.id,
                        cartProduct.product.name,
                        cartProduct.product.article,
                        cartProduct.product.images.toProductImages()
                    ))
                    view.showPickProduct(pickProduct)
                    view.showTitle(getTitle())
                    view.showShop(null)
                    updateView()
                },
                view::showError
            )
            .addTo(disposables)
    }


    override fun onClearItemClick() {
        // A set barcodeNotFound means the barcode was filled from the expected list, as
        // onProblemReported does, so clearing drops it, while a scanned barcode is kept. Example:
        // barcode "123" with the flag false keeps "123", nulls the problem and sends
        // ProblemChanged. With the flag true, the barcode becomes "" and ItemCleared is sent.
        val isManuallyEntered = collectedItem.barcodeNotFound
        val barcode = if (isManuallyEntered) "" else collectedItem.barcode
        collectedItem = collectedItem.copy(barcode = barcode, barcodeNotFound = false, problem = null)
        updateView()
        if (isManuallyEntered) {
            view.dispatchAction(PickProductAction.ItemCleared(arguments.product.id, collectedItem))
        } else {
            view.dispatchAction(PickProductAction.ProblemChanged(arguments.product.id, collectedItem))
        }
    }

    override fun onProblemImageClick(position: Int) {
        view.showProblemImages(position, ArrayList(collectedItem.problem?.photos ?: emptyList()))
    }

    override fun onProblemDetailsClick() {
        val problem = collectedItem.problem ?: return
        view.showProblemDetails(problem, false)
    }

    override fun onProblemEdit(problem: ProblemReport) {
        view.showProblemDetails(problem, true)
    }

    override fun onEditProblemOptionsClick() {
        view.openProblemEditor()
    }

    override fun onBarcodeEntered(barcode: String) {
        // Only the barcode changes; barcodeNotFound and any problem stay as they were.
        collectedItem = collectedItem.copy(barcode = barcode)
        updateView()
        view.dispatchAction(PickProductAction.BarcodeChanged(arguments.product.id, collectedItem))
        view.showCount(2131952303)
    }

    override fun setTitle(barcode: String) {
        // Resets barcode, flag and problem whatever is passed, then reports the item as cleared.
        collectedItem = collectedItem.copy(barcode = "", barcodeNotFound = false, problem = null)
        updateView()
        view.dispatchAction(PickProductAction.ItemCleared(arguments.product.id, collectedItem))
    }

    override fun onScanClick() {
        view.openScanner()
    }

    private fun sanitizedBarcode(): String? {
        return if (collectedItem.barcodeNotFound) {
            null
        } else {
            Sanitizer.sanitize(collectedItem.barcode)
        }
    }

    private fun updateView() {
        // The three marks are a usable scanned code, barcodeNotFound, and its inverse. With
        // barcodeNotFound set, the first mark is always false, since sanitizedBarcode is null.
        view.setItemSelected(
            !sanitizedBarcode().isNullOrEmpty(),
            collectedItem.barcodeNotFound,
            !collectedItem.barcodeNotFound
        )
        // Shows the single scanned code, or else all expected barcodes joined with ", ", so
        // ["111", "222"] gives "111, 222".
        val barcodeItems = sanitizedBarcode()?.let { barcode ->
            listOf(BarcodeAdapter.BarcodeItem.PricedBarcodeItem(barcode, null, null))
        } ?: run {
            listOf(BarcodeAdapter.BarcodeItem.FormattedBarcodeItem(arguments.barcodes.joinToString()))
        }
        view.showItems(barcodeItems)
        view.updateProblem(collectedItem.problem)
    }

    override fun onProblemReported(problem: ProblemReport) {
        // The problem is stored first. If no scanned code is usable, the joined expected barcodes
        // become the barcode and barcodeNotFound is set, so a later clear drops that barcode.
        collectedItem = collectedItem.copy(problem = problem)
        val needGenerateBarcode = sanitizedBarcode() == null
        if (needGenerateBarcode) {
            collectedItem = collectedItem.copy(
                barcode = if (needGenerateBarcode) arguments.barcodes.joinToString() else collectedItem.barcode,
                barcodeNotFound = true
            )
        }
        updateView()

        view.dispatchAction(PickProductAction.ProblemChanged(arguments.product.id, collectedItem))

    }

    override fun onConfirm() {
        // Shows the expected barcodes from the arguments, not the collected one.
        view.showBarcodes(arguments.barcodes)
    }

}
