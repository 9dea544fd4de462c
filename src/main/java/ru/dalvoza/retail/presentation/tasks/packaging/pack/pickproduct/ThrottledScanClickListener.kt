/*
 * Opens the scanner through the presenter on click, dropping repeat clicks within 500 ms.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class ThrottledScanClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: PackDeliveryPickProductFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // NOTE: To prevent of double click event.
        val currentTimestamp = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so wall-clock changes cannot shift the window. A timestamp
        // equal to the stored end still counts as inside it.
        if (currentTimestamp > lastClickTime.element) {
            lastClickTime.element = currentTimestamp + 500L
            (fragment.presenter as PackDeliveryPickProductContract).onScanClick()
        }
    }

}
