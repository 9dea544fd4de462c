/*
 * Runs a camera barcode-scanning screen as the view of a Moxy presenter. It turns presenter calls
 * into actions on a camera scanner wrapper, two timed notice banners, a manual-entry dialog and
 * toolbar widgets. The presenter comes from a factory inside the Parcelable "configuration"
 * argument. An optional feature component built in onCreate is attached to the fragment and also
 * receives its hidden-state changes and activity results. The scanner wrapper is built on first
 * access and dropped in onDestroyView, so each new view gets a fresh one. A result leaves either
 * under a fragment-result key from the configuration or through a result dispatcher or the target
 * fragment.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.tabs.BackHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import context.ContextHolder as CameraSourceFactory
import confirm.ConfirmBarcodeArgs
import confirm.ConfirmBarcodeResult
import core.CoreComponent as CoreApi
import di.CodeScannerComponentHolder
import di.DaggerCodeScannerComponent
import barcode.BarcodeScannerOptions
import scanner.ScannerConfiguration as CodeScannerConfiguration
import scanner.FeatureBase
import scanner.FeatureDependencies
import feature.FeaturePresenter
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import message.DeliveryMessage
import moxy.ktx.moxyPresenter
import app.navigation.BackCommand2 as BackCommand
import app.navigation.ExitCommand as CloseCommand
import permissions.PermissionsApi
import app.fragment.FragmentResultDispatcher
import app.fragment.getRequestCode as resultCallback
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.google.camera.GoogleCameraBarcodeScannerWrapper
import ru.dalvoza.codescanner.verify.ConfirmBarcodeFragment
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.notice.NoticeFader
import ru.dalvoza.design.notice.NoticeView
import ru.dalvoza.domain.barcode.BarcodeScannerType
import ru.dalvoza.domain.barcode.BarcodeType
import ru.dalvoza.feature_code_scanner.R
import ru.dalvoza.feature_code_scanner.databinding.FragmentBarcodeScannerBinding
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.setLeanbackModeWithRestore
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

/**
 * Implementing BackHandler lets the host ask this fragment before going back, and the answer comes
 * from the presenter's outer callbacks.
 */
