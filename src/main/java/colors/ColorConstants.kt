package colors

/** The colour helpers' class-loading hook: an alpha channel's full scale. */
object ColorConstants {
    const val alphaScale: Int = 255
}
