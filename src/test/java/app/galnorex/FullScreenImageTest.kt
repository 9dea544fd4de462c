/*
 * Drives the app from an unlocked start to a task's images and checks what the viewer was handed.
 * Every back-end answer is keyed by its exact path and query, so the date bounds are computed from
 * today and put into the keys. The same image list feeds the related-transactions answer and the
 * final assertion. Screens load asynchronously, so each step retries its click or check after a
 * fresh layout pass. The viewer is found by walking every fragment manager in the tree.
 */
package app.galnorex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.galnorex.BackEnd.Companion.retry
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.fullscreen.ui.FullScreenImageFragment

/**
 * A task's photos from the motivation tab: a transaction's details list its task, and the task's images open in the
 * full-screen viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FullScreenImageTest {

    /**
     * This runs from the first of the current month to tomorrow: on the 17th, from is the 1st and
     * to is the 18th. The summary key bounds by created__lte and the list key by created__lt, both
     * with these values.
     */
    private val from = LocalDate.now().withDayOfMonth(1)
    private val to = LocalDate.now().plusDays(1)
    private val images = listOf("https://example.org/photo-1.png", "https://example.org/photo-2.png")

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/motivation-transactions/summary/?created__gte=$from&created__lte=$to" to
                """{"today":150.0,"total_succeeded":150.0,"total_pending":0.0}""",
            "/api/task-types/" to """[["collect","Сборка"]]""",
            "/api/motivation-transactions/?page=1&page_size=50&created__gte=$from&created__lt=$to" to
                """{"count":1,"results":[{"id":"t1","created":"${LocalDate.now()}T10:00:00+03:00","state":"succeeded",""" +
                """"amount":"150.00","order_item":{"id":"i1","order_number":"A-100","price":"1290","count":1,""" +
                """"state":"collected","product":{"id":"p7","name":"Футболка","price":1290.0}}}]}""",
            "/api/motivation-transactions/t1/related/" to
                """[{"id":"t1","amount":"150.00","multiplier":1.0,"duration":"90",""" +
                """"employee":{"ext_id":"e15","first_name":"Анна","last_name":"Котова","is_me":true},""" +
                """"task":{"id":"k1","state":"done","task_type":"collect","actions":[],""" +
                """"images":["${images[0]}","${images[1]}"]}}]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    /** The task's photos open in the viewer; Back on it brings the transaction's details back (the viewer's result). */
    @Test
    fun aTasksPhotosOpenFullScreenAndBackReopensTheDetails() {
        val activity = openTheViewer()
        // single() fails unless exactly one viewer is in the tree. The list is compared in order,
        // so both URLs must arrive as given.
        assertEquals("the viewer's images", images, viewers(activity).single().requireArguments().getStringArrayList("ARG_IMAGES"))
        @Suppress("DEPRECATION") activity.onBackPressed()
        // The reopened details ask for the related transactions again.
        backEnd.request("/api/motivation-transactions/t1/related/")
        retry("the transaction's details again") { ScreenReader.layOut(activity); "Сборка" in ScreenReader.read(activity).texts }
    }

    private fun viewers(activity: androidx.fragment.app.FragmentActivity) =
        fragments(activity.supportFragmentManager).filterIsInstance<FullScreenImageFragment>()

    private fun openTheViewer(): io.galnorex.NavigationActivity {
        val activity = startUnlocked()
        val motivation = activity.getString(ru.dalvoza.retail.R.string.title_motivation)
        waitFor(activity, "the motivation tab") { motivation in it.texts }
        assertTrue("no motivation tab", ScreenReader.click(activity, motivation))
        // The transaction is listed under its product's name once the month's page has loaded.
        retry("the month's transaction") { ScreenReader.layOut(activity); ScreenReader.click(activity, "Футболка") }
        backEnd.request("/api/motivation-transactions/t1/related/")

        // The task's label comes from task_type "collect", which /api/task-types/ pairs with this
        // name. The icon next to the label opens the images.
        retry("the task's images button") { ScreenReader.layOut(activity); ScreenReader.clickIcon(activity, "Сборка") }
        // The viewer must be resumed, not merely added, so it is on screen before the test goes
        // on.
        retry("the full-screen viewer") { viewers(activity).any { it.isResumed } }
        return activity
    }

    /**
     * Depth-first, with each fragment before its children, so a viewer hosted in a nested child
     * manager is found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
