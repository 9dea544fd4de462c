/*
 * Presenter for a task's pick screen that keeps what has been collected, shows progress against
 * the task's required quantity, and finishes or stops the task. A task is passed in through
 * setTask and setAction, and loadTask fills the product, shop and barcode views from it. Scanner
 * results arrive through onCollectedResult and onBalancesUpdated, which replace the local balances
 * and collected codes; onBarcodeRemoved takes back one unit. Completion runs through
 * onCompleteClick, finishTask and performActionWithReason, which upload photos and send the
 * balances. setTask and setAction must run before start or any click, because task and action are
 * lateinit.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick

import appinfo.ApplicationInfo
import appinfo.AppInfoUtils.isDebugBuild as isDebug
import io.reactivex.Single
import io.reactivex.functions.Consumer
import kotlinx.coroutines.rx2.rxSingle
import media.MediaFile
import media.MediaFileDataSource
import media.UploadedMediaFile
import app.delivery2.OrderData as TaskView
import model.asBalanceRequests
import model.asImageViews
import model.asQuantityView
import model.asView
import notificator.TasksChangeNotificator
import outcome.OperationResult
import ru.dalvoza.core.rx.SchedulerProvider as RxSchedulers
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase as GetProduct
import ru.dalvoza.domain.task.Task
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.TaskLockedException
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodesAdapter
import ru.dalvoza.retail.presentation.tasks.base.pick.BasePickProductPresenter
import ru.dalvoza.retail.presentation.tasks.base.pick.PickLine as PickProductData
import ru.dalvoza.retail.presentation.tasks.base.pick.Product2 as PickProductInfo
import ru.dalvoza.retail.presentation.tasks.design.ListItem
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem as RequiredItem
import app.shops.LoadShopUseCase as GetShop
import codes.CollectedCodeResult as CollectedCode
import ru.dalvoza.domain.task.CancelReason as Reason
import taskusecase.GetTask
import taskusecase.StopTaskExecution
import kotlin.coroutines.EmptyCoroutineContext
import app.tasks.Balance
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import model.ItemBalance
import outcome.toOperationResult
import outcome.uploadFiles
import taskusecase.stopTaskExecution

/**
 * getProduct and getShop are only handed to the base presenter; every Rx subscription made here is
 * added to the base presenter's disposables.
 */
