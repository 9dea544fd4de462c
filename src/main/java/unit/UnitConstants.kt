package unit

/** The packing helpers' class-loading hook: reading [value] only loads this holder. */
object UnitConstants {
    const val value: Int = 0
}
