package ru.dalvoza.domain.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Something a shop does (a service or a kind of goods); shops can be filtered by its [id].
 */
@Parcelize
data class ShopActivity(
    val id: String,
    val name: String,
) : Parcelable
