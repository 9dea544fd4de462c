/*
 * Checks that calling setTabBarVisible on PosMainFragment after its view is destroyed raises no
 * exception. A local BackEnd serves the user profile, and the app starts unlocked. The test waits
 * for the tasks tab and finds the fragment by walking nested fragment managers. It then detaches
 * the fragment and toggles the tab bar, collecting any uncaught exception on the test thread.
 */
package ru.dalvoza.retail.presentation.main

import androidx.fragment.app.FragmentManager
import app.galnorex.BackEnd
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import app.galnorex.ScreenReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PosMainFragmentTest {

    /**
     * Answers the user request with a merchandiser profile tied to an outlet, which the main
     * screen needs before it can show its tabs.
     */
    private val backEnd = BackEnd(
        mapOf("/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""")
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    /**
     * Depth-first: each fragment is checked, then its child fragments, and the first
     * PosMainFragment found is returned, or null if there is none.
     */
    private fun find(manager: FragmentManager): PosMainFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? PosMainFragment ?: find(it.childFragmentManager) }

    @Test
    fun aTabBarChangeAfterTheViewIsDestroyedDoesNotCrash() {
        val activity = startUnlocked()
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity, "the tasks tab") { tasks in it.texts }
        val main = find(activity.supportFragmentManager)!!
        val errors = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Uncaught exceptions on this thread are collected instead of being handled by the
        // previous handler, so the assertion below can report them.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> errors += e }
        try {
            // commitNow detaches at once, destroying the view while the fragment instance stays in
            // use below.
            main.parentFragmentManager.beginTransaction().detach(main).commitNow()
            ScreenReader.settle()
            main.setTabBarVisible(false)
            ScreenReader.settle()
            main.setTabBarVisible(true)
            ScreenReader.settle()
        } finally {
            // The previous handler is restored even if a step throws.
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), errors)
    }
}
