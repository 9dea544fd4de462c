/*
 * Builds a one-line delivery address from a pickup point. It starts with the base address, then
 * adds the apartment, floor and intercom parts in that order. Each part is formatted through its
 * string resource and added with a comma and space only when non-blank.
 */
package address

import android.content.Context
import androidx.annotation.StringRes
import app.delivery3.PickupPoint
import ru.dalvoza.retail.R

object DeliveryAddressFormatter {
    fun formatAddress(context: Context, deliveryAddress: PickupPoint): String {
        val address = StringBuilder()
        address.append(deliveryAddress.address)
        val details = deliveryAddress.details
        var s = formatPart(context, R.string.delivery_address_apartment, details.apartment)
        // For example, with an apartment value, a blank floor and an intercom value, only two
        // separators are added, so no empty segment appears.
        if (s.length > 0) {
            address.append(", ")
            address.append(s)
        }
        s = formatPart(context, R.string.delivery_address_floor, details.floor)
        if (s.length > 0) {
            address.append(", ")
            address.append(s)
        }
        s = formatPart(context, R.string.delivery_address_intercom, details.intercom)
        if (s.length > 0) {
            address.append(", ")
            address.append(s)
        }
        return address.toString()
    }

    // Blank parts are left out of the formatted address.
    fun formatPart(context: Context, @StringRes resId: Int, value: String): String {
        // A whitespace-only value also counts as blank, so no resource is formatted for it.
        return if (value.isBlank()) "" else context.getString(resId, value)
    }
}
