package ru.dalvoza.main.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
class PastAndTodaySelectableDates : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // The picker's UTC millis are read as a UTC calendar date; "today" is the local calendar
        // day.
        val date = Instant.ofEpochMilli(utcTimeMillis)
            .atZone(ZoneOffset.UTC)
            .toLocalDate()

        // Today stays selectable; only later days are rejected.
        return date <= LocalDate.now()
    }
}
