/*
 * Gives the schedulers for background IO work and main-thread delivery.
 */
package ru.dalvoza.core.rx

import io.reactivex.Scheduler

interface SchedulerProvider {

    val ioScheduler: Scheduler

    val mainScheduler: Scheduler

}
