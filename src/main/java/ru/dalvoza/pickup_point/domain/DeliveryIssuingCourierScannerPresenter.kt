/*
 * Builds the MVIKotlin store behind the pickup points list: create wires a bootstrapper, the
 * executor and a reducer. Every message the executor dispatches is a whole state, so the executor
 * works out each state itself. Loading goes from Loading to either Loaded or Error, depending on
 * the repository call. Selecting a point works only on a Loaded state with a known id; it sets
 * selectedId and then publishes the point as a label.
 */
package ru.dalvoza.pickup_point.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import pickup.PickupPointRepository
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.pickup_point.ShortPickupPoint

/**
 * The pickup points' store: it loads the points (GET api/pickup-points/) when it starts and on
 * Load; Select marks a point and asks for its card.
 */
class DeliveryIssuingCourierScannerPresenter(
    private val storeFactory: StoreFactory,
    private val repository: PickupPointRepository,
    @Suppress("unused") private val userUseCase: UserUseCase,
) {

    /** Makes the store's factory (what the component hands to the view model). */
    interface LoadingState2 {
        fun getFactory(): DeliveryIssuingCourierScannerPresenter
    }

    sealed interface Intent {
        object Load : Intent
        data class Select(val id: String) : Intent
    }

    sealed interface State {
        object Loading : State
        data class Loaded(val points: List<ShortPickupPoint>, val selectedId: String?) : State
        data class Error(val error: Throwable) : State
    }

    sealed interface Label {
        data class PointSelected(val point: ShortPickupPoint) : Label
    }

    /**
     * The bootstrapper sends Load as an action when the store starts, so the first request needs
     * no intent from the view.
     */
    fun create(): Store<Intent, State, Label> = storeFactory.create(
        name = "PickupPointStore",
        initialState = State.Loading,
        bootstrapper = SimpleBootstrapper(Intent.Load),
        executorFactory = { ExecutorImpl() },
        reducer = NextState,
    )

    private inner class ExecutorImpl : CoroutineExecutor<Intent, Intent, State, State, Label>() {
        // Actions use the intent type, so the bootstrapper's Load runs the same code as a Load
        // sent by the view.
        override fun executeAction(action: Intent) = executeIntent(action)

        override fun executeIntent(intent: Intent) {
            when (intent) {
                Intent.Load -> load()
                is Intent.Select -> {
                    // A Select sent while loading or after an error is dropped, and so is an
                    // unknown id; in both cases no label is published.
                    val loaded = state() as? State.Loaded ?: return
                    val point = loaded.points.firstOrNull { it.id == intent.id } ?: return
                    // The state is dispatched before the label is published, so observers reacting
                    // to the label already see the new selection.
                    dispatch(loaded.copy(selectedId = point.id))
                    publish(Label.PointSelected(point))
                }
            }
        }

        private fun load() {
            // Each Load first drops the shown list and any selection, and every Load starts its
            // own request.
            dispatch(State.Loading)
            scope.launch {
                // Any exception from the repository becomes Error, and a success clears the
                // selection: reloading with "7" selected gives Loaded(points, null).
                dispatch(runCatching { repository.getPickupPoints() }.fold({ State.Loaded(it, null) }, { State.Error(it) }))
            }
        }
    }

    /** Each message is the next state. */
    private object NextState : Reducer<State, State> {
        override fun State.reduce(msg: State): State = msg
    }
}
