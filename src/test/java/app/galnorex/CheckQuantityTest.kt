/*
 * Drives a signed-in customer's check against a scripted back end whose cart holds three M
 * T-shirts (3 × 1 290) and one sizeless cap (990), 4 860 in all. Each test signs in through
 * CustomerAuthTest.askForCode and waits for the unit rows. It then presses a remove button and
 * reads the cart requests the back end got until one saves the expected lines. Last, it waits for
 * the rows and the "Итого" total to match. Rows are counted by the private rows helper, which
 * counts every shown text on the activity's own window, not distinct texts.
 */
package app.galnorex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The check of a signed-in customer shows each unit of the cart's lines as a row; "Удалить" on one row keeps the
 * customer's cart with that line one unit shorter, and the check shows what the cart keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CheckQuantityTest {

    /**
     * The product ids p7, p8 and p9 must match the cart answer, the availability paths and
     * cartProducts below.
     */
    private val tee = """{"id":"p7","name":"Футболка","price":1290.0}"""
    private val cap = """{"id":"p8","name":"Кепка","price":990.0}"""
    /**
     * Only reached through the balances answer for barcode 4600000000024, so it joins the check by
     * scanning alone.
     */
    private val scarf = """{"id":"p9","name":"Шарф","price":490.0}"""

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}""",
            "/api/customers/user/" to """{"id":"501","gender":"female","first_name":"Ольга","phone":"+79035550101"}""",
            "/api/cart/" to """{"items":[{"product":$tee,"size":"M","count":3,"price":1290.0},{"product":$cap,"count":1,"price":990.0}],""" +
                """"promo_discount_amount":"0","items_discount_amount":"0","total_before_discount":"4860","total":"4860",""" +
                """"delivery_payment_options":[]}""",
            "/api/products/p7/availability/" to """[{"product":$tee,"size":"M","stock":5}]""",
            "/api/products/p8/availability/" to """[{"product":$cap,"stock":5}]""",
            "/api/balances/?barcode=4600000000024&outlet=3" to """[{"barcode":"4600000000024","count":3,"id":"c9","size":"L","product":$scarf}]""",
            "/api/products/p9/" to scarf,
            "/api/products/p9/availability/" to """[{"product":$scarf,"size":"L","stock":3}]""",
        )
    ).apply { cartProducts = mapOf("p7" to tee, "p8" to cap, "p9" to scarf) }

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun removingOneUnitKeepsTheLineOneShorter() {
        val activity = CustomerAuthTest.askForCode(backEnd)
        val remove = activity.getString(ru.dalvoza.retail.R.string.check_remove_product)
        // Three rows start "M × 1 ·" for the three T-shirts. The cap has no size, so its one row
        // starts " × 1 ·"; an M row does not match that prefix because it starts with "M".
        waitFor(activity, "the four units") { rows(activity, "M × 1 ·") == 3 && rows(activity, " × 1 ·") == 1 }
        assertTrue("no remove button", ViewClicks.click(activity, remove))
        var sent = backEnd.request("/api/cart/")
        // Cart requests that do not save, or no longer hold the T-shirt line, are skipped; the
        // loop only ends once a saving request arrives.
        while ("\"save\":true" !in sent || "\"p7\"" !in sent) sent = backEnd.request("/api/cart/")
        // The T-shirt line went from 3 to 2 and the cap's line is still sent.
        assertTrue("the cart kept: $sent", "\"count\":2" in sent && "\"p8\"" in sent)
        // 3 570 is 2 × 1 290 + 990.
        waitFor(activity, "the units kept and their total") { screen ->
            rows(activity, "M × 1 ·") == 2 && rows(activity, " × 1 ·") == 1 &&
                screen.texts.any { it.startsWith("Итого") && it.filter(Char::isDigit) == "3570" }
        }
    }

    /**
     * A product scanned into the check (the top bar's scanner, "Добавить в чек") is in the customer's cart and the check;
     * its "Удалить" takes it off both: the cart is saved without it, and no row of it stays, also after a tab change.
     */
    @Test
    fun removingAScannedProductTakesItOffTheCheck() {
        val activity = CustomerAuthTest.askForCode(backEnd)
        waitFor(activity, "the four units") { rows(activity, "M × 1 ·") == 3 && rows(activity, " × 1 ·") == 1 }
        // The last icon in the bar holding the customer's name is the scanner.
        assertTrue("no scanner button", ScreenReader.clickIcon(activity, "Ольга", last = true))
        ScanToCheckTest.enterCode(activity, "4600000000024")
        val add = activity.getString(ru.dalvoza.retail.R.string.check_add_product)
        waitFor(activity, "the scanned product's add button") { add in it.texts }
        assertTrue("no add button", ScreenReader.click(activity, add))
        // The add button is gone once the add has gone through, so going back happens after it.
        waitFor(activity, "the scanner after the add") { add !in it.texts }
        @Suppress("DEPRECATION") activity.onBackPressed()
        // 5 350 is 4 860 + 490 for the one scarf in size L.
        waitFor(activity, "the scanned product on the check") { screen ->
            rows(activity, "L × 1 ·") == 1 && screen.texts.any { it.startsWith("Итого") && it.filter(Char::isDigit) == "5350" }
        }
        val scanned = AndroidViews.all(activity.window.decorView).first { it is TextView && it.isShown && it.text.startsWith("L × 1 ·") }
        // The nearest ancestor that holds a remove button is the scanned row's own, so the click
        // hits the scarf and not the first remove button on screen.
        generateSequence(scanned.parent as View) { it.parent as? View }
            .firstNotNullOf { it.findViewById<View>(ru.dalvoza.retail.R.id.tvCheckProductRemove) }.performClick()
        var sent = backEnd.request("/api/cart/")
        // Waits for a saving request that no longer names p9.
        while ("\"save\":true" !in sent || "\"p9\"" in sent) sent = backEnd.request("/api/cart/")
        val cleared = { screen: ScreenReader.Screen ->
            rows(activity, "L × 1 ·") == 0 && rows(activity, "M × 1 ·") == 3 &&
                screen.texts.any { it.startsWith("Итого") && it.filter(Char::isDigit) == "4860" }
        }
        // The same check is used again after the tab change, so the removal must hold when the
        // check is rebuilt.
        waitFor(activity, "the check without the scanned product", cleared)
        assertTrue("no tasks tab", ScreenReader.click(activity, activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)))
        ScreenReader.settle()
        assertTrue("no checks tab", ScreenReader.click(activity, activity.getString(ru.dalvoza.retail.R.string.lbl_shopping_list)))
        waitFor(activity, "the check without the scanned product, after a tab change", cleared)
    }

    /** How many shown rows' texts start with [text] (ScreenReader lists a text once). */
    private fun rows(activity: Activity, text: String): Int {
        // A hidden view adds 0 and its children are skipped. Each matching TextView adds 1, so
        // three identical unit rows count 3, where ScreenReader would list the text once.
        fun count(view: View): Int = if (!view.isShown) 0 else (if (view is TextView && view.text.startsWith(text)) 1 else 0) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).sumOf { count(group.getChildAt(it)) } } ?: 0)
        // Only the activity's own window is walked, so texts in dialogs are not counted.
        return count(activity.window.decorView)
    }
}
