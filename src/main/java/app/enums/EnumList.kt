package app.enums

/**
 * A [List] of entries for the enum class [E].
 */
interface EnumList<E : Enum<E>> : List<E>
