package unit

import kotlin.jvm.JvmInline

// 64 bit unit consisting of a type and float value.
@JvmInline
value class TextUnit internal constructor(val packedValue: Long) {
    companion object {
        val Unspecified = TextUnit(0L or (Float.NaN.toBits().toLong() and 0xFFFFFFFFL))

        /**
         * Position in this array is the type index read from bits 32..39, so the order must stay
         * Unspecified, Sp, Em; each entry already holds its index shifted into those bits.
         */
        val types = arrayOf(TextUnitType(0L shl 32), TextUnitType(1L shl 32), TextUnitType(2L shl 32))
    }

    // The float value is stored in the lower 32 bits.
    fun rawValue(): Float =
        Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

    // The unit type index is stored in bits 32..39.
    fun typeOf(): TextUnitType =
        types[(packedValue and 0xFF00000000 ushr 32).toInt()]

    /**
     * An index above 2 makes typeOf() throw before "Invalid" can be returned.
     */
    override fun toString(): String {
        val type = typeOf()
        val value = rawValue()
        return when (type) {
            TextUnitType(0L shl 32) -> "Unspecified"
            TextUnitType(1L shl 32) -> "$value.sp"
            TextUnitType(2L shl 32) -> "$value.em"
            else -> "Invalid"
        }
    }
}
