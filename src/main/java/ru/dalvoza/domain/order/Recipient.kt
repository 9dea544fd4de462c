package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Who receives an order.
 */
@Parcelize
data class Recipient(
    val name: String,
    val email: String,
    val phone: String,
) : Parcelable
