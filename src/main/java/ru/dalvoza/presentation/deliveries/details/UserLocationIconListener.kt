/*
 * Replaces the map's user location arrow with a compass icon. The drawable is turned into a bitmap
 * once at construction, and that image and style are set on the arrow whenever the user location
 * object is added; removal and updates are ignored.
 */
package ru.dalvoza.presentation.deliveries.details

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.user_location.UserLocationObjectListener
import com.yandex.mapkit.user_location.UserLocationView
import com.yandex.runtime.image.ImageProvider
import ru.dalvoza.R

class UserLocationIconListener(
    fragment: ActiveDeliveryHolder
) : UserLocationObjectListener {

    private val icon: ImageProvider
    private val iconStyle: IconStyle

    init {
        val context = fragment.container.context
        val drawable = ContextCompat.getDrawable(context, R.drawable.compass_64)
        // The bitmap takes the drawable's intrinsic size and the bounds cover the whole canvas, so
        // the icon is drawn at its natural size.
        val bitmap = drawable?.let { d ->
            Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
                .also { b ->
                    val canvas = Canvas(b)
                    d.setBounds(0, 0, canvas.width, canvas.height)
                    d.draw(canvas)
                }
        }
        // Throws if the compass drawable could not be loaded.
        icon = ImageProvider.fromBitmap(bitmap!!)
        iconStyle = IconStyle()
    }

    override fun onObjectAdded(view: UserLocationView) {
        view.arrow.setIcon(icon, iconStyle)
    }

    override fun onObjectRemoved(view: UserLocationView) {}

    override fun onObjectUpdated(view: UserLocationView, event: ObjectEvent) {}
}
