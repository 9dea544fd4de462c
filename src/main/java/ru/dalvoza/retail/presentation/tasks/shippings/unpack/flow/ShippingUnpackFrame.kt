/*
 * Resolves strings for the unpack flow through StringResolver, adding nothing.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class ShippingUnpackFrame(context: Context): StringResolver(context) {

}
