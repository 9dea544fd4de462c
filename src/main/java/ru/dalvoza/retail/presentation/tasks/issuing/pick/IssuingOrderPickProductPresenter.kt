/*
 * Drives the issuing pick screen for one order line. getTask turns the arguments' cart product
 * into a pick line, shows it, then redraws. setTitle, onBarcodeEntered and reportProblem change
 * the shared barcode and problem fields, redraw through updateView, and then hand an
 * IssuingPickCommand to the view. updateView derives the selection flags, barcode row, preview
 * list and report panel from those fields plus the arguments.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.pick

import app.collecting.IssueReport
import app.delivery2.toProductImages
import io.reactivex.Single
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodeAdapter
import ru.dalvoza.retail.presentation.tasks.base.pick.BasePickProductPresenter
import ru.dalvoza.retail.presentation.tasks.base.pick.PickLine
import ru.dalvoza.retail.presentation.tasks.base.pick.Product2
import ru.dalvoza.retail.presentation.tasks.design.TitleDelegate
import app.shops.LoadShopUseCase
import app.text.Sanitizer

class IssuingOrderPickProductPresenter(
        val rxSchedulers: SchedulerProvider,
        getProduct: ArticleCatalogUseCase,
        getShop: LoadShopUseCase
) : BasePickProductPresenter<IssuingOrderPickView>(rxSchedulers, getProduct, getShop), IssuingOrderPickPresenter {
    /**
     * Set by setItem; every other method reads it, so calling one before setItem throws
     * UninitializedPropertyAccessException.
     */
    // The pick screen this presenter drives.
    private val viewState: IssuingOrderPickView get() = view

    // Its setter has its own JVM name: setItem(IssuingPickArguments) is the presenter method below.
    @set:JvmName("assignItem")
    lateinit var item: IssuingPickArguments

    /**
     * Current problem report; seeded from the arguments, replaced by reportProblem, cleared by
     * setTitle.
     */
    var problem: IssueReport? = null
    /**
     * Barcode chosen for the line; seeded from the arguments, set by onBarcodeEntered, cleared by
     * setTitle.
     */
    var barcode: String? = null

    /**
     * The view is redrawn without the old barcode and problem before it receives the ScanCommand
     * for the new one.
     */
    override fun setTitle(barcode: String) {
        // Reset old data
        this.barcode = null
        this.problem = null
        updateView()

        viewState.executeCommand(IssuingPickCommand.ScanCommand(barcode))
    }

    /**
     * Only stores state and does not redraw; the screen is drawn by updateView once getTask has
     * built the pick line.
     */
    override fun setItem(arguments: IssuingPickArguments) {
        this.item = arguments
        this.problem = arguments.problem
        this.barcode = arguments.barcode
    }

    fun updateView() {
        val currentProblem = problem
        val isReject = currentProblem != null && currentProblem.type === IssuingProductProblemType.REJECT
        val currentBarcode = barcode
        // Example: barcode null with a REJECT problem gives barcode=false, defect=true,
        // reset=false; an empty barcode gives barcode=false but reset=true, because it is not
        // null.
        viewState.setItemSelected(barcode = !currentBarcode.isNullOrEmpty(), defect = isReject, reset = barcode != null || problem == null)

        val items = when {
            // This branch checks the problem from the arguments, not the current one, so a REJECT
            // reported later does not replace the entered barcode row. Without a default barcode
            // the row is a scan prompt.
            currentBarcode == null || currentBarcode.isEmpty() || item.problem?.type == IssuingProductProblemType.REJECT -> {
                val title: String? = item.defaultBarcode

                if (title == null || title.isEmpty()) {
                    listOf(TitleDelegate.TitleItem(R.string.issuing_order_scan_barcode))
                } else {
                    listOf(BarcodeAdapter.BarcodeItem.FormattedBarcodeItem(title))
                }
            }

            else -> {
                listOf(BarcodeAdapter.BarcodeItem.PricedBarcodeItem(barcode = currentBarcode, price = null))
            }
        }
        viewState.showItems(items)
        // The preview list is filled only when the arguments carry no default barcode; otherwise
        // it is shown empty.
        val barcodes: Collection<String> = if (item.defaultBarcode == null) item.barcodes else emptyList()

        val previewItems = barcodes.map {
            BarcodeItem(barcode = it, price = null, discountPrice = null)
        }
        viewState.showPreviewList(previewItems, false)
        // A barcode of only spaces counts as none here, though setItemSelected above treats it as
        // chosen; the third argument is the arguments' removeEnabled flag.
        viewState.updateReport(problem, !currentBarcode.isNullOrBlank(), item.removeEnabled)
    }

    /**
     * Does nothing when there is no problem or the problem carries no photos.
     */
    override fun onDefectPhotoClick(position: Int) {
        val currentProblem = problem

        if (currentProblem != null) {
            val photos = currentProblem.photos

            if (photos != null) {
                viewState.showDefectPhotos(position, photos)
            }
        }
    }

    override fun onClose() {
        viewState.closeScreen()
    }

    override fun reportProblem(problem: IssueReport) {
        this.problem = problem
        updateView()
        // The problem is already stored and drawn before this line, so if neither a sanitized
        // barcode nor a default exists, the exception leaves that state in place.
        val process = Sanitizer.sanitize(barcode) ?: item.defaultBarcode ?: throw RuntimeException("Barcode for cancel required!")
        viewState.executeCommand(IssuingPickCommand.ProblemCommand(process, problem))
    }

    override fun getTask() {
        // Single.just captures item as it is at this call; loading is shown on subscribe and
        // hidden on success, before the subscriber builds the pick line.
        addDisposable(disposables, Single
                .just(item)
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe {
                    viewState.showLoading()
                }
                .doOnSuccess {
                    viewState.hideLoading()
                }
                .subscribe({ item: IssuingPickArguments ->
                    val deliveryCartItem = item.cartProduct.quantity
                    val product: Product2 = item.cartProduct.product.run {
                        Product2(
                                id = id,
                                name = name,
                                article = article,
                                images = images.toProductImages()
                        )
                    }
                    // Stored in the inherited pickProduct before being shown; updateView runs last
                    // so the barcode state is drawn onto the loaded screen.
                    pickProduct = PickLine(deliveryCartItem, product)
                    viewState.showPickProduct(pickProduct!!)
                    viewState.showTitle(item.orderNumber)
                    viewState.showShop(null)
                    updateView()
                }, viewState::showError))
    }

    override fun onConfirm() {
        with(item) {
            val barcodes: Collection<String> = barcodes

            // The default barcode comes first and is dropped when null; a barcode is offered once.
            viewState.confirmBarcodes((listOfNotNull(defaultBarcode) + barcodes).distinct())
        }
    }

    override fun getTitle(): String {
        return item.orderNumber
    }

    /**
     * Unlike setTitle this keeps the current problem; the view is redrawn before the
     * ManualBarcodeCommand and the count title are sent.
     */
    override fun onBarcodeEntered(barcode: String) {
        this.barcode = barcode
        updateView()
        viewState.executeCommand(IssuingPickCommand.ManualBarcodeCommand(barcode))
        viewState.showCount(R.string.issuing_order_title)
    }

    override fun onConfirmClick() = viewState.showConfirmDialog()

    /**
     * Lists every barcode from the arguments, even when a default barcode leaves updateView's
     * preview list empty.
     */
    override fun showBarcodes() {
        val items = item.barcodes.map {
            BarcodeItem(barcode = it, price = null, discountPrice = null)
        }
        viewState.showBalances(items)
    }

    override fun start() = getTask()
}
