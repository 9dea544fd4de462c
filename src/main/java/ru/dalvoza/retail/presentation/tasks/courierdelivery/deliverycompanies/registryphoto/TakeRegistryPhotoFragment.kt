package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import app.databinding.FragmentTakeAcquireRegistryPhotoBinding
import app.di.ComponentHolder
import app.navigation.BackCommand2
import app.navigation.ForwardCommand2
import app.navigation.ShowDialogCommand2
import app.navigation.TargetFragmentHolder
import app.navigation.route
import app.navigation.withResultReceiver
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import delivery.DeliveryMethod
import delivery.GetDeliveryUseCase
import moxy.ktx.moxyPresenter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.common.FileReader
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.delivery.ConfirmDeliveryFragment
import ru.dalvoza.presentation.delivery.DeliveryParams
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm.ConfirmCodeHint
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm.ConfirmCodeNavigation
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm.ConfirmCodeStateMapper
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm.ConfirmCodeTitle
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm.ConfirmDeliveryFragmentInjector
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm.ConfirmDeliveryIssuingPresenterProvider
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.DevicePhotoRouterProvider

/**
 * Photographing the signed registry of a courier-delivery issuing: the pages are photographed,
 * uploaded with Ready (or printed first), and, when the registry asks for it, the courier
 * confirms the issuing with a code. The store drives the screen through the presenter; the
 * RegistryPhotoView methods are named as in the project (see TakeRegistryPhotoViewState for what
 * each one stands for).
 */
class TakeRegistryPhotoFragment : BaseFragment(R.layout.fragment_take_acquire_registry_photo), RegistryPhotoView {

    private val views by viewBinding(FragmentTakeAcquireRegistryPhotoBinding::bind)

    private val registryId: String
        get() = requireArguments().getString(ARG_REGISTRY_ID)!!

    private val deliveryMethod: DeliveryMethod
        get() = requireArguments().getParcelable(ARG_DELIVERY_METHOD)!!

    val presenter by moxyPresenter {
        // The app-wide graph supplies the courier-delivery data source, files and uploads.
        val component = checkNotNull(ComponentHolder.instance)
        val deliveries = component.getPermissionChecker()
        TakeRegistryPhotoPresenter(
            object : TakeRegistryPhotoStore.Factory {
                override fun create(args: TakeRegistryPhotoPresenter.Args) = TakeRegistryPhotoStore(
                    GetDeliveryUseCase(deliveries),
                    FileReader(component.getCommonRepository()),
                    component.getMediaFileDataSource(),
                    deliveries,
                    args
                )
            },
            RegistryPhotoContextHolder(requireContext()),
            PrintDocumentAdapterFactory(),
            component.schedulers(),
            TakeRegistryPhotoPresenter.Args(registryId, deliveryMethod)
        )
    }

    private val controller by lazy { TakeRegistryController(Glide.with(this)) }

    private val viewStateSwitcher by lazy {
        ViewStateSwitcherFactory.createFromView(views.vgContent) {
            presenter.store.subject.onNext(RegistryPhotoAction.ConfirmDeliveryClicked)
        }.apply { addState(views.vgSuccess, STATE_ISSUED) }
    }

    private val devicePhotoRouter by DevicePhotoRouterProvider

