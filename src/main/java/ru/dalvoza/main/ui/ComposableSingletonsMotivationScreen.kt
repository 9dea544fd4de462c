/*
 * Renders one transaction row inside a lazy list. When the row state carries a createdAt date, a
 * date header is drawn first, then the row itself and a one-dp divider. The header reads a
 * localized "today" or "yesterday" for the current or previous day in the system time zone. Any
 * other date is formatted in the default locale.
 */
package ru.dalvoza.main.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.dalvoza.main.R
import ru.dalvoza.main.presentation.TransactionRowItemState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaDivider as DividerSpacer
import ru.pridano.design.compose.VerticalSpacer

val motivationScreenLambda: @Composable LazyItemScope.(TransactionRowItemState) -> Unit = {
    val createdAt = it.createdAt
    if (createdAt != null) {
        // Date header shown above the first transaction of a day
        Column {
            VerticalSpacer(16.dp)
            // The when compares createdAt with each branch value by equality, so a date two days
            // back matches neither branch and gets the full day, month name and year pattern.
            val today = when (createdAt) {
                LocalDate.now(ZoneId.systemDefault()) -> stringResource(R.string.today)
                LocalDate.now(ZoneId.systemDefault())
                    .minusDays(1) -> stringResource(R.string.yesterday)

                else -> createdAt.format(
                    DateTimeFormatter.ofPattern(
                        "dd MMMM yyyy",
                        Locale.getDefault()
                    )
                )
            }
            Text(
                text = today,
                color = LocalQaNewColors.current.color13,
                style = LocalQaNewTypography.current.title4Medium
            )
            // The spacers above and below give the header 16 dp of space on each side.
            VerticalSpacer(16.dp)
        }
    }
    TransactionRowItem(it)
    DividerSpacer(1.dp, LocalQaNewColors.current.color8)
}
