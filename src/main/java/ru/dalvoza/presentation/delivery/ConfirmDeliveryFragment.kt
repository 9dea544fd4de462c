/*
 * Runs a screen where the user enters a delivery confirmation code, sees the outcome and reports
 * it back to the fragment that opened it. Every setting comes from a DeliveryParams object in the
 * arguments: onAttach uses it to inject dependencies and build the presenter, and onViewCreated
 * wires the listeners, hands the code field's text changes to the presenter, then calls start.
 * From then on the presenter drives the UI through the ConfirmDeliveryView methods, switching
 * between code entry, loading, error and result views. Outcomes reach targetFragment through
 * onActivityResult with RESULT_OK, RESULT_CANCELED or RESULT_FIRST_USER.
 */
package ru.dalvoza.presentation.delivery

import android.app.Activity
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import deliverybinding.FragmentConfirmDeliveryBinding
import deliverybinding.LayoutConfirmDeliveryCodeBinding
import designbinding.LayoutTransparentLoadingBinding
import designbinding.RetryLayoutBinding
import io.reactivex.internal.operators.observable.ObservableCreate
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.tabs.BackHandler
import ru.dalvoza.design.ConfirmationResultView
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.notice.NoticeFader
import ru.dalvoza.design.notice.NoticeView
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.extension.showKeyboard
import ru.dalvoza.presentation.base.rx.EditTextObservable
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState.ConfirmationState
import ru.dalvoza.R

