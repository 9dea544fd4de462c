package ru.dalvoza.main.presentation

import ru.dalvoza.domain.cart.OrderItem
import ru.dalvoza.main.domain.MotivationFeature
import stats.CountersPair
import transactions.Summary
import transactions.Task

/*
 * The names the view model reads the motivation data by, for the fields of the transactions
 * model they stand for: the summary's accrued (succeeded), withheld (pending) and earned (today)
 * totals, its per-task amounts with current (succeeded) and target (pending) values.
 */

internal typealias TaskRowItemState = SummaryRowItemState

internal val Summary.taskAmounts: CountersPair? get() = resultPair

internal val Summary.accrued: Double get() = totalSucceeded

internal val Summary.withheld: Double get() = totalPending

internal val Summary.earned: Double get() = today

internal val CountersPair.current get() = succeeded

internal val CountersPair.target get() = pending

internal val Task.TaskType.title: String get() = name

internal val OrderItem.cartProduct get() = product

internal val MotivationFeature.MotivationState.ReadyState.datePickerVisible: Boolean get() = datePickerRange

internal fun StatusMapper.formatAmount(value: Double) = formatPriceTitle(value)
