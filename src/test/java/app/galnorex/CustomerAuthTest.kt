package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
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

/**
 * A seller authorises a customer at the check: the check's top bar opens the customer sign-in, the
 * customer's phone is sent for a code, the typed code is confirmed, the customer's profile loads
 * and the check shows the customer's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CustomerAuthTest {

    private val answers = mapOf(
        "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
        "/api/cart/" to """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
            """"total_before_discount":"0","total":"0","delivery_payment_options":[]}""",
        "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
            """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
        "/api/customers/user/" to """{"id":"501","gender":"female","first_name":"Ольга","last_name":"Котова",""" +
            """"phone":"+79035550101","state":"active"}""",
    )

    private var backEnd = BackEnd(answers + ("/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}"""))

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()


    @Test
    fun theSellerAuthorisesTheCustomerAndTheCheckShowsThem() {
        val activity = askForCode(backEnd)
        backEnd.request("/api/customers/user/")
        waitFor(activity, "the customer on the check") { screen -> screen.texts.any { "Ольга" in it } }
    }

    @Test
    fun aRefusedCodeLeavesTheCheckWithoutCustomer() {
        backEnd.stop()
        backEnd = BackEnd(answers)
        backEnd.start()
        val activity = askForCode(backEnd)
        ScreenReader.settle()
        val screen = ScreenReader.read(activity)
        val login = activity.getString(ru.dalvoza.retail.R.string.check_customer_placeholder)
        assertTrue("a refused code signed the customer in: ${screen.texts}", login in screen.texts && screen.texts.none { "Ольга" in it })
        assertTrue("the profile was asked for: ${backEnd.paths}", "/api/customers/user/" !in backEnd.paths)
    }

    /** The sign-in offers going on without it: the sheet closes, no code is asked for and the check keeps no customer. */
    @Test
    fun theSellerMayGoOnWithoutSigningTheCustomerIn() {
        val activity = openSignIn()
        val guest = activity.getString(ru.dalvoza.auth.R.string.auth_continue_guest)
        retry("the sign-in's way without it") { ScreenReader.click(activity, guest) }
        ScreenReader.settle()
        retry("the sign-in closed") { ScreenReader.dialogs().none { texts -> guest in texts } && guest !in ScreenReader.read(activity).texts }
        assertTrue("a code was asked for: ${backEnd.paths}", "/api/auth/send_code/" !in backEnd.paths)
    }

    /** The calling code opens the region sheet; a region found by its name gives the phone its own number, which goes out whole. The device speaks Russian, as the region names searched. */
    @Test
    @Config(qualifiers = "+ru")
    fun anotherRegionsWholeNumberIsSentAndShown() {
        backEnd.stop()
        backEnd = BackEnd(answers + ("/api/auth/send_code/" to """{"phone":"4915123456789","code_length":4,"current_method":"sms",""" +
            """"next_try_after":60,"next_try_methods":["call"],"company":"7"}"""))
        backEnd.start()
        val activity = openSignIn()
        retry("the phone's calling code") { ScreenReader.click(activity, "+7") }
        // The region sheet is the top-most window: its search is the first field that is not the phone.
        retry("the region search") { ScreenReader.type(activity, "Герман") { !it.isPhone } }
        retry("the region found by its name") { ScreenReader.layOut(activity); ScreenReader.click(activity, "Германия") }
        val title = activity.getString(ru.dalvoza.region.R.string.region_selector_title)
        retry("the chosen calling code") { ScreenReader.dialogs().let { shown -> shown.none { title in it } && shown.any { "+49" in it } } }
        sendCode(activity, backEnd, "15123456789", "\"4915123456789\"", "+49 1512 3456789")
    }

    companion object {
        /** Opens the checks tab, signs the customer in by phone and types the code (the back end answers them). */
        fun askForCode(backEnd: BackEnd): io.galnorex.NavigationActivity {
            val activity = openSignIn()

            sendCode(activity, backEnd, "9035550101", "79035550101", "+7 903 555-01-01")

            retry("the code field") { ScreenReader.type(activity, "4321") { it.isPhone.not() } }
            val confirmed = backEnd.request("/api/auth/verify_code/")
            assertEquals("the confirmation's code", "4321", Regex("\"code\":(\\d+)").find(confirmed)?.groupValues?.get(1))
            return activity
        }

        /** Types [typed] as the phone, asks for the code, and checks the request names [sent] and the code form [shown]. */
        private fun sendCode(activity: io.galnorex.NavigationActivity, backEnd: BackEnd, typed: String, sent: String, shown: String) {
            // The sign-in is a bottom sheet: its fields are typed into as soon as it shows them.
            retry("the customer's phone field") { ScreenReader.type(activity, typed) { it.isPhone } }
            ScreenReader.settle(5)
            assertTrue("no continue button", ScreenReader.click(activity, activity.getString(ru.dalvoza.auth.R.string.general_continue)))
            val request = backEnd.request("/api/auth/send_code/")
            assertTrue("the code request doesn't name $sent: $request", sent in request)
            retry("the code form's number") { ScreenReader.dialogs().any { texts -> texts.any { shown in it } } }
        }

        /** Opens the checks tab and the check's customer sign-in. */
        private fun openSignIn(): io.galnorex.NavigationActivity {
            val activity = startUnlocked()
            val checks = activity.getString(ru.dalvoza.retail.R.string.lbl_shopping_list)
            waitFor(activity, "the checks tab") { checks in it.texts }
            assertTrue("no checks tab", ScreenReader.click(activity, checks))
            val login = activity.getString(ru.dalvoza.retail.R.string.check_customer_placeholder)
            waitFor(activity, "the check's customer login") { login in it.texts }
            assertTrue("no customer login", ScreenReader.click(activity, login))
            return activity
        }
    }
}
