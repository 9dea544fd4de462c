/*
 * Hosts the screen where a shipping registry's photos are taken, printed or emailed. newInstance
 * stores the registry id and stage in the argument bundle, and the two argument delegates read
 * them back. The moxy presenter is built from the app component with those values. Button taps go
 * through debounced listeners that push RegistryPhotoEvent intents into presenter.store, and the
 * presenter calls back through the RegistryPhotoView2 methods to update views, print or navigate.
 * Camera results return through onActivityResult and are forwarded as RegistryPhotoPicked.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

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
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import app.di.ComponentHolder
import app.navigation.BackCommand2
import app.navigation.ShowDialogCommand2
import app.navigation.route
import com.google.android.flexbox.FlexboxItemDecoration
import ru.dalvoza.domain.common.FileReader
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import kotlin.jvm.internal.Ref.LongRef
import moxy.ktx.moxyPresenter
import ru.dalvoza.design.ViewStateSwitcherFactory
import app.shipping.ShippingRegistryId
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R
import app.databinding.FragmentTakeAcquireRegistryPhotoBinding

class TakeShippingRegistryPhotoFragment : BaseFragment(R.layout.fragment_take_acquire_registry_photo), RegistryPhotoView2 {
    companion object {
        /**
         * These keys must match the strings hard-coded in RegistryIdArgument and
         * DescriptionArgument, which read the entries back.
         */
        private const val ARG_REGISTRY_ID = "registry_id"
        private const val ARG_REGISTRY_DESCRIPTION = "ARG_REGISTRY_DESCRIPTION"
        /**
         * Request code that ties the camera launch in showRetry to the check in onActivityResult.
         */
        private const val REQUEST_PHOTO = 1000
        /**
         * Tag passed with the dialog command that shows the email-sent sheet.
         */
        private const val EMAIL_SENT = "email_sent"

        /**
         * Reuses any existing bundle, wraps the raw id in ShippingRegistryId, and stores both
         * values as parcelables; a fragment built without this function has no arguments, so the
         * delegates throw on their first read.
         */
        fun newInstance(registryId: String, stage: ShippingStage) = TakeShippingRegistryPhotoFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putParcelable(ARG_REGISTRY_ID, ShippingRegistryId(registryId))
                putParcelable(ARG_REGISTRY_DESCRIPTION, stage)
            }
        }
    }

    /**
     * Both delegates re-read the bundle on each access and throw if the entry is missing or has
     * the wrong type.
     */
    private val registryId by RegistryIdArgument(this)
    private val description by DescriptionArgument(this)

    /**
     * moxy builds this on first access. The store providers are lambdas, so the repositories are
     * fetched from the component only when a lambda is invoked, and registryId.value unwraps the
     * id for Args.
     */
    val presenter by moxyPresenter {
        // If the app graph is not set yet, presenter creation fails with this exception.
        val component = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        val storeFactory = RegistryPhotoStoreFactory(
                RegistryPhotoStoreProviders(
                        { component.getDeliveryRepository() },
                        { component.getMediaFileDataSource() },
                        { FileReader(component.getCommonRepository()) }
                )
        )
        TakeShippingRegistryPhotoPresenter(
                storeFactory,
                RegistryPhotoHost(requireContext()),
                PrintDocumentAdapterFactory(),
                component.schedulers(),
                TakeShippingRegistryPhotoPresenter.Args(registryId.value, description)
        )
    }

    /**
     * Created on first use and bound to this fragment's Glide request manager; showPhotos feeds it
     * the item list.
     */
    private val controller by lazy { TakeShippingRegistryPhotoController(Glide.with(this)) }

    /**
     * Built on first use around vgContent, with vgSuccess added as an extra named state;
     * showPrintProgress switches to that same name, and the retry action sends RetryLoad to the
     * store.
     */
    private val viewStateSwitcher by lazy {
        ViewStateSwitcherFactory.createFromView(views.vgContent, onRetry = RetryAction(this))
                .apply { addState(views.vgSuccess, "delivery_issued") }
    }

    /**
     * Resolved from ServiceLocator on every read rather than held.
     */
    private val devicePhotoRouter by DevicePhotoRouterProvider

    // Its getter has its own JVM name: the fragment already has a getRouter() on the JVM.
    @get:JvmName("registryRouter")
    private val router by lazy { provideRouter() }

    private fun provideRouter() = getRouter()
    private val views by viewBinding(FragmentTakeAcquireRegistryPhotoBinding::bind)

    /**
     * The email button is visible while the flag is true and removed from the layout when it is
     * false.
     */
    override fun setLoading(on: Boolean) {
        views.btnSendRegistryEmail.visibility = if (on) View.VISIBLE else View.GONE
    }

    /**
     * Hands the adapter built by the presenter to the system print service with default
     * attributes; the print UI then drives the adapter.
     */
    override fun printRegistry(adapter: PrintDocumentAdapter, jobName: String) {
        val printManager = requireActivity().getSystemService(Context.PRINT_SERVICE) as PrintManager

        printManager.print(
                jobName,
                adapter,
                PrintAttributes.Builder().build()
        )
    }

    /**
     * Switches to the state registered as delivery_issued, which is the vgSuccess view.
     */
    override fun showPrintProgress() {
        viewStateSwitcher.showState("delivery_issued")
    }

    override fun showError(error: Throwable) {
        viewStateSwitcher.showError(error)
    }

    override fun showEmpty() {
        viewStateSwitcher.showEmpty()
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    /**
     * Leaves this screen through the router's back command.
     */
    override fun closeScreen() {
        router.execute(BackCommand2)
    }

    /**
     * Enables or disables the Ready button, the one that sends ConfirmRegistry.
     */
    override fun setUploadEnabled(enabled: Boolean) {
        views.btnReady.isEnabled = enabled
    }

    override fun showPhotos(items: List<TakeShippingRegistryPhotoListItem>) {
        controller.setData(items)
    }

    /**
     * Builds an alert bottom sheet with a title and a close button, then shows it through the
     * router under the EMAIL_SENT tag.
     */
    override fun showEmailSent() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, getString(R.string.shipping_registry_photo_email_sent))
        AlertBottomSheetFragment.setPositiveButton(fragment, getString(R.string.btn_close))
        router.dispatch(ShowDialogCommand2(EMAIL_SENT, fragment.route()))
    }

    override fun showRegistryNumber(deliveryCompanyTitle: String) {
        views.appBar.toolbar.title = deliveryCompanyTitle
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for REQUEST_PHOTO is handled, and other results stop after the
        // super call. A null picked file is dropped silently; otherwise its absolute path goes to
        // the store.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            val file = devicePhotoRouter.getPickedFile(data)

            if (file != null) {
                val photoPath = file.absolutePath
                presenter.run {
                    store.intents.accept(RegistryPhotoEvent.RegistryPhotoPicked(photoPath))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button gets a fresh LongRef starting at 0, so debounce windows are per button: a
        // tap on Ready does not block an immediate tap on Print. Ready and SuccessReady both send
        // ConfirmRegistry.
        views.btnReady.setOnClickListener(ReadyClickListener(LongRef(), this))
        views.btnSuccessReady.setOnClickListener(SuccessReadyClickListener(LongRef(), this))
        views.btnPrintRegistry.setOnClickListener(PrintClickListener(LongRef(), this))
        views.btnSendRegistryEmail.setOnClickListener(SendEmailClickListener(LongRef(), this))

        views.appBar.toolbar.run {
            setNavigationIcon(this@TakeShippingRegistryPhotoFragment.getTintedDrawable(R.drawable.ic_arrow_back, ColorSource.AttrColor(R.attr.primaryTextColor)))

            // The back arrow defers to the activity's back handling, not to the router.
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        // The texts come from the stage passed in the arguments, so the same layout serves each
        // stage.
        views.tvTitle.text = getString(description.titleRes)
        views.btnReady.text = getString(description.buttonTextRes)
        views.tvDescription.text = getString(description.hintRes)

        views.rvPhotos.run {
            setController(controller)
            layoutManager = FlexboxLayoutManager(requireContext())
            // The divider is filled with the theme's secondaryTextColor and is 8 dp wide; with the
            // BOTH orientation, the decoration draws it between items in both directions.
            val divider = ShapeDrawable().apply {
                val typedValue = TypedValue()
                requireContext().theme.resolveAttribute(R.attr.secondaryTextColor, typedValue, true)
                paint.color = typedValue.data
                intrinsicWidth = 8.dp
            }
            addItemDecoration(FlexboxItemDecoration(requireContext()).apply {
                setOrientation(FlexboxItemDecoration.BOTH)
                setDrawable(divider)
            })
        }
    }

    /**
     * Launches the camera intent from devicePhotoRouter; its result comes back through
     * onActivityResult with REQUEST_PHOTO.
     */
    override fun showRetry() {
        startActivityForResult(
                devicePhotoRouter.createCameraIntent(),
                REQUEST_PHOTO
        )
    }
}
