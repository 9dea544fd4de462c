/*
 * Takes the view's events, keeps the picked reasons, comment and photos in public fields, and
 * answers with IssuingPickView models. The reasons are loaded for the data-source type that
 * taskType maps to. Each load resends the current comment, the picked ids and the photos, so
 * restored or edited values come back to the view. Photo changes resend the whole photo list at
 * once, while picking reasons or typing only updates the fields until a Submit.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import reason.CancelReason2
import reason.asViews
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.TaskInteractor
import ru.dalvoza.presentation.base.arch.BasePresenter2
import ru.dalvoza.presentation.base.arch.BundleState
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.IssuingPickView
import ru.dalvoza.presentation.problem.LinkPushProcessor

/**
 * Why an item of a collecting task is collected with a problem ([TaskType.COLLECT], the reasons of
 * a rejected item) or not collected at all ([TaskType.UNCOLLECT]): the reason, a comment and
 * photos. Sending gives them back; the closing button dismisses the screen.
 */
class CollectionProblemPresenter(
    private val rxSchedulers: SchedulerProvider,
    private val taskInteractor: TaskInteractor,
) : BasePresenter2<LinkPushProcessor, IssuingPickView>() {

    /**
     * Each screen kind names the TaskDataSource type that loadReasons passes to getReasons:
     * COLLECT asks for the rejected-item reasons, UNCOLLECT for the not-collected ones.
     */
    enum class TaskType(val reasonsType: TaskDataSource.TaskType) {
        COLLECT(TaskDataSource.TaskType.REJECTED),
        UNCOLLECT(TaskDataSource.TaskType.NOT_COLLECTED),
    }

    /** Must be set before start(). */
    lateinit var taskType: TaskType

    /**
     * The full list from the last successful load, empty until then; the photo events resend it,
     * so it must stay in step with what the view lists.
     */
    var reasons: List<CancelReason2> = emptyList()
    /**
     * Only the picked reasons; this list, not the full one, is what gets saved, and its ids go
     * back in ReasonsLoaded so the view can re-mark them.
     */
    var selectedReasons: List<CancelReason2> = emptyList()
    var comment: CharSequence = ""
    /**
     * Newest first, because added photos are put in front; PrintEventFailed indexes count in this
     * order.
     */
    var photos: List<PhotoItem> = emptyList()

    /**
     * Holds the picked reasons rather than the full list: the full list comes back from the load
     * that start() runs.
     */
    @Parcelize
    class InitialState(
        val reasons: List<CancelReason2>,
        val comment: String,
        val photos: List<PhotoItem>,
    ) : Parcelable

    /**
     * The lambda reads the fields when saveState runs, so the bundle holds their values at that
     * moment.
     */
    override val stateSaver = object : BundleState<InitialState>({
        InitialState(selectedReasons, comment.toString(), photos)
    }) {
        // Reads the key that saveState writes and hands the result, null when there is no bundle
        // or nothing was saved, to CollectionProblemPresenterStateSaver1 before returning it.
        override fun restore(bundle: Bundle?): InitialState? {
            @Suppress("DEPRECATION")
            val state = bundle?.getParcelable<InitialState>("component_state")
            CollectionProblemPresenterStateSaver1(this@CollectionProblemPresenter).invoke(state)
            return state
        }

        override fun saveState(source: Bundle) {
            source.putParcelable("component_state", stateFactory())
        }
    }

    override fun start() {
        loadReasons()
    }

    /**
     * The when is a statement, so events not listed here are dropped. Picking reasons and typing
     * only store the value and send nothing.
     */
    override fun handleEvent(event: LinkPushProcessor) {
        when (event) {
            is LinkPushProcessor.LoadReasons -> loadReasons()
            is LinkPushProcessor.PrintEventReady -> selectedReasons = event.reasons
            is LinkPushProcessor.ItemsDialogCommand -> comment = event.comment
            is LinkPushProcessor.PresenterArgs -> {
                // Example: photos [a] and added paths [b, c] give [b, c, a].
                photos = PhotoItem.wrap(event.photos) + photos
                viewModels.accept(IssuingPickView.PresenterInput(reasons, photos, false))
            }
            is LinkPushProcessor.PrintEventFailed -> {
                // The copy is edited, not the list already sent. An index outside 0 until
                // photos.size makes removeAt throw IndexOutOfBoundsException.
                photos = photos.toMutableList().apply { removeAt(event.index) }
                viewModels.accept(IssuingPickView.PresenterInput(reasons, photos, false))
            }
            is LinkPushProcessor.Submit -> viewModels.accept(
                if (event.save) {
                    // The photos go back as paths, unwrapped from PhotoItem.
                    IssuingPickView.Submit(comment.toString(), selectedReasons, PhotoItem.unwrap(photos))
                } else {
                    IssuingPickView.Dismiss
                }
            )
        }
    }

    /**
     * Shows the loading state, then the reasons with the current photos, or the error. Work runs
     * on io and results arrive on main.
     */
    private fun loadReasons() {
        // doOnSubscribe runs on the thread that subscribes, so ShowLoading is sent before the io
        // work starts. doOnSuccess stores the views before the next map reads reasons, and errors
        // become PackDeliveryMode.
        addDisposable(
            taskInteractor.getReasons(taskType.reasonsType)
                .map { it.asViews() }
                .doOnSuccess { reasons = it }
                .map<IssuingPickView> {
                    IssuingPickView.ReasonsLoaded(
                        comment.toString(),
                        selectedReasons.map { reason -> reason.id },
                        reasons,
                        photos,
                    )
                }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe { viewModels.accept(IssuingPickView.ShowLoading) }
                .subscribe(viewModels::accept) { e -> viewModels.accept(IssuingPickView.PackDeliveryMode(e)) }
        )
    }
}
