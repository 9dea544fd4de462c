/*
 * Turns the person store into the edit screen's model and effects. A Holder kept in the
 * InstanceKeeper owns the store, the text fields, a main-thread scope and the effects channel, and
 * the outer object only forwards to it. Save is checked here first. Only a form that passes
 * reaches the store as a Save intent. The store's saving, error and idle states then select the
 * Loading, Error or Ready model, and its Saved label closes the screen.
 */
package ru.dalvoza.person.presentation

import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.dalvoza.person.domain.PersonStore
import ru.pridano.design.compose.designsystem.TextFieldState

/**
 * The person edit screen's view model. The fields start from the
 * [PersonStore]'s person (the current check's customer). Save checks the fields by the
 * [PersonPresenter]'s rules and hands the names to the store, which sends them and makes the
 * returned user the check's customer; the screen then closes. The store and the fields live in
 * [instanceKeeper], so they survive configuration changes.
 */
class ViewModelFactory(
    storeFactory: PersonStore.Factory,
    presenter: PersonPresenter,
    instanceKeeper: InstanceKeeper,
    personType: PersonType,
) : EditPersonViewModel {

    /** Builds the view model of one screen (viewContext: the screen's InstanceKeeper). */
    fun interface Factory : EditPersonViewModel.Factory {
        override fun create(viewContext: InstanceKeeper, personType: PersonType): ViewModelFactory
    }

    /**
     * Keyed by this class, so after a configuration change the kept Holder is returned and the new
     * storeFactory, presenter and personType go unused.
     */
    private val holder: Holder = instanceKeeper.getOrCreate(ViewModelFactory::class) {
        Holder(storeFactory.create(personType), presenter)
    }

    override val models: Value<EditPersonState2<EditPersonState>> = holder.models

    /**
     * Each effect reaches one collector; effects sent while none collects wait in the channel's
     * buffer.
     */
    override val effects: Flow<EditPersonViewModel.Effect> = holder.effects.receiveAsFlow()

    override fun setFirstName(name: String) {
        // The Ready model holds this same field object, so no new model is built here.
        holder.firstName.text.value = name
    }

    override fun setLastName(name: String) {
        holder.lastName.text.value = name
    }

    override fun setMiddleName(name: String) {
        // Not part of the model; it is read only when save builds the intent.
        holder.middleName = name
    }

    override fun setPhone(phone: String) {
        holder.phone = phone
    }

    private class Holder(
        private val store: PersonStore,
        private val presenter: PersonPresenter,
    ) : InstanceKeeper.Instance {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val effects = Channel<EditPersonViewModel.Effect>(Channel.BUFFERED)

        val firstName = TextFieldState(store.state.firstName) {}
        val lastName = TextFieldState(store.state.lastName) {}
        val comment = TextFieldState("") {}
        val age = TextFieldState("") {}
        var middleName: String = store.state.middleName
        var phone: String = store.state.phone

        private val onBack: () -> Unit = { effects.trySend(EditPersonViewModel.Effect.Close) }
        /**
         * Declared after the fields and onBack because ready() reads them.
         */
        val models = MutableValue<EditPersonState2<EditPersonState>>(EditPersonState2(ready(noErrors), onBack))

        init {
            scope.launch {
                store.states.collect { state ->
                    val error = state.error
                    show(
                        when {
                            // isSaving is checked first, and save clears error when it sets
                            // isSaving. Any state with neither saving nor an error shows Ready
                            // with cleared flags, so the flags from a refused save go away on the
                            // next store state.
                            state.isSaving -> EditPersonState.LoadingState
                            // Retry runs save again with the field text as it is now.
                            error != null -> EditPersonState.ErrorState(error) { save() }
                            else -> ready(noErrors)
                        }
                    )
                }
            }
            scope.launch {
                store.labels.collect { label ->
                    when (label) {
                        // The store publishes Saved after it dispatches the non-saving state, so
                        // Ready shows just before Close.
                        PersonStore.Label.Saved -> effects.trySend(EditPersonViewModel.Effect.Close)
                    }
                }
            }
        }

        private fun ready(errors: PersonPresenter.FieldErrors) =
            EditPersonState.ReadyState(
                firstName = firstName,
                lastName = lastName,
                comment = comment,
                age = age,
                nameError = errors.name,
                lastNameError = errors.lastName,
                ageError = errors.age,
                isAgeEditable = true,
                onSaveClicked = ::save,
            )

        private fun show(state: EditPersonState) {
            models.value = EditPersonState2(state, onBack)
        }

        private fun save() {
            // Example: first name " ", last name "Ivanov" and age "0" give name and age errors, so
            // any is true and only the flags are shown. Age " 25 " trims to 25 and passes.
            val errors = presenter.check(firstName.text.value, lastName.text.value, age.text.value)
            if (errors.any) {
                show(ready(errors))
                return
            }
            // Only the names go to the store, trimmed; the fields keep the text as typed.
            store.accept(
                PersonStore.Intent.Save(firstName.text.value.trim(), lastName.text.value.trim(), middleName.trim())
            )
        }

        override fun onDestroy() {
            // The scope is cancelled before the store is disposed, so both collectors stop first.
            scope.cancel()
            store.dispose()
        }
    }

    private companion object {
        val noErrors = PersonPresenter.FieldErrors(name = false, lastName = false, age = false)
    }
}