class ConfirmDeliveryFragment : ToolbarFragment<ConfirmDeliveryPresenterActions>(R.layout.fragment_confirm_delivery),
    ConfirmDeliveryView,
    BackHandler {

    companion object Factory {
        /**
         * Keeps any arguments bundle already present and adds both keys; the configuration getter
         * throws without "configuration", and onAttach reads "configuration_name" only to label a
         * failure.
         */
        internal fun newInstance(configurationName: String, configuration: DeliveryParams) = ConfirmDeliveryFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putString("configuration_name", configurationName)
                putParcelable("configuration", configuration)
            }
        }
    }

    private val views: FragmentConfirmDeliveryBinding by viewBinding(FragmentConfirmDeliveryBinding::bind)
    /**
     * Read from the arguments on every access rather than cached, so it works from onAttach on; a
     * missing value throws RuntimeException.
     */
    internal val configuration: DeliveryParams
        get() = requireArguments().getParcelable("configuration")
            ?: throw RuntimeException("Configuration required!")

    /**
     * Binds the transparent loading layout found by id inside the fragment view; its root is shown
     * or hidden around loading and content switches.
     */
    private val loadingViews: LayoutTransparentLoadingBinding by viewBinding(
        LayoutTransparentLoadingBinding::bind,
        R.id.viewTransparentLoading
    )
    internal val codeViews: LayoutConfirmDeliveryCodeBinding by viewBinding(
        LayoutConfirmDeliveryCodeBinding::bind,
        R.id.vgCode
    )

    /**
     * Holds the one alert dialog on screen; showCartChanged and showEmptyState dismiss the
     * previous one before replacing it, and onDestroyView dismisses it.
     */
    private var dialog: AlertDialog? = null
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private val viewFormatter: ViewFormatter by lazy { ViewFormatter() }
    /**
     * Posts the delayed keyboard request from onResume; showError removes every pending callback
     * on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var successNoticeInstance: NoticeFader? = null
    /**
     * Built on first access and cached in successNoticeInstance; onDestroyView clears the cache,
     * so the next access after a new view attaches the notice to the new root (56 dp, shown for 3
     * seconds). The root must be a ViewGroup or the cast throws.
     */
    private val successNotice: NoticeFader
        get() = successNoticeInstance ?: NoticeFader(
            NoticeView.create(views.root as ViewGroup, 56.dp, getString(R.string.notice_success)),
            TimeUnit.SECONDS.toMillis(3)
        ).also { successNoticeInstance = it }

    override fun onAttach(context: Context) {
        // Injection and presenter creation run before super.onAttach, and any exception is
        // rethrown with the configuration name so the failing configuration can be identified.
        try {
            configuration.presentation.injector.inject(this)

            val presenter = configuration.presentation.presenterFactory.create()
            // The presenter gets its view before it is stored, so it can call back into this
            // fragment as soon as it is used.
            presenter.view = this
            this.presenter = presenter
        } catch (e: Exception) {
            throw RuntimeException("Configuration name: ${arguments?.getString("configuration_name")}", e)
        }

        super.onAttach(context)
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        // Dropping the cached notice prevents reuse of a NoticeView tied to the destroyed view
        // hierarchy.
        successNoticeInstance = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only a visible fragment asks for the keyboard; the request is posted with a 50 ms delay,
        // and showError cancels it if still pending.
        if (!isHidden) {
            mainHandler.postDelayed({ codeViews.codeView.etCode.showKeyboard() }, 50L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before presenter.start, because presenter callbacks such as showLoading and
        // showContent use it.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.vgContent)

        // A local copy is captured by the three result-view callbacks below.
        val presenter = presenter

        with(views.cvConfirmationResult) {
            actionCallback = { presenter.onContinueClick() }
            secondActionCallback = { presenter.onCancelClick() }
            retryCallback = { presenter.onRetryClick() }
        }

        // This starting description is replaced by the code-sent text when showTimer runs.
        codeViews.tvDescription.setText(configuration.resources.iconRes)

        with(codeViews.tvSendCode) {
            // Each debounced listener gets its own fresh Ref.LongRef holder, so the resend and
            // retry buttons keep separate state.
            setOnClickListener(DebouncedChangeAddressClickListener(Ref.LongRef(), this@ConfirmDeliveryFragment))
            isVisible = true
        }

        codeViews.codeView.etCode.setOnEditorActionListener(CodeEditorActionListener(this@ConfirmDeliveryFragment))

        val retryViews = RetryLayoutBinding.bind(requireView().requireViewById<View>(R.id.viewRetry))
        retryViews.tvRetry.setOnClickListener(DebouncedContinueClickListener(Ref.LongRef(), this@ConfirmDeliveryFragment))

        // Text changes of the code field are wrapped as an Observable and subscribed before start,
        // so the presenter sees input from the first state on.
        presenter.subscribeToUpdates(ObservableCreate(EditTextObservable(codeViews.codeView.etCode)))
        presenter.start()
    }

    override fun callSupport(phone: String) {
        val context = requireContext()
        // The number is formatted and trimmed, then placed after the "tel: " prefix.
        val phoneNumber = viewFormatter.formatPhone(phone).trim()

        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: $phoneNumber"))
        // The dial intent is started only if some activity resolves it; otherwise the call does
        // nothing.
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivity(intent)
        }

    }

    /**
     * A failed confirmation that needs a payment is reported to the screen that opened this one
     * (RESULT_FIRST_USER), which takes the payment.
     */
    override fun openPayment() {
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_FIRST_USER, null)
    }

    override fun showCode(confirmationCode: String) {
        codeViews.codeView.etCode.setText(confirmationCode)
    }

    override fun reportResult(confirmationState: ConfirmationState?) {
        // Anything other than Confirmed, including null, is reported as RESULT_CANCELED.
        if (confirmationState is ConfirmationState.Confirmed) {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        } else {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        }
    }

    override fun showConfirmation(confirmationState: ConfirmationState) {
        // Replaces code entry with the result view; setLoading reverses this.
        views.cvConfirmationResult.isVisible = true
        codeViews.root.isVisible = false
        // Title and close icon change only when the configured title is enabled.
        if (configuration.resources.titleText.enabled) {
            (requireActivity() as AppCompatActivity).supportActionBar?.apply {
                title = configuration.resources.titleText.resolveTextFor(requireContext(), confirmationState)
                setHomeAsUpIndicator(
                    getTintedDrawable(
                        R.drawable.ic_close,
                        ColorSource.AttrColor(R.attr.colorOnPrimary)
                    )
                )
            }
        }

        val state = configuration.resources.textMapper.map(confirmationState)
        val isSuccess = confirmationState is ConfirmationState.Confirmed
        // Confirmed and Idle both build an identical SuccessState, Failed builds an ErrorState,
        // and any other subtype throws NoWhenBranchMatchedException. A missing subtitle gives a
        // null description for success but an empty string for errors.
        val resultState = when {
            isSuccess -> ConfirmationResultView.ResultState.SuccessState(
                icon = getTintedDrawable(
                    R.drawable.ic_check,
                    ColorSource.AttrColor(R.attr.colorPrimary)
                ),
                title = getString(state.titleRes),
                description = state.subtitleRes?.let { getString(it) },
                actionText = getString(state.actionRes)
            )

            confirmationState is ConfirmationState.Idle -> ConfirmationResultView.ResultState.SuccessState(
                icon = getTintedDrawable(
                    R.drawable.ic_check,
                    ColorSource.AttrColor(R.attr.colorPrimary)
                ),
                title = getString(state.titleRes),
                description = state.subtitleRes?.let { getString(it) },
                actionText = getString(state.actionRes)
            )

            confirmationState is ConfirmationState.Failed -> ConfirmationResultView.ResultState.ErrorState(
                icon = getTintedDrawable(
                    R.drawable.ic_cancel,
                    ColorSource.AttrColor(R.attr.colorError)
                ),
                title = getString(state.titleRes),
                description = state.subtitleRes?.let { getString(it) }.orEmpty(),
                actionText = getString(state.actionRes),
                hasSecondAction = configuration.settings.hasSecondAction,
                secondActionText = if (configuration.settings.hasSecondAction)
                    getString(R.string.cart_settings_button_cancel)
                else
                    null,
                throwable = confirmationState.throwable
            )

            else -> throw NoWhenBranchMatchedException()
        }

        views.cvConfirmationResult.bind(resultState)

        // Shows the content and hides the transparent loading overlay that hideKeyboard may have
        // shown.
        viewStateSwitcher.showContent { loadingViews.root.isVisible = false }
    }

    override fun setButtonEnabled(enabled: Boolean) {
        codeViews.tvSendCode.isEnabled = enabled
    }

    override fun hideKeyboard() {
        // Shows the transparent loading overlay over the "content" state, hiding the keyboard in
        // one callback and revealing the loading layout in the other.
        viewStateSwitcher.showTransparentLoading("content", { view?.hideKeyboard() }) { loadingViews.root.isVisible = true }
    }

    override fun showCartChanged() {
        // With no configured padding texts nothing is shown and any open dialog stays; the
        // positive button has no listener, so it only closes the dialog.
        val paddings = configuration.resources.paddings ?: return
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext()).apply {
            setTitle(paddings.titleRes)
            setMessage(paddings.messageRes)
            setPositiveButton(paddings.buttonRes, null)
        }.show()
    }

    override fun showEmptyState() {
        // Same pattern as showCartChanged, using the margins texts; a null value skips the dialog
        // entirely.
        val margins = configuration.resources.margins ?: return

        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext()).apply {
            setTitle(margins.titleRes)
            setMessage(margins.messageRes)
            setPositiveButton(margins.buttonRes, null)
        }.show()
    }

    override fun onBackPressed(): Boolean {
        // The back press is always consumed here; leaving the screen is left to the presenter,
        // which can call exitScreen.
        presenter.onBackClick()
        return true
    }

    override fun showTimer() {
        // Replaces the starting description with the configured code-sent text, formatted with the
        // context and viewFormatter.
        codeViews.tvDescription.setText(configuration.resources.codeSentText.format(requireContext(), viewFormatter))
    }

    override fun showProgress() {
        // Fades in the cached success notice, creating it on first use.
        successNotice.fadeIn()
    }

    override fun showResendCountdown(secondsLeft: Long) {
        // Swaps the resend button for the countdown text; showResendButton swaps them back.
        codeViews.tvSendCode.isVisible = false
        codeViews.tvSendCodeAfter.isVisible = true
        // secondsLeft is in seconds. For 125, minutes is 2 and seconds is 5, giving "2:05". For 45,
        // minutes is 0 and the plain seconds string is used.
        val minutes = secondsLeft / 60
        val text = if (minutes > 0) {
            val seconds = secondsLeft % 60
            val timerText = String.format("%d:%02d", minutes, seconds)
            getString(R.string.confirm_delivery_code_in_timer, timerText)
        } else {
            getString(R.string.confirm_delivery_code_in_seconds, secondsLeft)
        }
        // The minutes or seconds string is nested inside the outer confirm_delivery_code_in
        // template.
        codeViews.tvSendCodeAfter.text = getString(R.string.confirm_delivery_code_in, text)
    }

    override fun showResendButton() {
        codeViews.tvSendCodeAfter.isVisible = false
        codeViews.tvSendCode.isVisible = true
    }

    override fun renderState(codeState: ConfirmDeliveryState) {
        // Dismissed clears the message and unlocks the field; Hidden shows a not-found message in
        // colorError and locks the field; ConfirmationReady shows a success message in
        // colorSuccess, locks the field and hides the keyboard.
        when (codeState) {
            is ConfirmDeliveryState.Dismissed -> {
                codeViews.tvIncorrectCode.isVisible = false
                codeViews.codeView.etCode.isEnabled = true
            }

            is ConfirmDeliveryState.Hidden -> {
                codeViews.tvIncorrectCode.text = getString(R.string.confirm_delivery_error_code_not_found)
                val context = requireContext()
                val value = TypedValue()
                // With resolveRefs true the attribute resolves to its final value, and value.data
                // is used directly as the color int.
                context.theme.resolveAttribute(R.attr.colorError, value, true)
                codeViews.tvIncorrectCode.setTextColor(value.data)
                codeViews.tvIncorrectCode.isVisible = true
                codeViews.codeView.etCode.isEnabled = false
                codeViews.codeView.etCode.showKeyboard()
            }

            is ConfirmDeliveryState.ConfirmationReady -> {
                codeViews.tvIncorrectCode.text = getString(R.string.confirm_delivery_success)
                val context = requireContext()
                val value = TypedValue()
                context.theme.resolveAttribute(R.attr.colorSuccess, value, true)
                codeViews.tvIncorrectCode.setTextColor(value.data)
                codeViews.tvIncorrectCode.isVisible = true
                codeViews.codeView.etCode.isEnabled = false
                codeViews.codeView.etCode.hideKeyboard()
            }
        }
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading({ view?.hideKeyboard() })
    }

    /**
     * Re-enables the field that the Hidden or ConfirmationReady states disabled, clears it and
     * reopens the keyboard for a new attempt.
     */
    override fun resetCode() {
        codeViews.codeView.etCode.isEnabled = true
        codeViews.codeView.etCode.text = null
        codeViews.codeView.etCode.showKeyboard()
    }

    override fun showError(throwable: Throwable) {
        // Passing null removes every pending callback and message on the handler, including the
        // delayed keyboard request from onResume.
        viewStateSwitcher.showError(throwable) { mainHandler.removeCallbacksAndMessages(null) }
    }

    override fun setCodeLength(length: Int) {
        // The code view's length is set by the presenter.
        codeViews.codeView.codeLength = length
    }

    override fun initToolbar() {
        // The toolbar is looked up by id on each access and is null without a view; if the
        // activity is not an AppCompatActivity, nothing is configured.
        val toolbar = toolbar
        val activity = activity as? AppCompatActivity
        activity?.setSupportActionBar(toolbar)

        activity?.supportActionBar?.apply {
            title = configuration.resources.titleText.resolveText(requireContext())
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeAsUpIndicator(
                getTintedDrawable(
                    R.drawable.ic_clear,
                    ColorSource.AttrColor(R.attr.colorOnPrimary)
                )
            )
        }
    }

    override val toolbar: Toolbar? get() = view?.findViewById<Toolbar>(R.id.toolbar)

    override fun exitScreen() {
        // Leaving the screen is delegated to the configured exit command with this fragment's
        // router.
        configuration.presentation.exitCommand.execute(findRouter())
    }

    /**
     * The title, code-entry visibility and content state are restored whatever the flag; loading
     * only decides whether the keyboard is opened.
     */
    override fun setLoading(loading: Boolean) {
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            title = configuration.resources.titleText.resolveText(requireContext())
        }
        codeViews.root.isVisible = true
        views.cvConfirmationResult.isVisible = false
        viewStateSwitcher.showContent { loadingViews.root.isVisible = false }

        if (loading) {
            codeViews.codeView.etCode.showKeyboard()
        }
    }

}
