/*
 * Converts a CatalogNode tree into the domain CatalogDto. It picks a display type for each node
 * and maps every child the same way.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.data.common.toDomain
import ru.dalvoza.domain.catalog.CatalogDto

fun CatalogNode.toDomain(): CatalogDto {
    // Modes are matched ignoring case, in the order STANDALONE, LIST, BANNER. A missing settings
    // object or mode fails every check, and so does an unknown mode. For example, such a node with
    // two children becomes BrunchNode(null), and one with no children becomes Standalone(null).
    val displayType = when {
        displaySettings?.mode.equals("STANDALONE", ignoreCase = true) -> CatalogDto.DisplayType.Standalone(displaySettings?.cut)
        displaySettings?.mode.equals("LIST", ignoreCase = true) -> CatalogDto.DisplayType.List(displaySettings?.cut)
        displaySettings?.mode.equals("BANNER", ignoreCase = true) -> CatalogDto.DisplayType.Banner
        children.isEmpty().not() -> CatalogDto.DisplayType.BrunchNode(displaySettings?.cut)
        else -> CatalogDto.DisplayType.Standalone(displaySettings?.cut)
    }
    return CatalogDto(
        id = id,
        parentId = parentId,
        name = name,
        image = image?.toDomain(),
        displayType = displayType,
        slug = slug,
        value = value,
        isTemplate = isTemplate,
        children = children.map { it.toDomain() }
    )
}
