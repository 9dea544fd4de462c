/*
 * Wraps an order item's string id in a parcelable value type.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import annotations.PrimitiveWrapper
import kotlinx.parcelize.Parcelize

@PrimitiveWrapper
@Parcelize
data class OrderItemId(val value: String) : Parcelable
