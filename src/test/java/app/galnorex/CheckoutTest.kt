package app.galnorex

import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog

/**
 * A seller checks the check out: with the customer signed in, "Оплатить" on the check prices the
 * cart with its payment methods; the method picked places the order for the customer (POST
 * /api/v2/orders/ with that method, the seller as its assistant) and the accepted order is shown.
 * An order the back end refuses shows the error, and no accepted order opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CheckoutTest {

    private val order = """{"id":"o1","number":"1001","created_at":"2026-12-16T12:00:00+03:00","state":"new","items":[],""" +
        """"delivery_type":"pickup_retail","recipient_name":"Ольга Котова","total_price":"2580","actions":["pay"],"payment_type":"cash"}"""

    private val answers = mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/cart/" to """{"items":[{"product":{"id":"p7","name":"Футболка","price":1290.0},"count":2,"price":1290.0}],""" +
                """"promo_discount_amount":"0","items_discount_amount":"0","total_before_discount":"2580","total":"2580",""" +
                """"delivery_payment_options":[{"id":"po-card","code":"card","name":"Картой"},{"id":"po-cash","code":"cash","name":"Наличными"}]}""",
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
    )
    private var backEnd = BackEnd(answers + ("/api/v2/orders/" to order))

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theChosenPaymentMethodPlacesTheCustomersOrderAndShowsItAccepted() {
        val activity = choosePaymentMethod()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val sent = backEnd.request("/api/v2/orders/")
        assertTrue("the order is not paid as chosen: $sent", "\"delivery_payment_option\":\"po-cash\"" in sent)
        assertTrue("the order is not the customer's: $sent", "Ольга Котова" in sent && "79035550101" in sent)
        assertTrue("the seller is not the order's assistant: $sent", "\"employee\":\"15\"" in sent)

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
        assertTrue(ViewClicks.click(activity, paid))
        assertEquals("""{"payment_option":"CASH"}""", backEnd.request("/api/orders/o1/checkout/"))
        assertEquals("""{"payment":"pay1"}""", backEnd.request("/api/orders/o1/payment-touch/"))
    }

    @Test
    fun anOrderTheBackEndStillAsksToPayForIsReportedUnpaid() {
        val activity = choosePaymentMethod()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        TaskScreens.waitFor(activity, "the accepted order") { activity.getString(ru.dalvoza.retail.R.string.order_ok, "1001") in it }
        assertTrue("no pay button", TaskScreens.click(activity, activity.getString(ru.dalvoza.retail.R.string.accepted_order_pay)))
        backEnd.request("/api/orders/1001/")
        val unpaid = activity.getString(ru.dalvoza.retail.R.string.payment_failed)
        TaskScreens.waitFor(activity, "the unpaid notice") { unpaid in it }
    }

    @Test
    fun aRefusedOrderShowsTheErrorInsteadOfAnAcceptedOrder() {
        backEnd.stop()
        backEnd = BackEnd(answers)
        backEnd.start()
        val activity = choosePaymentMethod()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        backEnd.request("/api/v2/orders/")
        val error = activity.getString(ru.pridano.design.R.string.qa_error_message)
        TaskScreens.waitFor(activity, "the refused order's error") { error in it }
        assertTrue("the refused order was shown: ${backEnd.paths}", "/api/v2/orders/o1/" !in backEnd.paths &&
            activity.getString(ru.dalvoza.retail.R.string.order_ok, "1001") !in TaskScreens.texts(activity))
        assertTrue("no retry", ViewClicks.click(activity, activity.getString(ru.pridano.design.R.string.qa_error_retry)))
        TaskScreens.waitFor(activity, "the check's products again") { texts -> texts.any { "Футболка" in it } }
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
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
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

    /** Signs the customer in on the check and presses "Оплатить": the cart's payment methods are offered. */
    private fun choosePaymentMethod(): io.galnorex.NavigationActivity {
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

        val pay = activity.getString(ru.dalvoza.retail.R.string.check_pay)
        TaskScreens.waitFor(activity, "the check's pay button") { pay in it }
        assertTrue("no pay button", TaskScreens.click(activity, pay))
        TaskScreens.waitFor(activity, "the payment methods") { "Картой" in it && "Наличными" in it }
        return activity
    }
}
