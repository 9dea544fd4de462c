// Stand-ins for the SberPay SDK's screen parts (spay.sdk is not served) that its click listeners in
// app/di10 name: a screen that holds its presenter, a presenter that takes events, the click event.
package app.core

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** A screen of the SDK that holds its presenter. */
interface PresenterHolder {
    fun getPresenter(): Any
}

/** A presenter of the SDK that takes the screen's events. */
interface ClickPresenter<E> {
    fun onEvent(event: E)
}

/** The screen's button was clicked. */
sealed class ClickEvent {
    object Click : ClickEvent()
}

/** The SDK's use case over its repository and reducer. */
class SPayRepositoryUseCase(val sPayRepository: app.di10.SPayRepository, val sPaySdkReducer: app.di10.SPaySdkReducer)

/** An SDK screen with one action button. */
interface ActionScreen

/** The presenter of an SDK screen with one action button. */
interface ActionPresenter {
    fun onActionClick()
}

/** What the payer does on the SDK's card selection screen: ticks its check box, confirms the choice. */
sealed class CardSelectionEvent {
    object Toggled : CardSelectionEvent()
    object Confirm : CardSelectionEvent()
}

/** The presenter of the SDK's card selection screen. */
interface CardSelectionPresenter {
    fun onEvent(event: CardSelectionEvent)
}

/** The SDK's card selection screen (not rebuilt): it holds its presenter and its view's binding. */
abstract class CardSelectionFragment : androidx.fragment.app.Fragment() {
    abstract fun getPresenter(): Any
    abstract fun getBinding(): androidx.viewbinding.ViewBinding
}

/** The presenter of the SDK's "no internet" screen: runs the call that found no connection again. */
class NoInternetPresenter(private val failedCall: suspend () -> Unit) : androidx.lifecycle.ViewModel() {
    suspend fun retryConnection() = failedCall()

    fun retry() {
        viewModelScope.launch { retryConnection() }
    }
}
