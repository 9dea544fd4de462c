/*
 * Shows a DialogFragment under the tag "confirm" through FragmentNavigator2, then dismisses it
 * with DismissDialogCommand. After each dispatch, the main looper is idled so the fragment
 * transaction runs before the manager is searched by tag.
 */
package app.navigation

import android.app.Application
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentNavigator2Test {
    @Test
    fun aDismissDialogCommandClosesTheOpenDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val cicerone = Cicerone.create(RootCommand())
        cicerone.navigatorHolder.setNavigator(
            FragmentNavigator2(activity.supportFragmentManager, android.R.id.content, android.R.id.content) {}
        )

        // The tag given to the command is the one the fragment manager finds the dialog by.
        cicerone.router.dispatch(ShowDialogCommand2("confirm", DialogFragment().route()))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("confirm"))

        cicerone.router.dispatch(DismissDialogCommand())
        shadowOf(Looper.getMainLooper()).idle()
        // A null lookup means the dialog fragment was removed, not merely hidden.
        assertNull(activity.supportFragmentManager.findFragmentByTag("confirm"))
    }
}
