/*
 * Builds an MVIKotlin store for one name field. The bootstrapper loads suggestions for the name
 * given at construction, and each ChangeName intent loads again for the new name. Every load shows
 * the name at once with an empty list, cancels the previous request, and later replaces that with
 * the back end's suggestions or an error. The state changes only by whole replacement through a
 * single message type.
 */
package ru.dalvoza.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.dalvoza.PersonResult
import ru.dalvoza.domain.NameChangeStore.NameChangeIntent
import ru.dalvoza.domain.NameChangeStore.NameChangeLabel
import ru.dalvoza.domain.NameChangeStore.NameChangeState
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.profile.suggestions.PersonNameType

/**
 * The store of the name-suggestions screen: suggestions from the back end for the part of a name
 * ([type], a PersonNameType name) typed so far ([personName]), again after every change.
 */
class NameSuggestionsStoreFactory(
    private val profileRepository: ProfileRepository2,
    private val storeFactory: StoreFactory,
    private val personName: String,
    private val type: String,
) {

    /** Makes the store factory for one name field. */
    interface StoreCreator {
        fun create(personName: String, type: String): NameSuggestionsStoreFactory
    }

    /** The same creator, under the name its Java provider implements. */
    interface Factory : StoreCreator

    /**
     * type must exactly match a PersonNameType constant. Otherwise valueOf throws
     * IllegalArgumentException at the moment create() is called.
     */
    fun create(): NameChangeStore =
        object : NameChangeStore, Store<NameChangeIntent, NameChangeState, NameChangeLabel> by storeFactory.create(
            name = "NameChangeStore",
            initialState = NameChangeState.Initial,
            bootstrapper = SimpleBootstrapper(
                Action.Load(PersonResult(personName, PersonNameType.valueOf(type), null))
            ),
            executorFactory = ::ExecutorImpl,
            reducer = ReducerImpl,
        ) {}

    private sealed interface Action {
        data class Load(val person: PersonResult) : Action
    }

    private sealed interface Msg {
        data class NewState(val state: NameChangeState) : Msg
    }

    /**
     * The previous state is ignored; every message carries the complete next state.
     */
    private object ReducerImpl : Reducer<NameChangeState, Msg> {
        override fun NameChangeState.reduce(msg: Msg): NameChangeState = when (msg) {
            is Msg.NewState -> msg.state
        }
    }

    private inner class ExecutorImpl :
        CoroutineExecutor<NameChangeIntent, Action, NameChangeState, Msg, NameChangeLabel>() {

        /**
         * Holds the request in flight, so that only the latest load can dispatch its result.
         */
        private var loadJob: Job? = null

        override fun executeAction(action: Action) {
            when (action) {
                is Action.Load -> load(action.person)
            }
        }

        override fun executeIntent(intent: NameChangeIntent) {
            when (intent) {
                is NameChangeIntent.ChangeName -> load(intent.person)
                // A no-op intent leaves the state untouched.
                NameChangeIntent.NameChangeNoOp -> Unit
            }
        }

        /** Shows [person] at once, then the suggestions for it (or the error with what was shown). */
        private fun load(person: PersonResult) {
            // Example: typing "Ann" and then "Anna" quickly dispatches Ready("Ann", []) and then
            // Ready("Anna", []). The "Ann" request is cancelled, so its late suggestions cannot
            // overwrite those for "Anna".
            val ready = NameChangeState.Ready(person, persistentListOf())
            dispatch(Msg.NewState(ready))
            loadJob?.cancel()
            // The launch uses the executor's scope, which MVIKotlin cancels when the store is
            // disposed, so a pending request stops along with it.
            loadJob = scope.launch {
                // On failure the Error wraps the Ready with the empty list, so the typed name
                // stays visible next to the error.
                when (val result = profileRepository.suggestNames(person.name, person.type)) {
                    is Result2.Success ->
                        dispatch(Msg.NewState(NameChangeState.Ready(person, result.data.toImmutableList())))
                    is Result2.Error ->
                        dispatch(Msg.NewState(NameChangeState.Error(ready, result.throwable)))
                }
            }
        }
    }
}
