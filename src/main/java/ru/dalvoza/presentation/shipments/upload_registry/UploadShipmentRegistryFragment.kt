/*
 * Shows a registry photo screen: a flex-wrapped list of photo items, a ready button and a back
 * button. The presenter is built from the fragment arguments and drives the screen through the
 * view methods, which set the list, switch between loading, error and content, enable the button,
 * open the camera or leave. User input goes the other way as StoreAction values pushed into the
 * presenter's store, including Retry, Submit and the path of a photo returned by the camera. The
 * view state switcher is recreated in onViewCreated, so the show methods expect to be called after
 * it.
 */
package ru.dalvoza.presentation.shipments.upload_registry

import android.app.Activity
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import di.ServiceLocator
import moxy.ktx.moxyPresenter
import app.navigation.PopToRootCommand
import app.di.AppComponent as EmployeeGraph
import ru.dalvoza.domain.common.FileReaderFactory
import ru.dalvoza.PhotoPicker as DevicePhotoRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import shipment.DestinationId
import delivery.DeliveryId
import ru.dalvoza.feature_courier_delivery.R
import ru.dalvoza.feature_courier_delivery.databinding.FragmentUploadShipmentRegistryBinding
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.moxy.BaseFragment
import kotlin.properties.ReadOnlyProperty

class UploadShipmentRegistryFragment : BaseFragment(R.layout.fragment_upload_shipment_registry), UploadShipmentRegistryView {

    /**
     * Built on first access from the arguments; a missing confirming deliveries list fails with
     * IllegalArgumentException and the given message.
     */
    internal val presenter: UploadShipmentRegistryPresenter by moxyPresenter {
        val confirmingDeliveries = requireNotNull(
            requireArguments().getParcelableArrayList<DeliveryId>(KEY_CONFIRMING_DELIVERIES)
        ) { "Please provide confirming deliveries to proceed." }

        // The presenter's dependencies come from the employee graph; each provider is read when
        // the presenter and its store are created.
        val graph = EmployeeGraph.INSTANCE
        // The presenter factory receives this store factory through a provider, so the store is
        // made only when the presenter asks for it.
        val storeFactory = UploadShippingRegistryStoreFactory(
            UploadShippingRegistryStoreDependencies(
                { graph.getShipmentDataSource() },
                { graph.getMediaFileDataSource() },
                FileReaderFactory { graph.getCommonRepository() },
            )
        )
        val presenterFactory = UploadShipmentRegistryPresenterFactory(
            UploadShipmentRegistryDependencies({ storeFactory }, { graph.schedulers() })
        )

        // A present value of the wrong type throws the ClassCastException below; an absent one
        // fails at the non-null cast instead.
        val destinationIdArgument = arguments?.get(KEY_DESTINATION_ID)
        if (destinationIdArgument != null && destinationIdArgument !is DestinationId) {
            throw ClassCastException("Property destination_id has different class type")
        }
        val destinationId = destinationIdArgument as DestinationId

        val deliveryMethodArgument = arguments?.get(KEY_DELIVERY_METHOD)
        if (deliveryMethodArgument != null && deliveryMethodArgument !is String) {
            throw ClassCastException("Property delivery_method has different class type")
        }
        val deliveryMethod = deliveryMethodArgument as String

        presenterFactory.create(
            UploadShipmentRegistryPresenter.PresenterArgs(
                destinationId = destinationId.value,
                confirmingDeliveries = confirmingDeliveries,
                deliveryMethod = deliveryMethod
            )
        )
    }

    /**
     * The binding is read from the fragment's current view, so it is only usable while a view
     * exists.
     */
    private val views by viewBinding(FragmentUploadShipmentRegistryBinding::bind)
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * Created once per fragment instance, with Glide bound to this fragment.
     */
    private val controller by lazy {
        UploadShipmentRegistryController(Glide.with(this))
    }

    /**
     * Renames the generated getter so its JVM name does not clash with the getRouter() call it
     * wraps.
     */
    @get:JvmName("lazyRouter")
    private val router by lazy { getRouter() }
    /**
     * The delegate runs on every read, so each access asks the service locator again.
     */
    private val devicePhotoRouter: DevicePhotoRouter by ReadOnlyProperty<Any?, DevicePhotoRouter> { _, _ ->
        ServiceLocator.instance.get(DevicePhotoRouter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built for each new view, so the states always switch the visible one.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(
            views.vgContent,
            onRetry = { presenter.store.actions.onNext(StoreAction.Retry) }
        )

        // Taps within 500 ms of the last accepted one are ignored
        var nextClickAllowedAt = 0L
        // The timestamp lives in this view's listener, so a new view starts with no cooldown. With
        // a tap accepted at 1000 ms, the next accepted tap must come after 1500 ms, and one at
        // 1500 exactly is still dropped.
        views.btnReady.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime > nextClickAllowedAt) {
                nextClickAllowedAt = elapsedRealtime + 500L
                presenter.store.actions.onNext(StoreAction.Submit)
            }
        }
        views.toolbarLayout.toolbar.title = requireArguments().getString(KEY_TITLE)
        views.toolbarLayout.toolbar.setNavigationIcon(
            getTintedDrawable(R.drawable.ic_back, ColorSource.AttrColor(R.attr.textColorOnBackground))
        )
        views.toolbarLayout.toolbar.setNavigationOnClickListener { exit() }

        views.recycler.setController(controller)
        views.recycler.setLayoutManager(FlexboxLayoutManager(requireContext()))

        // The divider is a shape filled with the theme's surfacePrimary color and 8 dp wide, and
        // it is drawn between items along both axes.
        val drawable = ShapeDrawable()
        val paint = drawable.paint
        val context = requireContext()
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.surfacePrimary, typedValue, true)
        paint.color = typedValue.data
        drawable.setIntrinsicWidth(8.dp)
        val itemDecoration = FlexboxItemDecoration(requireContext())
        itemDecoration.setOrientation(FlexboxItemDecoration.BOTH)
        itemDecoration.setDrawable(drawable)
        views.recycler.addItemDecoration(itemDecoration)
    }

    /**
     * The whole list is handed over each time rather than as single changes.
     */
    override fun setItems(items: List<UploadShipmentRegistryListItem>) {
        controller.setData(items)
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    override fun showError(error: Throwable) {
        viewStateSwitcher.showError(error)
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun setReadyButtonEnabled(value: Boolean) {
        views.btnReady.isEnabled = value
    }

    override fun goToPickPhoto() {
        startActivityForResult(devicePhotoRouter.createCameraIntent(), CAMERA_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes and cancelled camera runs are ignored, as is a result from which no
        // file can be read.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            devicePhotoRouter.getPickedFile(data)?.let { file ->
                presenter.store.actions.onNext(
                    StoreAction.RegistryPhotoPicked(file.absolutePath)
                )
            }
        }
    }

    /**
     * This returns to the root screen, not just one step back.
     */
    override fun exit() {
        router.dispatch(PopToRootCommand)
    }

    companion object {
        private const val KEY_DESTINATION_ID = "destination_id"

        private const val KEY_CONFIRMING_DELIVERIES = "confirming_deliveries"

        private const val KEY_TITLE = "title"

        private const val KEY_DELIVERY_METHOD = "delivery_method"

        /**
         * This value is matched in onActivityResult to recognize the camera result.
         */
        private const val CAMERA_REQUEST_CODE = 1000
    }
}
