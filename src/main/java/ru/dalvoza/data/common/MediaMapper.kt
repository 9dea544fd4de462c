package ru.dalvoza.data.common

import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.common.ImageVariant

fun MediaDto.toDomain(): Image =
    Image(
        url = url,
        videoUrl = videoUrl,
        type = type,
        scaled = scaled?.map { scaledDto ->
            ImageVariant(
                url = scaledDto.url,
                width = scaledDto.width
            )
        } ?: emptyList()
    )
