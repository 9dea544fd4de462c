/*
 * Opens a seller's checks tab against a scripted back end whose answers live in a mutable map, so
 * a test can swap the cart answer before it starts the activity. The first test expects an empty
 * cart to give the empty check with both ways to add goods, no error, and exactly two cart
 * requests for one visit. The second gives a one-line cart whose product has no availability
 * answer, and expects the error screen instead of the empty headline.
 */
package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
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
 * The checks tab of a seller: it loads the customer's cart from the back end and, with the cart
 * empty, shows the empty check with its two ways to add goods (scan a barcode, pick in the catalog).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ChecksTest {

    private val answers = mutableMapOf(
        "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
        "/api/cart/" to """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
            """"total_before_discount":"0","total":"0","delivery_payment_options":[]}""",
    )
    /**
     * The second test replaces the cart answer in this same map after the back end has started.
     */
    private val backEnd = BackEnd(answers)

    /** A cart of one line: two T-shirts at 1 290. */
    private val cartOfTwo = """{"items":[{"product":{"id":"p7","name":"Футболка","price":1290.0},"count":2,"price":1290.0}],""" +
        """"promo_discount_amount":"0","items_discount_amount":"0","total_before_discount":"2580","total":"2580",""" +
        """"delivery_payment_options":[]}"""

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theChecksTabLoadsTheCartAndShowsTheEmptyCheck() {
        val activity = startUnlocked()
        val checks = activity.getString(ru.dalvoza.retail.R.string.lbl_shopping_list)
        waitFor(activity, "the checks tab") { checks in it.texts }
        assertTrue("no checks tab", ScreenReader.click(activity, checks))

        // The empty check is only recognized by its headline text, so this waits for it before
        // reading the rest of the screen.
        val empty = activity.getString(ru.dalvoza.retail.R.string.check_empty_headline)
        val texts = waitFor(activity, "the empty check") { empty in it.texts }.texts
        assertTrue("no way to add goods: $texts", activity.getString(ru.dalvoza.retail.R.string.check_empty_scan_barcode) in texts &&
            activity.getString(ru.dalvoza.retail.R.string.check_empty_choose_in_catalog) in texts)
        assertTrue("the check shows an error: $texts", activity.getString(ru.pridano.design.R.string.qa_error_message) !in texts)
        assertTrue("the cart was not loaded: ${backEnd.paths}", "/api/cart/" in backEnd.paths)
        // One visit loads the check once: the cart, then its pricing.
        BackEnd.retry("the cart's pricing request") { backEnd.paths.count { it == "/api/cart/" } >= 2 }
        // Gives any further cart request time to arrive, so the count below would catch a third
        // one and not just pass because it came late.
        ScreenReader.settle(); Thread.sleep(1000); ScreenReader.settle()
        // Exactly two: one load and one pricing, as the comment above says.
        assertEquals("the cart requests of one visit: ${backEnd.paths}", 2, backEnd.paths.count { it == "/api/cart/" })
    }

    @Test
    fun aFailedAvailabilityShowsTheErrorInsteadOfAnEmptyCheck() {
        // The map has no answer for "/api/products/p7/availability/", which is the availability
        // this test expects to fail.
        answers["/api/cart/"] = cartOfTwo
        val activity = startUnlocked()
        val checks = activity.getString(ru.dalvoza.retail.R.string.lbl_shopping_list)
        waitFor(activity, "the checks tab") { checks in it.texts }
        assertTrue("no checks tab", ScreenReader.click(activity, checks))

        val error = activity.getString(ru.pridano.design.R.string.qa_error_message)
        val texts = waitFor(activity, "the error") { error in it.texts }.texts
        // Shows the error came after the cart was read and its product's availability was asked
        // for, not from the cart request itself.
        assertTrue("the cart's availability was not asked: ${backEnd.paths}", "/api/products/p7/availability/" in backEnd.paths)
        // The cart has a line, so the failure must not fall back to the empty check's headline.
        assertTrue("a cart of two shows as an empty check: $texts", activity.getString(ru.dalvoza.retail.R.string.check_empty_headline) !in texts)
    }
}
