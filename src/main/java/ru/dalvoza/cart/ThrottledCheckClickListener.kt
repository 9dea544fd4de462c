package ru.dalvoza.cart

import android.os.SystemClock
import android.view.View
import androidx.media3.exoplayer.u_2
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.presentation.check.CheckFragment
import ru.dalvoza.retail.presentation.check.CheckPresenter2

class ThrottledCheckClickListener(
    private val lastClickTime: Ref.LongRef,
    private val delegate: CartProductDelegate
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        val timePassed = currentTime > lastClickTime.element
        if (!timePassed) {
            return
        }
        // Throttles repeated check taps to one per 500 ms.
        lastClickTime.element = currentTime + 500L
        // Requires boundCallback to be a u_2 whose target is a CheckFragment with a CheckPresenter2;
        // otherwise ClassCastException.
        val fragment = (delegate.boundCallback as u_2).target as CheckFragment
        (fragment.getPresenter() as CheckPresenter2).onCheckClick()
    }
}
