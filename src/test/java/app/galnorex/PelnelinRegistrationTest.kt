package app.galnorex

import app.galnorex.BackEnd.Companion.retry
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An employee on a phone with NFC registers for tap-to-phone payments from the profile: the back end
 * registers them and hands the credentials to the tap-to-phone app, whose access code ends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PelnelinRegistrationTest {

    private val answers = mutableMapOf(
        "/api/auth/user/" to """{"id":"15","first_name":"Анна","last_name":"Петрова","position":"Курьер","outlet":"3"}""",
        "/api/outlets/?id=3" to """{"count":1,"next":"","previous":"","results":[{"id":"3","address":"Лесная, 5"}]}""",
        "/api/navigation-groups/?client_type=RETAIL&slug=profile" to """[{"id":"1","name":"Профиль","slug":"profile",""" +
            """"items":[{"id":"n1","name":"Правила","type":"LINK","value":"https://example.org/rules"}]}]""",
        "/api/employees/15/register-ibox/" to "{}",
    )
    private val backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() {
        backEnd.start()
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // The registration's spinner animates for ever; with animations off (as on a test device) the host can idle.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theEmployeeRegistersForTapToPhone() {
        val activity = startUnlocked()
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue(ScreenReader.click(activity, profile))
        val register = activity.getString(ru.dalvoza.retail.R.string.profile_register_pelnelin)
        waitFor(activity, "the registration entry") { register in it.texts }
        assertTrue(ViewClicks.click(activity, register))
        val title = activity.getString(ru.dalvoza.retail.R.string.pelnelin_registration_title)
        waitFor(activity, "the registration screen") { title in it.texts }
        assertEquals("", backEnd.request("/api/employees/15/register-ibox/"))
        // Without agent credentials from the back end the screen says so and nothing goes to the app; a retry asks again.
        waitFor(activity, "the missing credentials") { "No credentials" in it.texts }
        assertNull(toTheApp(activity))
        answers["/api/employees/15/register-ibox/"] = """{"agent_username":"courier-15","agent_password":"s3cret"}"""
        assertTrue(ScreenReader.click(activity, activity.getString(ru.dalvoza.retail.R.string.two_can_payment_retry)))
        // The credentials go to the tap-to-phone app.
        var started: Intent? = null
        retry("the tap-to-phone app") { started = toTheApp(activity); started != null }
        assertEquals("courier-15", started!!.getStringExtra("Login"))
        assertEquals("s3cret", started!!.getStringExtra("SecretKey"))
        // Its access code ends the registration: the profile shows again.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.tap2go.pelnelin.registration.NOTIFICATION")
            .putExtra("RegistrationDetails", Bundle().apply { putString("AccessCode", "A-77") }))
        waitFor(activity, "the profile after the registration") { title !in it.texts && register in it.texts }
    }

    /** The next intent that the app started for the tap-to-phone app's registration, if any. */
    private fun toTheApp(activity: android.app.Activity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == "com.tap2go.pelnelin.registration" }
}
