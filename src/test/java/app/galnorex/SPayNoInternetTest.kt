package app.galnorex

import android.os.Looper
import android.view.View
import app.core.NoInternetPresenter
import app.di10.NoInternetActivity
import app.di10.SdkComponentImpl
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import spay.sdk.R
import spay.sdk.SPaySdkComponents

/**
 * The bank SDK's "no internet" screen (`NoInternetActivity`, in the manifest): it takes its presenter from the SDK's
 * component, and its "try again" card runs the call that found no connection again.
 */
@RunWith(RobolectricTestRunner::class)
class SPayNoInternetTest {

    @After
    fun forgetTheSdk() {
        SPaySdkComponents.Holder.component = null
    }

    @Test
    fun tryAgainRunsTheFailedCallAgain() {
        var calls = 0
        val presenters = object : injection.Factory<Any> {
            override fun get(): Any = NoInternetPresenter { calls++ }
        }
        SPaySdkComponents.Holder.component = SdkComponentImpl(Provider { null }, Provider { presenters })
        val activity = Robolectric.buildActivity(NoInternetActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.spay_cv_try_again_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, calls)
    }
}
