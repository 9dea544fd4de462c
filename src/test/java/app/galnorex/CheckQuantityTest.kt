package app.galnorex

import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The check of a signed-in customer shows a cart line of two as two rows, one a unit; removing one
 * row sends the line to the cart with one unit left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CheckQuantityTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}""",
            "/api/customers/user/" to """{"id":"501","gender":"female","first_name":"Ольга","phone":"+79035550101"}""",
            "/api/cart/" to """{"items":[{"product":{"id":"p7","name":"Футболка","price":1290.0},"count":2,"price":1290.0}],""" +
                """"promo_discount_amount":"0","items_discount_amount":"0","total_before_discount":"2580","total":"2580",""" +
                """"delivery_payment_options":[]}""",
            "/api/products/p7/availability/" to """[{"product":{"id":"p7","name":"Футболка","price":1290.0},"count":2,"stock":5}]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun removingOneOfTwoUnitsSendsTheLineWithOne() {
        val activity = CustomerAuthTest.askForCode(backEnd)
        val remove = activity.getString(ru.dalvoza.retail.R.string.check_remove_product)
        waitFor(activity, "the line's units") { screen -> screen.texts.any { "× 1 ·" in it } }
        assertTrue("no remove button", ViewClicks.click(activity, remove))
        var sent = backEnd.request("/api/cart/")
        while ("\"p7\"" !in sent || "\"count\":2" in sent) sent = backEnd.request("/api/cart/")
        assertTrue("the line after one unit is removed: $sent", "\"count\":1" in sent)
    }
}
