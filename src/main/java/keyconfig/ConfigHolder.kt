package keyconfig

/**
 * The key-code packing's class-loading hook: reading [value] only makes sure this holder is
 * loaded; it carries no data.
 */
object ConfigHolder {
    val value: Any? = null
}
