package ru.dalvoza.presentation.shipments.upload_registry

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

// Ignores clicks that come within 500 ms of the last accepted one.
class AddPhotoClickListener(private val lastClickTime: Ref.LongRef,
							private val model: AddPhotoButtonModel) : View.OnClickListener {
	override fun onClick(v: View) {
		val elapsedRealtime = SystemClock.elapsedRealtime()

		if (elapsedRealtime > lastClickTime.element) {
			// Stores when clicks reopen: a click at 1000 ms blocks clicks up to 1500 ms.
			lastClickTime.element = elapsedRealtime + 500L
			model.data.onClick.invoke()
		}
	}
}
