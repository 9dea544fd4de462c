package ru.dalvoza.person.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckState
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.person.presentation.PersonType

/**
 * The person edit screen's store: starts from the names and phone of the current check's customer
 * (none: empty); a save sends the names to the back end (ProfileRepository2.setUserData), makes
 * the returned user the check's customer and publishes [Label.Saved]; a failed save keeps its
 * error in the state. The constructor's parameter order is the one PersonFactory passes.
 */
class PersonStore(
    storeFactory: StoreFactory,
    profileRepository: ProfileRepository2,
    checkDataSource: CheckDataSource,
    personType: PersonType,
) : Store<PersonStore.Intent, PersonStore.State, PersonStore.Label> by storeFactory.create(
    name = "PersonStore",
    initialState = (checkDataSource.state.value.getOrNull() as? CheckState.Authorized)?.user.let { customer ->
        State(
            personType = personType,
            firstName = customer?.firstName.orEmpty(),
            lastName = customer?.lastName.orEmpty(),
            middleName = customer?.middleName.orEmpty(),
            phone = customer?.phone.orEmpty(),
        )
    },
    executorFactory = { Executor(profileRepository, checkDataSource) },
    // The executor dispatches whole states: the newest one replaces the current.
    reducer = Reducer<State, State> { message -> message },
) {

    /** Builds the store of one screen for the person it edits. */
    fun interface Factory {
        fun create(personType: PersonType): PersonStore
    }

    sealed interface Intent {
        data class Save(val firstName: String, val lastName: String, val middleName: String) : Intent
    }

    data class State(
        val personType: PersonType,
        val firstName: String,
        val lastName: String,
        val middleName: String,
        val phone: String,
        val isSaving: Boolean = false,
        val error: Throwable? = null,
    )

    sealed interface Label {
        data object Saved : Label
    }

    private class Executor(
        private val profileRepository: ProfileRepository2,
        private val checkDataSource: CheckDataSource,
    ) : CoroutineExecutor<Intent, Nothing, State, State, Label>() {

        override fun executeIntent(intent: Intent) {
            when (intent) {
                is Intent.Save -> save(intent)
            }
        }

        private fun save(intent: Intent.Save) {
            dispatch(state().copy(isSaving = true, error = null))
            scope.launch {
                try {
                    val user = profileRepository.setUserData(intent.firstName, intent.lastName, intent.middleName).await()
                    checkDataSource.setCheckState(CheckState.Authorized(user))
                    dispatch(
                        state().copy(
                            firstName = user.firstName,
                            lastName = user.lastName,
                            middleName = user.middleName,
                            isSaving = false,
                        )
                    )
                    publish(Label.Saved)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    dispatch(state().copy(isSaving = false, error = e))
                }
            }
        }
    }
}
