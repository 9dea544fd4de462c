package ru.dalvoza.main.presentation

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The day depends on the device's default time zone, not UTC.
 */
internal fun fromEpochMillis(millis: Long): LocalDate {
    return Instant.ofEpochMilli(millis)
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate()
}
