package ru.dalvoza

/**
 * How the shops screen shows the shops: as a list or on a map.
 */
enum class ShopsViewType {
    LIST,
    MAP
}
