package ru.dalvoza.domain.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A metro line: its [color] as hex RGB without '#', e.g. "000000", and its [name].
 */
@Parcelize
data class MetroLine(
    val color: String,
    val name: String,
) : Parcelable
