package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * After the PIN the main screen registers the device for pushes: the push token goes to the back
 * end with the device's registration (POST api/fcm-devices/). The push service's token comes from
 * the shadow below (the host has no push service).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h760dp-xhdpi",
    shadows = [PushRegistrationTest.PushService::class],
    instrumentedPackages = ["com.google.firebase.messaging"],
)
class PushRegistrationTest {

    /** The push service as the device has it: one token for this installation. */
    @Implements(FirebaseMessaging::class)
    class PushService {
        @Implementation
        fun getToken(): Task<String> = Tasks.forResult("push-token-1")

        companion object {
            @JvmStatic
            @Implementation
            fun getInstance(): FirebaseMessaging = Shadow.newInstanceOf(FirebaseMessaging::class.java)
        }
    }

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/fcm-devices/" to """{"id":"d1"}""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theMainScreenRegistersTheDeviceWithItsPushToken() {
        // The device's id, as every device has one (the registration sends it).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        startUnlocked()
        val registration = backEnd.request("/api/fcm-devices/")
        assertTrue("the registration carries no push token: $registration", "push-token-1" in registration)
    }
}
