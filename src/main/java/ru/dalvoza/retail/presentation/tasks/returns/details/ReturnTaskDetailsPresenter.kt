/*
 * Holds the state of one open return task: the order, the units derived from it, each unit's
 * collected result and an optional problem for the whole return. start either redraws restored
 * state or reloads the order. The view's callbacks change the result map, and most of them redraw
 * through render. On finish, the problems' photos are uploaded first, and the returned URLs are
 * then put into the rejected and lost lists sent to the returns data source. To restore a screen,
 * call restoreResults and setRestoring(true) before start, because restoreResults itself does not
 * redraw.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import android.net.Uri
import app.returns.CancelReturnUseCase
import app.returns.GetReturnUseCase
import app.returns.ReturnsDataSource
import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnOrder
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultItem
import app.returns.model.ReturnResultView
import arrow.core.Either
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import media.MediaFile
import media.MediaFileDataSource
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.order.BarcodeProblems
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.domain.task.returns.ReturnTask
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.model.task.returns.asView
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate
import ru.dalvoza.retail.presentation.tasks.returns.details.pick.PickAction
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

/**
 * The return task's details: the returned goods one row per unit (each unit is a
 * [ReturnResultItem]: its balance's barcode and a running quantityId), the results collected for
 * them (scanned, with or without problems) and the problem of the return as a whole.
 *
 * Collecting happens in the scanner ([onPrimaryActionClicked]) and on a unit's own screen
 * ([onReturnItemClicked]); finishing sends the units with problems as rejected and the units not
 * collected as lost, with their uploaded photos, and opens the certificate of the processed task.
 */
