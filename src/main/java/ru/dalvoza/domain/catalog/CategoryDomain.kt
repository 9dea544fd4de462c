package ru.dalvoza.domain.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image

/**
 * A catalog category as the categories answer describes it: its place in the tree ([parentId],
 * [children]), its tile ([image], [width] x [height] cells, [showLabel]), how many products it
 * holds ([count]) and shows ([capacity]), and its share link text.
 */
@Parcelize
data class CategoryDomain(
    val id: String,
    val parentId: String?,
    val name: String,
    val image: Image?,
    val capacity: Int,
    val count: Int,
    val width: Int,
    val height: Int,
    val showLabel: Boolean,
    val slug: String,
    val shareText: String,
    val children: List<CategoryDomain>,
) : Parcelable
