package app.layout

/** Two floats packed in one Long, as LayoutUtils.packSize packs them: x in the high 32 bits, y in the low. */
@JvmInline
value class PackedPair(val packedValue: Long) {
    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val y: Float get() = Float.fromBits(packedValue.toInt())
}
