package app.galnorex

import app.galnorex.BackEnd.Companion.retry
import app.galnorex.BackEnd.Companion.startUnlocked
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A seller checks the check out: with the customer signed in, "Оплатить" on the check opens the
 * select-payment screen with the check's products priced as the cart (the promo codes and bonuses of
 * the check's cart with them) and the cart's payment methods; the method chosen and the order button
 * place the order for the customer (POST /api/v2/orders/ with that method, those codes and bonuses,
 * the seller as its assistant) and the accepted order is shown. An order the back end refuses shows
 * the error, and no accepted order opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CheckoutTest {

    private val order = """{"id":"o1","number":"1001","created_at":"2026-12-16T12:00:00+03:00","state":"new","items":[],""" +
        """"delivery_type":"pickup_retail","recipient_name":"Ольга Котова","total_price":"2580","actions":["pay"],"payment_type":"cash"}"""

    /** The check's cart as the back end prices it: two shirts for a shop sale, [extra] fields, [promo] off, [total] to pay, paid by card or cash. */
    private fun cart(extra: String = "", promo: String = "0", total: String = "2580") =
        """{"items":[{"product":{"id":"p7","name":"Футболка","price":1290.0},"count":2,"price":1290.0}],$extra""" +
            """"promo_discount_amount":"$promo","items_discount_amount":"0","total_before_discount":"2580","total":"$total",""" +
            """"deliveries":[{"id":"d1","type":"pickup_retail","available":true}],""" +
            """"delivery_payment_options":[{"id":"po-card","code":"card","name":"Картой"},{"id":"po-cash","code":"cash","name":"Наличными"}]}"""

    private val answers = mutableMapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/cart/" to cart(),
            "/api/products/p7/availability/" to """[{"product":{"id":"p7","name":"Футболка","price":1290.0},"stock":5}]""",
            "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}""",
            "/api/customers/user/" to """{"id":"501","gender":"female","first_name":"Ольга","last_name":"Котова",""" +
                """"phone":"+79035550101","state":"active"}""",
            "/api/v2/orders/o1/" to order,
            "/api/orders/1001/" to order,
            "/api/orders/o1/checkout/" to """{"id":"pay1"}""",
            "/api/orders/o1/payment-touch/" to "{}",
            "/api/v2/orders/" to order,
    )
    private var backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theChosenPaymentMethodPlacesTheCustomersOrderWithTheCheckCartsCodeAndBonuses() {
        val activity = signIn()
        val total = activity.getString(ru.dalvoza.retail.R.string.check_total, "")
        TaskScreens.waitFor(activity, "the check's total") { texts -> texts.any { it.startsWith(total) } }
        assertTrue("no total to click", ViewClicks.click(activity, total))
        val apply = activity.getString(ru.dalvoza.retail.R.string.check_cart_apply_promo_code)
        TaskScreens.waitFor(activity, "the check's cart") { apply in it }
        answers["/api/cart/"] = cart(""""promo_codes":[{"id":"SALE10"}],""", "258")
        assertTrue("no code field", TaskScreens.type(activity, ru.dalvoza.retail.R.id.checkCartPromoCode, "sale10"))
        assertTrue("no apply button", ViewClicks.click(activity, apply))
        TaskScreens.waitFor(activity, "the code's discount") { texts -> texts.any { it.startsWith("Скидка по промокоду SALE10") } }
        answers["/api/cart/"] = cart(""""promo_codes":[{"id":"SALE10"}],"use_bonuses":true,"bonus_discount_amount":"300",""", "258")
        assertTrue("no bonus switch", ScreenReader.click(activity, activity.getString(ru.dalvoza.R.string.cart_spend_bonuses_title)))
        cartRequestWith("\"use_bonuses\":true")
        TaskScreens.waitFor(activity, "the bonus discount") { texts -> texts.any { it.startsWith("Оплачено бонусами") } }
        @Suppress("DEPRECATION") activity.onBackPressed()

        pay(activity)
        val priced = cartRequestWith("SALE10")
        assertTrue("the check is not priced with the cart's bonuses: $priced", "\"use_bonuses\":true" in priced)
        TaskScreens.waitFor(activity, "the check's products and customer") { texts -> texts.any { "Футболка" in it } && texts.any { "Ольга" in it } }
        placeOrder(activity, "Наличными")
        val sent = backEnd.request("/api/v2/orders/")
        assertTrue("the order is not paid as chosen: $sent", "\"delivery_payment_option\":\"po-cash\"" in sent)
        assertTrue("the order is not the customer's: $sent", "Ольга Котова" in sent && "79035550101" in sent)
        assertTrue("the seller is not the order's assistant: $sent", "\"employee\":\"15\"" in sent)
        assertTrue("the cart's code and bonuses are not the order's: $sent", "SALE10" in sent && "\"use_bonuses\":true" in sent)

        val accepted = activity.getString(ru.dalvoza.retail.R.string.order_ok, "1001")
        TaskScreens.waitFor(activity, "the accepted order") { accepted in it }
    }

    @Test
    fun theAcceptedOrderIsPaidInCash() {
        val orders = java.util.concurrent.ConcurrentHashMap(answers + ("/api/v2/orders/" to order))
        backEnd.stop()
        backEnd = BackEnd(orders)
        backEnd.start()
        val activity = payTheAcceptedOrderInCash()
        assertEquals("""{"payment_option":"CASH"}""", backEnd.request("/api/orders/o1/checkout/"))
        assertEquals("""{"payment":"pay1"}""", backEnd.request("/api/orders/o1/payment-touch/"))
        // The payment is taken: the order has no payment action left, the payment screen closes, and the
        // accepted order's payment check shows it paid.
        val paidOrder = order.replace(""""actions":["pay"]""", """"actions":[]""")
        orders["/api/orders/1001/"] = paidOrder
        orders["/api/v2/orders/o1/"] = paidOrder
        val payment = activity.getString(ru.dalvoza.R.string.payment)
        val check = activity.getString(ru.dalvoza.retail.R.string.accepted_order_check_payment)
        BackEnd.waitFor(activity, "the accepted order after the payment") { payment !in it.texts && check in it.texts }
        assertTrue("no payment check", TaskScreens.click(activity, check))
        val paid = activity.getString(ru.dalvoza.retail.R.string.order_result, "")
        TaskScreens.waitFor(activity, "the paid order") { texts -> texts.any { it.startsWith(paid) } }
    }

    @Test
    fun aRefusedCashCheckoutIsNotTakenAsPaid() {
        backEnd.refusals["/api/orders/o1/checkout/"] = """{"detail":"Заказ уже оплачен"}"""
        val activity = payTheAcceptedOrderInCash()
        backEnd.request("/api/orders/o1/checkout/")
        val error = activity.getString(ru.pridano.design.R.string.qa_error_message)
        val paid = activity.getString(ru.dalvoza.feature_courier_delivery.R.string.cp_cash_paid)
        TaskScreens.waitFor(activity, "the refused checkout's error") { error in it && paid !in it }
        assertTrue("a refused checkout was taken as paid: ${backEnd.paths}", "/api/orders/o1/payment-touch/" !in backEnd.paths)
        // "Повторить" brings the cash screen back, and the checkout, now accepted, goes on to the payment.
        backEnd.refusals.clear()
        assertTrue("no retry", ViewClicks.click(activity, activity.getString(ru.pridano.design.R.string.qa_error_retry)))
        TaskScreens.waitFor(activity, "the cash screen again") { paid in it && error !in it }
        ScreenReader.settle(6) // the cash screen takes a tap only 500 ms after the one before, as a seller's taps come
        assertTrue(ViewClicks.click(activity, paid))
        assertEquals("""{"payment_option":"CASH"}""", backEnd.request("/api/orders/o1/checkout/"))
        assertEquals("""{"payment":"pay1"}""", backEnd.request("/api/orders/o1/payment-touch/"))
    }

    @Test
    fun anOrderTheBackEndStillAsksToPayForIsReportedUnpaid() {
        val activity = choosePaymentMethod()
        placeOrder(activity, "Наличными")
        TaskScreens.waitFor(activity, "the accepted order") { activity.getString(ru.dalvoza.retail.R.string.order_ok, "1001") in it }
        assertTrue("no pay button", TaskScreens.click(activity, activity.getString(ru.dalvoza.retail.R.string.accepted_order_pay)))
        backEnd.request("/api/orders/1001/")
        val unpaid = activity.getString(ru.dalvoza.retail.R.string.payment_failed)
        TaskScreens.waitFor(activity, "the unpaid notice") { unpaid in it }
    }

    /** The order button pressed before a payment method is chosen asks for the payment method (not for a delivery way); no order goes out. */
    @Test
    fun anOrderWithoutAPaymentMethodAsksForOne() {
        val activity = choosePaymentMethod()
        assertTrue("no order button", ScreenReader.click(activity, activity.getString(ru.dalvoza.order.payment.R.string.select_payment_continue)))
        val ask = activity.getString(ru.dalvoza.order.R.string.type_subtitle_choose_payment_options)
        val delivery = activity.getString(ru.dalvoza.order.R.string.qa_select_delivery_method_error)
        TaskScreens.waitFor(activity, "the payment method's error") { ask in it && delivery !in it }
        assertTrue("an order went out without a payment method", "/api/v2/orders/" !in backEnd.paths)
    }

    /** A card order goes out through the bank's pay button; the back end refuses it: its error shows, and "Повторить" shows the order again. */
    @Test
    fun aRefusedOrderShowsTheErrorInsteadOfAnAcceptedOrder() {
        answers.remove("/api/v2/orders/")
        val activity = choosePaymentMethod()
        assertTrue("no card method", ScreenReader.click(activity, "Картой"))
        ScreenReader.settle()
        val bankButton = AndroidViews.roots(activity).flatMap(AndroidViews::all).filterIsInstance<spay.sdk.view.SPayButton>().single { it.isShown && it.isEnabled }
        assertTrue("the bank's pay button does nothing", bankButton.performClick())
        val sent = backEnd.request("/api/v2/orders/")
        assertTrue("the order is not paid by card: $sent", "\"delivery_payment_option\":\"po-card\"" in sent)
        val error = activity.getString(ru.pridano.design.R.string.qa_error_message)
        TaskScreens.waitFor(activity, "the refused order's error") { error in it }
        assertTrue("the refused order was shown: ${backEnd.paths}", "/api/v2/orders/o1/" !in backEnd.paths &&
            activity.getString(ru.dalvoza.retail.R.string.order_ok, "1001") !in TaskScreens.texts(activity))
        assertTrue("no retry", ScreenReader.click(activity, activity.getString(ru.pridano.design.R.string.qa_error_retry)))
        TaskScreens.waitFor(activity, "the order's payment methods again") { "Картой" in it && "Наличными" in it }
    }

    /**
     * The select-payment screen's code entry opens the promo code screen; the code applied there comes back, the
     * order is priced again with it (its discount and new total shown) and placed with it.
     */
    @Test
    fun aPromoCodeEnteredOnTheSelectPaymentScreenPricesAndPlacesTheOrderWithIt() {
        val activity = choosePaymentMethod()
        assertTrue("no code entry", ScreenReader.click(activity, activity.getString(ru.dalvoza.R.string.enter_promo_code)))
        val apply = activity.getString(ru.dalvoza.R.string.promocode_apply)
        TaskScreens.waitFor(activity, "the promo code screen") { apply in it }
        answers["/api/cart/"] = cart(""""promo_codes":[{"id":"SALE10"}],""", "258", "2322")
        assertTrue("no code field", ScreenReader.type(activity, "sale10") { true })
        assertTrue("no apply button", ScreenReader.click(activity, apply))
        assertTrue("the code is not applied to the order's products", "p7" in cartRequestWith("SALE10"))
        assertTrue("the order is not priced again with the code", "p7" in cartRequestWith("SALE10"))
        TaskScreens.waitFor(activity, "the order priced with the code") { texts ->
            "−258\u00A0₽" in texts && texts.any { it.filter(Char::isDigit) == "2322" } && apply !in texts
        }
        placeOrder(activity, "Наличными")
        assertTrue("the order is placed without the code", "SALE10" in backEnd.request("/api/v2/orders/"))
    }

    /**
     * Places the order, opens its payment from the accepted order's details (the order's payment type is the
     * option) and presses "Оплачено наличными" on the cash screen.
     */
    private fun payTheAcceptedOrderInCash(): io.galnorex.NavigationActivity {
        // The payment screen's spinner animates for ever; with animations off (as on a test device) the host can idle.
        android.provider.Settings.Global.putFloat(org.robolectric.RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val activity = choosePaymentMethod()
        placeOrder(activity, "Наличными")
        val accepted = activity.getString(ru.dalvoza.retail.R.string.order_ok, "1001")
        TaskScreens.waitFor(activity, "the accepted order") { accepted in it }
        assertTrue("no order details", TaskScreens.clickId(activity, ru.dalvoza.retail.R.id.tvItemsCount))
        TaskScreens.waitFor(activity, "the order's payment options") { "CASH" in it }
        assertTrue("no cash option", ScreenReader.click(activity, "CASH"))
        val paid = activity.getString(ru.dalvoza.feature_courier_delivery.R.string.cp_cash_paid)
        TaskScreens.waitFor(activity, "the cash screen") { paid in it }
        assertTrue(ViewClicks.click(activity, paid))
        return activity
    }

    /** Signs the customer in on the check and presses "Оплатить": the select-payment screen offers the cart's payment methods. */
    private fun choosePaymentMethod(): io.galnorex.NavigationActivity = signIn().also(::pay)

    /** Opens the checks tab and signs the customer in on the check. */
    private fun signIn(): io.galnorex.NavigationActivity {
        val activity = startUnlocked()
        val checks = activity.getString(ru.dalvoza.retail.R.string.lbl_shopping_list)
        TaskScreens.waitFor(activity, "the checks tab") { checks in it }
        assertTrue("no checks tab", TaskScreens.click(activity, checks))
        val login = activity.getString(ru.dalvoza.retail.R.string.check_customer_placeholder)
        TaskScreens.waitFor(activity, "the check's customer login") { login in it }
        assertTrue("no customer login", ScreenReader.click(activity, login))
        retry("the customer's phone field") { ScreenReader.type(activity, "9035550101") { it.isPhone } }
        ScreenReader.settle(5)
        assertTrue("no continue button", ScreenReader.click(activity, activity.getString(ru.dalvoza.auth.R.string.general_continue)))
        retry("the code field") { ScreenReader.type(activity, "4321") { it.isPhone.not() } }
        TaskScreens.waitFor(activity, "the customer on the check") { texts -> texts.any { "Ольга" in it } }
        return activity
    }

    /** Presses the check's "Оплатить": the select-payment screen shows the cart's payment methods. */
    private fun pay(activity: io.galnorex.NavigationActivity) {
        val pay = activity.getString(ru.dalvoza.retail.R.string.check_pay)
        TaskScreens.waitFor(activity, "the check's pay button") { pay in it }
        assertTrue("no pay button", TaskScreens.click(activity, pay))
        TaskScreens.waitFor(activity, "the payment methods") { "Картой" in it && "Наличными" in it }
    }

    /** Chooses [method] on the select-payment screen and presses the order button. */
    private fun placeOrder(activity: io.galnorex.NavigationActivity, method: String) {
        assertTrue("no $method", ScreenReader.click(activity, method))
        ScreenReader.settle()
        assertTrue("no order button", ScreenReader.click(activity, activity.getString(ru.dalvoza.order.payment.R.string.select_payment_continue)))
    }

    /** The next cart request that holds [sent]. */
    private fun cartRequestWith(sent: String): String {
        repeat(20) { backEnd.request("/api/cart/").let { if (sent in it) return it } }
        throw AssertionError("no cart request with $sent")
    }
}
