/*
 * Loads the cancel reasons for one return problem type and reports the user's pick to the view. On
 * start or a Load event it fetches the reasons through the use case and drops those already used.
 * It stores the rest together with an id lookup, then emits Loading followed by the list,
 * ScanOutcome when nothing remains, or PackDeliveryMode on error. A ReasonsSelected event records
 * the picked ids and emits a ProblemLoaded view built from the stored problem, the matched reasons
 * and the problem's images. A parcelable bundle state saves and restores the problem, the reasons
 * and both id lists.
 */
package ru.dalvoza.presentation.problem.retail.returns

import android.os.Bundle
import android.os.Parcelable
import ru.dalvoza.domain.task.CancelReason
import cancelreason.asViews
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.parcelize.Parcelize
import app.delivery2.ProductImage
import app.returns.model.ReturnProblem
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BasePresenter2
import ru.dalvoza.presentation.base.arch.BundleState
import ru.dalvoza.presentation.problem.IssuingPickView
import ru.dalvoza.presentation.problem.ProblemEvent
import app.returns.ReturnProblemUseCase

class ReturnsSelectReasonProblemPresenter @AssistedInject constructor(
    private val rxSchedulers: SchedulerProvider,
    private val getCancelReturnTaskReasons: ReturnProblemUseCase,
    @Assisted private val problemType: ReturnProblemType
) : BasePresenter2<ProblemEvent, IssuingPickView>(), ArchPresenter {

    @AssistedFactory
    fun interface Factory {
        fun create(type: ReturnProblemType): ReturnsSelectReasonProblemPresenter
    }

    /**
     * Being lateinit, reading it before the problem setter or a state restore has assigned it
     * throws UninitializedPropertyAccessException, which a ReasonsSelected event would hit.
     */
    private lateinit var returnProblem: ReturnProblem

    // Setting the reasons also rebuilds the lookup by id
    private var _reasons = listOf<CancelReason>()
        set(value) {
            field = value
            // associateBy keeps the last reason for a repeated id, so two reasons with id "a"
            // leave only the second in the lookup.
            _reasonsMap = value.associateBy { it.id }
        }

    private var _reasonsMap = mapOf<String, CancelReason>()

    private var _selectedReasonIds = emptyList<String>()

    private var _usedReasonIds = emptyList<String>()

    /** The problem whose reason is picked; must be set before a reason is. */
    var problem: ReturnProblem
        get() = returnProblem
        set(value) {
            returnProblem = value
        }

    /** The ids of the picked reasons. */
    var selectedReasonIds: List<String>
        get() = _selectedReasonIds
        set(value) {
            _selectedReasonIds = value
        }

    /** Reasons already given for other problems; they are not offered again. */
    var usedReasonIds: List<String>
        get() = _usedReasonIds
        set(value) {
            _usedReasonIds = value
        }

    fun updateReasons(reasons: List<CancelReason>) {
        _reasons = reasons
    }

    private fun loadReasons() {
        val args = ReturnProblemUseCase.Params(problemType)
        // The reasons are assigned inside the chain, so the lookup is rebuilt before the view
        // receives the list that a selection is later made from.
        val disposable = getCancelReturnTaskReasons(args)
            .map(::asViews)
            // Reasons that were already used are not offered again
            .map { reasons -> reasons.filterNot { _usedReasonIds.contains(it.id) } }
            .doOnSuccess { _reasons = it }
            .map {
                when {
                    // An empty list after filtering is shown as ScanOutcome rather than as an
                    // empty picker; fetched ids a and b with used ids a and b end up here.
                    it.isEmpty() -> IssuingPickView.ScanOutcome
                    else -> {
                        IssuingPickView.PresenterInput(
                            reasons = _reasons,
                            photos = emptyList(),
                            loading = false
                        )
                    }
                }
            }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { viewModels.accept(IssuingPickView.Loading) }
            .subscribe(
                { viewModels.accept(it) },
                { viewModels.accept(IssuingPickView.PackDeliveryMode(it)) }
            )

        // The subscription is handed to the base presenter rather than kept in a field.
        addDisposable(disposable)
    }

    /**
     * Only Load and ReasonsSelected do any work; the trailing run {} turns the when result into
     * Unit.
     */
    override fun onEvent(event: ProblemEvent) = when (event) {
        is ProblemEvent.Back -> Unit
        is ProblemEvent.Cancel -> Unit
        is ProblemEvent.Clear -> Unit
        is ProblemEvent.Confirm -> Unit
        is ProblemEvent.Load -> loadReasons()
        is ProblemEvent.ReasonsSelected -> {
            val selectedIds = event.reasons.map { it.id }
            _selectedReasonIds = selectedIds
            // getValue throws if an id is missing from the current lookup, so selected reasons
            // must come from the most recently stored list.
            val selected = selectedIds.map { _reasonsMap.getValue(it) }
            val images = returnProblem.images.map {
                // Only the image value is carried over; the other three slots are filled with
                // nulls and an empty list.
                ProductImage(it, null, null, emptyList())
            }
            viewModels.accept(IssuingPickView.ProblemLoaded(returnProblem.comment, selected, images))
        }
        is ProblemEvent.Retry -> Unit
    }.run {}

    /**
     * The lambda reads the fields at save time, so the bundle holds whatever was current then, and
     * restoring goes through setInitialState.
     */
    override val stateSaver = StateSaver({
        State(
            returnProblem,
            _reasons,
            _selectedReasonIds,
            _usedReasonIds,
        )
    }, ::setInitialState)

    private fun setInitialState(state: State?) {
        state?.run {
            this@ReturnsSelectReasonProblemPresenter.returnProblem = this.problem
            // Assigning through the reasons setter rebuilds the id lookup as well, so a selection
            // made after restore still resolves.
            this@ReturnsSelectReasonProblemPresenter._reasons = this.reasons
            this@ReturnsSelectReasonProblemPresenter._selectedReasonIds = this.selectedReasonIds
            this@ReturnsSelectReasonProblemPresenter._usedReasonIds = this.usedReasonIds
        }
    }

    override fun start() {
        // Starting always fetches again, replacing any reasons held, with the current used ids
        // applied as the filter.
        loadReasons()
    }

    @Parcelize
    class State(
        val problem: ReturnProblem,
        val reasons: List<CancelReason>,
        val selectedReasonIds: List<String>,
        val usedReasonIds: List<String>
    ) : Parcelable

    class StateSaver(
        stateFactory: () -> State,
        private val restoreState: (State?) -> Unit
    ) : BundleState<State>(stateFactory) {

        override fun restore(bundle: Bundle?): State? {
            // A null bundle or a missing key yields null, which setInitialState ignores, leaving
            // the fields as they were.
            val state = bundle?.getParcelable<State>("component_state")
            restoreState(state)
            return state
        }

        override fun saveState(source: Bundle) {
            source.putParcelable("component_state", stateFactory())
        }
    }
}
