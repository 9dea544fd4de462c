package app.layout

object SizeComparator {
    // True when every packed pair has equal halves and all pairs match the first one.
    @JvmStatic
    fun hasEqualSizes(sizes: PackedSizes): Boolean {
        val a = sizes.first
        // All eight halves are compared against the first pair's x, so equality with it means all
        // of them are equal.
        return PackedPair(a).x == PackedPair(a).y &&
                PackedPair(a).x == PackedPair(sizes.second).x &&
                PackedPair(a).x == PackedPair(sizes.second).y &&
                PackedPair(a).x == PackedPair(sizes.third).x &&
                PackedPair(a).x == PackedPair(sizes.third).y &&
                PackedPair(a).x == PackedPair(sizes.fourth).x &&
                PackedPair(a).x == PackedPair(sizes.fourth).y
    }
}
