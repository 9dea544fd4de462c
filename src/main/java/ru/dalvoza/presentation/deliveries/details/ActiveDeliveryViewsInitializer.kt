/*
 * Builds ActiveDeliveryBinding from the first child of the holder's container. Each required view
 * is looked up by resource ID. A missing ID throws NullPointerException naming the resource, and a
 * view of another type fails its cast. Some lookups are discarded and only prove the view exists.
 * The kept views go positionally into the binding constructor.
 */
package ru.dalvoza.presentation.deliveries.details

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.yandex.mapkit.mapview.MapView
import databinding.ActiveDeliveryBinding
import ru.dalvoza.retail.R

internal class ActiveDeliveryViewsInitializer(
    private val holder: ActiveDeliveryHolder
): () -> ActiveDeliveryBinding {
    /**
     * The first child is taken as the layout root and must be a FrameLayout for the cast when the
     * binding is built.
     */
    override fun invoke(): ActiveDeliveryBinding = holder.container.getChildAt(0).run {
        // Views not kept by the binding are still required to exist
        val buttonCall = findChildView(2131361927) as TextView
        val buttonDown = findChildView(2131362260) as ImageView
        val mapView = findChildView(2131362373) as MapView
        val orderInformation = findChildView(2131362494) as RecyclerView
        val tvInformation = findChildView(2131362814) as TextView
        val tvInformationError = findChildView(2131362827) as TextView
        val tvInformationTitle = findChildView(2131362828) as TextView
        // Only existence and type are checked for discarded lookups like this one.
        findChildView(2131362829) as TextView
        val tvOrderLocalNumber = findChildView(2131362905) as TextView
        val tvOrderNumber = findChildView(2131362918) as TextView
        val tvOrderTimeLeft = findChildView(2131362938) as TextView
        val tvOrderTimeLeftInPercent = findChildView(2131362955) as TextView
        findChildView(2131362957) as TextView
        val tvOrderTimeLeftInText = findChildView(2131362985) as TextView
        findChildView(2131362986)
        val viewInformation = findChildView(2131362987)
        val viewOrderTimeFill = findChildView(2131362989) as TextView
        findChildView(2131362990) as TextView
        val viewOrderTimeFillBackground = findChildView(2131363041) as TextView
        findChildView(2131363042) as TextView
        findChildView(2131363063)
        findChildView(2131363109)
        findChildView(2131363110)
        findChildView(2131363139)
        // Checked by its named ID but not handed to the binding.
        findChildView(R.id.detail_status_container) as ConstraintLayout
        val driverAppDetailsScrollView = findChildView(2131363220) as NestedScrollView
        // Arguments are positional, so their order must match ActiveDeliveryBinding's constructor
        // exactly.
        ActiveDeliveryBinding(
            this as FrameLayout,
            buttonCall,
            buttonDown,
            mapView,
            orderInformation,
            tvInformation,
            tvInformationError,
            tvInformationTitle,
            tvOrderLocalNumber,
            tvOrderNumber,
            tvOrderTimeLeft,
            tvOrderTimeLeftInPercent,
            tvOrderTimeLeftInText,
            viewInformation,
            viewOrderTimeFill,
            viewOrderTimeFillBackground,
            driverAppDetailsScrollView
        )
    }

}

/**
 * findChildViewById searches only below the receiver, so the root's own ID never matches. A null
 * result becomes an exception carrying the resource name.
 */
private fun View.findChildView(id: Int): View =
    ViewBindings.findChildViewById(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
