package ru.pridano.design.compose

/**
 * The kind of a notice banner, which decides its colour.
 */
enum class NoticeType {
    SUCCESS,
    ERROR,
}
