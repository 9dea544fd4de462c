package ru.dalvoza.presentation.deliveries.details

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.runtime.image.ImageProvider

import databinding.ViewDeliveryDetailsActiveBinding
import decoration.DividerDecoration
import app.delivery2.DeliveryDetails
import address.DeliveryAddressFormatter
import products.ProductExpander
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.delivery.DeliveryOrder
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.deliveries.DeliverySort
import ru.dalvoza.presentation.deliveries.delegationHolder

// A hub for binding data and controlling UI for active delivery details.
// Manages views, user interactions, and map elements.
class ActiveDeliveryHolder(

    val container: FrameLayout,
    private val viewFormatter: ViewFormatter,

    // Provides access to presenter for business logic and data.
    val presenter: DeliveryDetailsPresenter2,
    private val setActionBarTitle: (String) -> Unit
) {

    // Lazily holds references to all views within the active delivery layout.
    // This initializes once when the first view is accessed.
    val views: ViewDeliveryDetailsActiveBinding by lazy {
        ViewDeliveryDetailsActiveBinding.bind(container.getChildAt(0))
    }

    // Stores the delivery recipient's phone number.
    var recipientPhone: String = ""

    // Adapter for the product list.
    private lateinit var adapter: DelegationAdapter

    // Constructs the active delivery view within the provided container.
    init {
        // Inflates the main layout for the active delivery view.
        // This materializes the visual structure of the delivery details screen.
        LayoutInflater.from(container.context)
            .inflate(R.layout.view_delivery_details_active, container)

        // Initializes the map view for 2D display.
        // It sets two-dimensional mode, the bottom-left logo alignment and disables rotation.
        views.mapView.map.apply {
            set2DMode(true)
            logo.setAlignment(Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BOTTOM))
            isRotateGesturesEnabled = false
        }

        // Configures the user location layer.
        // This shows the user's current position on the map.
        val mapKit = MapKitFactory.getInstance()
        val userLocationLayer = mapKit.createUserLocationLayer(views.mapView.mapWindow)
        UserLocationIconListener(this).let { locationIconListener ->
            userLocationLayer.setObjectListener(locationIconListener)
        }
        userLocationLayer.isVisible = true

        // Initializes dynamic-margin listener for the floating action TextView.
        // This shifts it up as the end of the scrollable content comes into view.
        val tvFloatAction = views.tvFloatAction
        val baseMargin = 16.dp
        val extraMargin = 8.dp
        val scrollListener: NestedScrollView.OnScrollChangeListener = FloatActionScrollListener(
            baseMargin,
            extraMargin,
            tvFloatAction.layoutParams as ViewGroup.MarginLayoutParams,
            tvFloatAction,
            this
        )
        views.nsvContent.setOnScrollChangeListener(scrollListener)

        // Sets up RecyclerView with linear layout and divider.
        // This structures the display of delivery products with visual separation.
        views.rvProducts.run {
            layoutManager = LinearLayoutManager(container.context)
            val dividerDecoration = DividerDecoration(
                container.context,
                ::isLastPosition
            ).apply {
                drawable = ContextCompat.getDrawable(container.context, R.drawable.line_divider_grey)!!
            }
            addItemDecoration(dividerDecoration)
        }

        // Creates the DelegationAdapter with the product item delegate.
        adapter = DelegationAdapter().also {
            it.delegationHolder().addDelegate(
                DeliveryDetailsDelegate(container.context, Glide.with(container), viewFormatter)
            )
        }
        views.rvProducts.adapter = adapter
    }

    // Determines whether the given item is the last in the adapter's data list.
    // This provides a condition for displaying the item divider decoration.
    private fun isLastPosition(position: Int): Boolean {
        return position >= adapter.items.size - 1
    }

    // Binds delivery and order data to the views and sets interactive components.
    // This prepares UI elements and handles output based on flags and data given.
    fun bind(
        showSupportPanel: Boolean,
        deliverySort: DeliverySort,
        order: DeliveryOrder,
        delivery: DeliveryDetails,
        pickupShop: Shop
    ) {
        val resources = container.context

        // Updates the delivery type label text based on its sort.
        // This maps the enum to the proper string resource for display.
        views.tvDeliveryType.setText(
            when (deliverySort) {
                DeliverySort.DELIVERY -> ru.dalvoza.presentation.R.string.deliveries
                else -> ru.dalvoza.presentation.R.string.payment
            }
        )

        // Shows the recipient's phone number when present and makes it clickable.
        recipientPhone = order.recipientPhone
        if (recipientPhone.isNotBlank()) {
            with(viewFormatter.formatPhone(order.recipientPhone)) {
                views.tvRecipientPhone.text = this
                views.tvRecipientPhone.visibility = View.VISIBLE
                views.tvRecipientButton.setOnDebouncedClickListener {
                    presenter.onPhoneClicked(container, this)
                }
            }
        } else {
            views.tvRecipientPhone.visibility = View.GONE
        }

        // Clears all markers from the map view.
        // This removes any previously placed location objects from the display.
        views.mapView.map.mapObjects.clear()

        // Sets the title with the order number on the action bar.
        // This updates the UI to reflect the current context of the view.
        val title = resources.getString(
            ru.dalvoza.presentation.R.string.delivery_order,
            delivery.order.number
        )
        setActionBarTitle(title)

        // Shows the recipient and the delivery address with its optional comment.
        views.tvRecipient.text = order.recipientName

        views.tvAddress.text = DeliveryAddressFormatter.formatAddress(resources, delivery.deliveryAddress)
        if (delivery.deliveryAddress.details.comment.isBlank()) {
            views.tvAddressComment.visibility = View.GONE
        } else {
            views.tvAddressComment.text =
                delivery.deliveryAddress.details.comment
            views.tvAddressComment.visibility = View.VISIBLE
        }

        // Sets up the click listener of the map button.
        // The listener opens the delivery location in a map application.
        views.btnOpenOnMap.setOnDebouncedClickListener {
            presenter.onMapClicked(container, delivery)
        }

        // Bind prices, delivery fee, and product count to their respective views.
        // It formats the total price, delivery fee, and combines product count into a text string.
        views.tvTotalPrice.text = resources.getString(
            ru.dalvoza.presentation.R.string.financial_value,
            viewFormatter.formatPrice(delivery.totalAmount)
        )

        // Set the delivery fee display text, either a fixed price or a free delivery message.
        // This dynamically updates the UI based on the delivery fee's value.
        if (delivery.deliveryFee > 0.0) {
            views.tvDeliveryPrice.text = resources.getString(
                ru.dalvoza.presentation.R.string.financial_value,
                viewFormatter.formatPrice(delivery.deliveryFee)
            )
        } else {
            views.tvDeliveryPrice.setText(ru.dalvoza.presentation.R.string.free)
        }

        // Set the total number of delivery products countText.
        // It processes all delivery items to aggregate their quantity into a single text.
        val productCount = delivery.products.sumOf { it.quantity }

        val countText =
            resources.getString(ru.dalvoza.presentation.R.string.products_count, productCount.toString())

        views.tvProductsCount.text =
            SpannableString(countText).apply {
                // Resolves the highlight color of the count from the theme.
                val typedValue = TypedValue()
                resources.theme.resolveAttribute(R.attr.ColorSecondarySenary, typedValue, true)
                setSpan(
                    ForegroundColorSpan(typedValue.data),
                    countText.length - productCount.toString().length,
                    countText.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

        // Maps the products to list items and updates the adapter.
        adapter.apply {
            setItems(delivery.products.flatMap { ProductExpander.expand(it) })
        }
        // Places the pickup shop marker on the map.
        // It creates a point, sets an icon style, and places a marker on the map.
        val pointPlaceMark = Point(pickupShop.location.latitude, pickupShop.location.longitude)
        val placeMarkStyle = IconStyle(PointF(0.5f, 1f), null, null, null, null, null, null)
        val placeMarkImage = ImageProvider.fromBitmap(
            ContextCompat.getDrawable(resources, R.drawable.point_red)?.run {
                Bitmap.createBitmap(
                    intrinsicWidth,
                    intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).apply {
                    Canvas(this).run {
                        setBounds(0, 0, width, height)
                        draw(this)
                    }
                }
            }
        )
        views.mapView.map.mapObjects.addPlacemark(pointPlaceMark, placeMarkImage, placeMarkStyle)

        // Converts delivery address coordinates to a point on the map and adds a marker.
        // It places the address marker using the same icon style.
        val pointAddress = delivery.deliveryAddress.location.run { Point(latitude, longitude) }
        val addressImage = ImageProvider.fromBitmap(
            ContextCompat.getDrawable(resources, R.drawable.point)?.run {
                Bitmap.createBitmap(
                    intrinsicWidth,
                    intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).apply {
                    Canvas(this).run {
                        setBounds(0, 0, width, height)
                        draw(this)
                    }
                }
            }
        )
        views.mapView.map.mapObjects.addPlacemark(pointAddress, addressImage, placeMarkStyle)

        // Creates a bounding box around the pickup shop and the delivery address markers.
        // This constructs a geometric boundary that can be used to position the map camera.
        val boundingBox = BoundingBoxHelper.getBounds(
            Polyline(listOf(pointPlaceMark, pointAddress))
        )

        // Moves the map camera based on a bounding box.
        // Computes the target camera position from a geometry bounding box, applies a zoom scale, and then moves the camera.
        val cameraPosition = views.mapView.map.cameraPosition(
            Geometry.fromBoundingBox(boundingBox)
        ).run {
            CameraPosition(
                target,
                zoom * 0.88f,
                azimuth,
                tilt
            )
        }
        views.mapView.map.move(
            cameraPosition
        )

        // Hides the main and floating actions for sorts other than delivery.
        if (deliverySort != DeliverySort.DELIVERY) {
            views.tvAction.isVisible = false
            views.tvFloatAction.isVisible = false
        }
        if (showSupportPanel) {
            // Updates UI with support call information and click listeners, then shows the support view.
            // Sets the main and floating actions and the support call button.
            views.tvAction.apply {
                setText(ru.dalvoza.presentation.R.string.absent_in_shop)
                clicks {
                    presenter.onSupportCalled(this@ActiveDeliveryHolder)
                }
                isVisible = deliverySort == DeliverySort.DELIVERY
            }
            views.tvFloatAction.apply {
                setText(ru.dalvoza.presentation.R.string.check_order)
                clicks {
                    presenter.onOrderChecked(this@ActiveDeliveryHolder)
                }
            }
            views.ivCallToSupport.apply {
                isVisible = true
                clicks {
                    presenter.onSupportCalled(this@ActiveDeliveryHolder)
                }
            }
        } else {
            // Updates the UI to handle item marking and sets up interaction for flagging or unflagging.
            // This configures click listeners for actions and hides the support call button.
            views.tvAction.apply {
                setText(ru.dalvoza.presentation.R.string.absent_in_shop)
                clicks {
                    presenter.onFlagClicked(this@ActiveDeliveryHolder)
                }
                isVisible = deliverySort == DeliverySort.DELIVERY
            }
            views.tvFloatAction.apply {
                setText(ru.dalvoza.presentation.R.string.reestr_unmark)
                clicks {
                    presenter.onFlagRemoveClicked(this@ActiveDeliveryHolder)
                }
            }
            views.ivCallToSupport.isVisible = false
        }
    }
}
