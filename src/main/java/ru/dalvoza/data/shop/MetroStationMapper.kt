package ru.dalvoza.data.shop

import ru.dalvoza.domain.shop.Metro
import ru.dalvoza.domain.shop.MetroLine

/** Missing texts become empty and a missing distance 0. */
object MetroStationMapper {
    fun toDomain(station: MetroStation): Metro = Metro(
        line = MetroLine(color = station.color.orEmpty(), name = station.line.orEmpty()),
        station = station.name.orEmpty(),
        distance = station.distance ?: 0.0,
    )
}