class ReturnTaskDetailsPresenter(
    private val getReturnUseCase: GetReturnUseCase,
    private val returnsDataSource: ReturnsDataSource,
    private val cancelReturnUseCase: CancelReturnUseCase,
    private val mediaFileDataSource: MediaFileDataSource,
    private val taskFormatter: TaskFormatter,
    private val rxSchedulers: SchedulerProvider,
    holder: ReturnTaskDetailsView.ReturnTaskHolder,
) : BasePresenter2<ReturnTaskListView>(), ReturnTaskDetailsView {

    /**
     * Replaced only by a successful reload in start.
     */
    private var task: ReturnOrder = holder.task
    /**
     * Derived from task, so it is recomputed whenever task is replaced, as in the success branch
     * of start.
     */
    private var items: List<ReturnItemViewModel> = unitsOf(task)
    /**
     * Keyed by unit, so each unit holds at most one result. Callers only ever receive copies of
     * this map, and restoreResults or showCollectedResults replace it as a whole.
     */
    private var collectedResults = linkedMapOf<ReturnResultItem, ReturnResultView>()
    /**
     * Stays null until onProblemEdited. Until then, onTertiaryActionClicked opens a blank problem
     * of type RETURN.
     */
    private var overallProblem: ReturnProblem? = null
    private var restoring = false
    /**
     * Lets the return be cancelled only once. Nothing in this class sets it back to false.
     */
    var backClickHandled = false

    override fun start() {
        // A restored screen keeps its task and results; a new one reads the task again, which
        // also keeps it locked for this employee.
        if (restoring) {
            render()
            return
        }
        // If the read fails, the error is shown and the units keep the ones built from the
        // holder's task.
        getReturnUseCase.execute(GetReturnUseCase.GetReturnArgs(task.id))
            .map { asView(it as ReturnTask) }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showProgress() }
            .subscribe({
                task = it
                items = unitsOf(it)
                view.hideProgress()
                render()
            }, view::showError)
            .also { disposables.addDisposable(it) }
    }

    override fun onPrimaryActionClicked() {
        // Passes a copy, so the scanner screen never changes this map directly.
        view.showCollectedItems(items, LinkedHashMap(collectedResults))
    }

    override fun onSecondaryActionClicked() = onDoneClicked()

    override fun onTertiaryActionClicked() {
        view.showCollectedProblem(overallProblem ?: ReturnProblem(null, "", emptyList(), ReturnProblemType.RETURN))
    }

    override fun onIconClicked() = onPrimaryActionClicked()

    override fun onReturnItemClicked(item: ReturnItemViewModel) = showItem(item)

    override fun onBackPressed() {
        if (backClickHandled) return
        backClickHandled = true
        // doFinally runs view.onRetry whether the cancel succeeds or fails.
        cancelReturnUseCase.run(CancelReturnUseCase.CancelReturnArgs(task.id))
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showProgress() }
            .doFinally { view.onRetry() }
            .subscribe({ view.hideProgress() }, view::showError)
            .also { disposables.addDisposable(it) }
    }

    override fun onResultsCollected(results: Map<ReturnResultItem, ReturnResultView>) = showCollectedResults(results)

    /**
     * The unit screen's answer: a scan (ItemPicked) or a changed problem list (ItemRemoved, sent
     * after a problem is added or removed) replaces the unit's result; ItemReturned drops it (a
     * cancelled "lost" report leaves the unit uncollected).
     */
    override fun onProductPicked(action: PickAction) {
        // A scan and a changed problem list both overwrite the unit's entry. Only ItemReturned
        // removes it, which puts the unit back among the uncollected.
        when (action) {
            is PickAction.ItemPicked -> collectedResults[action.returnResult.item] = action.returnResult
            is PickAction.ItemRemoved -> collectedResults[action.returnResult.item] = action.returnResult
            is PickAction.ItemReturned -> collectedResults.remove(action.returnResult.item)
        }
        render()
    }

    override fun onProblemEdited(problem: ReturnProblem) {
        overallProblem = problem
        view.showRejectedProblem(problem)
    }

    override fun currentResults(): Map<ReturnResultItem, ReturnResultView> = getCollectedResults()

    override fun restoreResults(results: Map<ReturnResultItem, ReturnResultView>) {
        // Does not redraw. start draws this map when restoring is set.
        collectedResults = LinkedHashMap(results)
    }

    override fun setRestoring(restoring: Boolean) {
        this.restoring = restoring
    }

    override fun showLoading() = view.showProgress()

    override fun hideLoading() = view.hideProgress()

    override fun showEmpty() = view.showEmptyState()

    override fun showContent() = render()

    override fun showItem(item: ReturnItemViewModel) {
        view.showItemResult(item, collectedResults[item.item])
    }

    override fun setSubmitEnabled(enabled: Boolean) = view.setSwipeEnabled(enabled)

    override fun showProblem(problem: ReturnProblem) = view.showCollectedProblem(problem)

    override fun onDefectDetailsOpened() = onTertiaryActionClicked()

    /**
     * Sends the results: units reported lost and units not collected as lost, units with other
     * problems as rejected, with their problems' uploaded photos.
     */
    override fun onDoneClicked() {
        // Only collected units are kept, in task order.
        val results = items.mapNotNull { collectedResults[it.item] }
        // For example, take unit A with a LOST problem, unit B with another problem and unit C not
        // collected. Then lost is A plus C (sent with no problems) and rejected is B. A unit
        // scanned without problems goes into neither list.
        val lostResults = results.filter { result -> result.problems.any { it.type == ReturnProblemType.LOST } }
        val rejected = results.filter { it.problems.isNotEmpty() && it !in lostResults }
        val uncollected = items.filter { it.item !in collectedResults }
        val overall = overallProblem
        // distinct means a photo shared by several problems is uploaded only once.
        val photos = ((rejected + lostResults).flatMap { result -> result.problems.flatMap { it.images } } +
            overall?.images.orEmpty()).distinct()
        // A string that parses to a URI with a path is uploaded by that path; otherwise the string
        // itself is used.
        rxSingle { mediaFileDataSource.uploadMediaFile(photos.map { MediaFile.ReturnDeliveryItemImage(Uri.parse(it).path ?: it) }) }
            .flatMap { uploaded ->
                when (uploaded) {
                    is Either.Left -> Single.error<ReturnTask>(uploaded.value)
                    is Either.Right -> {
                        // Uploaded URLs are paired with the local photo strings by position. A
                        // photo left without a pair is dropped by the mapNotNull lookups.
                        val urls = photos.zip(uploaded.value.map { it.url }).toMap()
                        returnsDataSource.uncollectReturn(
                            deliveryId = task.id,
                            packageNumber = null,
                            rejected = ArrayList(rejected.map { result ->
                                BarcodeProblems(result.item.barcode, result.problems.map { it.toBarcodeProblem(urls) })
                            }),
                            lost = ArrayList(
                                lostResults.map { result ->
                                    BarcodeProblems(result.item.barcode, result.problems.map { it.toBarcodeProblem(urls) })
                                } + uncollected.map { BarcodeProblems(it.item.barcode, emptyList()) }
                            ),
                            images = ArrayList(overall?.images.orEmpty().mapNotNull(urls::get)),
                        )
                    }
                }
            }
            .map { asView(it) }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showProgress() }
            .subscribe({
                // The response is the processed task, which the view shows as its certificate.
                view.hideProgress()
                view.showTask(it)
            }, view::showError)
            .also { disposables.addDisposable(it) }
    }

    /** A tap on a photo of the return's problem ([count] is its index) opens the photos there. */
    override fun onDefectCountChanged(count: Int) {
        // Does nothing until a problem for the whole return exists.
        overallProblem?.let { view.showItems(count, it.images) }
    }

    override fun showPickDialog(pickActions: PickAction) = onProductPicked(pickActions)

    override fun showCollectedResults(map: Map<ReturnResultItem, ReturnResultView>) {
        collectedResults = LinkedHashMap(map)
        render()
    }

    override fun updateCollectedResults(values: Map<ReturnResultItem, ReturnResultView>) {
        // Merges into the current results, whereas showCollectedResults replaces them.
        collectedResults.putAll(values)
        render()
    }

    override fun getCollectedResults(): Map<ReturnResultItem, ReturnResultView> = LinkedHashMap(collectedResults)

    private fun render() {
        if (items.isEmpty()) {
            view.showEmptyState()
            return
        }
        val rows = items.map { unit ->
            val result = collectedResults[unit.item]
            // Each row shows only the first problem. Any problem turns the description red and
            // removes the plain collected mark.
            val problem = result?.problems?.firstOrNull()
            val description = StringBuilder().also {
                taskFormatter.appendBarcode(it, unit.item.barcode)
            }
            ReturnRenderItem(
                unit.product.images,
                unit.product.name,
                ProductDelegate.RenderItem.Description(
                    description,
                    result != null,
                    if (problem != null) ProductDelegate.RenderItem.Description.Color.RED
                    else ProductDelegate.RenderItem.Description.Color.DEFAULT,
                ),
                result != null && problem == null,
                if (problem != null) {
                    // Uses the reason's text if there is one, otherwise the comment.
                    ProductDelegate.RenderItem.Status.Problem(problem.reason?.value ?: problem.comment, 0)
                } else {
                    ProductDelegate.RenderItem.Status.Default
                },
                unit,
            )
        }
        view.showReturnsList(ArrayList<Any>(rows))
        // For example, with 5 units and 2 results this shows 2 of 5, keeps scanning enabled and
        // enables completion. Completion stays disabled while no result exists.
        view.showProgressCount(collectedResults.size, items.size)
        view.setScanEnabled(collectedResults.size < items.size)
        view.setCompleteEnabled(collectedResults.isNotEmpty())
        view.setSwipeEnabled(true)
        overallProblem?.let(view::showRejectedProblem)
    }

    /**
     * A problem without a reason is sent with an empty reasonId. Photos without an uploaded URL
     * are left out.
     */
    private fun ReturnProblem.toBarcodeProblem(urls: Map<String, String>) = BarcodeProblems.Problem(
        reasonId = reason?.id.orEmpty(),
        comment = comment,
        photos = images.mapNotNull(urls::get),
    )

    private companion object {
        /** One unit per piece of each balance of each returned item, numbered in task order. */
        fun unitsOf(task: ReturnOrder): List<ReturnItemViewModel> {
            // The counter runs across the whole task, so pieces with the same barcode still get
            // different ids. Balances of 2 and 1 give ids 0, 1 and 2. A balance with quantity 0
            // adds no units.
            var quantityId = 0
            return task.items.flatMap { item ->
                item.balances.flatMap { balance ->
                    List(balance.quantity) {
                        ReturnItemViewModel(ReturnResultItem(quantityId++, balance.barcode), item, item.product)
                    }
                }
            }
        }
    }
}
