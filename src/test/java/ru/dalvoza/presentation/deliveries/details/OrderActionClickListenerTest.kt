/*
 * Checks that a click on a view with OrderActionClickListener attached calls onSecondaryAction on
 * the presenter behind an ActiveDeliveryHolder, and nothing else. The presenter is a proxy that
 * records every method name it receives, so any other call made by the click would also show in
 * the list.
 */
package ru.dalvoza.presentation.deliveries.details

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.design.ViewFormatter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderActionClickListenerTest {

    @Test
    fun theActionButtonRunsTheSecondaryAction() {
        // A fully set up FragmentActivity supplies the context for both the holder's layout and
        // the button.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val presenter = Proxy.newProxyInstance(
            DeliveryDetailsPresenter2::class.java.classLoader,
            arrayOf(DeliveryDetailsPresenter2::class.java),
        ) { _, method, _ ->
            calls.add(method.name)
            // Returning null suits methods that return nothing; a presenter method with a
            // primitive return type would fail here if called.
            null
        } as DeliveryDetailsPresenter2
        val holder = ActiveDeliveryHolder(FrameLayout(activity), ViewFormatter(), presenter) {}
        val button = View(activity)
        // The listener gets a fresh Ref.LongRef, whose element starts at 0, and the holder whose
        // presenter it calls.
        button.setOnClickListener(OrderActionClickListener(Ref.LongRef(), holder))

        button.performClick()

        assertEquals(listOf("onSecondaryAction"), calls)
    }
}
