package ru.dalvoza.auth.presentation

import androidx.activity.result.ActivityResultLauncher
import choice.Choice
import com.arkivanov.decompose.value.Value
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthResult
import componentcontext.ComponentContext
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.auth.router.ResultState
import ru.dalvoza.domain.auth.AuthType

/**
 * The auth screen's view model: the screen state to draw, and one-off events the fragment carries
 * out (close with a result, open a web page, start Yandex sign-in, go back, pick a region).
 */
interface NewAuthViewModel {

    val screenStates: Value<AuthScreenState>

    val events: Flow<Event>

    /** Starts Yandex sign-in through [launcher]; its answer comes back in [onAuthResult]. */
    suspend fun launchYandexAuth(launcher: ActivityResultLauncher<YandexAuthLoginOptions>)

    fun onAuthResult(result: YandexAuthResult)

    suspend fun onBack()

    fun onRegionCodeChanged(regionCode: String)

    sealed interface Event {
        /** Sign-in ended (or was left); the screen closes and hands [result] to its caller. */
        data class Finish(val result: ResultState) : Event
        data class OpenWebPage(val url: String) : Event
        data object YandexAuth : Event
        data object Back : Event
        data class SelectRegion(val regionCode: String) : Event
        data class RequestWhatsapp(val phone: String) : Event
        data class Choose(val choice: Choice) : Event
        data object OpenTosAndPrivacy : Event
        data object OpenInviteFriends : Event
    }

    fun interface Factory {
        fun create(
            componentContext: ComponentContext,
            customTitle: String?,
            authType: AuthType,
            hideSkipButton: Boolean,
        ): NewAuthViewModel
    }
}
