package app.galnorex

import androidx.test.core.app.ApplicationProvider
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.data.auth.CompanyHolder

/**
 * "Выбрать в каталоге" on a signed-in customer's empty check opens the catalog on the whole assortment, which
 * lists its products; a product put into the cart there in a size goes into the customer's cart, and back on the
 * check it is listed with its total (a JVM of its own: a start after the catalog in the same JVM stays on the PIN lock).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CheckCatalogTest {

    private val catalog = "/api/products/?page=1&page_size=10&ordering=popular&search="

    private val coat = """{"id":"p2","article":"A-12","name":"Пальто осеннее","price":8990.0}"""

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/cart/" to """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
                """"total_before_discount":"0","total":"0","delivery_payment_options":[]}""",
            "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}""",
            "/api/customers/user/" to """{"id":"501","gender":"female","first_name":"Ольга","phone":"+79035550101"}""",
            "/api/companies/7/" to """{"settings":{}}""",
            catalog to """{"count":1,"results":[$coat]}""",
            "/api/products/p2/availability/" to """[{"product":$coat,"size":"M","stock":3},{"product":$coat,"size":"L","stock":1}]""",
        )
    ).apply { cartProducts = mapOf("p2" to coat) }

    @Before
    fun startBackEnd() {
        // The company a login leaves saved: the catalog's list asks for its settings.
        CompanyHolder(ApplicationProvider.getApplicationContext()).setCompany("7")
        backEnd.start()
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aProductPickedInTheCatalogGoesIntoTheSignedInCustomersCheck() {
        val activity = CustomerAuthTest.askForCode(backEnd)
        backEnd.request("/api/customers/user/")
        waitFor(activity, "the customer on the check") { screen -> screen.texts.any { "Ольга" in it } }
        assertTrue("no catalog button", ScreenReader.click(activity, activity.getString(ru.dalvoza.retail.R.string.check_empty_choose_in_catalog)))
        backEnd.request(catalog)
        ScreenReader.settle(5)
        ScreenReader.layOut(activity)
        waitFor(activity, "the catalog's products") { "Пальто осеннее" in it.texts }

        // The card's last icon is its cart button; its sheet asks for a size.
        assertTrue("the cart button can't be tapped", ScreenReader.clickIcon(activity, "Пальто осеннее", last = true))
        backEnd.request("/api/products/p2/availability/")
        BackEnd.retry("the sizes") { ScreenReader.layOut(activity); "L" in ScreenReader.dialogs().flatten() }
        assertTrue("the size can't be chosen", ScreenReader.click(activity, "L"))
        ScreenReader.settle()
        assertTrue("the add can't be tapped", ScreenReader.click(activity, "В корзину"))
        var sent = backEnd.request("/api/cart/")
        while ("\"p2\"" !in sent) sent = backEnd.request("/api/cart/")
        assertTrue("the cart kept: $sent", "\"save\":true" in sent && "\"size\":\"L\"" in sent)
        BackEnd.retry("the sheet closed") { ScreenReader.layOut(activity); "Добавить товар" !in ScreenReader.dialogs().flatten() }
        // The system back key leaves the catalog for the check.
        @Suppress("DEPRECATION") activity.onBackPressed()
        ScreenReader.settle()
        waitFor(activity, "the product and its total in the check") { screen ->
            screen.texts.any { it.startsWith("L × 1 ·") } && screen.texts.any { it.startsWith("Итого") && it.filter(Char::isDigit) == "8990" }
        }
    }
}
