package ru.dalvoza.data.shop

import ru.dalvoza.domain.shop.Metro

/** The station as the app shows it (see [MetroStationMapper.toDomain]). */
fun MetroStation.toDomain(): Metro = MetroStationMapper.toDomain(this)
