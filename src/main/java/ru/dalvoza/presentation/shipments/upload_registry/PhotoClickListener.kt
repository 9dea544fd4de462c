package ru.dalvoza.presentation.shipments.upload_registry

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

// Ignores clicks that come within 500 ms of the last accepted one.
class PhotoClickListener(
	private val lastClickTime: Ref.LongRef,
	private val model: PhotoModel
) : View.OnClickListener {
	override fun onClick(v: View) {
		val elapsedRealtime = SystemClock.elapsedRealtime()

		if (elapsedRealtime > lastClickTime.element) {
			// elapsedRealtime is monotonic, so changing the device clock does not break the
			// throttle.
			lastClickTime.element = elapsedRealtime + 500L
			model.data.onDeleteClick.invoke()
		}
	}
}
