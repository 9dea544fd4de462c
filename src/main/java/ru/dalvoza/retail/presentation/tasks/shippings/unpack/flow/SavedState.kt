/*
 * Holds the scanned items map, keyed by code, for saving screen state.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unpacking.UnpackedItem

@Parcelize
data class SavedState(
    val items: Map<String, UnpackedItem>
) : Parcelable
