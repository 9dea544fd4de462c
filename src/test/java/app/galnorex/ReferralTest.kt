/*
 * Opens the sharing sheet from the profile menu's customer-link item. It checks that the link
 * request asks for the employee's referral link and that the generated link then appears in the
 * sheet. openTheSharing is the shared path for both tests. The SMS test first teaches the package
 * manager an activity for sms: links, taps the SMS target and inspects the intent that the
 * activity started.
 */
package app.galnorex

import android.content.Intent
import android.content.IntentFilter
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sharing the employee's referral link: the profile menu's customer-link item opens the sharing
 * screen, which asks the back end to generate the employee's link and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ReferralTest {

    /**
     * The generate answer is a JSON string literal, the link itself, which the sheet is expected
     * to show.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","last_name":"Петрова","outlet":"3"}""",
            "/api/outlets/?id=3" to """{"count":1,"results":[{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}]}""",
            "/api/navigation-groups/?client_type=RETAIL&slug=profile" to
                """[{"id":"1","name":"Профиль","slug":"profile","items":[""" +
                """{"id":"n1","name":"Пригласить покупателя","type":"SCREEN","value":"customer-link"}]}]""",
            "/api/referral/generate/" to "\"https://shop.example/r/AB12\"",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theSharingScreenGeneratesAndShowsTheLink() {
        openTheSharing()
    }

    /** The SMS share target opens the SMS app with the link as the message (an installed app takes sms: links). */
    @Test
    fun theSmsTargetPutsTheLinkInAnSms() {
        // The activity is registered with an ACTION_VIEW filter in the DEFAULT category for the
        // sms scheme, so an sms: link resolves to it.
        val sms = android.content.ComponentName("org.example.sms", "org.example.sms.Compose")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(sms)
            addIntentFilterForActivity(sms, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("sms") })
        }
        val activity = openTheSharing()
        // The screen is laid out again before each click attempt, inside BackEnd.retry, because
        // the sheet's targets may not be placed yet.
        BackEnd.retry("the SMS share target") { ScreenReader.layOut(activity); ScreenReader.clickAbove(activity, "SMS") }
        // If nothing was started, this is null and both equality checks fail on it.
        val started = shadowOf(activity).nextStartedActivity
        // The address part stays empty, only "sms:", and the link travels in the sms_body extra as
        // the message text.
        assertEquals("the SMS's address", "sms:", started?.dataString)
        assertEquals("the SMS's text", "https://shop.example/r/AB12", started?.getStringExtra("sms_body"))
    }

    private fun openTheSharing(): io.galnorex.NavigationActivity {
        val activity = startUnlocked()
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))
        waitFor(activity, "the referral menu item") { "Пригласить покупателя" in it.texts }
        assertTrue("the referral item can't be tapped", ScreenReader.click(activity, "Пригласить покупателя"))

        val sent = backEnd.request("/api/referral/generate/")
        // The body of the generate request must name the link type EMPLOYEE_REFERRAL_LINK.
        assertTrue("the link was not asked for as the employee's: $sent", "\"type\":\"EMPLOYEE_REFERRAL_LINK\"" in sent)
        // The sharing screen is a bottom sheet: it draws in a window of its own.
        waitFor(activity, "the generated link") { ScreenReader.dialogs().flatten().any { "shop.example/r/AB12" in it } }
        return activity
    }
}
