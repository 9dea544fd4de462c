package app.layout

/** Four packed pairs (see PackedPair), such as the corner radii of a rounded rectangle. */
class PackedSizes(val first: Long, val second: Long, val third: Long, val fourth: Long)
