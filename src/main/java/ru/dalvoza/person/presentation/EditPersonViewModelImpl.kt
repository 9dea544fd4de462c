package ru.dalvoza.person.presentation

import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.getOrCreate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckState
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.pridano.design.compose.designsystem.TextFieldState

/**
 * The person edit screen's view model. The fields start from the customer of the current check
 * (none: empty). Save checks that first name, last name and age are filled in, sends the names to
 * the back end (ProfileRepository2.setUserData), makes the returned user the check's customer and
 * closes the screen. The state lives in [instanceKeeper], so it survives configuration changes.
 */
class EditPersonViewModelImpl(
    profileRepository: ProfileRepository2,
    checkDataSource: CheckDataSource,
    instanceKeeper: InstanceKeeper,
    personType: PersonType,
) : EditPersonViewModel {

    private val holder: Holder = instanceKeeper.getOrCreate(EditPersonViewModelImpl::class) {
        Holder(profileRepository, checkDataSource, personType)
    }

    override val models: Value<EditPersonState2<EditPersonState>> = holder.models

    override val effects: Flow<EditPersonViewModel.Effect> = holder.effects.receiveAsFlow()

    override fun setFirstName(name: String) {
        holder.firstName.text.value = name
    }

    override fun setLastName(name: String) {
        holder.lastName.text.value = name
    }

    override fun setMiddleName(name: String) {
        holder.middleName = name
    }

    override fun setPhone(phone: String) {
        holder.phone = phone
    }

    private class Holder(
        private val profileRepository: ProfileRepository2,
        private val checkDataSource: CheckDataSource,
        val personType: PersonType,
    ) : InstanceKeeper.Instance {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val effects = Channel<EditPersonViewModel.Effect>(Channel.BUFFERED)

        private val customer = (checkDataSource.state.value.getOrNull() as? CheckState.Authorized)?.user
        val firstName = TextFieldState(customer?.firstName.orEmpty()) {}
        val lastName = TextFieldState(customer?.lastName.orEmpty()) {}
        val comment = TextFieldState("") {}
        val age = TextFieldState("") {}
        var middleName: String = customer?.middleName.orEmpty()
        var phone: String = customer?.phone.orEmpty()

        private val onBack: () -> Unit = { effects.trySend(EditPersonViewModel.Effect.Close) }
        val models = MutableValue<EditPersonState2<EditPersonState>>(EditPersonState2(ready(false, false, false), onBack))

        private fun ready(nameError: Boolean, lastNameError: Boolean, ageError: Boolean) =
            EditPersonState.ReadyState(
                firstName = firstName,
                lastName = lastName,
                comment = comment,
                age = age,
                nameError = nameError,
                lastNameError = lastNameError,
                ageError = ageError,
                isAgeEditable = true,
                onSaveClicked = ::save,
            )

        private fun show(state: EditPersonState) {
            models.value = EditPersonState2(state, onBack)
        }

        private fun save() {
            val nameError = firstName.text.value.isBlank()
            val lastNameError = lastName.text.value.isBlank()
            val ageError = age.text.value.trim().toIntOrNull()?.let { it <= 0 } ?: true
            if (nameError || lastNameError || ageError) {
                show(ready(nameError, lastNameError, ageError))
                return
            }
            show(EditPersonState.LoadingState)
            scope.launch {
                try {
                    val user = profileRepository
                        .setUserData(firstName.text.value.trim(), lastName.text.value.trim(), middleName.trim())
                        .await()
                    checkDataSource.setCheckState(CheckState.Authorized(user))
                    show(ready(false, false, false))
                    effects.trySend(EditPersonViewModel.Effect.Close)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    show(EditPersonState.ErrorState(e) { save() })
                }
            }
        }

        override fun onDestroy() {
            scope.cancel()
        }
    }
}
