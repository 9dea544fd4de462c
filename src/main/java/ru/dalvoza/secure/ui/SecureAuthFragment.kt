/*
 * Shows a secure sign-in screen in a Compose fragment. A lazily built component supplies screen
 * states for SecureAuthScreenContent and a stream of events, which executeLabel turns into
 * navigation, a biometric prompt or an error toast. Error events also go to toastEvents, which the
 * screen receives as its shake flow. Navigation targets come from a FragmentCreator stored in the
 * fragment arguments under "fragment_creator" and from an AuthRouter looked up in the service
 * locator.
 */
package ru.dalvoza.secure.ui

import android.widget.Toast
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import app.navigation.AddCommand
import app.navigation.route
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import locator.ServiceLocator
import logging.Logger
import ru.dalvoza.AuthRouter
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.fragmentcreator.FragmentCreator
import ru.dalvoza.secure.R
import ru.dalvoza.secure.di.SecureAuthInjector
import ru.dalvoza.secure.presentation.SecureAuthComponent

class SecureAuthFragment: ComposeFragment() {

    /**
     * Built on first access with the fragment's componentContext, then reused for the fragment's
     * lifetime.
     */
    private val viewModel: SecureAuthComponent by lazy {
        SecureAuthInjector.component.viewModelFactoryProvider.get().create(componentContext)
    }

    @Composable
    override fun renderContent() {
        val uiState = viewModel.screenStates.subscribeAsState()

        // Keyed on viewModel, so recomposition keeps one collector running; collectLatest cancels
        // an unfinished label when a newer one arrives.
        LaunchedEffect(viewModel) {
            viewModel.events.collectLatest { label ->
                // A failing label must not stop the event collection
                runCatching { executeLabel(label) }
                    .onFailure { Logger.instance.error(it) }
            }
        }

        SecureAuthScreenContent(
            state = uiState.value,
            shakeFlow = toastEvents.asSharedFlow()
        )
    }

    private suspend fun executeLabel(label: SecureAuthComponent.SecureAuthEvent) {
        when (label) {
            SecureAuthComponent.SecureAuthEvent.ToAuth -> {
                // When the fragment has no activity, the auth screen is not opened.
                if (activity != null) {
                    val screen = authRouter.createAuthFragment(fragmentCreator).route()
                    getRouter().dispatch(AddCommand(screen, 0))
                }
            }
            SecureAuthComponent.SecureAuthEvent.BiometricSignIn -> {
                val resultListener = SecureAuthResultListener(this)
                // The listener gets this fragment so it can act on the outcome;
                // setNegativeButtonText is required here because device credentials are not among
                // the allowed authenticators.
                val biometricPrompt = BiometricPrompt(this, resultListener)

                biometricPrompt.authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.biometric_sign_title))
                        .setAllowedAuthenticators(BIOMETRIC_WEAK)
                        .setNegativeButtonText(getString(R.string.biometric_sign_negative_button_text))
                        .build()
                )
            }
            SecureAuthComponent.SecureAuthEvent.NextScreen -> {
                val nextFragment = fragmentCreator.getScreen()
                val router = getRouter()
                router.dispatch(AddCommand(nextFragment.route(), 0))
            }
            is SecureAuthComponent.SecureAuthEvent.NotifyError -> {
                // toastEvents has no replay or buffer, so this shake is dropped if the screen is
                // not collecting; otherwise emit waits until the screen takes it, and only then is
                // the toast shown.
                toastEvents.emit(true)
                Toast.makeText(requireContext(), label.errorText.resolve(this), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private val toastEvents = MutableSharedFlow<Boolean>()
    internal val fragmentCreator by FragmentCreatorArgument(this)
    private val authRouter by AuthRouterProvider

    @Suppress("SameParameterValue")
    private class FragmentCreatorArgument(private val fragment: Fragment): ReadOnlyProperty<Any?, FragmentCreator> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): FragmentCreator {
            // Read on every access of fragmentCreator, not cached.
            val value = fragment.arguments?.get("fragment_creator")
            // A missing argument passes this check, and the cast below then throws, because null
            // cannot be cast to the non-null FragmentCreator.
            if (value != null && value !is FragmentCreator) {
                throw ClassCastException("Property fragment_creator has different class type")
            }
            return value as FragmentCreator
        }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    private object AuthRouterProvider: ReadOnlyProperty<Any?, AuthRouter> {
        /**
         * Looked up anew on every read of authRouter.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): AuthRouter = ServiceLocator.instance.get(AuthRouter::class.java)
    }

    companion object
}
