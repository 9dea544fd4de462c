/*
 * Parcelable inline wrapper that gives a package id its own type over String.
 */
package app.shipping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class OrderDeliveryPackageId(val value: String) : Parcelable
