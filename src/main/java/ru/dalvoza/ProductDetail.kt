package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One line of a product's details: the property's [name] and its [value]. */
@Parcelize
data class ProductDetail(
    val name: String,
    val value: String,
) : Parcelable
