/*
 * Opens the customer-link sharing from the profile menu, picks the SMS action, types a phone and
 * taps send, then checks the share request and what the screen shows afterwards. answers is a
 * mutable map handed to the back end as is, and the failure test relies on that by removing the
 * share answer. The success test checks that the phone goes out as typed and that the sent notice
 * appears. The failure test checks that the retry control returns to the phone screen.
 */
package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sending the employee's referral link by SMS: the sharing sheet's "Отправить SMS" opens the SMS
 * screen, a phone number typed and sent goes to api/referral/share/, and the screen tells that the
 * link went out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ReferralSmsTest {

    /**
     * The generate answer is a bare JSON string holding the link. The share answer echoes the url
     * and lists the phone under sent sms.
     */
    private val answers = mutableMapOf(
        "/api/auth/user/" to """{"id":"15","first_name":"Анна","last_name":"Петрова","outlet":"3"}""",
        "/api/outlets/?id=3" to """{"count":1,"results":[{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}]}""",
        "/api/navigation-groups/?client_type=RETAIL&slug=profile" to
            """[{"id":"1","name":"Профиль","slug":"profile","items":[""" +
            """{"id":"n1","name":"Пригласить покупателя","type":"SCREEN","value":"customer-link"}]}]""",
        "/api/referral/generate/" to "\"https://shop.example/r/AB12\"",
        "/api/referral/share/" to """{"url":"https://shop.example/r/AB12","sent":{"sms":["+79161234567"]}}""",
    )
    private val backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    /**
     * Looks in the activity's texts and in every open dialog's texts, flattened into one list,
     * because the share actions and notices may sit in a window of their own.
     */
    private fun shown(activity: android.app.Activity, text: String) =
        text in ScreenReader.read(activity).texts || ScreenReader.dialogs().flatten().any { text in it }

    /** Opens the SMS screen from the profile tab and sends [phone]; returns the share request's body. */
    private fun sendBySms(activity: android.app.Activity, phone: String): String {
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))
        waitFor(activity, "the referral menu item") { "Пригласить покупателя" in it.texts }
        assertTrue("the referral item can't be tapped", ScreenReader.click(activity, "Пригласить покупателя"))
        // The link has to be generated before the share sheet with its SMS action can show.
        backEnd.request("/api/referral/generate/")
        waitFor(activity, "the SMS action") { shown(activity, "Отправить SMS") }
        assertTrue("the SMS action can't be tapped", ScreenReader.click(activity, "Отправить SMS"))

        // The typing itself is what waitFor repeats, so it passes once a field accepts the phone.
        // The filter accepts any field.
        waitFor(activity, "the SMS screen's phone field") { ScreenReader.type(activity, phone) { true } }
        ScreenReader.settle()
        // The screen is settled after typing, so the send button is tapped on a laid-out screen.
        assertTrue("the send button can't be tapped", ScreenReader.click(activity, "Отправить"))

        return backEnd.request("/api/referral/share/")
    }

    @Test
    fun aTypedPhoneGetsTheLinkBySms() {
        val activity = startUnlocked()
        val sent = sendBySms(activity, "89161234567")
        // The phone is sent as typed, "89161234567" with its leading 8, not in the "+79161234567"
        // form of the answer's sent list.
        assertTrue("the typed phone was not sent: $sent", "\"phone\":\"89161234567\"" in sent)
        waitFor(activity, "the sent notice") { shown(activity, "Ссылка отправлена") }
    }

    @Test
    fun aFailedShareShowsTheErrorAndRetryGoesBackToThePhone() {
        // With no answer for the share path, the share request fails and the error screen follows.
        answers.remove("/api/referral/share/")
        val activity = startUnlocked()
        sendBySms(activity, "89161234567")
        val retry = activity.getString(ru.dalvoza.retail.R.string.qa_error_retry)
        waitFor(activity, "the error screen") { shown(activity, retry) }
        assertTrue("retry can't be tapped", ScreenReader.click(activity, retry))
        // "Отправить" shown again means retry went back to the phone input, not back to the start
        // of the share.
        waitFor(activity, "the phone input again") { shown(activity, "Отправить") }
    }
}
