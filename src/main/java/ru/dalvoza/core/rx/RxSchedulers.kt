package ru.dalvoza.core.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Rx schedulers the app's components hand out. The companion is the app's own set (io for
 * work, the main thread for results), which the Application gives its core component.
 */
interface RxSchedulers : SchedulerProvider {

    fun io(): Scheduler = ioScheduler

    fun ui(): Scheduler = mainScheduler

    companion object Default : RxSchedulers {
        override val ioScheduler: Scheduler
            get() = Schedulers.io()

        override val mainScheduler: Scheduler
            get() = AndroidSchedulers.mainThread()
    }
}
