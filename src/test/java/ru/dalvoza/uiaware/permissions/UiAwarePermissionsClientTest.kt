/*
 * Checks that a status request made to the permissions service is answered once the activity's
 * client has started. The activity is only built, not taken through its lifecycle, so onStart is
 * called on the client by hand.
 */
package ru.dalvoza.uiaware.permissions

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.galnorex.NavigationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissioncontract.Request
import permissioncontract.Response
import ru.dalvoza.retail.presentation.EmployeeApp
import ru.dalvoza.uiaware.presentation.ComponentIdStorage

/** The activity's permissions client takes the service's requests and answers them. */
@RunWith(RobolectricTestRunner::class)
class UiAwarePermissionsClientTest {

    @Test
    fun aStatusRequestIsAnswered() {
        val service = UiAwarePermissions(ApplicationProvider.getApplicationContext<EmployeeApp>())
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).get()
        val client = UiAwarePermissionsClient(service, ComponentIdStorage(), activity)
        // Subscribing first records whatever the service answers after the client starts.
        val answer = service.executeRequest(Request.Status).test()

        client.onStart(activity)
        // Runs the work queued on the main looper so the answer arrives before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("no status answer: ${answer.values()}", answer.values().single() is Response.Status)
    }
}
