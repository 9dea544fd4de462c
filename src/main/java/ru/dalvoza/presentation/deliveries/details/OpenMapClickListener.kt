/*
 * Debounced handler that opens the delivery address in an app handling geo URIs, and does nothing
 * when none is installed.
 */
package ru.dalvoza.presentation.deliveries.details

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import app.delivery2.DeliveryDetails
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

class OpenMapClickListener(
    private val lastClickTime: Ref.LongRef,
    private val anchorView: ViewGroup,
    private val delivery: DeliveryDetails
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now <= lastClickTime.element) return
        lastClickTime.element = now + 500
        val context = anchorView.context
        // Example: coordinates 55.75, 37.62 and address "A B" give
        // geo:55.75,37.62?q=55.75,37.62(A+B).
        val location = delivery.deliveryAddress.let { place ->
            val coords = place.location
            val lat = coords.latitude
            // Encoding keeps spaces and parentheses in the address from breaking the URI;
            // URLEncoder turns spaces into '+'.
            val placeName = URLEncoder.encode(place.address, "UTF-8")
            val lon = coords.longitude
            "geo:$lat,$lon?q=$lat,$lon($placeName)"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(location))
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
