package app.galnorex

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.galnorex.BackEnd.Companion.retry
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.dalvoza.stories.ui.StoriesFragment

/**
 * The home tab's stories: a story opens the stories screen at itself, its button opens the story's link, and the
 * stories play one after another until the screen closes after the last.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StoriesTest {

    private val link = "https://example.org/new"

    /** The stories row's banners ([StoriesViewedTest] adds a third). */
    internal var banners = """{"id":"b1","name":"Новинки недели","type":"LINK","value":"$link","image":{"url":"https://example.org/1.png"},""" +
        """"data":{"button":{"name":"Смотреть"},"duration":1}},""" +
        """{"id":"b2","name":"Скидки","type":"LINK","value":"https://example.org/sale","image":{"url":"https://example.org/2.png"},""" +
        """"data":{"button":{"name":"Подробнее"},"duration":1}}"""

    private val backEnd by lazy {
        BackEnd(mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/cart/" to """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
                """"total_before_discount":"0","total":"0","delivery_payment_options":[]}""",
            "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}""",
            "/api/customers/user/" to """{"id":"501","first_name":"Ольга","phone":"+79035550101","state":"active"}""",
            "/api/banners/?group=main" to """[{"id":"s","place_type":"stories","banners":[$banners]}]""",
        ))
    }

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aStoryOpensItsLinkAndTheStoriesPlayToTheEnd() {
        val activity = openStory("Новинки недели")
        fun stories() = fragments(activity.supportFragmentManager).filterIsInstance<StoriesFragment>()
        retry("the story's button") { ScreenReader.layOut(activity); stories().isNotEmpty() && "Смотреть" in ScreenReader.read(activity).texts }
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        shadowOf(activity.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        })
        assertTrue("no story button", ScreenReader.click(activity, "Смотреть"))
        val started = mutableListOf<String?>()
        retry("the story's link") {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.dataString }
            link in started
        }

        retry("the stories' end") { ScreenReader.layOut(activity); stories().isEmpty() }
    }

    /** Run by [StoriesTappedTest], in a JVM of its own: a start after the stories in the same JVM stays on the PIN lock. */
    fun theTappedStoryIsTheOneThatOpens() {
        val activity = openStory("Скидки")
        retry("the stories") { ScreenReader.layOut(activity); fragments(activity.supportFragmentManager).any { it is StoriesFragment } }
        ScreenReader.settle(10)
        ScreenReader.layOut(activity)
        // The pager composes the story beside the current one too, outside the window.
        assertTrue("the stories opened at another story", ScreenReader.onScreen(activity, "Подробнее") && !ScreenReader.onScreen(activity, "Смотреть"))
    }

    /**
     * Run by [StoriesViewedTest]: the stories opened at the last of three mark only what was shown as viewed, so after
     * they close the home row keeps its order (a first story marked viewed unseen would move behind the second).
     */
    fun onlyTheStoriesShownCountAsViewed() {
        val activity = openStory("Акции")
        retry("the stories") { ScreenReader.layOut(activity); fragments(activity.supportFragmentManager).any { it is StoriesFragment } }
        retry("the stories' end") { ScreenReader.layOut(activity); fragments(activity.supportFragmentManager).none { it is StoriesFragment } }
        ScreenReader.settle(10)
        ScreenReader.layOut(activity)
        val row = ScreenReader.read(activity).texts.filter { it in listOf("Новинки недели", "Скидки", "Акции") }
        assertEquals(listOf("Новинки недели", "Скидки", "Акции"), row)
    }

    /** Signs the customer in at the check, opens the home tab and taps the story [name] in its stories row. */
    private fun openStory(name: String): io.galnorex.NavigationActivity {
        val activity = CustomerAuthTest.askForCode(backEnd)
        backEnd.request("/api/customers/user/")
        val home = activity.getString(ru.dalvoza.retail.R.string.lbl_customer)
        waitFor(activity, "the home tab") { home in it.texts }
        assertTrue("no home tab", ScreenReader.click(activity, home))
        retry("the stories row") { ScreenReader.layOut(activity); ScreenReader.clickAbove(activity, name) }
        return activity
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}

/** The stories opened at a story other than the first ([StoriesTest]'s way and back end), in a JVM of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StoriesTappedTest {

    private val stories = StoriesTest()

    @Before
    fun startBackEnd() = stories.startBackEnd()

    @After
    fun stopBackEnd() = stories.stopBackEnd()

    @Test
    fun theTappedStoryIsTheOneThatOpens() = stories.theTappedStoryIsTheOneThatOpens()
}

/** The stories opened at the last of three stories ([StoriesTest]'s way), in a JVM of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StoriesViewedTest {

    private val stories = StoriesTest().apply {
        banners += """,{"id":"b3","name":"Акции","type":"LINK","value":"https://example.org/deals","image":{"url":"https://example.org/3.png"},""" +
            """"data":{"button":{"name":"Открыть"},"duration":1}}"""
    }

    @Before
    fun startBackEnd() = stories.startBackEnd()

    @After
    fun stopBackEnd() = stories.stopBackEnd()

    @Test
    fun onlyTheStoriesShownCountAsViewed() = stories.onlyTheStoriesShownCountAsViewed()
}
