package ru.dalvoza.shops.ui

import ru.dalvoza.domain.common.Image

/** The image variant for a square tile of [size] px: picked by width like Image.urlForWidth. */
internal fun Image.urlForSize(size: Int): String = urlForWidth(size)
