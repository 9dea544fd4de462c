/*
 * Parcelable inline wrapper that keeps registry ids apart from plain strings.
 */
package app.shipping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class ShippingRegistryId(val value: String) : Parcelable
