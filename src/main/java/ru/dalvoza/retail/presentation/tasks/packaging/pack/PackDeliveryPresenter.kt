/*
 * Keeps the packing state of one delivery: collectionState holds one entry per product with its
 * collected units, together with the scanned case codes, an optional package number and the
 * current scannerType, which decides what each incoming code means. start loads the delivery
 * through refresh, which maps it to PackagingDetails and rebuilds collectionState, keeping units
 * already collected. Every accepted code changes that state and then calls render, which
 * recomputes the rows, the counts, the case count and whether finish is enabled. finish checks in
 * a fixed order: all collected, then at least one case, then that packing is allowed. Only after
 * that does the confirmation lead to confirmFinish, which saves, prints the invoice and closes.
 * Back and skip release the delivery through deletePackaging before closing. Every Rx result is
 * observed on the main scheduler and kept in the base class's disposables.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import app.delivery2.ProductImage
import app.delivery2.toProductImages
import app.packaging.CollectedProductView
import app.packaging.PackagingDetails
import app.packaging.PackagingMapper
import app.packaging.ProductCollectionRequest
import app.packaging.RequestedProduct
import app.device.ContextHolder
import delivery.DeliveryDataSource2
import delivery2.DeliveryPackagingDataSource
import delivery2.PackagingDetailsUseCase
import delivery2.PackagingUseCase
import media.MediaFileDataSource
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.presentation.notification.PushNotificator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.di.PushFilterRegistry
import ru.dalvoza.di.PushNotificationFilterModule
import ru.dalvoza.retail.R
import ru.dalvoza.domain.task.packaging.DeliveryPackaging
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryContract.Presenter.Args
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryContract.Presenter.ScannerType
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryContract.Presenter.ScreenMode

/**
 * Packs one delivery: loads (and so locks) it, collects every product unit by its barcode, takes
 * the codes of the cases it goes into (and its package number, if any), then sends the packing
 * and prints the packed delivery's label (its invoice).
 * Leaving without packing releases the delivery.
 */
