package app.galnorex

import app.galnorex.BackEnd.Companion.retry
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ru.dalvoza.person.R

/**
 * The check's customer edited: the customer's menu on the check opens the person edit screen with the customer's
 * names; a save with an empty name is refused without a request, a filled one sends the names (PATCH api/customers/user/),
 * and a refused save shows the error, whose retry sends them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class EditPersonTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/cart/" to """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
                """"total_before_discount":"0","total":"0","delivery_payment_options":[]}""",
            "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}""",
            "/api/customers/user/" to """{"id":"501","first_name":"Ольга","last_name":"Котова",""" +
                """"phone":"+79035550101","state":"active"}""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theCustomersNamesAreSavedAndAnEmptyNameIsRefused() {
        val activity = openTheEditScreen()
        val name = activity.getString(R.string.edit_person_name)

        assertTrue(ScreenReader.type(activity, "") { it.text == "Ольга" })
        assertTrue(ScreenReader.type(activity, "34") { activity.getString(R.string.edit_person_age) in it.labels })
        fun profileRequests() = backEnd.paths.count { it == "/api/customers/user/" }
        val asked = profileRequests()
        assertTrue(ScreenReader.click(activity, activity.getString(R.string.edit_person_save)))
        waitFor(activity, "the empty name's error") { activity.getString(R.string.edit_person_name_error) in it.texts }
        assertEquals("an empty name was sent", asked, profileRequests())

        // A save the back end refuses shows the error screen; its retry sends the names again.
        assertTrue(ScreenReader.type(activity, "Мария") { name in it.labels })
        backEnd.refusals["/api/customers/user/"] = """{"first_name":["Недопустимое имя"]}"""
        assertTrue(ScreenReader.click(activity, activity.getString(R.string.edit_person_save)))
        backEnd.request("/api/customers/user/")
        val retry = activity.getString(ru.dalvoza.retail.R.string.qa_error_retry)
        waitFor(activity, "the save's error") { retry in it.texts }
        backEnd.refusals.clear()
        assertTrue(ScreenReader.click(activity, retry))
        val sent = backEnd.request("/api/customers/user/")
        assertTrue("the names were not sent: $sent", "\"first_name\":\"Мария\"" in sent && "\"last_name\":\"Котова\"" in sent)
    }

    /** Signs the customer in at the check and opens the person edit screen from the customer's menu. */
    private fun openTheEditScreen(): io.galnorex.NavigationActivity {
        val activity = CustomerAuthTest.askForCode(backEnd)
        backEnd.request("/api/customers/user/")
        waitFor(activity, "the customer on the check") { "Ольга Котова" in it.texts }
        // The menu is a popup that asks for its place each frame: frames follow the test's clock (unpaused, without end).
        ShadowChoreographer.setPaused(true)
        assertTrue("the customer's name can't be tapped", ScreenReader.click(activity, "Ольга Котова"))
        val edit = activity.getString(ru.dalvoza.retail.R.string.check_customer_edit_profile)
        retry("the customer's menu") { ScreenReader.click(activity, edit) }
        waitFor(activity, "the person edit screen") { screen -> screen.fields.any { it.text == "Ольга" } }
        return activity
    }
}
