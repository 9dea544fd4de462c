package ru.dalvoza.presentation.delivery

import io.reactivex.Scheduler
import ru.dalvoza.core.rx.SchedulerProvider

/** The main-thread scheduler, under the name the confirmation presenter uses. */
internal fun SchedulerProvider.main(): Scheduler = mainScheduler
