package app.delivery3

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

// Day and month name of the date part; null when there is no date.
fun LocalDateTime.formatDayMonth() = toLocalDate()?.let { it.format(DateTimeFormatter.ofPattern("d MMMM")) ?: "" }
