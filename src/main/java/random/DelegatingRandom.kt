package random

import kotlin.random.Random

/**
 * Every call goes through delegate() afresh, so a subclass may return a different java.util.Random
 * each time.
 */
internal abstract class DelegatingRandom : Random() {
    abstract fun delegate(): java.util.Random

    // Keeps the upper bitCount bits; the mask yields 0 when bitCount is 0.
    override fun nextBits(bitCount: Int): Int =
        (delegate().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = delegate().nextInt()
    override fun nextInt(until: Int): Int = delegate().nextInt(until)
    override fun nextLong(): Long = delegate().nextLong()
}
