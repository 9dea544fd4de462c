package app.galnorex

import android.widget.EditText
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The check's total opens its cart; a promo code typed there is sent with the cart (upper case) and
 * the cart shows the back end's discounts and total.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CheckCartPromoCodeTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}""",
            "/api/customers/user/" to """{"id":"501","gender":"female","first_name":"Ольга","phone":"+79035550101"}""",
            "/api/cart/" to """{"items":[{"product":{"id":"p7","name":"Футболка","price":1290.0},"count":1,"price":1290.0}],""" +
                """"promo_codes":[{"id":"SALE10"}],"deliveries":[{"id":"d1","type":"pickup_retail","available":true}],""" +
                """"promo_discount_amount":"129","bonus_discount_amount":"100","items_discount_amount":"0",""" +
                """"total_before_discount":"1290","total":"1061","delivery_payment_options":[]}""",
            "/api/products/p7/availability/" to """[{"product":{"id":"p7","name":"Футболка","price":1290.0},"count":1,"stock":5}]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aPromoCodeAppliedToTheCartIsSentAndItsDiscountShown() {
        val activity = CustomerAuthTest.askForCode(backEnd)
        val total = activity.getString(ru.dalvoza.retail.R.string.check_total, "")
        waitFor(activity, "the check's total") { screen -> screen.texts.any { it.startsWith(total) } }
        assertTrue("no total to click", ViewClicks.click(activity, total))
        val apply = activity.getString(ru.dalvoza.retail.R.string.check_cart_apply_promo_code)
        waitFor(activity, "the cart") { apply in it.texts }
        AndroidViews.roots(activity).flatMap(AndroidViews::all).filterIsInstance<EditText>()
            .first { it.id == ru.dalvoza.retail.R.id.checkCartPromoCode && it.isShown }.setText("sale10")
        assertTrue("no apply button", ViewClicks.click(activity, apply))
        var sent = backEnd.request("/api/cart/")
        while ("SALE10" !in sent) sent = backEnd.request("/api/cart/")
        assertTrue("the cart sent without its product: $sent", "\"p7\"" in sent)
        val screen = waitFor(activity, "the cart's discounts") { s -> s.texts.any { it.startsWith("Скидка по промокоду SALE10") } }
        assertTrue("no bonus line: ${screen.texts}", screen.texts.any { it.startsWith("Оплачено бонусами") })
    }
}
