/*
 * Runs the screen where a damage reason is picked for an unpack problem. On start it loads cancel
 * reasons on the io scheduler, drops already used ones and every reason whose state is not
 * DAMAGED, and pushes Loading, NoReasons, the list or an error to the view. When a ReasonsLoaded
 * event arrives it resolves the chosen ids against the loaded reasons and shows them with the
 * problem's comment and photos. StateSaver writes the problem, reasons and both id lists into a
 * Bundle and restores them through setInitialState.
 */
package ru.dalvoza.presentation.problem.retail.unpack

import android.os.Bundle
import android.os.Parcelable
import app.delivery2.ProductImage
import kotlinx.parcelize.Parcelize
import problems.UnpackProblem
import reasons.CancelReason2
import reasons.asViews
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BasePresenter2
import ru.dalvoza.presentation.base.arch.BundleState
import ru.dalvoza.presentation.base.arch.StateHolder
import ru.dalvoza.presentation.problem.IssuingPickView
import ru.dalvoza.presentation.problem.LinkPushProcessor

class ShippingUnpackSelectReasonProblemPresenter (
    private val rxSchedulers: SchedulerProvider,
    private val taskDataSource: TaskDataSource,
) : BasePresenter2<LinkPushProcessor, IssuingPickView>(0), ArchPresenter {
    /**
     * Read when state is saved and when ReasonsLoaded is handled, so problem must be set before
     * either, or lateinit access throws.
     */
    private lateinit var returnProblem: UnpackProblem
    private var reasons: List<CancelReason2> = emptyList()
    /**
     * Built by associateBy, so if two reasons share an id the later one wins.
     */
    private var reasonsById: Map<String, CancelReason2> = emptyMap()
    var selectedReasonIds: List<String> = emptyList()
    var usedReasonIds: List<String> = emptyList() // Исключаются из загруженного списка причин
    override val stateSaver = StateSaver(
        { State(returnProblem, reasons, selectedReasonIds, usedReasonIds) },
        this::setInitialState,
    )

    /** The problem whose reason is picked; must be set before a reason is. */
    var problem: UnpackProblem
        get() = returnProblem
        set(value) {
            returnProblem = value
        }

    fun updateReasons(reasons: List<CancelReason2>) = setReasons(reasons)

    override fun obtainStateSaver(): StateHolder<Any, Any> = stateSaver as StateHolder<Any, Any>

    /**
     * Both fields are set together so lookups by id match the list just stored.
     */
    fun setReasons(reasons: List<CancelReason2>) {
        this.reasons = reasons
        this.reasonsById = reasons.associateBy { it.id }
    }

    override fun handleEvent(event: LinkPushProcessor) {
        when (event) {
            is LinkPushProcessor.Load -> loadReasons()
            is LinkPushProcessor.ReasonsLoaded -> {
                selectedReasonIds = event.reasons.map { it.id }
                // getValue throws if an event id is not among the last loaded reasons, so loading
                // must finish first.
                val selectedReasons = selectedReasonIds.map { reasonsById.getValue(it) }
                val photoUrls = returnProblem.photoPaths.map { ProductImage(it, null, null, emptyList()) }
                viewModels.accept(IssuingPickView.ProblemLoaded(returnProblem.comment, selectedReasons, photoUrls))
            }
            is LinkPushProcessor.Confirm -> Unit
            is LinkPushProcessor.Submit -> Unit
            is LinkPushProcessor.Clear -> Unit
            is LinkPushProcessor.Retry -> Unit
            is LinkPushProcessor.Dismiss -> Unit
        }
    }

    fun loadReasons() {
        taskDataSource.getCancelReasons()
            .map { asViews(it) }
            .map { reasons -> reasons.filter { it.id !in usedReasonIds }.filter { it.state == CancelReason.State.DAMAGED } }
            .doOnSuccess { setReasons(it) }
            .map { if (it.isEmpty()) IssuingPickView.NoReasons else IssuingPickView.PresenterInput(reasons, emptyList(), false) }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { viewModels.accept(IssuingPickView.Loading) }
            .subscribe({ viewModels.accept(it) }) { viewModels.accept(IssuingPickView.PackDeliveryMode(it)) }.addTo()
    }

    private fun setInitialState(state: State?) {
        state?.run {
            returnProblem = problem
            setReasons(reasons)
            // The qualified this is needed because inside run the State's own fields shadow the
            // presenter's.
            this@ShippingUnpackSelectReasonProblemPresenter.selectedReasonIds = state.selectedReasonIds
            this@ShippingUnpackSelectReasonProblemPresenter.usedReasonIds = state.usedReasonIds
        }
    }

    interface PresenterProvider {
        val presenter: ShippingUnpackSelectReasonProblemPresenter
    }

    @Parcelize
    class State(
        val problem: UnpackProblem,
        val reasons: List<CancelReason2>,
        val selectedReasonIds: List<String>,
        val usedReasonIds: List<String>,
    ) : Parcelable

    class StateSaver(stateFactory: () -> Any, val restoreState: (State?) -> Unit) : BundleState<Any>(stateFactory) {
        override fun restore(bundle: Bundle?): Any? {
            // A null bundle or a missing key yields null, and setInitialState then changes
            // nothing.
            val state = bundle?.getParcelable("component_state") as State?
            restoreState(state)
            return state
        }

        override fun saveState(bundle: Bundle) {
            // The cast holds only while stateFactory returns a State.
            bundle.putParcelable("component_state", stateFactory() as Parcelable)
        }
    }

    override fun start() {
        // Each start reloads, replacing reasons and the id index.
        loadReasons()
    }
}
