package ru.dalvoza.retail.presentation.upload

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ImageUploadClickListener(private val lastClickTime: Ref.LongRef, private val fragment: ImageUploadProgressFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {

        // Ignores clicks that come within 500 ms of the last accepted one
        val thisTime = SystemClock.elapsedRealtime()
        if (thisTime <= lastClickTime.element) return
        // Stores the earliest accepted time: a click at 1000 ms blocks until after 1500 ms, and
        // 1500 itself is ignored.
        lastClickTime.element = thisTime + 500
        fragment.presenter

    }
}
