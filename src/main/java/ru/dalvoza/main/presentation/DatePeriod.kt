/*
 * Describes a date range by a start and an end date. The three presets work the dates out from
 * today's date on every call, and all of them end tomorrow. SelectPeriod returns the two dates it
 * was built with.
 */
package ru.dalvoza.main.presentation

import java.time.LocalDate

sealed interface DatePeriod {
    fun startDate(): LocalDate
    fun endDate(): LocalDate

    object MonthToDatePeriod : DatePeriod {
        override fun startDate(): LocalDate {
            // Day 1 of the current month, so on the 18th the range starts 17 days back.
            return LocalDate.now().withDayOfMonth(1)
        }

        override fun endDate(): LocalDate {
            return LocalDate.now().plusDays(1)
        }
    }

    object TodayPeriod : DatePeriod {
        override fun startDate(): LocalDate {
            return LocalDate.now()
        }

        override fun endDate(): LocalDate {
            return LocalDate.now().plusDays(1)
        }
    }

    object LastWeekPeriod : DatePeriod {
        override fun startDate(): LocalDate {
            // Seven days before today, which with the tomorrow end gives an eight-day span.
            return LocalDate.now().minusWeeks(1)
        }

        override fun endDate(): LocalDate {
            return LocalDate.now().plusDays(1)
        }
    }

    data class SelectPeriod(val startDate: LocalDate, val endDate: LocalDate) : DatePeriod {
        override fun startDate(): LocalDate {
            return startDate
        }

        override fun endDate(): LocalDate {
            return endDate
        }
    }
}
