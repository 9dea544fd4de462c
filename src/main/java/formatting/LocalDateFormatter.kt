package formatting

import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Formats dates of task lists for display: day, month and time, e.g. "16.12.2026 14:05".
 */
object LocalDateFormatter {

    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", Locale("ru"))

    fun format(dateTime: LocalDateTime): String = dateTime.format(formatter)
}
