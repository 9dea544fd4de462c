package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain

import app.analytics2.EventSink

/**
 * The add-to-cart dialog's analytics, over the app's event sink (built by AddressesProvider's
 * default kind). The dialog reports nothing through it yet, so it only carries [eventSink].
 */
class AddProductToCartAnalytics(
    val eventSink: EventSink,
)
