package ru.dalvoza.presentation.deliveries.details

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import app.delivery2.DeliveryDetails
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.LifecyclePresenter

/**
 * The click listeners call setFlag, onOrderConfirmed, onSecondaryAction and getOrder.
 */
interface DeliveryDetailsPresenter2 : LifecyclePresenter {
    fun isCallAllowed(): Boolean
    fun onBackPressed()
    fun setFlag(flag: Boolean)
    fun onRetry()
    fun onOrderConfirmed()
    fun onSecondaryAction()

    fun onPhoneChanged(phone: String)

    fun onRefresh()
    fun getOrder()

    // The active delivery's actions: "absent in shop" and the support button open the pass
    // screen, "check order" confirms the order, and the flag actions mark or unmark the delivery.
    fun onSupportCalled(holder: ActiveDeliveryHolder) = onSecondaryAction()

    fun onOrderChecked(holder: ActiveDeliveryHolder) = onOrderConfirmed()

    fun onFlagClicked(holder: ActiveDeliveryHolder) = setFlag(true)

    fun onFlagRemoveClicked(holder: ActiveDeliveryHolder) = setFlag(false)

    /** Opens the dialer with [phone]; nothing happens without a dialer app. */
    fun onPhoneClicked(anchor: ViewGroup, phone: String) {
        val context = anchor.context
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: ${phone.trim()}"))
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }

    /** Opens the delivery address in a map application. */
    fun onMapClicked(anchor: ViewGroup, delivery: DeliveryDetails) =
        OpenMapClickListener(Ref.LongRef(), anchor, delivery).onClick(anchor)
}
