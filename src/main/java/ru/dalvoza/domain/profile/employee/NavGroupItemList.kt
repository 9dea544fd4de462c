/*
 * A titled list of navigation entries that can be passed through a Parcel.
 */
package ru.dalvoza.domain.profile.employee

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavGroupItemList(
    val title: String,
    val items: List<NavigationEntry>
) : Parcelable
