/*
 * Turns a category reply into CategoryDomain, using 0 for missing numbers, empty text for missing
 * strings, and true for a missing showLabel.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.data.common.toDomain
import ru.dalvoza.domain.catalog.CategoryDomain

/**
 * Children map recursively, so one call converts the whole subtree, and null children become an
 * empty list.
 */
fun Category.toDomain(): CategoryDomain {
    return CategoryDomain(
        id = id,
        parentId = parentId,
        name = name,
        image = image?.toDomain(),
        capacity = capacity ?: 0,
        count = count ?: 0,
        width = width ?: 0,
        height = height ?: 0,
        showLabel = showLabel ?: true,
        slug = slug ?: "",
        shareText = shareText ?: "",
        children = children?.map { it.toDomain() } ?: emptyList()
    )
}
