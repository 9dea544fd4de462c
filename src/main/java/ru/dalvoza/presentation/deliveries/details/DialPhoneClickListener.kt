/*
 * Debounced handler that opens the system dialer with the given number, doing nothing when the
 * holder has no recipient phone or no app can dial.
 */
package ru.dalvoza.presentation.deliveries.details

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class DialPhoneClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ActiveDeliveryHolder,
    private val anchorView: ViewGroup,
    private val phoneNumber: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now <= lastClickTime.element) return
        lastClickTime.element = now + 500
        // This check runs after the window is moved, so a rejected tap still blocks further taps
        // for 500 ms.
        if (fragment.recipientPhone.isBlank()) return
        val context = anchorView.context
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: ${phoneNumber.trim()}"))
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
