/*
 * Hosts the Compose authorization screen in a fragment and turns the view model's one-shot events
 * into navigation. Arguments and services are read through property delegates. The view model is
 * built on first access from the injector, using the auth type and the skip-button flag.
 * renderContent subscribes to the screen state and collects events, and each event goes through
 * executeLabel, which dispatches router commands or calls back into the view model. The Yandex
 * login launcher is registered in onCreate, because the activity result API needs registration
 * before the fragment starts.
 */
package ru.dalvoza.auth.ui.fragment

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import application.AppComponent
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.dalvoza.auth.router.ResultState
import componentcontext.FragmentComponentContexts
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdkContract
import locator.ServiceLocator
import app.appinfo.isDebuggable
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation.AddCommand
import app.navigation.ExitCommand
import app.navigation.ShowDialogCommand2
import app.navigation.route
import ru.dalvoza.CommonRouter
import ru.dalvoza.auth.di.NewAuthInjector
import ru.dalvoza.auth.presentation.NewAuthViewModel
import ru.dalvoza.auth.ui.screen.AuthScreen
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.fragmentcreator.FragmentCreator
import ru.dalvoza.region.ui.RegionSelectorDialogFragment
import ru.dalvoza.secure.SecureAuthRouter

class NewAuthFragment: ComposeFragment() {

    private val commonRouter by CommonRouterLocator()
    private val fragmentCreator by FragmentCreatorArgument()
    private val secureAuthRouter by SecureAuthRouterLocator()
    private val authType by AuthTypeArgument()

    /**
     * Created once, on first read, and bound to this fragment's component context. The skip-button
     * flag is treated like the other required arguments: a value of another type throws
     * ClassCastException, and a missing value fails on the cast to Boolean.
     */
    internal val viewModel: NewAuthViewModel by lazy {
        NewAuthInjector.component
            .value
            .factory
            .create(
                FragmentComponentContexts.create(this),
                null,
                authType,
                arguments?.get(ARG_HIDE_SKIP_BUTTON).let { hideSkipButton ->
                    if (hideSkipButton != null && hideSkipButton !is Boolean) {
                        throw ClassCastException("Property ARG_HIDE_SKIP_BUTTON has different class type")
                    }
                    hideSkipButton as Boolean
                }
            )
    }

    /**
     * Null until onCreate registers it. The YandexAuth branch checks for null, so an event that
     * arrives early is logged and dropped.
     */
    private var yandexLauncher: ActivityResultLauncher<YandexAuthLoginOptions>? = null

