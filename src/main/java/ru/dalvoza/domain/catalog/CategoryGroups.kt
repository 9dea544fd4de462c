/*
 * Parcelable data class for a nested group tree; children repeat the same type, and image, value
 * and parentId may be null.
 */
package ru.dalvoza.domain.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image

@Parcelize
data class CategoryGroups(
    val id: String,
    val name: String,
    val image: Image?,
    val value: String?,
    val displayType: CatalogDto.DisplayType,
    val parentId: String?,
    val children: List<CategoryGroups>,
) : Parcelable