    // BaseFragment already has getRouter() on the JVM.
    @get:JvmName("registryRouter")
    private val router by lazy { getRouter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.tvTitle.text = getString(R.string.dp_registry_photo_title)
        views.tvDescription.text = getString(R.string.dp_registry_photo_hint)
        views.btnReady.setOnClickListener {
            presenter.store.subject.onNext(RegistryPhotoAction.ConfirmPhotosClicked)
        }
        views.btnPrintRegistry.setOnClickListener {
            presenter.store.subject.onNext(RegistryPhotoAction.PrintRegistryClicked)
        }
        views.btnSendRegistryEmail.setOnClickListener {
            presenter.store.subject.onNext(RegistryPhotoAction.SendEmailClicked)
        }
        views.btnSuccessReady.setOnClickListener { navigateToPhotoPicker() }
        views.appBar.toolbar.run {
            navigationIcon = this@TakeRegistryPhotoFragment.getTintedDrawable(
                R.drawable.img_back,
                ColorSource.AttrColor(R.attr.iconToolbar)
            )
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
        views.rvPhotos.run {
            setController(controller)
            layoutManager = FlexboxLayoutManager(requireContext())
            val divider = ShapeDrawable().apply {
                intrinsicWidth = 8.dp
                intrinsicHeight = 8.dp
                paint.color = android.graphics.Color.TRANSPARENT
            }
            addItemDecoration(FlexboxItemDecoration(requireContext()).apply {
                setOrientation(FlexboxItemDecoration.BOTH)
                setDrawable(divider)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PHOTO -> if (resultCode == Activity.RESULT_OK) {
                // A capture that left no file is dropped.
                val file = devicePhotoRouter.getPickedFile(data) ?: return
                presenter.store.subject.onNext(RegistryPhotoAction.RegistryPhotoPicked(file.absolutePath))
            }
            // The confirmation screen answers RESULT_OK once the courier's code is accepted. Left
            // without a code, the registry stays unconfirmed: the screen closes, and opening the
            // registry from the task list asks for the code again.
            REQUEST_CONFIRM -> {
                val confirmed = resultCode == Activity.RESULT_OK
                presenter.store.subject.onNext(RegistryPhotoAction.DeliveryIssuingConfirmationDone(confirmed))
                if (!confirmed) navigateToPhotoPicker()
            }
        }
    }

    /** Loading the registry (or uploading the photos). */
    override fun showEmptyState() {
        viewStateSwitcher.showLoading()
    }

    /** The registry is ready for photos: the photo list replaces the loading state. */
    override fun closeScreen() {
        viewStateSwitcher.showContent()
    }

    /** The registry is issued. */
    override fun hideProgress() {
        viewStateSwitcher.showState(STATE_ISSUED)
    }

    override fun showError(error: Throwable) {
        viewStateSwitcher.showError(error)
    }

    /** Whether the send-by-email button shows. */
    override fun setPhotosEnabled(enabled: Boolean) {
        views.btnSendRegistryEmail.isVisible = enabled
    }

    override fun setConfirmButtonEnabled(enabled: Boolean) {
        views.btnReady.isEnabled = enabled
    }

    override fun showPhotos(items: List<TakeRegistryPhotoListItem>) {
        controller.setData(items)
    }

    /** The toolbar title (the delivery method's name). */
    override fun showMessage(text: String) {
        views.appBar.toolbar.title = text
    }

    /** Leaves the screen. */
    override fun navigateToPhotoPicker() {
        router.execute(BackCommand2)
    }

    /** The registry went out by e-mail. */
    override fun showPhotoPicker() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setMessage(fragment, getString(R.string.description_email_send))
        AlertBottomSheetFragment.setPositiveButton(fragment, getString(R.string.action_email_send_ok))
        router.dispatch(ShowDialogCommand2(EMAIL_SENT, fragment.route()))
    }

    /** Photographs the next page; the picture comes back under REQUEST_PHOTO. */
    override fun openPhotoGallery() {
        startActivityForResult(devicePhotoRouter.createCameraIntent(), REQUEST_PHOTO)
    }

    override fun printRegistry(registry: PrintDocumentAdapter, jobName: String) {
        val printManager = requireActivity().getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(jobName, registry, PrintAttributes.Builder().build())
    }

    /**
     * The courier confirms the issuing of registry [message] (its id) with the code sent to them;
     * [success] says the photos were just uploaded, so the code has just been sent and is not
     * requested again at once.
     */
    override fun showDeliveryIssuingResult(message: String, success: Boolean) {
        val settings = DeliveryParams.DeliverySettings(6, 4, true, null, false, true, false, false, false)
        val params = DeliveryParams(
            settings,
            DeliveryParams.ConfirmationResources(
                R.string.dp_registry_confirm_title,
                ConfirmCodeStateMapper(),
                null,
                null,
                ConfirmCodeHint(),
                ConfirmCodeTitle()
            ),
            DeliveryParams.DeliveryPresentation(
                ConfirmCodeNavigation(),
                ConfirmDeliveryIssuingPresenterProvider(message, success, settings),
                ConfirmDeliveryFragmentInjector()
            )
        )
        val screen = ConfirmDeliveryFragment.newInstance(CONFIRM_CONFIGURATION, params)
            .route()
            .withResultReceiver(TargetFragmentHolder(this, REQUEST_CONFIRM))
        router.execute(ForwardCommand2(screen, false))
    }

    companion object {
        private const val ARG_REGISTRY_ID = "registry_id"
        private const val ARG_DELIVERY_METHOD = "delivery_method"
        private const val REQUEST_PHOTO = 1000
        private const val REQUEST_CONFIRM = 1001
        private const val EMAIL_SENT = "email_sent"
        private const val STATE_ISSUED = "delivery_issued"
        private const val CONFIRM_CONFIGURATION = "ConfirmDeliveryIssuing"

        fun newInstance(registryId: String, deliveryMethod: DeliveryMethod) = TakeRegistryPhotoFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putString(ARG_REGISTRY_ID, registryId)
                putParcelable(ARG_DELIVERY_METHOD, deliveryMethod)
            }
        }
    }
}
