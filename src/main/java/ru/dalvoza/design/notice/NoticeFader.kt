/*
 * Fades a notice view in, then hides it after a delay. The fade-in listener makes the view visible
 * when the 300 ms animation starts. When the animation ends, the listener posts hide on the
 * main-thread handler after delayMillis. hide cancels any animation and pending hide and sets the
 * view GONE with no fade-out.
 */
package ru.dalvoza.design.notice

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

class NoticeFader(
    view: NoticeView,
    private val delayMillis: Long
) {
    private val view: View = view
    private val fadeDuration: Long = 300
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A repeated call restarts the fade from the current alpha and drops the pending hide, so the
     * delay starts over too.
     */
    fun fadeIn() {
        // The listener is detached before cancel so the old animation's end callback cannot post
        // another hide.
        view.animation?.setAnimationListener(null)
        view.animation?.cancel()
        handler.removeCallbacksAndMessages(null)
        AlphaAnimation(view.alpha, 1f).apply {
            duration = fadeDuration
            interpolator = DecelerateInterpolator()
            setAnimationListener(FadeInListener(view, this@NoticeFader))
            view.startAnimation(this)
        }
    }

    fun hide() {
        view.animation?.setAnimationListener(null)
        view.animation?.cancel()
        handler.removeCallbacksAndMessages(null)
        view.visibility = View.GONE
    }

    private class FadeInListener(
        private val view: View,
        private val fader: NoticeFader
    ) : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // Уведомление скрывается после показа через заданную задержку
            fader.handler.postDelayed({ fader.hide() }, fader.delayMillis)
        }

        override fun onAnimationStart(animation: Animation) {
            view.visibility = View.VISIBLE
        }
    }
}
