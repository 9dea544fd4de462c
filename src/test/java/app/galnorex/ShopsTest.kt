package app.galnorex

import android.Manifest
import android.preference.PreferenceManager
import app.galnorex.BackEnd.Companion.retry
import app.geo.GeoPoint
import json.JsonSerializer
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.domain.auth.Region

/**
 * The shops screen, opened from the profile tab's menu item of the shops screen: it pages all the
 * outlets and loads the regions from the back end, and lists the shops (the user's region is unknown, so all).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ShopsTest {

    private val outlets = """{"id":"3","name":"Лесная","address":"Лесная, 5","latitude":55.78,"longitude":37.59},""" +
        """{"id":"4","name":"Тверская","address":"Тверская, 12","latitude":55.76,"longitude":37.60}"""

    private val answers = mutableMapOf(
        "/api/auth/user/" to """{"id":"15","first_name":"Анна","last_name":"Петрова","outlet":"3"}""",
        "/api/outlets/?id=3" to """{"count":1,"results":[{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}]}""",
        "/api/navigation-groups/?client_type=RETAIL&slug=profile" to
            """[{"id":"1","name":"Профиль","slug":"profile","items":[""" +
            """{"id":"n1","name":"Магазины сети","type":"SCREEN","value":"shops"}]}]""",
        "/api/outlets/?page=1&page_size=100" to """{"count":2,"results":[$outlets]}""",
        "/api/outlets/?id=4" to """{"count":1,"results":[{"id":"4","name":"Тверская","address":"Тверская, 12","latitude":55.76,"longitude":37.60}]}""",
        "/api/regions/" to """[{"id":"77","name":"Москва","latitude":"55.75","longitude":"37.62"}]""",
    )

    private val backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theProfileMenuOpensTheShopsList() {
        openTheShops()
        assertTrue("the outlets were not paged: ${backEnd.paths}", "/api/outlets/?page=1&page_size=100" in backEnd.paths)
    }

    /**
     * The top bar's search (its last icon): a query that no shop holds finds nothing; one suggests, over the list, only
     * the shops whose address holds it; the suggestion chosen closes the search.
     */
    @Test
    fun theSearchSuggestsTheMatchingShop() {
        val activity = openTheShops()
        val shown = listOf("Лесная, 5", "Тверская, 12").map { ScreenReader.count(activity, it) }
        try {
            assertTrue("the search icon can't be tapped", ScreenReader.clickIcon(activity, "Магазины", last = true))
            waitFor(activity, "the search field") { "Поиск магазина" in it.texts }
            // A query that no shop holds: the search says so.
            val notFound = activity.getString(ru.dalvoza.shops.autocomplete.R.string.shops_not_found_description)
            assertTrue("no search field", ScreenReader.type(activity, "пушкин") { true })
            waitFor(activity, "no shop found") { notFound in it.texts }
            assertTrue("no search field", ScreenReader.type(activity, "лес") { true })
            waitFor(activity, "the suggestion") { ScreenReader.layOut(activity); ScreenReader.count(activity, "Лесная, 5") > shown[0] }
            assertEquals("another shop is suggested", shown[1], ScreenReader.count(activity, "Тверская, 12"))
            assertTrue("the not-found text stays", notFound !in ScreenReader.read(activity).texts)
            // The suggestion (the last row that shows the address) chosen: the search closes over the shops.
            assertTrue("the suggestion can't be tapped", ScreenReader.clickRow(activity, "Лесная, 5"))
            waitFor(activity, "the shops again") { screen -> screen.fields.none { it.text == "лес" } && "Тверская, 12" in screen.texts }
        } finally {
            // The app's graph outlives this test: the next one's list is to page the outlets again.
            app.di.AppComponent.INSTANCE.getShopRepository().clearShops()
        }
    }

    /** A shop of the list (its row) → the shop's details screen → its route button opens the route dialog. */
    @Test
    @Config(shadows = [DeviceLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
    fun aShopsCardOpensItsDetails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = openTheShops()
        // The region a login leaves saved: the shop's screen places the user there when the device has no location.
        val moscow = Region("77", "Москва", GeoPoint(55.75, 37.62), GeoPoint(55.5, 37.3), GeoPoint(56.0, 37.9))
        listOf(PreferenceManager.getDefaultSharedPreferences(activity), activity.getSharedPreferences("employee", 0))
            .forEach { RegionHolder(it, JsonSerializer()).saveRegion(moscow) }
        retry("the shop's row") { ScreenReader.clickRow(activity, "Тверская, 12") }
        // The shop's screen: its first button opens the route dialog of the shop.
        val route = activity.getString(ru.dalvoza.detail.R.string.create_selfie)
        waitFor(activity, "the shop's details") { route in it.texts }
        assertTrue("the route button can't be tapped", ScreenReader.click(activity, route))
        val title = activity.getString(ru.dalvoza.shops.R.string.route_before_dialog_title)
        waitFor(activity, "the route dialog") { ScreenReader.dialogs().flatten().contains(title) }
    }

    /**
     * A profile menu group's region entry: the back end's regions listed; another one tapped is saved as chosen by
     * hand (the employee's shop is in Moscow) and the screen closes.
     */
    @Test
    fun theRegionEntrySavesAnotherRegion() {
        answers["/api/navigation-groups/?client_type=RETAIL&slug=profile"] = """[{"id":"1","name":"Профиль","slug":"profile",""" +
            """"items":[{"id":"n2","name":"Настройки","type":"SCREEN","value":"list","children":[""" +
            """{"id":"n3","name":"Регион работы","type":"SCREEN","value":"region"}]}]}]"""
        answers["/api/regions/"] = """[{"id":"77","name":"Москва","latitude":"55.75","longitude":"37.62"},""" +
            """{"id":"16","name":"Казань","latitude":"55.79","longitude":"49.12"}]"""
        answers["/api/outlets/3/"] = """{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59,"region":"77"}"""
        answers["/api/regions/77/"] = """{"id":"77","name":"Москва","latitude":"55.75","longitude":"37.62"}"""
        val activity = openTheProfileItem("Настройки")
        waitFor(activity, "the group's region entry") { "Регион работы" in it.texts }
        val auth = checkNotNull(app.di.ComponentHolder.instance).getAuthRepository2()
        auth.saveRegion(Region("77", "Москва", GeoPoint(55.75, 37.62), GeoPoint(55.5, 37.3), GeoPoint(56.0, 37.9)))
        try {
            chooseKazan(activity)
            assertEquals("Казань", auth.getProfileSingle().blockingGet().name)
            assertTrue("the region is not kept as chosen by hand", auth.getFavoritesSingle().blockingGet())
        } finally {
            // The app's graph outlives this test: the shops list of the next one is not to be limited to a region.
            auth.saveRegion(null)
            auth.setRegionOverriden(false).blockingAwait()
        }
    }

    private fun chooseKazan(activity: io.galnorex.NavigationActivity) {
        assertTrue("the region entry can't be tapped", ScreenReader.click(activity, "Регион работы"))
        waitFor(activity, "the regions") { "Москва" in it.texts && "Казань" in it.texts }
        // The search keeps the regions whose name holds the query, in any case.
        AndroidViews.roots(activity).flatMap(AndroidViews::all).filter { it.isShown }.filterIsInstance<android.widget.EditText>().first().setText("каз ")
        waitFor(activity, "the regions found") { "Москва" !in it.texts && "Казань" in it.texts }
        assertTrue("the region can't be tapped", ViewClicks.click(activity, "Казань"))
        waitFor(activity, "the group again") { "Казань" !in it.texts && "Регион работы" in it.texts }
    }

    private fun openTheShops(): io.galnorex.NavigationActivity {
        val activity = openTheProfileItem("Магазины сети")

        // The Compose list composes its rows when laid out.
        retry("the shops list") { ScreenReader.layOut(activity); "Тверская, 12" in ScreenReader.read(activity).texts }
        return activity
    }

    /** From the start (PIN), the profile tab, its menu item [name] tapped. */
    private fun openTheProfileItem(name: String): io.galnorex.NavigationActivity {
        val activity = startUnlocked()
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))
        waitFor(activity, "the menu item $name") { name in it.texts }
        assertTrue("the item $name can't be tapped", ScreenReader.click(activity, name))
        return activity
    }
}
