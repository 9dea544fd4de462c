/*
 * Supplies RxJava's shared io scheduler and Android's main-thread scheduler; computationScheduler
 * is reachable only through this class, not the interface.
 */
package ru.dalvoza.core.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class DefaultSchedulerProvider : SchedulerProvider {

    override val ioScheduler: Scheduler = Schedulers.io()

    override val mainScheduler: Scheduler = AndroidSchedulers.mainThread()

    val computationScheduler: Scheduler = Schedulers.computation()

}
