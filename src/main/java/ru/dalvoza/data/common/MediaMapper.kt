/*
 * Converts a MediaDto into the domain Image, taking the narrowest scaled variant as the thumbnail
 * and copying each variant's url and width.
 */
package ru.dalvoza.data.common

import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.common.ImageVariant

/**
 * With no scaled list, thumbnailUrl is null and scaled is empty. On a width tie, minByOrNull keeps
 * the first variant, and caption is always null.
 */
fun MediaDto.toDomain(): Image =
    Image(
        url = url,
        thumbnailUrl = scaled?.minByOrNull { it.width }?.url,
        scaled = scaled?.map { scaledDto ->
            ImageVariant(
                url = scaledDto.url,
                width = scaledDto.width
            )
        } ?: emptyList(),
        caption = null
    )
