package ru.dalvoza.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import message.DeliveryMessage
import ru.dalvoza.main.presentation.MotivationState
import ru.dalvoza.main.presentation.PriceColor
import ru.dalvoza.presentation.ui.QaNewColors

/** The message's text, resolved with the current context. */
@Composable
internal fun DeliveryMessage.asString(): String = resolve()

/** The price colour in the current palette. */
@Composable
internal fun PriceColor.asColor(): Color = resolveColor()

/** The day's total, shown as what can be withdrawn. */
internal val MotivationState.ReadyState.totalWithdrawPrice get() = todayPrice

internal val MotivationState.ReadyState.onDateRangePickerDismiss get() = hideDatePicker

/** The retail brand's accent colour. */
internal val QaNewColors.accentBrandRetail: Color get() = color1
