package app.galnorex

import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The card's pickup now ([CatalogTest]'s way and back end): the product's stock is in a shop only. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CatalogPickupTest {

    private val catalog = CatalogTest()

    @Before
    fun startBackEnd() = catalog.startBackEnd()

    @After
    fun stopBackEnd() = catalog.stopBackEnd()

    @Test
    fun aProductInAShopOnlyIsOfferedForPickupNowWhichPricesItsCart() {
        val backEnd = catalog.backEnd
        // A product without sizes: none to add to the cart, two in shop 3.
        catalog.answers["/api/products/p9/availability/"] = """[{"stock":0,"available_from":{"3":{"quantity":2}}}]"""
        try {
            val activity = catalog.openGroups()
            assertTrue("the entry can't be tapped", ScreenReader.click(activity, "Распродано"))
            backEnd.request("/api/products/Z-9/")
            waitFor(activity, "the product's card") { "Куртка летняя" in it.texts }
            assertTrue("no cart button", ScreenReader.click(activity, activity.getString(ru.dalvoza.retail.R.string.add_product_to_cart_button)))
            backEnd.request("/api/products/p9/availability/")
            waitFor(activity, "pickup now") { "Забрать сейчас" in it.texts }
            catalog.answers["/api/cart/"] = """{"items":[{"product":{"id":"p9","name":"Куртка летняя","price":2990.0},"count":1,""" +
                """"price":2990.0}],"promo_discount_amount":"200","items_discount_amount":"0","total_before_discount":"2990",""" +
                """"total":"2790","delivery_payment_options":[]}"""
            while (backEnd.anyRequestWithin(0)) Unit
            assertTrue("pickup now can't be tapped", ScreenReader.click(activity, "Забрать сейчас"))
            val sent = backEnd.request("/api/cart/")
            assertTrue("the cart asked for: $sent", """"items":[{"product":"p9","count":1}]""" in sent && """"pickup":false""" in sent)
            // The cart's total (the price 2 990 less the cart's promo discount), on its own row below the price.
            waitFor(activity, "the cart's total") { "2\u00A0790\u00A0₽" in it.texts }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }
}
