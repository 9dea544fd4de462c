/*
 * Gives each thread its own java.util.Random, created on that thread's first get, for
 * DelegatingRandom to forward calls to.
 */
package random

internal class ThreadLocalDefaultRandom : DelegatingRandom() {

    private val holder = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random {
            return java.util.Random()
        }
    }

    override fun delegate(): java.util.Random = holder.get()
}
