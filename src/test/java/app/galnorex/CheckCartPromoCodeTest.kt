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
import org.robolectric.shadows.ShadowToast

/**
 * The check's total opens its cart; a promo code typed there is sent with the cart (upper case) and
 * the cart shows the back end's discounts and total.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CheckCartPromoCodeTest {

    private val answers = mutableMapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}""",
            "/api/customers/user/" to """{"id":"501","gender":"female","first_name":"Ольга","phone":"+79035550101"}""",
            "/api/cart/" to cart("", "0", "1290"),
            "/api/products/p7/availability/" to """[{"product":{"id":"p7","name":"Футболка","price":1290.0},"count":1,"stock":5}]""",
    )
    private val backEnd = BackEnd(answers)

    /** The cart's answer: one line, [extra] fields, the promo-code discount and the total. */
    private fun cart(extra: String, promo: String, total: String) =
        """{"items":[{"product":{"id":"p7","name":"Футболка","price":1290.0},"count":1,"price":1290.0}],$extra""" +
            """"promo_discount_amount":"$promo","bonus_discount_amount":"100","items_discount_amount":"0",""" +
            """"total_before_discount":"1290","total":"$total","delivery_payment_options":[]}"""

    /** Opens the signed-in customer's check, then its cart from the total line; types [code] and applies it. */
    private fun applyInTheCart(code: String, answer: String): android.app.Activity {
        val activity = CustomerAuthTest.askForCode(backEnd)
        val total = activity.getString(ru.dalvoza.retail.R.string.check_total, "")
        waitFor(activity, "the check's total") { screen -> screen.texts.any { it.startsWith(total) } }
        assertTrue("no total to click", ViewClicks.click(activity, total))
        val apply = activity.getString(ru.dalvoza.retail.R.string.check_cart_apply_promo_code)
        waitFor(activity, "the cart") { apply in it.texts }
        answers["/api/cart/"] = answer
        AndroidViews.roots(activity).flatMap(AndroidViews::all).filterIsInstance<EditText>()
            .first { it.id == ru.dalvoza.retail.R.id.checkCartPromoCode && it.isShown }.setText(code)
        assertTrue("no apply button", ViewClicks.click(activity, apply))
        var sent = backEnd.request("/api/cart/")
        while (code.uppercase() !in sent) sent = backEnd.request("/api/cart/")
        assertTrue("the cart sent without its product: $sent", "\"p7\"" in sent)
        return activity
    }

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aPromoCodeAppliedToTheCartIsSentAndItsDiscountShown() {
        val withCode = """"promo_codes":[{"id":"SALE10"}],"deliveries":[{"id":"d1","type":"pickup_retail","available":true}],"""
        val activity = applyInTheCart("sale10", cart(withCode, "129", "1061"))
        val screen = waitFor(activity, "the cart's discounts") { s -> s.texts.any { it.startsWith("Скидка по промокоду SALE10") } }
        assertTrue("no bonus line: ${screen.texts}", screen.texts.any { it.startsWith("Оплачено бонусами") })
        assertTrue("the total after the code: ${screen.texts}", screen.texts.any { it.startsWith("Итого: 1") && "061" in it })
    }

    @Test
    fun aCodeForACartWithoutShopPickupIsRefused() {
        val activity = applyInTheCart("sale10", cart(""""promo_codes":[{"id":"SALE10"}],""", "129", "1061"))
        val refusal = activity.getString(ru.dalvoza.R.string.not_applicable_promo_code_message)
        BackEnd.retry("the refusal") { ShadowToast.getTextOfLatestToast() == refusal }
        assertTrue("the refused code's discount is shown", AndroidViews.texts(activity).none { it.startsWith("Скидка по промокоду") })
    }
}