class CodeScannerFragment : BaseFragment(R.layout.fragment_barcode_scanner),
    CodeScreenView,
    BackHandler {

    /**
     * Switches between the content group and error views. It is assigned in onViewCreated, so
     * showError and showContent need a created view.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * The success and error banners sit in the same viewfinder container. Each method that shows
     * one hides the other first, and both faders use a 3-second duration.
     */
    private lateinit var successNoticeAnimatorGoogle: NoticeFader
    private lateinit var successNoticeViewGoogle: NoticeView
    private lateinit var errorNoticeAnimatorGoogle: NoticeFader
    private lateinit var errorNoticeViewGoogle: NoticeView

    /**
     * Receives attach, hidden-state and activity-result calls from this fragment, and every use
     * goes through a safe call.
     */
    private var flowController: FeatureBase<*, *>? = null

    /**
     * The scanner that start, stop and setScanningEnabled act on. It is assigned in onViewCreated,
     * and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var currentScanner: GoogleCameraBarcodeScannerWrapper

    /**
     * Binding delegate tied to the fragment's view, usable only while that view exists.
     */
    private val views by viewBinding(FragmentBarcodeScannerBinding::bind)

    /**
     * Main-thread handler for the delayed scanner restarts. onPause and showProgress clear all its
     * pending callbacks, so no restart fires after a pause or during progress.
     */
    private val viewFinderHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Cache behind googleScanner. It is null until first access and again after onDestroyView, so
     * the next access builds a wrapper bound to the new views.
     */
    private var googleScannerInstance: GoogleCameraBarcodeScannerWrapper? = null

    /**
     * On first access this resolves a theme attribute into the viewfinder border colour, then
     * builds the wrapper over the viewfinder, graphic overlay and camera preview views and caches
     * it. It needs a created view and an attached context.
     */
    private val googleScanner: GoogleCameraBarcodeScannerWrapper
        get() = googleScannerInstance ?: run {
        val viewFinder = views.vfvViewfinderView
        val context = requireContext()
        val borderValue = TypedValue()
        context.theme.resolveAttribute(2130968886, borderValue, true)
        viewFinder.setBorderColor(borderValue.data)
        GoogleCameraBarcodeScannerWrapper(
            views.vfvViewfinderView,
            views.cvGraphicOverlay,
            views.cvCameraPreview,
            CameraSourceFactory(requireContext())
        )
    }.also { googleScannerInstance = it }

    /**
     * Moxy runs this block only when it has no stored presenter, so recreated fragments reuse the
     * existing one. It builds the feature presentation from the configuration, creates the
     * component if needed, and gets a presenter wrapping that presentation.
     */
    private val presenter by moxyPresenter {
        val presentation = getConfiguration().scanner.presentationFactory.create()

        // The Dagger component is created only on first use; later fragments take the one already
        // in the holder.
        if (!CodeScannerComponentHolder.isInitialized) {
            CodeScannerComponentHolder.INSTANCE = DaggerCodeScannerComponent.factory()
                .create(CoreApi.INSTANCE, PermissionsApi.INSTANCE)
        }
        CodeScannerComponentHolder.INSTANCE.presenterFactory().create(presentation)
    }

    /**
     * Looked up by id in the root view on every access, and the !! throws if the layout has no
     * such toolbar.
     */
    private val toolbar: Toolbar
        get() = views.root.findViewById<Toolbar>(R.id.app_toolbar)!!

    /**
     * Read from the arguments on each call. Missing arguments make requireArguments throw, and a
     * missing configuration throws RuntimeException.
     */
    private fun getConfiguration(): CodeScannerConfiguration =
        requireArguments().getParcelable<CodeScannerConfiguration>("configuration")
            ?: throw RuntimeException("Configuration required!")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is kept across recreation, so each instance of this fragment builds its own
        // flowController around the presenter's presentation. It stays null when the configuration
        // has no componentFactory.
        val presentation = presenter.outerPresenter
        // apply runs only when a component was created, and it points the presentation's
        // outerPresenter at the component's view.
        flowController = getConfiguration().scanner.componentFactory?.createComponent(
            FeatureDependencies(
                router,
                this,
                presentation as? FeaturePresenter
            )
        )?.apply {
            presentation.outerPresenter = view
        }
        flowController?.attach(this)
        // Results from the confirm dialog are forwarded to the presenter's outer callbacks, with
        // this fragment given as the listener's owner.
        ConfirmBarcodeFragment.results.listen(this) { result: ConfirmBarcodeResult ->
            presenter.outerPresenter.onConfirmResult(result)
        }
    }

    /**
     * The presentation writes its own state before the super call, and the end of onViewCreated
     * reads it back. When createPresentation returns null, nothing extra is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.outerPresenter.createPresentation()?.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        currentScanner = googleScanner

        // Decoded scan results from the wrapper go straight to the presenter's handler.
        googleScanner.resultListener = presenter::handleCodeScannerResult

        arguments?.getBoolean("manual_viewfinder_restore")

        super.onViewCreated(view, savedInstanceState)

        viewStateSwitcher = ViewStateSwitcherFactory.createFromGroups(
            views.vgContent.parent as ViewGroup,
            views.vgContent,
        )

        val toolbar = toolbar
        // The back arrow is tinted from a theme colour attribute, and a tap is routed like a
        // system back press through the activity.
        toolbar.navigationIcon = getTintedDrawable(R.drawable.ic_back, ColorSource.AttrColor(2130968651))
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Both notices are created with an empty message, and the message is filled in before each
        // show.
        val successNotice = NoticeView.create(views.vgViewfinderContainer, 0, "")
        successNotice.elevation = 1F
        successNoticeViewGoogle = successNotice
        successNoticeAnimatorGoogle = NoticeFader(
            successNotice,
            TimeUnit.SECONDS.toMillis(3L),
        )

        // The error notice's background and text colours come from two theme attributes resolved
        // into TypedValue data.
        val context = requireContext()
        val backgroundValue = TypedValue()
        context.theme.resolveAttribute(2130968648, backgroundValue, true)
        val textValue = TypedValue()
        requireContext().theme.resolveAttribute(2130968649, textValue, true)
        val errorNotice = NoticeView.create(
            views.vgViewfinderContainer,
            0,
            "",
            backgroundColor = backgroundValue.data,
            textColor = textValue.data,
        )
        errorNoticeViewGoogle = errorNotice
        errorNoticeAnimatorGoogle = NoticeFader(
            errorNotice,
            TimeUnit.SECONDS.toMillis(3L),
        )

        // Each click listener keeps the time of its last click to skip repeated taps
        views.ivClose.setOnClickListener(CloseClickListener(Ref.LongRef(), this))

        // Since the field can't take focus, tapping it brings up no keyboard, and the click
        // listener opens manual entry through onBarcodeInputClick instead.
        views.etBarcode.isFocusable = false
        views.etBarcode.setOnLongClickListener(BarcodeLongClickListener())
        views.etBarcode.setOnClickListener(BarcodeClickListener(Ref.LongRef(), this))

        views.btnScanNext.setOnClickListener(ScanNextClickListener(Ref.LongRef(), this))
        views.btnAdditionalButton.setOnClickListener(AdditionalButtonClickListener(Ref.LongRef(), this))

        // Runs last so that restored state can drive views and listeners that already exist.
        // savedInstanceState is null on first creation and is passed on as is.
        presenter.outerPresenter.createPresentation()?.restoreState(savedInstanceState)
    }

    override fun setScannerActive(active: Boolean) {
        currentScanner.setScanningEnabled(active)
    }

    /**
     * On recreation, a leftover manual-entry dialog under the enter_barcode tag is dismissed. On a
     * fresh start there is nothing to look for, so the method returns early.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState == null) return
        (parentFragmentManager.findFragmentByTag(BARCODE_FRAGMENT_DIALOG_TAG) as? DialogFragment)?.dismiss()
    }

    /**
     * Hides both notices, releases the camera wrapper and clears the cache. currentScanner still
     * refers to the released wrapper until onViewCreated assigns the new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        errorNoticeAnimatorGoogle.hide()
        successNoticeAnimatorGoogle.hide()

        googleScanner.release()
        googleScannerInstance = null
    }

    /**
     * After a return from system settings, the presenter's routedToSettings flag is cleared and
     * scanResults gets one Unit, once per visit. Camera-on is pushed on every resume, and the
     * leanback helper gets false only while the fragment is shown, paired with true in onPause.
     */
    override fun onResume() {
        super.onResume()
        with(presenter) {
            if (routedToSettings) {
                routedToSettings = false
                scanResults.onNext(Unit)
            }
            cameraStateSubject.onNext(true)
        }
        if (!isHidden) activity?.window.setLeanbackModeWithRestore(false)
    }

    /**
     * Pending delayed restarts are dropped first so none starts the camera after the pause. Then
     * the presenter hears that the camera is off, and the scanner stops.
     */
    override fun onPause() {
        super.onPause()
        viewFinderHandler.removeCallbacksAndMessages(null)

        presenter.cameraStateSubject.onNext(false)
        currentScanner.stop()

        if (!isHidden) activity?.window.setLeanbackModeWithRestore(true)
    }

    /**
     * Scanning is toggled through the presenter's Moxy view state rather than directly. The
     * leanback helper gets hidden as is, while the component gets the inverse, true when shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter.viewState.setScannerActive(!hidden)
        activity?.window.setLeanbackModeWithRestore(hidden)
        flowController?.onHiddenChanged(!hidden)
    }

    /**
     * Messages are resolved to plain strings for the args. The dialog is shown without a tag, so
     * lookups by BARCODE_FRAGMENT_DIALOG_TAG never find it, and its result comes back through the
     * listener set in onCreate.
     */
    override fun showConfirmBarcode(barcode: String, error: DeliveryMessage?, buttonText: DeliveryMessage) {
        val args = ConfirmBarcodeArgs(
            barcode,
            error?.resolve(this),
            buttonText.resolve(this)
        )
        val fragment = ConfirmBarcodeFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("ARGS", args)
        fragment.arguments = arguments
        fragment.show(parentFragmentManager, null)
    }

    override fun setToolbarTitle(text: DeliveryMessage) {
        toolbar.title = text.resolve(this)
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    /**
     * Puts the error notice in place of the success one and restarts the scanner after 3 seconds,
     * the same span as the notice fader.
     */
    override fun showCodeDialog(errorMessage: DeliveryMessage) {
        successNoticeAnimatorGoogle.hide()
        errorNoticeViewGoogle.message = errorMessage.resolve(this)
        errorNoticeAnimatorGoogle.show()
        viewFinderHandler.postDelayed(
            { startScanner() },
            TimeUnit.SECONDS.toMillis(3L)
        )
    }

    /**
     * Puts the success notice in place of the error one. The scanner restarts after 3 seconds only
     * when delayedMsg is true; otherwise it stays as the presenter left it.
     */
    override fun showCodeDetails(message: DeliveryMessage, delayedMsg: Boolean) {
        errorNoticeAnimatorGoogle.hide()
        successNoticeViewGoogle.message = message.resolve(this)
        successNoticeAnimatorGoogle.show()
        if (delayedMsg) {
            viewFinderHandler.postDelayed(
                { startScanner() },
                TimeUnit.SECONDS.toMillis(3L),
            )
        }
    }

    override fun setScanNextText(text: DeliveryMessage) {
        views.btnScanNext.text = text.resolve(this)
    }

    override fun setAdditionalButtonText(text: DeliveryMessage) {
        views.btnAdditionalButton.text = text.resolve(this)
    }

    override fun showCodeNotFound(text: DeliveryMessage) {
        views.etBarcode.hint = text.resolve(this)
    }

    /**
     * A blank hint such as "" or "  " clears the background, so no highlight box is drawn around
     * empty text.
     */
    override fun showCodeSuccess(hint: DeliveryMessage) {
        val hintStr = hint.resolve(this)
        views.tvHint.text = hintStr
        when {
            hintStr.isNotBlank() -> {
                views.tvHint.setBackgroundResource(R.drawable.focus_bg_seller_code)
            }
            else -> {
                views.tvHint.background = null
            }
        }
    }

    /**
     * Shows or hides the whole toolbar rather than enabling a button.
     */
    override fun setScanButtonEnabled(isEnable: Boolean) {
        toolbar.isVisible = isEnable
    }

    /**
     * Cancels the manual-entry dialog if one is open under the tag; with none open, nothing
     * happens.
     */
    override fun hideProgress() {
        val currentDialogFragment =
            parentFragmentManager.findFragmentByTag(BARCODE_FRAGMENT_DIALOG_TAG) as? EnterCodeFragment
        currentDialogFragment?.dialog?.cancel()
    }

    /**
     * Clears both notices and any pending restart, so the scanner cannot restart while progress is
     * shown.
     */
    override fun showProgress() {
        successNoticeAnimatorGoogle.hide()
        errorNoticeAnimatorGoogle.hide()
        viewFinderHandler.removeCallbacksAndMessages(null)
    }

    override fun showPermissionDenied() {
        currentScanner.stop()
    }

    /**
     * At most one manual-entry dialog lives under the tag. If one is open, a call without an error
     * leaves it and returns, while a call with an error replaces it. The new dialog gets title,
     * code, error and code type as arguments, plus check_result only when forewarning is set. Its
     * target is this fragment with REQUEST_CODE_ENTER_CODE, so an entered code returns through
     * onActivityResult. showNow adds it at once, so a later lookup by tag finds it.
     */
    override fun showCachedResult(barcode: String?, error: DeliveryMessage?, forewarning: Boolean, title: DeliveryMessage, codeType: CodeType) {
        val fragmentManager = parentFragmentManager

        val currentDialogFragment = fragmentManager
            .findFragmentByTag(BARCODE_FRAGMENT_DIALOG_TAG) as? DialogFragment

        if (currentDialogFragment != null) {
            if (error != null) {
                currentDialogFragment.dismiss()
            } else {
                return
            }
        }

        val messageTitle = title.resolve(this)
        val messageBarcode = error?.resolve(this)

        val fragment = EnterCodeFragment().apply dialog@{
            this@dialog.arguments = this@dialog.arguments ?: Bundle()
            this@dialog.requireArguments().putString("title", messageTitle)
            this@dialog.requireArguments().putString("code", barcode)
            this@dialog.requireArguments().putString("error", messageBarcode)
            this@dialog.requireArguments().putString("code_type", codeType.name)

            if (forewarning) this@dialog.requireArguments().putBoolean("check_result", true)
            this@dialog.setTargetFragment(
                this@CodeScannerFragment,
                REQUEST_CODE_ENTER_CODE
            )
            this@dialog.dismissListener = presenter::onDialogDismissed
        }

        fragment.showNow(fragmentManager, BARCODE_FRAGMENT_DIALOG_TAG)
    }

    override fun setBarcodeInputVisible(visible: Boolean) {
        views.etBarcode.isVisible = visible
    }

    /**
     * Acts only on an open manual-entry dialog, writing the error into its error view and making
     * that view visible. With no dialog open, the message is dropped.
     */
    override fun showCodeConfirmation(errorMessage: DeliveryMessage) {
        val currentDialogFragment =
            parentFragmentManager.findFragmentByTag(BARCODE_FRAGMENT_DIALOG_TAG) as? EnterCodeFragment
        if (currentDialogFragment != null) {
            currentDialogFragment.binding.tvError.text = errorMessage.resolve(this)
            currentDialogFragment.binding.tvError.isVisible = true
        }
    }

    override fun setBarcodeTypes(
        barcodes: List<BarcodeType>,
    ) {
        val scanner = googleScanner
        val formats = ArrayList<Int>()
        for (type in barcodes) {
            // Detector format flag for each barcode type; types without one are skipped
            val format = when (type.ordinal) {
                0 -> 4096
                1 -> 8
                2 -> 2
                3 -> 4
                4 -> 1
                5 -> 16
                6 -> 64
                7 -> 32
                8 -> 128
                9, 10, 12, 13, 16 -> null
                11 -> 256
                14 -> 512
                15 -> 1024
                else -> throw NoWhenBranchMatchedException()
            }
            if (format != null) formats.add(format)
        }
        // Fold the flags with bitwise OR, e.g. ordinals 1 and 2 give 8 or 2 = 10. An empty list
        // (a feature that takes its codes by hand only), or one whose types all map to null, keeps
        // the detector as it is.
        var barcodeFormats = formats.firstOrNull() ?: return
        for (format in formats.drop(1).toIntArray()) {
            barcodeFormats = barcodeFormats or format
        }
        // New options take effect only through a new detector: the old one is closed and a fresh
        // processor is set on the camera source. With no camera source yet, only the options
        // change.
        scanner.options = BarcodeScannerOptions(barcodeFormats)
        scanner.detector.close()
        scanner.cameraSource?.setDetector(scanner.createDetector())
    }

    override fun setScannerOverlayVisible(visible: Boolean) {
        views.vgScannerOverlay.isVisible = visible
    }

    override fun setAdditionalButtonVisible(visible: Boolean) {
        views.btnAdditionalButton.isVisible = visible
    }

    override fun setProgressVisible(visible: Boolean) {
        views.gBarcodeProgress.isVisible = visible
    }

    override fun setCloseVisible(visible: Boolean) {
        views.ivClose.isVisible = visible
    }

    override fun startScanner() {
        currentScanner.start()
    }

    /**
     * A swap stops and releases the old scanner, hides its preview, then shows and starts the
     * Google wrapper. When that wrapper is already current, nothing happens.
     */
    override fun setScannerType(barcodeScannerType: BarcodeScannerType) {
        when (barcodeScannerType) {
            BarcodeScannerType.GOOGLE_ML -> {
                val googleScanner = googleScanner
                if (currentScanner != googleScanner) {
                    currentScanner.stop()
                    currentScanner.release()
                    currentScanner.setPreviewVisible(false)
                    currentScanner = googleScanner
                    googleScanner.setPreviewVisible(true)
                    startScanner()
                }
            }
        }
    }

    /**
     * With a result key in the configuration, the result is set under that key, the form
     * listenForResult reads. If close is set, the dialog is first dismissed and the exit command
     * runs. Without a key, close goes back through hideScanner, and the result is wrapped in an
     * Intent under extra.RESULT. That Intent goes through the dispatcher when a request code
     * exists, and otherwise to the target fragment as RESULT_OK.
     */
    override fun finishWithResult(result: Parcelable, close: Boolean) {
        val resultKey = getConfiguration().resultKey
        if (resultKey != null) {
            if (close) {
                (parentFragmentManager.findFragmentByTag(BARCODE_FRAGMENT_DIALOG_TAG) as? DialogFragment)?.dismiss()
                router.execute(CloseCommand)
            }
            setFragmentResult(resultKey, Bundle().apply { putParcelable("extra.RESULT", result) })
            return
        }
        val targetFragment = targetFragment
        if (close) {
            hideScanner()
        }
        val intent = Intent().putExtra("extra.RESULT", result)
        if (resultCallback() != null) {
            deliverResult(intent)
        } else {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
    }

    override fun onBackPressed(): Boolean {
        return presenter.outerPresenter.onBackPressed()
    }

    /**
     * Dismisses the manual-entry dialog before navigating back, so the dialog doesn't stay open
     * over the previous screen.
     */
    override fun hideScanner() {
        (parentFragmentManager.findFragmentByTag(BARCODE_FRAGMENT_DIALOG_TAG) as? DialogFragment)?.dismiss()

        router.execute(BackCommand)
    }

    /**
     * Handles results from the manual-entry dialog and from the settings alert. Each result that
     * gets past the early returns is then also passed to the feature component.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_ENTER_CODE -> {
                if (resultCode != Activity.RESULT_OK) return
                // A non-OK result or a missing barcode extra returns from the whole method, so the
                // feature component doesn't see that result either.
                val barcode = data?.getStringExtra("extra.BARCODE") ?: return
                val forCheckResult = data.getBooleanExtra("extra.FOR_CHECK_RESULT", false)
                // These fields are assigned before onCodeResult runs, so that call sees the new
                // code and flags; the result itself carries a null error.
                with(presenter) {
                    lastCode = barcode
                    deferMessages = forCheckResult
                    messageReady = false
                    outerPresenter.onCodeResult(CachedCodeResult(barcode, null))
                }
            }
            REQUEST_CODE_APP_SETTINGS -> {
                if (resultCode != Activity.RESULT_OK) return
                // OK opens this app's details page in system settings, CANCEL leaves the scanner,
                // and any other answer does nothing.
                when (AlertBottomSheetFragment.getControlResult(data)) {
                    AlertBottomSheetFragment.ControlResult.OK -> {
                        val context = requireContext()
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            this.data = Uri.fromParts("package", context.packageName, null)
                        })
                    }
                    AlertBottomSheetFragment.ControlResult.CANCEL -> hideScanner()
                    else -> Unit
                }
            }
        }
        flowController?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /** The code field was tapped (BarcodeClickListener): the manual code sheet opens. */
    fun onBarcodeInputClick() {
        presenter.onBarcodeInputClicked()
    }

    /** The extra button was pressed (AdditionalButtonClickListener): the feature's presenter handles it. */
    fun onAdditionalButtonClick() {
        presenter.outerPresenter.onAdditionalButtonClick()
    }

    companion object {
        private const val REQUEST_CODE_APP_SETTINGS = 400
        private const val REQUEST_CODE_ENTER_CODE = 500
        private const val BARCODE_FRAGMENT_DIALOG_TAG = "enter_barcode"

        /**
         * Counterpart of the key path in finishWithResult. It listens under the key on the given
         * fragment and passes the extra.RESULT parcelable to the listener, skipping bundles that
         * lack it.
         */
        fun listenForResult(fragment: Fragment, key: String, listener: (Parcelable) -> Unit) {
            fragment.setFragmentResultListener(key) { _, bundle ->
                bundle.getParcelable<Parcelable>("extra.RESULT")?.let(listener)
            }
        }
    }
}

// Adapters onto the current names of the scanner configuration, feature and navigation APIs.
private val CodeScannerConfiguration.scanner get() = presentation
private val CodeScannerConfiguration.Presentation.presentationFactory get() = presenterFactory
private fun CodeScannerConfiguration.Presentation.PresenterFactory.create() = createPresenter()
private val CodeScannerConfiguration.Presentation.componentFactory get() = viewFactory
private val CodeScannerConfiguration.resultKey get() = key
/**
 * Read-write access to the presenter's _logicView; onCreate writes through it to send callbacks to
 * the component's view.
 */
private var scanner.BasePresenter2<*>.outerPresenter: scanner.ContainerCallbacks
    get() = _logicView
    set(value) { _logicView = value }
private fun FeatureBase<*, *>.attach(fragment: Fragment) = onAttachFragment(fragment)
private val BaseFragment.router get() = getRouter()
private fun Fragment.deliverResult(data: Intent) = FragmentResultDispatcher.dispatchResult(this, data)
private fun scanner.BasePresenter2<*>.onBackPressed(): Boolean = shouldHandleBack()
private fun scanner.BasePresenter2<*>.onCodeResult(result: CachedCodeResult) = showCachedResult(result)
/**
 * Options are read from and stored on the wrapper's barcodeOptions, which setBarcodeTypes replaces
 * before building a new detector.
 */
private var GoogleCameraBarcodeScannerWrapper.options: BarcodeScannerOptions
    get() = barcodeOptions
    set(value) { barcodeOptions = value }
private val GoogleCameraBarcodeScannerWrapper.detector get() = barcodeScanner
private fun GoogleCameraBarcodeScannerWrapper.createDetector() = createBarcodeProcessor()
private fun ru.dalvoza.code_scanner.presentation.code.google.camera.base.CameraSource.setDetector(
    processor: barcode.BarcodeProcessor
) = setFrameProcessor(processor)
/**
 * Showing a notice is a fade-in, and NoticeFader was given its duration when it was built.
 */
private fun NoticeFader.show() = fadeIn()
