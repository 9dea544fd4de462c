package app.galnorex

import app.galnorex.BackEnd.Companion.retry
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
 * The customer sign-in's region: its calling code opens the region sheet, a region found by its code is chosen,
 * and the phone is sent for a code with that region's calling code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RegionSelectTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/cart/" to """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
                """"total_before_discount":"0","total":"0","delivery_payment_options":[]}""",
            "/api/auth/send_code/" to """{"phone":"375291234567","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun anotherRegionGivesThePhoneItsCallingCode() {
        val activity = startUnlocked()
        val checks = activity.getString(ru.dalvoza.retail.R.string.lbl_shopping_list)
        waitFor(activity, "the checks tab") { checks in it.texts }
        assertTrue("no checks tab", ScreenReader.click(activity, checks))
        val login = activity.getString(ru.dalvoza.retail.R.string.check_customer_placeholder)
        waitFor(activity, "the check's customer login") { login in it.texts }
        assertTrue("no customer login", ScreenReader.click(activity, login))
        retry("the phone's calling code") { ScreenReader.click(activity, "+7") }

        // The region sheet is the top-most window: its search is the first field that is not the phone.
        retry("the region search") { ScreenReader.type(activity, "375") { !it.isPhone } }
        retry("the region found by its code") { ScreenReader.layOut(activity); ScreenReader.click(activity, "+375") }
        val title = activity.getString(ru.dalvoza.region.R.string.region_selector_title)
        retry("the chosen calling code") { ScreenReader.dialogs().let { shown -> shown.none { title in it } && shown.any { "+375" in it } } }

        retry("the phone field") { ScreenReader.type(activity, "291234567") { it.isPhone } }
        ScreenReader.settle(5)
        assertTrue("no continue button", ScreenReader.click(activity, activity.getString(ru.dalvoza.auth.R.string.general_continue)))
        val sent = backEnd.request("/api/auth/send_code/")
        assertTrue("the code request names another phone: $sent", "375291234567" in sent)
    }
}