class PackDeliveryPresenter(
    private val schedulers: SchedulerProvider,
    val deliveryPackagingDataSource: DeliveryPackagingDataSource,
    private val resources: PackDeliveryLayout,
    private val args: Args,
    private val printDocumentAdapterFactory: PrintDocumentAdapterFactory = PrintDocumentAdapterFactory(),
    val pushFilterRegistry: PushFilterRegistry = PushNotificationFilterModule.pushNotificatorFilter,
) : BasePresenter2<PackDeliveryView>(), PackDeliveryContract.Presenter {

    /**
     * The pack graph's form (app.factory.PackDeliveryPresenterFactoryImpl, with PackViewModelFactory's providers):
     * the screen's strings come through the context holder. The use cases, media files, push parts, delivery
     * source and the screen are what the graph hands; the packing done here needs none of them.
     */
    constructor(
        schedulers: SchedulerProvider,
        deliveryPackagingDataSource: DeliveryPackagingDataSource,
        authUseCase: AuthUseCase,
        packagingDetailsUseCase: PackagingDetailsUseCase,
        packagingUseCase: PackagingUseCase,
        printDocumentAdapterFactory: PrintDocumentAdapterFactory,
        contextHolder: ContextHolder,
        deliveryContext: PackDeliveryContext,
        mediaFileDataSource: MediaFileDataSource,
        pushNotificator: PushNotificator,
        pushFilterRegistry: PushFilterRegistry,
        deliveryDataSource: DeliveryDataSource2,
        screen: PackDeliveryFragment.DeliveryPresenterFactory,
        args: Args,
    ) : this(schedulers, deliveryPackagingDataSource, PackDeliveryLayout(contextHolder.context), args, printDocumentAdapterFactory, pushFilterRegistry)

    /** What the exit warning leads to once confirmed. */
    enum class AfterExitWarning { CLOSE, SKIP }

    /** The delivery being packed; null until loaded. */
    var delivery: PackagingDetails? = null
        /**
         * Only refresh sets it; while it is null, codes, finish and confirmFinish do nothing.
         */
        private set

    /** Every product of the delivery with the units collected so far. */
    val collectionState: MutableList<ProductCollectionRequest> = mutableListOf()
    /**
     * Distinct case codes in scan order; onCode drops a code that is already in the list.
     */
    private val cases: MutableList<String> = mutableListOf()
    /**
     * The last package code scanned replaces any earlier one; null is sent when none was scanned.
     */
    private var packageNumber: String? = null
    /**
     * Decides what onCode does with a code; it returns to PRODUCT after one case or package code.
     */
    private var scannerType = ScannerType.PRODUCT

    /** The support phone shown for packing problems; empty until known. */
    var supportPhone: String = ""

    /** Subscriptions of the current packing round; cleared when it is reset. */
    val subscriptions = CompositeDisposable()
    var invoiceDisposable: Disposable = Disposables.disposed()

    fun view(): PackDeliveryView = view

    /**
     * Guards against overlapping loads; reset in doFinally whether the load succeeds or fails.
     */
    var isLoading = false
    /**
     * Guards confirmFinish against a second save while one is running.
     */
    var isSubmitting = false
    var packDisposable: Disposable = Disposables.disposed()
    var scanDisposable: Disposable = Disposables.disposed()

    /**
     * Forces a load even when a delivery is already held.
     */
    override fun start() = refresh(true)

    override fun refresh(force: Boolean) {
        // refresh(false) after a load does nothing; any refresh during a running load does
        // nothing, forced or not.
        if (isLoading || (!force && delivery != null)) return
        isLoading = true
        // The source's result is read as a Single of DeliveryPackaging and mapped by
        // PackagingMapper.asView; showLoading runs on subscription, before any result arrives.
        @Suppress("UNCHECKED_CAST")
        (deliveryPackagingDataSource.fetchPackaging(args.deliveryId) as Single<DeliveryPackaging>)
            .map(PackagingMapper::asView)
            .observeOn(schedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doFinally { isLoading = false }
            .subscribe({ details ->
                delivery = details
                // Rebuild the items from the delivery's products, keeping what was already collected.
                val previous = collectionState.toList()
                // Products are matched by cart product id: one with 2 units collected keeps those
                // 2, a new product starts empty, and a product gone from the delivery loses its
                // units.
                collectionState.clear()
                details.products.mapTo(collectionState) { product ->
                    ProductCollectionRequest(
                        requested = RequestedProduct(product.balances, product.cartProduct),
                        collected = previous.find { it.requested.cartProduct.id == product.cartProduct.id }
                            ?.collected
                            .orEmpty(),
                    )
                }
                // The invoice number becomes the title, and the screen returns to collecting mode.
                view.showTitle(details.invoiceNumber)
                view.setScreenMode(ScreenMode.COLLECTING)
                render()
            }, view::showError)
            .also { disposables.add(it) }
    }

    override fun openScanner(type: ScannerType) {
        scannerType = type
        val scanned = when (type) {
            // Every collected barcode across all products, repeated once per collected unit.
            ScannerType.PRODUCT -> collectionState.flatMap { request -> request.collected.map { it.barcode } }
            ScannerType.CASE -> cases.toList()
            ScannerType.PACKAGE -> listOfNotNull(packageNumber)
        }
        val mustBeScanned = if (type == ScannerType.PRODUCT) {
            // Only products still missing units contribute, with all their balance barcodes; for
            // example needed 3 and collected 1 is included, while needed 2 and collected 2 is not.
            collectionState.filter { missing(it) > 0 }.flatMap { request -> request.requested.balances.map { it.barcode } }
        } else {
            emptyList()
        }
        // The scanned codes are passed as a new ArrayList, so the view does not get the state's
        // own list.
        view.showScanner(type, ArrayList(scanned), mustBeScanned)
    }

    /**
     * Scanned and typed codes are trimmed and then handled the same way.
     */
    override fun onBarcodeScanned(barcode: String) = onCode(barcode.trim())

    override fun onBarcodeInput(barcode: String) = onCode(barcode.trim())

    private fun onCode(code: String) {
        // An empty code, or any code before the delivery is loaded, is dropped without clearing
        // the field.
        if (code.isEmpty() || delivery == null) return
        when (scannerType) {
            ScannerType.PRODUCT -> collect(code)
            // A repeated case code is not added again, but it still clears the field and returns
            // to product scanning.
            ScannerType.CASE -> if (code !in cases) cases.add(code)
            ScannerType.PACKAGE -> packageNumber = code
        }
        view.resetScanner()
        render()
        // A case or package code is taken one per request; then products are scanned again.
        if (scannerType != ScannerType.PRODUCT) openScanner(ScannerType.PRODUCT)
    }

    private fun collect(barcode: String) {
        // Picks the first product that still misses units and knows the code; if two products
        // share barcode B and the first is complete, the unit goes to the second.
        val index = collectionState.indexOfFirst { request -> missing(request) > 0 && barcode in barcodesOf(request) }
        if (index < 0) {
            // A code known to some product that is already complete gets the already-collected
            // toast; an unknown code gets the not-in-delivery toast.
            val known = collectionState.any { barcode in barcodesOf(it) }
            view.showToast(resources.getFormattedString(if (known) R.string.pw_pack_already_collected else R.string.pw_pack_not_in_delivery, barcode))
            return
        }
        val request = collectionState[index]
        // Replaces the entry with a new request whose collected list has one more unit; the new
        // unit carries the product's id and no problem.
        collectionState[index] = ProductCollectionRequest(
            requested = request.requested,
            collected = request.collected + CollectedProductView(
                id = request.requested.cartProduct.id,
                barcode = barcode,
                barcodeNotFound = false,
                problem = null,
            ),
        )
        // The row counts as checked once no units are missing.
        view.updateItem(index, missing(collectionState[index]) == 0, collectionState[index].collected.size)
    }

    override fun finish() {
        val details = delivery ?: return
        // The branch order matters: with everything collected but no cases, finish switches to
        // packing mode and opens the case scanner; a later finish, once a case is scanned, checks
        // the allowed actions.
        when {
            collectionState.any { missing(it) > 0 } -> view.showToast(resources.getString(R.string.pw_pack_not_all_collected))
            cases.isEmpty() -> {
                view.setScreenMode(ScreenMode.PACKING)
                openScanner(ScannerType.CASE)
            }
            // An empty allowedActions list does not block packing; only a non-empty list without
            // PACK does.
            details.allowedActions.isNotEmpty() && DeliveryPackaging.Action.PACK !in details.allowedActions ->
                view.showToast(resources.getString(R.string.pw_pack_not_allowed))
            else -> view.showConfirmation()
        }
    }

    override fun confirmFinish() {
        val details = delivery ?: return
        // A second confirmation while a save is running is ignored.
        if (isSubmitting) return
        isSubmitting = true
        view.setLoading(true)
        // Sends a copy of the cases, the package number and no product returns.
        packDisposable = (deliveryPackagingDataSource.saveDeliveryPackaging(
            cases = cases.toList(),
            packagingId = details.id,
            productReturns = emptyList(),
            packageNumber = packageNumber,
        ) as Single<*>)
            .observeOn(schedulers.mainScheduler)
            .doFinally {
                // Runs on success and on error, so the finish button and the guard are always
                // restored.
                isSubmitting = false
                view.setLoading(false)
            }
            .subscribe({ packed ->
                view.showSuccess()
                (packed as? DeliveryPackaging)?.takeIf { it.invoiceUrl.isNotEmpty() }?.let {
                    val jobName = resources.getFormattedString(R.string.pw_pack_label, it.invoiceNumber)
                    view.printDocument(printDocumentAdapterFactory.create(it.invoiceUrl, jobName), jobName)
                }
                // The screen closes after a successful save whether or not a print was started.
                view.closeScreen()
            }, view::showError)
            .also { disposables.add(it) }
    }

    /**
     * The delivery stays loaded; only the counts and rows are redrawn from the emptied state.
     */
    override fun reset() {
        resetState()
        render()
    }

    /** Forgets the scanned codes; the delivery stays loaded. */
    fun resetState() {
        // clear disposes the round's subscriptions but leaves the composite usable for the next
        // round.
        subscriptions.clear()
        // Keeps every requested product and drops its collected units.
        val requests = collectionState.map { ProductCollectionRequest(it.requested, emptyList()) }
        collectionState.clear()
        collectionState.addAll(requests)
        cases.clear()
        packageNumber = null
        // The mode, field and scanner go back to product collecting.
        scannerType = ScannerType.PRODUCT
        view.resetScanner()
        view.setScreenMode(ScreenMode.COLLECTING)
    }

    override fun skip() = releaseAndClose()

    override fun onBackClick() {
        // Warns only when some unit or case was scanned; a package number alone does not trigger
        // the warning.
        if (collectionState.any { it.collected.isNotEmpty() } || cases.isNotEmpty()) {
            view.showExitWarning(null, AfterExitWarning.CLOSE)
        } else {
            releaseAndClose()
        }
    }

    /**
     * Either AfterExitWarning value releases the delivery and closes.
     */
    override fun onExitWarningConfirmed(action: AfterExitWarning) = releaseAndClose()

    override fun onProductClick(item: DeliveryProductItem) = view.showProduct(item.product)

    /** Shows the product the photo belongs to. */
    override fun onProductImageClick(itemPosition: Int, imageIndex: Int, images: List<ProductImage>) {
        // A position outside collectionState is ignored.
        collectionState.getOrNull(itemPosition)?.let { view.showProduct(it.requested.cartProduct) }
    }

    /** Releases the delivery taken by loading it, then closes; a failed release still closes. */
    private fun releaseAndClose() {
        // With no loaded delivery there is nothing to release, so the screen closes at once.
        val details = delivery
        if (details == null) {
            view.closeScreen()
            return
        }
        (deliveryPackagingDataSource.deletePackaging(details.id) as Completable)
            .onErrorComplete()
            .observeOn(schedulers.mainScheduler)
            .subscribe { view.closeScreen() }
            .also { disposables.add(it) }
    }

    /**
     * Builds one PackProductItem per product, with text such as "1 / 3"; the row is marked done
     * and checked once collected reaches needed.
     */
    private fun render() {
        val items = collectionState.map { request ->
            val needed = needed(request)
            val collected = request.collected.size
            PackProductItem(
                images = request.requested.cartProduct.product.images.toProductImages(),
                title = request.requested.cartProduct.product.name,
                description = ProductDelegate.RenderItem.Description(
                    text = "$collected / $needed",
                    isPrimary = collected >= needed,
                    color = ProductDelegate.RenderItem.Description.Color.DEFAULT,
                ),
                isCheckVisible = collected >= needed,
                status = ProductDelegate.RenderItem.Status.Default,
                product = request.requested.cartProduct,
                rejection = request.collected.firstOrNull { it.problem != null },
                availableBalances = request.requested.balances,
            )
        }
        // An empty delivery shows the empty state instead of a list.
        if (items.isEmpty()) view.showEmptyState() else view.showItems(items)
        // The total is the sum of needed units; each product's collected count is capped at its
        // needed count, so needed 2 with 3 kept from a reload counts 2.
        view.showCounts(collectionState.sumOf(::needed), collectionState.sumOf { minOf(it.collected.size, needed(it)) })
        view.showPackages(cases.size, collectionState.toList())
        // Finish is enabled only when there is at least one product and none is missing units, so
        // an empty delivery cannot be finished.
        view.setCheckoutEnabled(collectionState.isNotEmpty() && collectionState.all { missing(it) == 0 })
    }

    /**
     * The needed count is the cart product's quantity count.
     */
    private fun needed(request: ProductCollectionRequest): Int = request.requested.cartProduct.quantity.count

    /**
     * Goes negative when more units are kept than needed; callers test it with > 0 or == 0.
     */
    private fun missing(request: ProductCollectionRequest): Int = needed(request) - request.collected.size

    /**
     * A code matches a product through any of its balance barcodes or its own product barcode,
     * when that one is not null.
     */
    private fun barcodesOf(request: ProductCollectionRequest): Set<String> =
        (request.requested.balances.map { it.barcode } + listOfNotNull(request.requested.cartProduct.product.barcode)).toSet()
}
