/*
 * Replaces the user location pin and arrow on the map with one red car icon. The icon is rendered
 * once, when the listener is built, from a drawable into a bitmap wrapped as an ImageProvider.
 * Both markers share that icon and a default IconStyle. Removal and update events change nothing.
 */
package ru.dalvoza.presentation.deliveries

import android.graphics.Bitmap
import android.graphics.Canvas
import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.user_location.UserLocationObjectListener
import com.yandex.mapkit.user_location.UserLocationView
import com.yandex.runtime.image.ImageProvider
import ru.dalvoza.R

internal class UserLocationIconListener(
    fragment: DeliveriesFragment
) : UserLocationObjectListener {

    /**
     * The bitmap takes the drawable's intrinsic size and the drawable fills the whole canvas. If
     * the drawable cannot be loaded, the !! throws during construction.
     */
    val icon: ImageProvider = androidx.core.content.ContextCompat.getDrawable(
        fragment.requireContext(), R.drawable.ic_car_point_red
    )?.let { drawable ->
        Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            Canvas(bitmap).also { canvas ->
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        }
    }!!.let { bitmap ->
        ImageProvider.fromBitmap(bitmap)
    }

    val iconStyle = IconStyle()

    /**
     * Both pin and arrow are set, so the marker looks the same whether or not a heading is shown.
     */
    override fun onObjectAdded(locationView: UserLocationView) {
        locationView.pin.setIcon(icon, iconStyle)
        locationView.arrow.setIcon(icon, iconStyle)
    }

    override fun onObjectRemoved(locationView: UserLocationView) {
        //nothing
    }

    override fun onObjectUpdated(locationView: UserLocationView, event: ObjectEvent) {
        //nothing
    }

}
