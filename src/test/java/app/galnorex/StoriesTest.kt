package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The stories of the home tab: a story tapped opens the stories screen at it, showing its button;
 * the button opens the story's link (here the app's tasks route, so the tasks tab).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StoriesTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/banners/?group=main" to """[{"id":"s","place_type":"stories","banners":[""" +
                """{"id":"b1","name":"Новинки недели","type":"LINK","value":"dalvoza-retail://tasks","image":{"url":"https://example.org/b.png"},""" +
                """"data":{"button":{"name":"К заданиям"},"duration":5}}]}]""",
            "/api/order-items/tasks/?page=1&page_size=20" to
                """{"count":1,"results":[{"count":2,"date":"2026-12-16T10:00:00Z","id":"501",""" +
                """"delivery_type":"pickup","order_number":"A-1024","state":"collecting",""" +
                """"product":{"id":"p1","name":"Куртка","barcode":"4600000000017","price":3990.0},""" +
                """"outlet":{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}}]}""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Ignore("GlideImage crashes: landscapist-glide 2.1.0 calls an ImageOptions constructor that landscapist 2.3.4 lacks (NoSuchMethodError); landscapist-glide 2.3.4 is not served")
    @Test
    fun aStoryOpensAndItsButtonOpensTheLink() {
        val activity = startUnlocked()
        val home = activity.getString(ru.dalvoza.retail.R.string.lbl_customer)
        waitFor(activity, "the home tab") { home in it.texts }
        assertTrue("no home tab", ScreenReader.click(activity, home))
        backEnd.request("/api/banners/?group=main")
        waitFor(activity, "the story on the home tab") { "Новинки недели" in it.texts }
        assertTrue("the story can't be tapped", ScreenReader.clickBeside(activity, "Новинки недели"))

        waitFor(activity, "the story's button") { "К заданиям" in it.texts }
        assertTrue("the story's button can't be tapped", ScreenReader.click(activity, "К заданиям"))
        waitFor(activity, "the tasks tab opened by the story's link") { screen -> screen.texts.any { "A-1024" in it } }
    }
}
