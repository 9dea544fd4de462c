/*
 * Wraps a Long that is read as an unsigned 64-bit value, and orders and prints it as unsigned.
 */
package app.common

import annotations.PrimitiveWrapper

@PrimitiveWrapper
class UnsignedLong(@JvmField val value: Long) : Comparable<UnsignedLong> {

    /**
     * Flipping the sign bit maps unsigned order onto signed order.
     */
    override fun compareTo(other: UnsignedLong): Int =
        (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)

    override fun equals(other: Any?): Boolean = other is UnsignedLong && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String {
        if (value >= 0) return value.toString(10)
        // For value -1, which is 2^64-1 unsigned, the shift, divide and double give
        // 1844674407370955160. The remainder 15 is at least 10, so the quotient becomes
        // 1844674407370955161 and the last digit is 5.
        val quotient = value.ushr(1).div(10L).shl(1)
        val rem = value.minus(quotient.times(10L))
        val result = rem.compareTo(10L).let { if (it >= 0) quotient.inc().to(rem.minus(10L)) else quotient.to(rem) }
        return result.first.toString(10) + result.second.toString(10)
    }
}
