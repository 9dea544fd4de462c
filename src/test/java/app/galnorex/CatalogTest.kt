/*
 * Drives the app's catalog under Robolectric against a BackEnd whose answers come from the answers
 * map, keyed by request path. A test starts the app unlocked and goes from the profile tab to the
 * catalog item to the groups. From there it reaches a category list, a product card, the search,
 * the filters or the add-to-cart sheet. Each step taps a text, then names the path the app should
 * ask for with backEnd.request and waits for the texts that answer puts on screen. The last three
 * scenarios have no @Test; wrapper classes run them, each in a JVM of its own.
 */
package app.galnorex

import androidx.test.core.app.ApplicationProvider
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.preference.PreferenceManager
import app.geo.GeoPoint
import json.JsonSerializer
import ru.dalvoza.data.auth.CompanyHolder
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.domain.auth.Region

/**
 * Browsing the catalog from the profile tab's catalog entry: the groups, a category's products,
 * and a product's card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CatalogTest {

    /**
     * The jackets' category id. It appears in the navigation entry's value "catalog/$category" and
     * in every product and filter query, so a map key must match the path the app builds character
     * for character, or that request finds no answer.
     */
    private val category = "0d4c1d5e-8c1f-4d8e-9a51-3b0f3c7b2a10"

    /** The category's one filter: the colour, blue or black. */
    private val colors = """[{"id":"color","name":"Цвет","values":[{"segment":"blue","name":"Синий"},{"segment":"black","name":"Чёрный"}]}]"""

    /** A category whose products the back end doesn't answer. */
    private val hats = "5b7e2f61-2d3a-4c0e-8f4b-6a9d1c2e3f40"

    /** The back end's answers by path (a test of the card may put its own). */
    internal val answers = mutableMapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","last_name":"Петрова","outlet":"3"}""",
            "/api/outlets/?id=3" to """{"count":1,"results":[{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}]}""",
            "/api/companies/7/" to """{"settings":{}}""",
            "/api/cart/" to """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
                """"total_before_discount":"0","total":"0","delivery_payment_options":[]}""",
            "/api/regions/" to """[{"id":"77","name":"Москва","latitude":"55.75","longitude":"37.62"}]""",
            "/api/navigation-groups/?client_type=RETAIL&slug=profile" to
                """[{"id":"1","name":"Профиль","slug":"profile","items":[""" +
                """{"id":"n1","name":"Каталог товаров","type":"SCREEN","value":"catalog"}]}]""",
            "/api/navigation-groups/?client_type=RETAIL&slug=catalog" to
                """[{"id":"g","name":"Каталог","slug":"catalog","items":[{"id":"s1","name":"Одежда","is_template":false,""" +
                """"children":[{"id":"c1","name":"Куртки","value":"catalog/$category","is_template":false,"children":[]},""" +
                """{"id":"c2","name":"Хит сезона","value":"A-77","is_template":false,"children":[]},""" +
                """{"id":"c3","name":"Шапки","value":"catalog/$hats","is_template":false,"children":[]},""" +
                """{"id":"c4","name":"Распродано","value":"Z-9","is_template":false,"children":[]}]}]}]""",
            "/api/products/A-77/" to """{"id":"p5","article":"A-77","name":"Куртка зимняя","price":4990.0}""",
            "/api/products/p5/promotions/" to "[]",
            "/api/products/Z-9/" to """{"id":"p9","article":"Z-9","name":"Куртка летняя","price":2990.0}""",
            "/api/products/p9/promotions/" to "[]",
            "/api/products/p9/availability/" to """[{"size":"M","stock":0}]""",
            "/api/products/p5/" to """{"id":"p5","article":"A-77","name":"Куртка зимняя","price":4990.0}""",
            "/api/products/?page=1&page_size=10&ordering=popular&category=$category" to
                """{"count":1,"results":[{"id":"p5","article":"A-77","name":"Куртка зимняя","price":4990.0}]}""",
            "/api/products/?page=1&page_size=20&ordering=popular&last_viewed=true" to
                """{"count":2,"results":[{"id":"p5","article":"A-77","name":"Куртка зимняя","price":4990.0},""" +
                """{"id":"p6","article":"A-78","name":"Куртка синяя","price":5990.0}]}""",
            "/api/products/p6/promotions/" to "[]",
            "/api/products/p5/availability/" to """[{"size":"M","stock":3},{"size":"L","stock":1}]""",
            "/api/products/filters/?category=$category" to colors,
            "/api/products/filters/?segments=blue&category=$category" to colors,
            "/api/products/?page=1&page_size=10&ordering=popular&segments=blue&category=$category" to
                """{"count":1,"results":[{"id":"p6","article":"A-78","name":"Куртка синяя","price":5990.0}]}""",
            "/api/products/?page=1&page_size=20&ordering=popular&search=parka" to
                """{"count":2,"results":[{"id":"p7","article":"P-1","name":"Парка зимняя","title":"Парка зимняя","price":7990.0},""" +
                """{"id":"p8","article":"P-2","name":"Парка лёгкая","title":"Парка лёгкая","price":5490.0}]}""",
            "/api/products/?page=1&page_size=20&ordering=popular&search=zzzz" to """{"count":0,"results":[]}""",
    )
    /**
     * Internal like answers, so the wrapper classes (CatalogPickupTest among them) can reach the
     * same back end, its request log and its refusals.
     */
    internal val backEnd = BackEnd(answers)

    /**
     * Runs before each test, and before any activity starts, so the company and region are already
     * saved when the first screen reads them.
     */
    @Before
    fun startBackEnd() {
        // The application context, read here for the same preferences the app under test uses.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Company "7" is the one the answer for "/api/companies/7/" is keyed on.
        CompanyHolder(context).setCompany("7")
        // The region a login leaves saved (from the employee's shop); the groups wait for it.
        val moscow = Region("77", "Москва", GeoPoint(55.75, 37.62), GeoPoint(55.5, 37.3), GeoPoint(56.0, 37.9))
        // The region goes into both the default preferences and the "employee" file (mode 0,
        // private), so either one holds Moscow. Its id "77" and its first point (55.75, 37.62)
        // match the "/api/regions/" answer.
        listOf(PreferenceManager.getDefaultSharedPreferences(context), context.getSharedPreferences("employee", 0))
            .forEach { RegionHolder(it, JsonSerializer()).saveRegion(moscow) }
        // The back end starts only after the preferences are written.
        backEnd.start()
    }

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh back end, stopped here.
     */
    @After
    fun stopBackEnd() = backEnd.stop()

    /**
     * The common path into the catalog, shared with CatalogPickupTest; it returns once the groups
     * show the "Куртки" entry.
     */
    internal fun openGroups(): android.app.Activity {
        val activity = startUnlocked()
        // The profile tab's label is the lbl_settings resource, read through the activity so it
        // matches the strings the app shows.
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))
        waitFor(activity, "the catalog menu item") { "Каталог товаров" in it.texts }
        assertTrue("the catalog item can't be tapped", ScreenReader.click(activity, "Каталог товаров"))
        // The groups come from this request; the slug "catalog" entry is the one whose children
        // hold the four test entries.
        backEnd.request("/api/navigation-groups/?client_type=RETAIL&slug=catalog")
        // The screen is laid out before the wait so the loaded groups' texts can be read.
        ScreenReader.layOut(activity)
        waitFor(activity, "the catalog's category") { "Куртки" in it.texts }
        return activity
    }

    /** Opens the jackets' category from the groups: its product list. */
    private fun openCategory(): android.app.Activity {
        val activity = openGroups()
        assertTrue("the category can't be tapped", ScreenReader.click(activity, "Куртки"))
        // Page size 10 and "popular" ordering have to match the map key exactly; the answer holds
        // only p5, "Куртка зимняя".
        backEnd.request("/api/products/?page=1&page_size=10&ordering=popular&category=$category")
        // The screen is settled and then laid out before the wait, as after the other loads here.
        ScreenReader.settle()
        ScreenReader.layOut(activity)
        waitFor(activity, "the category's product") { "Куртка зимняя" in it.texts }
        return activity
    }

    /**
     * Category, then product, then card. The card's article "A-77" appears only after the product
     * is handed over, and the missing "Фильтры" shows the list was replaced.
     */
    @Test
    fun aCategoryOfTheGroupsListsItsProductsAndAProductOpensItsCard() {
        // On failure the assertion is thrown again with backEnd.paths added, so its message lists
        // every path the app asked for. The other tests wrap their steps the same way.
        try {
            val activity = openCategory()
            assertTrue("the product can't be tapped", ScreenReader.click(activity, "Куртка зимняя"))
            // The list hands its product to the card, which shows its article in place of the list.
            waitFor(activity, "the product's card") { "A-77" in it.texts && "Фильтры" !in it.texts }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }

    /**
     * "Хит сезона" has the value "A-77", with no "catalog/" prefix. The app asks for the product
     * by that article and gets p5. The promotions request then uses the id p5, not the article.
     */
    @Test
    fun anEntryThatNamesNoCategoryIdOpensTheProductOfThatArticle() {
        try {
            val activity = openGroups()
            assertTrue("the entry can't be tapped", ScreenReader.click(activity, "Хит сезона"))
            backEnd.request("/api/products/A-77/")
            // The presenter goes on to the product's promotions, then shows the product it loaded.
            backEnd.request("/api/products/p5/promotions/")
            // "Куртки" is gone, so the card has replaced the groups.
            waitFor(activity, "the product's card") { "A-77" in it.texts && "Куртка зимняя" in it.texts && "Куртки" !in it.texts }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }

    /**
     * The card opened from "Хит сезона" is p5's. The last-viewed answer lists p5 and p6, so the
     * row is expected to show only p6, "Куртка синяя".
     */
    @Test
    fun theCardRecommendsTheLastViewedProductsButItselfAndOneTappedOpensItsCard() {
        try {
            val activity = openGroups()
            assertTrue("the entry can't be tapped", ScreenReader.click(activity, "Хит сезона"))
            backEnd.request("/api/products/?page=1&page_size=20&ordering=popular&last_viewed=true")
            // One row of the recommended names: the card's own product is left out of it.
            waitFor(activity, "the recommended products") { "Куртка синяя" in it.texts }
            assertTrue("the recommended product can't be tapped", ScreenReader.click(activity, "Куртка синяя"))
            // A-78 is p6's article, so this card belongs to the tapped recommendation; its
            // promotions answer "[]" is in the map.
            waitFor(activity, "the recommended product's card") { "A-78" in it.texts }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }

    /**
     * "Распродано" gives Z-9, which is p9. Its availability answer is a single size M with stock
     * 0, so the cart button is expected to show msg_not_enough_balance instead of a size choice.
     */
    @Test
    fun theCardRefusesToAddAProductWithNoSizeInStock() {
        try {
            val activity = openGroups()
            assertTrue("the entry can't be tapped", ScreenReader.click(activity, "Распродано"))
            backEnd.request("/api/products/Z-9/")
            waitFor(activity, "the product's card") { "Куртка летняя" in it.texts }
            assertTrue("no cart button", ScreenReader.click(activity, activity.getString(ru.dalvoza.retail.R.string.add_product_to_cart_button)))
            backEnd.request("/api/products/p9/availability/")
            val refusal = activity.getString(ru.dalvoza.retail.R.string.msg_not_enough_balance)
            waitFor(activity, "the refusal") { refusal in it.texts }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }

    /**
     * "Шапки" points at the hats category. No key in answers matches its products query, so the
     * list shows the error with its retry.
     */
    @Test
    fun aFailedProductsRequestShowsTheErrorWhoseRetryAsksAgain() {
        try {
            val activity = openGroups()
            assertTrue("the category can't be tapped", ScreenReader.click(activity, "Шапки"))
            val products = "/api/products/?page=1&page_size=10&ordering=popular&category=$hats"
            backEnd.request(products)
            val retry = activity.getString(ru.pridano.design.compose.R.string.qa_error_retry)
            waitFor(activity, "the list's error") { retry in it.texts }
            assertTrue("the retry can't be tapped", ScreenReader.click(activity, retry))
            // The same path asked for a second time proves the retry sent the request again.
            backEnd.request(products)
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }

    @Test
    fun theSearchFromTheGroupsListsWhatItFindsAndSaysWhenNothingIs() {
        try {
            val activity = openGroups()
            // The groups' toolbar holds the back arrow, then the search icon.
            assertTrue("the search icon can't be tapped", ScreenReader.clickIcon(activity, "Москва", last = true))
            // The field is looked up inside the retry until it exists and is shown, since the
            // search view may not be in place right after the tap.
            var field: android.widget.EditText? = null
            BackEnd.retry("the search field") {
                field = activity.findViewById(ru.dalvoza.feature_catalog.R.id.search_src_text)
                field?.isShown == true
            }
            // Setting the text starts the search, which uses page size 20; the answer for "parka"
            // holds the two parkas p7 and p8.
            field!!.setText("parka")
            backEnd.request("/api/products/?page=1&page_size=20&ordering=popular&search=parka")
            ScreenReader.layOut(activity)
            waitFor(activity, "the products found") { "Парка зимняя" in it.texts && "Парка лёгкая" in it.texts }
            // "zzzz" is answered with count 0. The empty-result message must appear and the
            // earlier parkas must be gone.
            field!!.setText("zzzz")
            backEnd.request("/api/products/?page=1&page_size=20&ordering=popular&search=zzzz")
            waitFor(activity, "that nothing is found") { "Ничего не найдено" in it.texts && "Парка зимняя" !in it.texts }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }

    /**
     * The back arrow pops the catalog off the profile tab.
     */
    @Test
    fun theGroupsBackArrowGoesBackToTheProfileMenu() {
        try {
            val activity = openGroups()
            // The toolbar's first icon is the back arrow: the tab's stack pops, the app stays.
            assertTrue("the back arrow can't be tapped", ScreenReader.clickIcon(activity, "Москва"))
            ScreenReader.settle()
            waitFor(activity, "the profile menu") { "Каталог товаров" in it.texts && "Куртки" !in it.texts }
            // The activity must not be finishing, so the back tap was handled inside the app
            // rather than closing it.
            assertTrue("the app closed", !activity.isFinishing)
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }

    /** Run by [CatalogFiltersTest], in a JVM of its own: a start after the filters in the same JVM stays on the PIN lock. */
    fun aFilterOptionChosenNarrowsTheListThatIsAskedFor() {
        // Category, filters, "Цвет", "Синий", "Применить", then "Показать". The filters answer is
        // colors, both before and after blue is chosen.
        try {
            val activity = openCategory()
            assertTrue("the filters can't be tapped", ScreenReader.click(activity, "Фильтры"))
            backEnd.request("/api/products/filters/?category=$category")
            ScreenReader.layOut(activity)
            waitFor(activity, "the filters") { "Цвет" in it.texts }
            // The filter's rows are tapped through ViewClicks, not ScreenReader, from here to the
            // end of the test.
            assertTrue("the colour filter can't be tapped", ViewClicks.click(activity, "Цвет"))
            ScreenReader.settle()
            assertTrue("the blue option can't be tapped", ViewClicks.click(activity, "Синий"))
            assertTrue("the options can't be applied", ViewClicks.click(activity, "Применить"))
            // The filters ask again with the option, and count what it leaves.
            val narrowed = "/api/products/?page=1&page_size=10&ordering=popular&segments=blue&category=$category"
            // This filters request and the narrowed list request must come in this order; the
            // narrowed answer holds only p6.
            backEnd.request("/api/products/filters/?segments=blue&category=$category")
            backEnd.request(narrowed)
            ScreenReader.settle()
            // "Показать" is tapped again and again until the tap lands, since the button may not
            // be ready right after the count.
            BackEnd.retry("the products to show") { ViewClicks.click(activity, "Показать") }
            // The narrowed path is asked for a second time, now for the list the button shows.
            backEnd.request(narrowed)
            ScreenReader.layOut(activity)
            // Blue leaves p6 in and takes p5 out; that is how the answers map defines the
            // narrowing.
            waitFor(activity, "the narrowed list") { "Куртка синяя" in it.texts && "Куртка зимняя" !in it.texts }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }

    /** Run by [CatalogCartTest], in a JVM of its own (as the filters: a start after the sheet in the same JVM stays on the PIN lock). */
    fun theCartButtonOfAListedProductAsksForASizeAndAddsTheChosenOne() {
        // Category, then the card's cart icon, then the sheet. p5's availability answer has M
        // (stock 3) and L (stock 1), so both sizes are expected.
        try {
            val activity = openCategory()
            // The card's last icon is its cart button.
            assertTrue("the cart button can't be tapped", ScreenReader.clickIcon(activity, "Куртка зимняя", last = true))
            backEnd.request("/api/products/p5/availability/")
            // The sheet draws in a window of its own (a dialog), laid out here as a frame would.
            fun sheetShows(what: String, shown: (List<String>) -> Boolean) =
                BackEnd.retry(what) { ScreenReader.layOut(activity); shown(ScreenReader.dialogs().flatten()) }
            sheetShows("the sizes") { "M" in it && "L" in it }
            // No size chosen: the sheet asks for one and adds nothing.
            assertTrue("the add can't be tapped", ScreenReader.click(activity, "В корзину"))
            sheetShows("the size asked for") { "Выберите размер" in it }
            // M is chosen before the second tap on "В корзину", so the second tap adds instead of
            // asking again.
            assertTrue("the size can't be chosen", ScreenReader.click(activity, "M"))
            ScreenReader.settle()
            assertTrue("the add can't be tapped", ScreenReader.click(activity, "В корзину"))
            // The sheet's title "Добавить товар" is gone, so the add closed the sheet.
            sheetShows("the sheet closed") { "Добавить товар" !in it }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }

    /** Run by [CatalogCartRetryTest]: the sheet's stock refused once, then loaded again by its retry. */
    fun theSheetsRetryAsksForTheStockAgainAfterARefusal() {
        try {
            val availability = "/api/products/p5/availability/"
            // The refusal is set before the category opens, so the sheet's first stock request is
            // refused with "{}".
            backEnd.refusals[availability] = "{}"
            val activity = openCategory()
            assertTrue("the cart button can't be tapped", ScreenReader.clickIcon(activity, "Куртка зимняя", last = true))
            backEnd.request(availability)
            fun sheetShows(what: String, shown: (List<String>) -> Boolean) =
                BackEnd.retry(what) { ScreenReader.layOut(activity); shown(ScreenReader.dialogs().flatten()) }
            // The error text shows and no size does, so the refused load left the sheet without
            // sizes.
            sheetShows("the load's error") { "Не удалось загрузить наличие товара" in it && "M" !in it }
            // The refusal is removed before the retry, so the second request gets the normal p5
            // answer with M and L.
            backEnd.refusals.remove(availability)
            assertTrue("the retry can't be tapped", ScreenReader.click(activity, "Повторить"))
            backEnd.request(availability)
            // "Повторить" is gone as well, so the error was replaced by the loaded sizes.
            sheetShows("the sizes") { "M" in it && "L" in it && "Повторить" !in it }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }
}