    @Composable
    override fun renderContent() {
        // Delegated state, so the screen recomposes whenever the view model publishes a new screen
        // state.
        val screenState by viewModel.screenStates.subscribeAsState()
        // Keyed on viewModel, so collection starts once and restarts only if the instance changes.
        // Because of runCatching, an exception while handling one event is logged and later events
        // are still processed.
        LaunchedEffect(viewModel) {
            viewModel.events.collectLatest { label ->
                runCatching {
                    label.executeLabel()
                }.onFailure { Logger.error(it) }
            }
        }
        AuthScreen(
            state = screenState,
            authType = authType
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val options = YandexAuthOptions(context)
        // The listener receives the Yandex result, so no Yandex login can finish until this
        // registration has run.
        yandexLauncher = registerForActivityResult(
            YandexAuthSdkContract(options),
            NewAuthFragmentResultListener(this)
        )
    }

    private fun NewAuthViewModel.Event.executeLabel() {
        when (this) {
            is NewAuthViewModel.Event.Finish -> {
                when (result) {
                    // Idle and error end the same way, by leaving this screen.
                    ResultState.ResultIdle -> {
                        getRouter().dispatch(ExitCommand)
                    }
                    ResultState.ResultError -> {
                        getRouter().dispatch(ExitCommand)
                    }
                    is ResultState.ResultSuccess -> {
                        // Closes the keyboard before the next screen is added on top.
                        hideKeyboard()
                        // In debuggable builds the next screen comes from secureAuthRouter, which
                        // is given fragmentCreator. In other builds fragmentCreator's own screen
                        // is opened directly.
                        if (AppComponent.INSTANCE.applicationInfo.isDebuggable()) {
                            val screen =  secureAuthRouter.createScreen(fragmentCreator).route()
                            getRouter().dispatch(AddCommand(screen, 0))
                        } else {
                            val screen =  fragmentCreator.getScreen().route()
                            getRouter().dispatch(AddCommand(screen, 0))
                        }
                    }
                }
            }

            is NewAuthViewModel.Event.OpenWebPage -> {
                // The page opens as a bottom sheet dialog, not as a full screen.
                val screen = commonRouter.createWebPageBottomSheetDefault(url = url).route()
                getRouter().dispatch(ShowDialogCommand2(null, screen))
            }

            NewAuthViewModel.Event.YandexAuth -> {
                lifecycleScope.launch {
                    // The field is copied into a local value so that the null check and the call
                    // use the same reference.
                    val launcher = yandexLauncher
                    if (launcher == null) {
                        Logger.debug("Yandex launcher result is null")
                        return@launch
                    }
                    viewModel.launchYandexAuth(launcher = launcher)
                }
            }

            // onBack runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
            // destroyed.
            NewAuthViewModel.Event.Back -> lifecycleScope.launch { viewModel.onBack() }

            is NewAuthViewModel.Event.SelectRegion -> {
                // The chosen region goes back to the view model through the dialog callback, and
                // the current code is passed in as the initial selection.
                val screen = RegionSelectorDialogFragment.newInstance(
                    selectedRegion = regionCode
                ) { result ->
                    viewModel.onRegionCodeChanged(result.regionCode)
                }.route()
                getRouter().dispatch(ShowDialogCommand2(null, screen))
            }

            // WhatsApp, the server or channel choice, the terms and invite friends: this screen opens nothing for them.
            is NewAuthViewModel.Event.RequestWhatsapp, is NewAuthViewModel.Event.Choose,
            NewAuthViewModel.Event.OpenTosAndPrivacy, NewAuthViewModel.Event.OpenInviteFriends -> Unit
        }
    }

    /**
     * Nothing is cached, so ServiceLocator is queried again on every read of commonRouter.
     */
    private class CommonRouterLocator {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): CommonRouter {
            return ServiceLocator.get(CommonRouter::class.java)
        }
    }

    // Required argument: a missing value fails on the cast, a value of another type fails with ClassCastException.
    private class FragmentCreatorArgument {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentCreator {
            val value = thisRef.arguments?.get(ARG_FRAGMENT_CREATOR)
            if (value != null && value !is FragmentCreator) {
                throw ClassCastException("Property ARG_FRAGMENT_CREATOR has different class type")
            }
            return value as FragmentCreator
        }
    }

    /**
     * Like CommonRouterLocator, this looks up the instance again on every read.
     */
    private class SecureAuthRouterLocator {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): SecureAuthRouter {
            return ServiceLocator.get(SecureAuthRouter::class.java)
        }
    }


    // Required argument: a missing value fails on the cast, a value of another type fails with ClassCastException.
    private class AuthTypeArgument {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): AuthType {
            val value = thisRef.arguments?.get(ARG_AUTH_TYPE)
            if (value != null && value !is AuthType) {
                throw ClassCastException("Property ARG_AUTH_TYPE has different class type")
            }
            return value as AuthType
        }
    }

    /**
     * These keys are shared by the argument delegates and the view model factory call, so any code
     * that fills the arguments must use the same strings.
     */
    companion object {
        private const val ARG_FRAGMENT_CREATOR = "ARG_FRAGMENT_CREATOR"
        private const val ARG_AUTH_TYPE = "ARG_AUTH_TYPE"
        private const val ARG_HIDE_SKIP_BUTTON = "ARG_HIDE_SKIP_BUTTON"
    }
}
