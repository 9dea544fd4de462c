package ru.dalvoza.main.presentation

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The date picker's millis are UTC midnight of the picked day, so the day is read in UTC.
 */
internal fun fromEpochMillis(millis: Long): LocalDate {
    return Instant.ofEpochMilli(millis)
                            .atZone(ZoneOffset.UTC)
                            .toLocalDate()
}
