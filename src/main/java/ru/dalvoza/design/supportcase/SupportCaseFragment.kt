/*
 * Shows a support-case bottom sheet built from an optional Throwable stored in the fragment
 * arguments. The Throwable is read through a property delegate and passed to the view model once,
 * when the view model is first created. The composable content renders the view model's screen
 * state. It also listens for one-off labels that close the sheet, share the case id or copy it to
 * the clipboard. The view model is created lazily, so the arguments must be set before
 * SheetContent first runs.
 */
package ru.dalvoza.design.supportcase

import ru.dalvoza.design.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.widget.Toast

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier

import app.navigation.ExitCommand

import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper

import ru.dalvoza.design.supportcase.di.SupportCaseInjector
import ru.dalvoza.design.supportcase.presentation.SupportCaseViewModel
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.extension.shareText
import ru.dalvoza.presentation.base.getRouter

import androidx.fragment.app.Fragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SupportCaseFragment : ComposeBottomSheetDialogFragment() {

    companion object {
        private const val ARG_THROWABLE = "ARG_THROWABLE"
    }

    /**
     * The delegate caches nothing, so each read of throwable goes back to the fragment arguments.
     */
    private val argumentProvider = ThrowableArgumentProvider(this)

    private val throwable by argumentProvider

    /**
     * This is built on first access with instanceKeeper(), so the same view model is kept across
     * configuration changes. initialError is read only once, at that moment.
     */
    private val viewModel: SupportCaseViewModel by lazy {
        SupportCaseInjector.component.factory.create2(
            instanceKeeper = instanceKeeper(),
            initialError = throwable,
        )
    }

    @Composable
    override fun SheetContent() {
        val screenState = viewModel.screenStates.subscribeAsState().value
        // Because the effect is keyed on viewModel, the label subscription is made once per view
        // model instance, not on each recomposition. onDispose ends it when the sheet leaves
        // composition.
        DisposableEffect(viewModel) {
            val disposable = viewModel.labels.subscribe { intent ->
                when (intent) {
                    SupportCaseViewModel.Intent2.Dismiss -> getRouter().execute(ExitCommand)
                    is SupportCaseViewModel.Intent2.ShareSupportCaseId -> {
                        requireActivity().shareText(text = intent.supportCaseId)
                    }

                    is SupportCaseViewModel.Intent2.CopySupportCaseId -> {
                        // The safe cast gives null if the service is not a ClipboardManager. The
                        // clip is then not set, but the toast below is still shown.
                        val clipboardManager = requireContext().getSystemService(CLIPBOARD_SERVICE)
                            as? ClipboardManager
                        val clipboardData = ClipData.newPlainText(
                            getString(R.string.core_error_screen_clipboard_label),
                            intent.supportCaseId,
                        )
                        clipboardManager?.setPrimaryClip(clipboardData)

                        Toast.makeText(
                            requireContext(),
                            getString(R.string.core_snackbar_copied_support_case),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
            onDispose { disposable.dispose() }
        }
        SupportCaseScreen(
            state = screenState,
            modifier = Modifier.fillMaxSize(),
        )
    }

    /**
     * Returns null when there are no arguments or no entry, and the stored value when it is a
     * Throwable. For a value of any other type it throws ClassCastException.
     */
    private class ThrowableArgumentProvider(
        private val fragment: Fragment,
    ) : ReadOnlyProperty<Any?, Throwable?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Throwable? {
            val boxedArgument = fragment.arguments?.get(ARG_THROWABLE)
            return if (boxedArgument != null && boxedArgument !is Throwable) {
                throw ClassCastException("Property $ARG_THROWABLE has different class type")
            } else {
                boxedArgument
            }
        }
    }
}
