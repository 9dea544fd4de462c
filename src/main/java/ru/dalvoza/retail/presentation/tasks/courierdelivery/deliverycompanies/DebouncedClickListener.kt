/*
 * Lets a click through to the task's issuing handler only once the shared deadline in
 * lastClickTime has passed.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val task: DeliveryIssuingTaskModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) { // Compare against the new target time
            // Clicks in the next 500 ms are dropped; listeners sharing one LongRef share this
            // deadline.
            lastClickTime.element = now + 500
            task.issuingTask.onClick()
        }
    }
}
