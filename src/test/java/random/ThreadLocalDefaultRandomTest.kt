/*
 * Checks that ThreadLocalDefaultRandom gives each thread its own java.util.Random, the same one on
 * repeated calls from one thread, and that its bit and bounded int draws stay in range.
 */
package random

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: kotlin.random.Random's first use reads android.os.Build.VERSION.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreadLocalDefaultRandomTest {

    @Test
    fun eachThreadHasItsOwnRandomAndBitsStayInRange() {
        val random = ThreadLocalDefaultRandom()
        assertSame(random.delegate(), random.delegate())
        var other: java.util.Random? = null
        // join() makes the other thread's delegate visible before the comparison.
        Thread { other = random.delegate() }.apply { start(); join() }
        assertNotSame(random.delegate(), other)

        // Zero bits always yields 0. Eight bits stays within 0..255, and 31 bits is never
        // negative.
        assertEquals(0, random.nextBits(0))
        repeat(200) {
            assertTrue(random.nextBits(8) in 0..255)
            assertTrue(random.nextBits(31) >= 0)
            assertTrue(random.nextInt(5) in 0 until 5)
        }
    }
}
