/*
 * Pairs an id and name with their navigation entries, and can travel through a Parcel.
 */
package ru.dalvoza.domain.profile.employee

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavigationGroup(
    val id: String,
    val name: String,
    val items: List<NavigationEntry>
) : Parcelable
