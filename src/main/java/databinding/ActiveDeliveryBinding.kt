package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.yandex.mapkit.mapview.MapView

/**
 * Binding of an active delivery's layout as ActiveDeliveryViewsInitializer builds it: the call and
 * collapse buttons, the map, the order list, the information and the time-left texts.
 */
class ActiveDeliveryBinding(
    private val rootView: FrameLayout,
    val buttonCall: TextView,
    val buttonDown: ImageView,
    val mapView: MapView,
    val orderInformation: RecyclerView,
    val tvInformation: TextView,
    val tvInformationError: TextView,
    val tvInformationTitle: TextView,
    val tvOrderLocalNumber: TextView,
    val tvOrderNumber: TextView,
    val tvOrderTimeLeft: TextView,
    val tvOrderTimeLeftInPercent: TextView,
    val tvOrderTimeLeftInText: TextView,
    val viewInformation: View,
    val viewOrderTimeFill: TextView,
    val viewOrderTimeFillBackground: TextView,
    val driverAppDetailsScrollView: NestedScrollView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
