/*
 * Shows a modal bottom sheet holding a calendar date-range picker, a headline row that prints the
 * chosen start and end dates, and a confirm button. DateRangeBottomSheet creates one
 * DateRangePickerState, whose selectable dates come from PastAndTodaySelectableDates. It passes
 * that state to CustomDateRangePicker, which hands it to DateRangeRow as the headline, so the
 * picker, the headline and the button all read the same selection. Confirming passes both millis
 * values to onSelectedDate and then calls hideDatePicker. Dismissing the sheet any other way only
 * calls hideDatePicker.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.dalvoza.main.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.dalvoza.design.compose.widgets.BottomSheetPin
import ru.dalvoza.main.R
import ru.dalvoza.main.presentation.fromEpochMillis
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.compose.HorizontalSpacer
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize as BaseButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle as BaseButtonStyle

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DateRangeBottomSheet(
    hideDatePicker: () -> Unit,
    onSelectedDate: (Long?, Long?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading selectedStartDateMillis and selectedEndDateMillis here is a snapshot-state read, so
    // each change of selection recomposes this function and refreshes startDate and endDate.
    val datePickerState = rememberPastAndTodayDateRangePickerState()
    val startDate = datePickerState.selectedStartDateMillis
    val endDate = datePickerState.selectedEndDateMillis

    // The sheet starts Expanded, so it is visible on first composition without an explicit show
    // call; open and close animations take 300 ms after a 10 ms delay.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        animationSpec = tween(durationMillis = 300, delayMillis = 10),
    )

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = modifier,
            ) {
                BottomSheetPin(modifier = Modifier.align(Alignment.CenterHorizontally))

                CustomDateRangePicker(
                    state = datePickerState,
                )

                // The button stays disabled until both ends of the range are chosen. Its onClick
                // therefore never sends a null pair, although the callback type still allows
                // nulls.
                BaseButton(
                    style = BaseButtonStyle.Primary,
                    size = BaseButtonSize.Large,
                    onClick = {
                        onSelectedDate(startDate, endDate)
                        hideDatePicker()
                    },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    enabled = startDate != null && endDate != null,
                    text = stringResource(id = R.string.next),
                )
                VerticalSpacer(24.dp)
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        scrimColor = ModalBottomSheetDefaults.scrimColor,
        content = {},
    )

    // rememberUpdatedState lets the effect below call the newest hideDatePicker without restarting
    // when the caller passes a new lambda.
    val lastHideDatePicker by rememberUpdatedState(hideDatePicker)
    // The effect restarts on every change of currentValue. Once the sheet settles at Hidden, for
    // example after a swipe down or a scrim tap, it reports the dismissal through hideDatePicker.
    LaunchedEffect(sheetState.currentValue) {
        val value = sheetState.currentValue
        if (value == ModalBottomSheetValue.Hidden) {
            lastHideDatePicker()
        }
    }
}

@Composable
fun DateText(
    milliSeconds: Long?,
    defaultText: String,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // A null value falls back to defaultText. Otherwise the millis go through fromEpochMillis
        // and are formatted as a two-digit day, the full month name and a four-digit year in the
        // device's default locale.
        val dateText = milliSeconds?.let { fromEpochMillis(it) }
            ?.format(
                DateTimeFormatter.ofPattern(
                    "dd MMMM yyyy",
                    Locale.getDefault(),
                ),
            ) ?: defaultText

        Text(
            text = dateText,
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.title4Medium,
        )
    }
}

/**
 * Centres the start text, the separator text and the end text in one padded row. Each date text
 * shows its placeholder string until that end of the range is selected.
 */
@Composable
fun DateRangeRow(
    state: DateRangePickerState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        DateText(
            milliSeconds = state.selectedStartDateMillis,
            defaultText = stringResource(id = R.string.date_from_dots),
        )
        HorizontalSpacer(2.dp)
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.hp_calc_hours_up_to),
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.title4Medium,
        )
        HorizontalSpacer(2.dp)
        DateText(
            milliSeconds = state.selectedEndDateMillis,
            defaultText = stringResource(id = R.string.date_to_dots),
        )
    }
}

/**
 * remember keeps one PastAndTodaySelectableDates instance across recompositions, so the picker
 * state is not handed a new selectable-dates object on each pass.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberPastAndTodayDateRangePickerState(): DateRangePickerState = rememberDateRangePickerState(
    selectableDates = remember { PastAndTodaySelectableDates() },
)

/**
 * The default state makes the picker usable on its own. DateRangeBottomSheet supplies its own
 * state instead, so that its button can read the same selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDateRangePicker(
    modifier: Modifier = Modifier,
    state: DateRangePickerState = rememberPastAndTodayDateRangePickerState(),
) {
    // The formatter is built once. Its three positional patterns are the year-selection pattern,
    // the selected-date pattern and the selected-date description pattern.
    val generatedDateFormatter = remember {
        DatePickerDefaults.dateFormatter(
            "MMMM yyyy",
            "dd MMMM yyyy",
            "dd MMMM yyyy",
        )
    }

    // The arguments are positional, so each colour's role follows the parameter order of
    // DatePickerDefaults.colors. Inserting or reordering one shifts the role of every later
    // colour. The last colour is color4 at 30% alpha.
    val dateRangePickerColors = DatePickerDefaults.colors(
        LocalQaNewColors.current.color4,
        LocalQaNewColors.current.color13,
        LocalQaNewColors.current.color4,
        LocalQaNewColors.current.color4,
        LocalQaNewColors.current.color4,
        LocalQaNewColors.current.color4,
        LocalQaNewColors.current.color6,
        LocalQaNewColors.current.color17,
        LocalQaNewColors.current.color6,
        LocalQaNewColors.current.color17,
        LocalQaNewColors.current.color4,
        LocalQaNewColors.current.color17,
        LocalQaNewColors.current.color4,
        LocalQaNewColors.current.color4,
        LocalQaNewColors.current.color4,
        LocalQaNewColors.current.color4.copy(alpha = 0.3f),
    )

    // The height is fixed at 450 dp. With the title removed and the mode toggle hidden, only
    // calendar selection is offered. The default headline is replaced by DateRangeRow, which reads
    // the same state.
    DateRangePicker(
        state = state,
        modifier = modifier.height(450.dp),
        dateFormatter = generatedDateFormatter,
        title = null,
        headline = {
            DateRangeRow(
                state = state,
            )
        },
        showModeToggle = false,
        colors = dateRangePickerColors,
    )
}
