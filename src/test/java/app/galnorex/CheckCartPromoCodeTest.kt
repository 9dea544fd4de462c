/*
 * Checks the cart that opens from a customer's check. It tests the promo code applied, refused or
 * removed, and bonuses spent. It reads what the app sends in each "/api/cart/" request and what it
 * shows from the answer. answers["/api/cart/"] is replaced before each action so that action's
 * pricing gets the new answer, built by cart from a fixed line for p7 at 1290 with a bonus
 * discount of 100. openTheCart signs the customer in, opens the cart and drains the requests
 * already made. press and waitForCart then look for the one cart request that holds the expected
 * fragment.
 */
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

    /**
     * The default cart answer has no extra fields, no promo discount and a total of 1290.
     * send_code and verify_code serve the customer sign-in that openTheCart starts.
     */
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

    /** Opens the signed-in customer's check, then its cart from the total line. */
    private fun openTheCart(): android.app.Activity {
        // The activity comes from CustomerAuthTest's code step, driven against this test's back
        // end.
        val activity = CustomerAuthTest.askForCode(backEnd)
        // check_total formatted with an empty argument gives the label's text without its amount,
        // so any line starting with it is the total.
        val total = activity.getString(ru.dalvoza.retail.R.string.check_total, "")
        waitFor(activity, "the check's total") { screen -> screen.texts.any { it.startsWith(total) } }
        assertTrue("no total to click", ViewClicks.click(activity, total))
        // The cart counts as open once its apply-code button text is on screen.
        waitFor(activity, "the cart") { activity.getString(ru.dalvoza.retail.R.string.check_cart_apply_promo_code) in it.texts }
        while (backEnd.anyRequestWithin(0)) Unit // the requests so far, the cart's first pricing among them
        return activity
    }

    /** Types [code] in the open cart and presses [button]; gives the cart request that holds [sent], answered with [answer]. */
    private fun press(activity: android.app.Activity, button: Int, code: String, answer: String, sent: String): String {
        // The answer is set before the tap, so the pricing request the button sends gets it.
        answers["/api/cart/"] = answer
        // Every window's views are searched for the shown promo-code field, so a hidden field with
        // the same id is skipped.
        AndroidViews.roots(activity).flatMap(AndroidViews::all).filterIsInstance<EditText>()
            .first { it.id == ru.dalvoza.retail.R.id.checkCartPromoCode && it.isShown }.setText(code)
        assertTrue("no button", ViewClicks.click(activity, activity.getString(button)))
        return waitForCart(sent)
    }

    /**
     * Reads up to 20 cart requests in turn and returns the first whose body holds sent, after
     * checking that it still carries "p7". If none of the 20 holds it, it fails.
     */
    private fun waitForCart(sent: String): String {
        repeat(20) {
            val request = backEnd.request("/api/cart/")
            if (sent in request) return request.also { assertTrue("the cart sent without its product: $it", "\"p7\"" in it) }
        }
        throw AssertionError("no cart request with $sent")
    }

    /**
     * The expected fragment is the code in upper case: "sale10" must go out as "SALE10".
     */
    private fun applyInTheCart(code: String, answer: String): android.app.Activity = openTheCart().also {
        press(it, ru.dalvoza.retail.R.string.check_cart_apply_promo_code, code, answer, code.uppercase())
    }

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aPromoCodeAppliedToTheCartIsSentAndItsDiscountShown() {
        // Both the code and an available pickup_retail delivery are in the answer. The refusal
        // test below drops the delivery.
        val withCode = """"promo_codes":[{"id":"SALE10"}],"deliveries":[{"id":"d1","type":"pickup_retail","available":true}],"""
        // The total 1061 is 1290 less the promo 129 and the bonus 100.
        val activity = applyInTheCart("sale10", cart(withCode, "129", "1061"))
        val screen = waitFor(activity, "the cart's discounts") { s -> s.texts.any { it.startsWith("Скидка по промокоду SALE10") } }
        assertTrue("no bonus line: ${screen.texts}", screen.texts.any { it.startsWith("Оплачено бонусами") })
        // The total is checked in two parts, "Итого: 1" and "061", so a separator between the
        // digits doesn't break the check.
        assertTrue("the total after the code: ${screen.texts}", screen.texts.any { it.startsWith("Итого: 1") && "061" in it })
    }

    @Test
    fun aCodeForACartWithoutShopPickupIsRefused() {
        // The same code and amounts, but the answer has no deliveries, so the cart has no shop
        // pickup and a toast must refuse the code.
        val activity = applyInTheCart("sale10", cart(""""promo_codes":[{"id":"SALE10"}],""", "129", "1061"))
        val refusal = activity.getString(ru.dalvoza.R.string.not_applicable_promo_code_message)
        BackEnd.retry("the refusal") { ShadowToast.getTextOfLatestToast() == refusal }
        assertTrue("the refused code's discount is shown", AndroidViews.texts(activity).none { it.startsWith("Скидка по промокоду") })
    }

    @Test
    fun aRemovedPromoCodeIsNoLongerSentNorItsDiscountShown() {
        // The cart already holds SALE10 when it opens, so its discount line is there before the
        // removal.
        answers["/api/cart/"] = cart(""""promo_codes":[{"id":"SALE10"}],""", "129", "1061")
        val activity = openTheCart()
        waitFor(activity, "the code's discount") { s -> s.texts.any { it.startsWith("Скидка по промокоду SALE10") } }
        // The removal is expected to send empty promo_codes and promotions with pickup true. Its
        // answer goes back to no promo and 1290.
        press(activity, ru.dalvoza.retail.R.string.check_cart_remove_promo_code, "sale10", cart("", "0", "1290"), "\"promo_codes\":[],\"promotions\":[],\"pickup\":true")
        val screen = waitFor(activity, "the total without the code") { s -> s.texts.any { it.startsWith("Итого: 1") && "290" in it } }
        assertTrue("the removed code's discount is shown", screen.texts.none { it.startsWith("Скидка по промокоду") })
    }

    @Test
    fun anUnknownCodeIsRefusedWithTheBackEndsReason() {
        // A code that carries an error field; the toast must show that text as it stands.
        val unknown = """"promo_codes":[{"id":"NOPE","error":"Промокод не найден"}],"deliveries":[{"id":"d1","type":"pickup_retail","available":true}],"""
        applyInTheCart("nope", cart(unknown, "0", "1290"))
        BackEnd.retry("the reason") { ShadowToast.getTextOfLatestToast() == "Промокод не найден" }
    }

    @Test
    fun spendingBonusesIsSentAndTheirDiscountShown() {
        val activity = openTheCart()
        // The bonus discount becomes 300 by replacing the quoted "100", which appears only in
        // bonus_discount_amount, so 990 is 1290 less 300.
        answers["/api/cart/"] = cart(""""use_bonuses":true,""", "0", "990").replace("\"100\"", "\"300\"")
        assertTrue("no bonus switch", ScreenReader.click(activity, activity.getString(ru.dalvoza.R.string.cart_spend_bonuses_title)))
        // The switch must send use_bonuses true before the screen is checked.
        waitForCart("\"use_bonuses\":true")
        val screen = waitFor(activity, "the bonus discount") { s -> s.texts.any { it.startsWith("Оплачено бонусами: 300") } }
        assertTrue("the total after the bonuses: ${screen.texts}", screen.texts.any { it.startsWith("Итого: 990") })
    }
}
