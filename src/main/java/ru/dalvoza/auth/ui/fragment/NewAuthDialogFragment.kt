/*
 * Shows authentication as a bottom sheet whose Compose content draws the view model's screen state
 * and carries out its events. The Yandex sign-in launcher is registered in onCreate, and each
 * Yandex event dispatches through it. A Finish event stores its result in the result field, posts
 * it as a fragment result when a result key was given, and dismisses the sheet. onDismiss then
 * hands that stored result to dismissCallback. Arguments and the router are read through delegates
 * on every access.
 */
package ru.dalvoza.auth.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import ru.dalvoza.auth.router.ResultState
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.google.android.material.bottomsheet.BottomSheetDialog
import componentcontext.FragmentComponentContexts
import di.ServiceLocator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation.ShowDialogCommand2
import app.navigation.route
import ru.dalvoza.CommonRouter
import ru.dalvoza.auth.di.NewAuthInjector
import ru.dalvoza.auth.presentation.NewAuthViewModel
import ru.dalvoza.auth.presentation.NewAuthViewModel.Event
import ru.dalvoza.auth.ui.screen.AuthScreen
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.region.ui.RegionSelectorDialogFragment
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdkContract

class NewAuthDialogFragment : ComposeBottomSheetDialogFragment() {

    /**
     * Read from the arguments on each access; if the argument is missing, casting null to the
     * non-null type throws.
     */
    private val authType by AuthTypeArgumentDelegate(this)

    private val commonRouter by CommonRouterDelegate

    /**
     * Stays ResultIdle unless a Finish event arrives, so a sheet closed another way reports
     * ResultIdle to dismissCallback.
     */
    @JvmField
    internal var result: ResultState = ResultState.ResultIdle

    private val resultKey by ResultKeyArgumentDelegate(this)

    private var launcher: ActivityResultLauncher<YandexAuthLoginOptions>? = null

    var dismissCallback: ((ResultState) -> Unit)? = null

    /**
     * Built on first access, which is in SheetContent. The hide-skip cast throws when that
     * argument is absent, while a missing custom title passes null.
     */
    internal val viewModel: NewAuthViewModel by lazy {
        NewAuthInjector.component.value.factory.create(
            componentContext = FragmentComponentContexts.create(this),
            authType = authType,
            hideSkipButton = argumentOrNull<Boolean>(ARG_HIDE_SKIP_BUTTON) as Boolean,
            customTitle = argumentOrNull<String>(ARG_CUSTOM_TITLE),
        )
    }

    /**
     * The activity-result launcher has to be registered here, before the fragment is started, or
     * registration fails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Despite its name, this holds the Context, which the Yandex options are built from.
        val resources = requireContext()
        val options = YandexAuthOptions(resources)
        val resultListener = NewAuthDialogResultListener(this)
        launcher = registerForActivityResult(YandexAuthSdkContract(options), resultListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(ExpandOnShowListener(dialog))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after Finish has set result, because Finish assigns the field before calling
        // dismiss.
        dismissCallback?.invoke(result)
    }

    @Composable
    override fun SheetContent() {
        val screenState by viewModel.screenStates.subscribeAsState()
        // Keyed on the view model, so collection restarts only if that instance changes.
        // runCatching logs a failing event instead of letting the exception end the collection.
        LaunchedEffect(viewModel) {
            viewModel.events.collectLatest { command ->
                runCatching { executeLabel(command) }.onFailure { Logger.error(it) }
            }
        }

        AuthScreen(state = screenState, authType = authType)
    }

    private fun executeLabel(
        event: Event,
    ) {
        when (event) {
            is Event.Finish -> {
                // The field is written before dismiss() so that onDismiss passes this result on.
                val key = resultKey
                result = event.result
                // With no result key, nothing is posted, but the sheet is still dismissed.
                key?.let {
                    // This local Bundle shadows the result field.
                    val result = Bundle().apply {
                        putParcelable(FRAGMENT_RESULT, event.result)
                    }
                    setFragmentResult(requestKey = it, result)
                }
                dismiss()
            }

            is Event.OpenWebPage ->  {
                getRouter()
                    .dispatch(
                        ShowDialogCommand2(
                            null,
                            commonRouter.createWebPageBottomSheetDefault(event.url).route()
                        )
                    )
            }

            Event.YandexAuth -> {
                // The launcher is null only if onCreate has not run. In that case the event is
                // just logged.
                launcher?.also {
                    lifecycleScope.launch {
                        viewModel.launchYandexAuth(it)
                    }
                } ?: run {
                    Logger.debug("Yandex launcher result is null")
                }
            }

            Event.Back -> {
                // Runs in the fragment's lifecycle scope, so the work is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launch {
                    viewModel.onBack()
                }
            }

            is Event.SelectRegion -> {
                // The selector's callback passes only the chosen region's code back to the view
                // model.
                val screen = RegionSelectorDialogFragment.newInstance(event.regionCode) { region ->
                    viewModel.onRegionCodeChanged(region.regionCode)
                }.route()
                getRouter().dispatch(ShowDialogCommand2(null, screen))
            }

            // WhatsApp, the server or channel choice, the terms and invite friends: this screen opens nothing for them.
            is Event.RequestWhatsapp, is Event.Choose, Event.OpenTosAndPrivacy, Event.OpenInviteFriends -> Unit
        }
    }

    /**
     * Looks the router up in the service locator on every read, with nothing cached.
     */
    object CommonRouterDelegate : ReadOnlyProperty<Any?, CommonRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): CommonRouter =
            ServiceLocator.instance.get(CommonRouter::class.java)
    }

    /**
     * Takes the fragment explicitly because thisRef is typed Any? and is not used.
     */
    class AuthTypeArgumentDelegate(private val fragment: Fragment) : ReadOnlyProperty<Any?, AuthType> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): AuthType =
            fragment.argumentOrNull<AuthType>(ARG_AUTH_TYPE) as AuthType
    }

    class ResultKeyArgumentDelegate(private val fragment: Fragment) : ReadOnlyProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
            fragment.argumentOrNull<String>(ARG_RESULT_KEY)
    }

    companion object {
        /**
         * Keys inside the arguments bundle. FRAGMENT_RESULT is instead the key inside the posted
         * result bundle.
         */
        private const val ARG_AUTH_TYPE = "ARG_AUTH_TYPE"
        private const val ARG_RESULT_KEY = "ARG_RESULT_KEY"
        private const val ARG_HIDE_SKIP_BUTTON = "ARG_HIDE_SKIP_BUTTON"
        private const val ARG_CUSTOM_TITLE = "ARG_CUSTOM_TITLE"
        private const val FRAGMENT_RESULT = "fragment_result"
    }
}

/**
 * Reads an argument of this fragment, failing when it is stored with another type.
 */
private inline fun <reified T : Any> Fragment.argumentOrNull(key: String): T? {
    // This is null both when the fragment has no arguments and when the key is missing. For
    // example, an Int stored under the key and read as String throws.
    val value = arguments?.get(key)
    if (value != null && value !is T) {
        throw ClassCastException("Property $key has different class type")
    }
    return value
}
