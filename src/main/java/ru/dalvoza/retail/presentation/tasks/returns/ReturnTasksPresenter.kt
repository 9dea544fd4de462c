/*
 * Presents a paged list of return tasks and opens the one chosen. Each load starts a fresh paging
 * run, which requests pages from the search use case. On the first page it also refreshes the task
 * count and fetches the current employee once. If a row is locked by that employee, it is opened
 * automatically. Opening fetches the full task and shows either its summary or its certificate.
 * Not-found and locked errors trigger a reload of the list.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import app.returns.GetReturnUseCase
import app.returns.SearchReturnsUseCase
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.task.TaskLockedException
import ru.dalvoza.domain.task.returns.ReturnTask
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.retail.presentation.tasks.returns.ReturnTasksPagingBinder as PagingBinder
import app.returns.model.ReturnTaskSummary
import ru.dalvoza.presentation.model.task.returns.asView
import notificator.RefreshTaskCountNotificator

class ReturnTasksPresenter(
        private val rxSchedulers: SchedulerProvider,
        private val refreshTaskCountNotificator: RefreshTaskCountNotificator,
        private val getEmployee: GetCurrentEmployee,
        private val getListReturnTasks: SearchReturnsUseCase,
        private val getReturnTask: GetReturnUseCase
) : BasePresenter2<ReturnTasksView>() {

    /**
     * This field stays null until the first initial page has loaded. After that it holds the
     * current employee's id, which is matched against each row's lockedBy value.
     */
    private var employeeId: String? = null

    /**
     * The binder shares this presenter's disposables, so its page loads are disposed together with
     * everything else the presenter owns.
     */
    private val pagingController = PagingBinder<ReturnTaskSummary>(disposables, rxSchedulers)

    init {
        // The page size is set here, before any paging starts, so every page request asks for 20
        // items.
        getListReturnTasks.pageSize = 20
    }

    fun getTasks() {
        // Clearing the previous run's subscriptions stops an older paging run from still
        // delivering items into the list.
        pagingController.subscriptions.clear()
        // Because this is always true, onFinallyDone hides the progress indicator after every run.
        val showLoading = true
        pagingController.startPaging(loadPage = {
            if (it.isInitial) {
                // Only the first page of a run asks for the task count to be refreshed, so
                // scrolling to later pages does not trigger it.
                refreshTaskCountNotificator.subject.onNext(Unit)
            }
            var single = getListReturnTasks.execute(SearchReturnsUseCase.SearchReturnsArgs(it, null))
            // The employee id is needed to find the task locked by the current employee
            if (it.isInitial && employeeId == null) {
                // The employee is fetched after the page arrives, and the page is passed on
                // unchanged. Because doOnSuccess runs before the page reaches toSummaries,
                // employeeId is already set by the time the rows are checked.
                single = single.flatMap { x ->
                    getEmployee.execute(NoParams).doOnSuccess { wrapper -> employeeId = wrapper.id }.map { x }
                }
            }
            single
        }, toSummaries = { result ->
            result.map {
                // The lock holder is stored in the summary's note field, which is what the
                // auto-open check below compares.
                ReturnTaskSummary(
                        id = it.id,
                        invoiceNumber = it.invoiceNumber,
                        note = it.lockedBy,
                        state = it.state
                )
            }.also {
                // A task already locked by this employee is opened straight away. Only the first
                // such row in the page is opened.
                val item = it.find { x -> x.note == employeeId }
                if (item != null) {
                    onTaskClick(item)
                }
            }
        }, showItems = view::submitList, onLoadingShown = view::showLoadingState, onRetryableError = {
            view.hideEmptyState()
            view.showRetry()
        },
                onError = view::showError,
                onEmpty = {
                    view.showEmptyState()
                },
                onCompletelyEmpty = {
                    view.showEmptyState()
                    view.showRetry()
                },
                onFinallyDone = {
                    if (showLoading) {
                        view.hideProgress()
                    }
                }
        )
    }

    /**
     * The task's state decides which screen is shown. Errors decide whether the list is reloaded.
     */
    fun onTaskClick(task: ReturnTaskSummary) {
        val disposable = getReturnTask.execute(GetReturnUseCase.GetReturnArgs(task.id))
                .map { asView(it as ReturnTask) }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe {
                    // The progress indicator is hidden as soon as the request is subscribed.
                    view.hideProgress()
                }
                .doAfterSuccess {
                    // This runs after the success handler below has already shown the summary or
                    // certificate.
                    view.showEmptyState()
                }
                .subscribe({
                    // Only DELIVERED and PROCESSED open a screen; any other state does nothing.
                    when (it.state) {
                        ReturnTask.State.DELIVERED -> {
                            view.showSummary(it)
                        }
                        ReturnTask.State.PROCESSED -> {
                            view.showCertificate(it)
                        }
                        else -> {
                        }
                    }
                }, {
                    when (it) {
                        is NotFoundException -> {
                            // When the task is gone, the user is told why and the list is reloaded
                            // so it no longer shows that task.
                            view.showMessage(it.message)
                            getTasks()
                        }
                        is TaskLockedException -> {
                            // The progress indicator shown here is hidden again by the reload's
                            // onFinallyDone.
                            view.showProgress()
                            getTasks()
                        }
                        else -> {
                            view.showError(it)
                        }
                    }
                })
        addDisposable(disposables, disposable)
    }

    /** The list's paging run; its retry loads the failed page again. */
    internal val listing: PagingBinder<ReturnTaskSummary>
        get() = pagingController

    /** Loads the list again from the first page. */
    fun loadTasks() = getTasks()

    /** Stops the list's paging while the list is not shown; [loadTasks] starts it again. */
    fun pauseViews() {
        // This only stops the running page loads; loadTasks calls getTasks, which clears again and
        // starts over.
        pagingController.subscriptions.clear()
    }

    /** Opens the task of a list row. */
    fun openTask(task: ReturnTaskSummary) = onTaskClick(task)

    override fun start() {
        getTasks()
    }

}
