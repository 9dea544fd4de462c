package app.galnorex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.retry
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A seller scans a product for the check: "scan a barcode" on the empty check first signs the
 * customer in, then opens the scanner; the barcode typed into it is looked up with its stock
 * (api/balances/) and the product found is shown with its barcode. A barcode that matches no
 * product is said to be unknown.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the check the last test fills outlives it in this JVM
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ScanToCheckTest {

    private val jacket = """{"id":"p1","title":"Куртка зимняя","price":3990.0}"""

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/cart/" to """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
                """"total_before_discount":"0","total":"0","delivery_payment_options":[]}""",
            "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}""",
            "/api/customers/user/" to """{"id":"501","gender":"female","first_name":"Ольга","phone":"+79035550101"}""",
            "/api/balances/?barcode=4600000000017&outlet=3" to """[{"barcode":"4600000000017","count":2,"id":"c1","size":"M",""" +
                """"product":$jacket}]""",
            "/api/balances/?barcode=111&outlet=3" to "[]",
            "/api/products/p1/" to jacket,
            "/api/products/p1/availability/" to """[{"product":$jacket,"size":"M","stock":2}]""",
        )
    ).apply { cartProducts = mapOf("p1" to jacket) }

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aTypedBarcodeIsLookedUpAndItsProductShown() {
        val activity = openScanner()
        enterCode(activity, "4600000000017")
        backEnd.request("/api/balances/?barcode=4600000000017&outlet=3")
        waitFor(activity, "the product found") { "Куртка зимняя" in it.texts && "4600000000017" in it.texts }

        activity.onBackPressedDispatcher.onBackPressed()
        ScreenReader.settle()
        enterCode(activity, "111")
        backEnd.request("/api/balances/?barcode=111&outlet=3")
        val notFound = activity.getString(ru.dalvoza.retail.R.string.message_product_not_found)
        waitFor(activity, "the unknown barcode's message") { notFound in it.texts }
    }

    /**
     * "Добавить в чек" puts the found product into the customer's cart (one of its size) and into the check, once; scanned
     * again, a second unit goes into the cart, and the check shows both and their total; the check takes no more
     * units of a size than its stock.
     */
    @Test
    fun theFoundProductIsPutIntoTheCustomersCartAndTheCheck() {
        val activity = openScanner()
        enterCode(activity, "4600000000017")
        val add = activity.getString(ru.dalvoza.retail.R.string.check_add_product)
        waitFor(activity, "the product's add button") { add in it.texts }
        assertTrue("no add button", ScreenReader.click(activity, add))
        var sent = backEnd.request("/api/cart/")
        while ("\"p1\"" !in sent) sent = backEnd.request("/api/cart/")
        assertTrue("the cart line: $sent", "\"size\":\"M\"" in sent && "\"count\":1" in sent)
        // The check stays shown under the scanner's screens and lists the product once.
        waitFor(activity, "the quick purchase screen closed") { add !in it.texts }
        waitFor(activity, "the product in the check, once") { units(activity) == 1 }

        // Two of the size are in stock: a second unit goes into the cart and the check, a third is refused.
        enterCode(activity, "4600000000017")
        waitFor(activity, "the product's add button") { add in it.texts }
        assertTrue("no add button", ScreenReader.click(activity, add))
        waitFor(activity, "the second unit put in (the screen closed)") { add !in it.texts }
        assertEquals("the second unit was refused", null, ShadowToast.getTextOfLatestToast())
        sent = backEnd.request("/api/cart/")
        while ("\"save\":true" !in sent || "\"count\":2" !in sent) sent = backEnd.request("/api/cart/")
        waitFor(activity, "the two units and their total in the check") { screen ->
            units(activity) == 2 && screen.texts.any { it.startsWith("Итого") && it.filter(Char::isDigit) == "7980" }
        }
        enterCode(activity, "4600000000017")
        waitFor(activity, "the product's add button") { add in it.texts }
        assertTrue("no add button", ScreenReader.click(activity, add))
        val refused = activity.getString(ru.dalvoza.retail.R.string.ac_add_to_cart_not_enough)
        retry("the refusal of a third unit") { ShadowToast.getTextOfLatestToast() == refused }
    }

    /** Scan on the empty check: the customer signs in first, then the scanner opens. */
    private fun openScanner(): io.galnorex.NavigationActivity {
        val activity = startUnlocked()
        val checks = activity.getString(ru.dalvoza.retail.R.string.lbl_shopping_list)
        waitFor(activity, "the checks tab") { checks in it.texts }
        assertTrue("no checks tab", ScreenReader.click(activity, checks))
        val scan = activity.getString(ru.dalvoza.retail.R.string.check_empty_scan_barcode)
        waitFor(activity, "the empty check") { scan in it.texts }
        assertTrue("no scan button", ScreenReader.click(activity, scan))

        retry("the customer's phone field") { ScreenReader.type(activity, "9035550101") { it.isPhone } }
        ScreenReader.settle(5)
        assertTrue("no continue button", ScreenReader.click(activity, activity.getString(ru.dalvoza.auth.R.string.general_continue)))
        backEnd.request("/api/auth/send_code/")
        retry("the code field") { ScreenReader.type(activity, "4321") { it.isPhone.not() } }
        backEnd.request("/api/customers/user/")
        retry("the scanner") { views(activity).any { it.id == ru.dalvoza.feature_code_scanner.R.id.etBarcode && it.isShown } }
        return activity
    }

    /** The check's rows of one unit of the size M. */
    private fun units(activity: Activity) = views(activity).count { it.isShown && it is TextView && it.text.startsWith("M × 1") }

    private fun texts(activity: Activity) = ScreenReader.read(activity).texts

    companion object {
        /** Types [code] by hand: the scanner's code field opens the code sheet, its button sends it. */
        fun enterCode(activity: Activity, code: String) {
            retry("the scanner's code field") { views(activity).any { it.id == ru.dalvoza.feature_code_scanner.R.id.etBarcode && it.isShown } }
            views(activity).first { it.id == ru.dalvoza.feature_code_scanner.R.id.etBarcode && it.isShown }.performClick()
            ScreenReader.settle()
            views(activity).filterIsInstance<EditText>().first { it.id == ru.dalvoza.code_scanner.R.id.etCode && it.isShown }.setText(code)
            ScreenReader.settle(5)
            views(activity).first { it.id == ru.dalvoza.code_scanner.R.id.btnConfirm && it.isShown }.performClick()
            ScreenReader.settle()
        }

        private fun views(activity: Activity): List<View> {
            fun all(view: View): List<View> =
                listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
            val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView } +
                activity.window.decorView
            return roots.flatMap(::all)
        }
    }
}
