/*
 * Parcelable category tree node whose children are nested Categories, so parcelling one writes its
 * whole subtree; it is not a data class, so equality is by reference.
 */
package ru.dalvoza.domain.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image

@Parcelize
class Category(
    val id: String,
    val subtitle: String?,
    val name: String,
    val image: Image?,
    val level: Int,
    val sortOrder: Int,
    val productCount: Int,
    val position: Int,
    val isActive: Boolean,
    val slug: String,
    val shareText: String,
    val children: List<Category>,
) : Parcelable