class CollectPickProductPresenter constructor(
    private val rxSchedulers: RxSchedulers,
    getProduct: GetProduct,
    getShop: GetShop,
    private val getTask: GetTask,
    private val taskDataSource: TaskDataSource,
    private val mediaFileDataSource: MediaFileDataSource,
    private val tasksChangeNotificator: TasksChangeNotificator,
    private val stopTaskExecution: StopTaskExecution,
    private val applicationInfo: ApplicationInfo
) : BasePickProductPresenter<CollectPickProductContract.View>(rxSchedulers, getProduct, getShop),
    CollectPickProductPresenterContract {

    /**
     * Unwraps the data source result: a Failure is rethrown, so inside rxSingle it becomes the
     * Single's error and reaches view::showError rather than the result branch.
     */
    suspend fun uploadFiles(files: List<MediaFile>): List<UploadedMediaFile> {
        return when (val uploadRes = mediaFileDataSource.uploadFiles(files)) {
            is OperationResult.Success -> uploadRes.value
            is OperationResult.Failure -> throw uploadRes.error
        }
    }

    /**
     * Sends the presenter's current collectedCodes, so their code photos are uploaded;
     * onReasonSelected sends an empty list instead.
     */
    override fun finishTask(isPartial: Boolean, reason: Reason?, comment: String?, photos: List<String>) {
        performActionWithReason(isPartial, reason, comment, photos, collectedCodes)
    }

    /**
     * Reading this or task before setAction or setTask throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var action: CollectPickProductContract.TaskAction
    private lateinit var task: TaskView
    /**
     * While false, the next loadTask shows the passed task without fetching; loadTask sets it to
     * true.
     */
    private var wasTaskShown = false
    /**
     * Set by the first onBackClick and cleared only through backClickInProgress, so later back
     * clicks are ignored even after the stop request fails.
     */
    private var isStopping = false

    /** Whether a back click's stop request was sent (only the first one is); false lets the next one through. */
    var backClickInProgress: Boolean
        get() = isStopping
        set(value) {
            isStopping = value
        }

    /**
     * Takes back one unit of barcode. A balance with count 2 is replaced by one with count 1 at
     * the end of the list; one with count 1 is dropped. The first collected code with that barcode
     * is removed too. If no balance matches, nothing changes but progress and lists are still
     * redrawn.
     */
    override fun onBarcodeRemoved(barcode: String) {
        val balance = balances.firstOrNull {
            it.item.barcode == barcode
        }
        if (balance != null) {
            balances.remove(balance)
            val updatedBalance = balance.copy(count = balance.count - 1)
            if (updatedBalance.count > 0) {
                balances.add(updatedBalance)
            }
            val collectedCodesCopy = collectedCodes.toMutableList()
            // The index is found in the original list and used on its copy, which has the same
            // order.
            val codeIndex = collectedCodes.indexOfFirst { it.barcode == barcode }
            if (codeIndex != -1) {
                collectedCodesCopy.removeAt(codeIndex)
            }
            collectedCodes = collectedCodesCopy
        }
        view.showProgress(scannedCount(), false, requiredCount())
        updateItems()
    }

    /**
     * Replaces the balances with the scanner's result. onRequiredCountReached fires only when the
     * total changes and lands exactly on the required count: required 3, previous 2, new 3 fires;
     * a later update that stays at 3 does not.
     */
    override fun onBalancesUpdated(
        balances: List<model.ItemBalance>,
        collectedCodeResults: List<CollectedCode>
    ) {
        val previousCount = scannedCount()
        // Copied into a new mutable list so onBarcodeRemoved can edit it without touching the
        // caller's list.
        this.balances = balances.toMutableList()
        val currentCount = scannedCount()
        if (previousCount != currentCount && currentCount == requiredCount()) {
            view.onRequiredCountReached()
        }
        view.showProgress(scannedCount(), false, requiredCount())
        updateItems()
        collectedCodes = collectedCodeResults
    }

    override fun setTaskShown(shown: Boolean) {
        wasTaskShown = shown
    }

    /**
     * Total units collected over all balances; 0 when nothing is collected.
     */
    fun scannedCount(): Int {
        return balances.sumOf { it.count }
    }

    fun requiredCount(): Int {
        return task.cartProduct.quantity.count
    }

    /**
     * A null isPartial closes the screen on success; otherwise onTaskFinished gets it. Order
     * photos are uploaded first, then one barcode photo per collected code, one after the other.
     * If either upload fails, no completion request is sent. COLLECT calls completeCollectTask,
     * which also takes the order number; every other action calls completeTask.
     */
    fun performActionWithReason(
        isPartial: Boolean?,
        reason: Reason?,
        comment: String?,
        photos: List<String>,
        collectedCodes: List<CollectedCode>
    ) {
        val taskCompliteObservable = rxSingle(EmptyCoroutineContext) {
            val photosData = uploadFiles(photos.map { MediaFile.OrderItemImage(it) })
            val collectedCodesPhotosData =
                uploadFiles(collectedCodes.map { it.code }.map { MediaFile.PickedBarcode(it) })
            when (action) {
                CollectPickProductContract.TaskAction.COLLECT -> {
                    taskDataSource.completeCollectTask(
                        task.id,
                        asBalanceRequests(balances),
                        task.orderNumber,
                        comment,
                        photosData.map { it.id },
                        reason?.id,
                        collectedCodesPhotosData.map { it.id }
                    )
                }
                else -> {
                    taskDataSource.completeTask(
                        task.id, asBalanceRequests(balances),
                        comment,
                        photosData.map { it.id },
                        reason?.id,
                        collectedCodesPhotosData.map { it.id }
                    )
                }
            }.toOperationResult()
        }

        // The uploads and the request run on the io scheduler and the results are handled on the
        // main scheduler; loading is shown when the subscription starts.
        taskCompliteObservable
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe {
                view.showLoading()
            }
            .subscribe(
                { result ->
                    when (result) {
                        is OperationResult.Success -> {
                            // Emits on the shared subject so its listeners know the task set
                            // changed.
                            tasksChangeNotificator.subject.onNext(Unit)
                            if (isPartial != null) {
                                view.onTaskFinished(isPartial)
                            } else {
                                view.close()
                            }
                        }
                        is OperationResult.Failure -> {
                            // A Failure returned by the completion call arrives here as a value;
                            // upload failures and other thrown errors go to the onError handler
                            // below.
                            view.showError(result.error)
                        }
                    }
                },
                view::showError
            )
            .also {
                addSubscription(disposables, it)
            }
    }

    /**
     * In COLLECT the list has one Collected row per collected unit, or a single Empty row.
     * Otherwise required and scanned barcodes are expanded per unit, and each scanned one cancels
     * one required copy. For example, required A×2 and B×1 with scanned A×1 and C×1 gives Missing
     * A, Missing B, Scanned A, Scanned C.
     */
    fun updateItems() {
        val currentTask = task
        val taskItems = currentTask.balances
        val list = when (action) {
            CollectPickProductContract.TaskAction.COLLECT -> {
                if (balances.isEmpty()) {
                    listOf(
                        ListItem.Empty(null)
                    )
                } else {
                    balances.flatMap { balance ->
                        (0 until balance.count).map {
                            BarcodesAdapter.Item.Collected(
                                balance.item.barcode,
                                balance.item.price,
                                balance.item.discountPrice
                            )
                        }
                    }
                }
            }
            else -> {
                val requiredBarcodes = taskItems.flatMap { item -> (0 until item.quantity).map { item.barcode } }
                val scannedBarcodes = balances.flatMap { balance -> (0 until balance.count).map { balance.item.barcode } }
                // Expected barcodes that have not been scanned yet
                val arrayList = requiredBarcodes.toMutableList()
                for (barcode in scannedBarcodes) {
                    // remove drops only the first equal element, so one scan cancels one required
                    // unit; a scanned barcode that is not required removes nothing.
                    arrayList.remove(barcode)
                }
                val missingBarcodes = arrayList.toList()
                val scannedItems = scannedBarcodes.map { BarcodesAdapter.Item.Scanned(it) }
                val missingItems = missingBarcodes.map { BarcodesAdapter.Item.Missing(it) }
                missingItems + scannedItems
            }
        }
        // Only COLLECT shows the remaining units, matched by barcode alone. At most 5 are shown,
        // and hasMore is set only when more than 5 remain: 7 remaining shows 5 with hasMore true,
        // exactly 5 shows all 5 with hasMore false.
        if (action == CollectPickProductContract.TaskAction.COLLECT) {
            val missingUnits = taskItems.flatMap { item ->
                (0 until item.quantity).map {
                    RequiredItem(item.barcode, item.price, item.discountPrice)
                }
            }.toMutableList()
            for (barcode in balances.flatMap { balance -> (0 until balance.count).map { balance.item.barcode } }) {
                val index = missingUnits.indexOfFirst {
                    it.barcode == barcode
                }
                if (index > -1) {
                    missingUnits.removeAt(index)
                }
            }
            val shownItems = missingUnits.take(5)
            val hasMore = missingUnits.size > 5
            view.showRemainingItems(shownItems, hasMore)
        }
        view.showBarcodes(list)
    }

    /**
     * Sends one stop request for the task. hideLoading runs in doFinally after success or error;
     * on success the screen closes.
     */
    override fun onBackClick() {
        if (isStopping) {
            return
        }

        isStopping = true
        // The Params object only carries the id, and the use case's dataSource is called with it
        // directly.
        val params = StopTaskExecution.Params(task.id)
        val observable = stopTaskExecution.dataSource.stopTaskExecution(params.taskId)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe {
                view.showLoading()
            }
            .doFinally {
                view.hideLoading()
            }
            .subscribe(view::close, view::showError)
        addSubscription(disposables, observable)
    }

    override fun onTaskInfoClick(task: TaskView) {
        view.openTaskInfo(task)
    }

    /**
     * Closes the screen on success (isPartial is null) and uploads no code photos, but the current
     * balances are still sent.
     */
    override fun onReasonSelected(reason: Reason, comment: String?, photos: List<String>) {
        performActionWithReason(null, reason, comment, photos, emptyList())
    }

    /**
     * Zero collected shows the nothing-collected state. Exactly the required count finishes in
     * full. Any other count, fewer or more, asks for confirmation: required 4 with 3 scanned shows
     * the confirmation with 3 and 4, and so does 5 scanned.
     */
    override fun onCompleteClick() {
        val scanned = scannedCount()
        if (scanned == 0) {
            view.showNothingCollected(task)
        } else if (scanned == requiredCount()) {
            finishTask(false, null, null, emptyList())
        } else {
            view.showPartialCollectConfirmation(scannedCount(), requiredCount())
        }
    }

    override fun onScannedListClick() {
        view.openScannedList(task, balances, collectedCodes)
    }

    /**
     * Always replaced as a whole list, never edited in place; onBarcodeRemoved builds a copy
     * before assigning it.
     */
    override var collectedCodes: List<CollectedCode> = emptyList()

    /** What is collected so far: each shop balance with the count taken from it. */
    private var balances: MutableList<ItemBalance> = mutableListOf()

    /** The product line as the shared pick screen shows it (the base presenter's pickProduct). */
    private var productData: PickProductData
        get() = pickProduct
        set(value) {
            pickProduct = value
        }

    /**
     * Returns the same value as productData; both read the base presenter's pickProduct.
     */
    private fun getProductModel(): PickProductData = pickProduct

    private fun addSubscription(disposables: CompositeDisposable, disposable: Disposable) =
        addDisposable(disposables, disposable)

    override fun getAction(): CollectPickProductContract.TaskAction = action

    override fun setAction(action: CollectPickProductContract.TaskAction) {
        this.action = action
    }

    /**
     * Returns the same value as getAction.
     */
    override fun getTaskAction(): CollectPickProductContract.TaskAction = action

    override fun getTask(): TaskView = task

    override fun setTask(task: TaskView) {
        this.task = task
    }

    override fun getCollectedCodeResults(): List<CollectedCode> = collectedCodes

    override fun setCollectedCodeResults(codeResults: List<CollectedCode>) {
        collectedCodes = codeResults
    }

    /** The scanner returns each collected balance with the count taken in its quantity. */
    override fun onCollectedResult(balances: List<Balance>, codeResults: List<CollectedCode>) {
        onBalancesUpdated(balances.map { ItemBalance(it, it.quantity) }, codeResults)
    }

    /**
     * Ignores the passed task and finishes the stored one as complete, with no reason and with the
     * current collected codes.
     */
    override fun onConfirmed(task: TaskView) {
        finishTask(false, null, null, emptyList())
    }

    override fun onProblemSelected(problem: Reason, comment: String?, photos: List<String>) {
        onReasonSelected(problem, comment, photos)
    }

    override fun onQuantityProblemSelected(
        isPartial: Boolean,
        problem: Reason,
        comment: String?,
        photos: List<String>
    ) {
        // isPartial goes through unchanged to view.onTaskFinished after a successful completion.
        finishTask(isPartial, problem, comment, photos)
    }

    override fun onBackPressed() = onBackClick()

    /** A tap on the scanned list opens the collecting scanner with what is scanned so far. */
    override fun onBarcodeScanned(barcode: String) = onScannedListClick()

    /** A barcode still to collect opens the collecting scanner. */
    override fun onProductClick(barcode: String) = onScannedListClick()

    override fun onSeeAllClick() = onRequiredItemsClick()

    override fun onFinishClick() = onCompleteClick()

    override fun onFinish() = onCompleteClick()

    override fun onConfirm() = onCompleteClick()

    /** Skipping the task releases it for later, as leaving the screen does. */
    override fun onSkipClick() = onBackClick()

    override fun onSkip() = onBackClick()

    /** The removal of [barcode] was confirmed on the screen. */
    override fun setTitle(barcode: String) = onBarcodeRemoved(barcode)

    override fun getTitle(): String {
        return task.title
    }

    /**
     * Shows barcode details only in a debug build; otherwise the click does nothing.
     */
    override fun onBarcodeClick(barcode: String) {
        if (isDebug(applicationInfo)) {
            view.showBarcodeInfo(barcode)
        }
    }

    /**
     * Lists every required unit, without taking out the scanned ones: A with quantity 2 gives two
     * rows for A. This differs from the remaining list in updateItems.
     */
    override fun onRequiredItemsClick() {
        val requiredItems = task.balances.flatMap { item ->
            (0 until item.quantity).map {
                RequiredItem(item.barcode, item.price, item.discountPrice)
            }
        }
        view.showRequiredItems(requiredItems)
    }

    override fun start() {
        // A screen created again (refreshTask) reloads the task instead of showing the passed one.
        if (refreshTask) setTaskShown(true)
        loadTask()
    }

    /**
     * On success the task is replaced before the subscriber runs, so requiredCount and updateItems
     * read the new task. hideLoading runs after the subscriber has filled the view, and only on
     * success.
     */
    override fun loadTask() {
        view.showLoading()
        // The task passed to the screen is shown first; later loads fetch it again
        val singleTask =
            if (wasTaskShown) {
                val params = GetTask.Params(task.id)
                getTask.dataSource.getTask(params.taskId)
                    .map(Task::asView)
            } else {
                // Set before the Single is built, so any later loadTask fetches the task again and
                // maps it with asView.
                wasTaskShown = true
                Single.just(task)
            }
        singleTask
            .doOnSuccess {
                task = it
            }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doAfterSuccess { view.hideLoading() }
            .subscribe(Consumer {
                val cartProduct = it.cartProduct
                val product = cartProduct.product
                productData = PickProductData(
                    asQuantityView(cartProduct.quantity),
                    PickProductInfo(
                        product.id,
                        product.name, product.article, asImageViews(product.images)
                    )
                )
                // shopId and pickProduct belong to the base presenter and are set here from the
                // loaded task.
                shopId = it.shop.id
                view.showProduct(getProductModel())
                view.setSubtitle(it.subtitle)
                view.setTitle(it.title)
                view.showShop(it.shop)
                view.updateDeliveryIcon(it.deliveryType)
                view.showProgress(scannedCount(), false, requiredCount())
                updateItems()
            }, Consumer {
                // A missing or locked task also emits on the shared tasks subject before its own
                // state is shown; any other error goes to showError.
                when (it) {
                    is NotFoundException -> {
                        tasksChangeNotificator.subject.onNext(Unit)
                        view.showNotFound(it.message)
                    }
                    is TaskLockedException -> {
                        tasksChangeNotificator.subject.onNext(Unit)
                        view.showTaskLocked()
                    }
                    else -> {
                        view.showError(it)
                    }
                }
            })
            .also {
                addSubscription(disposables, it)
            }
    }
}
