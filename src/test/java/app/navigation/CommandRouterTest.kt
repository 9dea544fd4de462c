/*
 * Dispatches a ReplaceRootCommand through a Cicerone router to FragmentNavigator2 on a bare
 * FragmentActivity. It checks that the fragment lands in the content container and that the exit
 * callback, which sets exited, is never called.
 */
package app.navigation

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommandRouterTest {
    @Test
    fun aReplaceRootOnTheFirstScreenShowsTheScreenWithoutExiting() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var exited = false
        val cicerone = Cicerone.create(RootCommand())
        cicerone.navigatorHolder.setNavigator(
            FragmentNavigator2(activity.supportFragmentManager, android.R.id.content, android.R.id.content) { exited = true }
        )

        val screen = Fragment()
        cicerone.router.dispatch(ReplaceRootCommand(screen.route()))
        // Idling the main looper runs the pending fragment transaction before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(exited)
        assertSame(screen, activity.supportFragmentManager.findFragmentById(android.R.id.content))
    }
}
