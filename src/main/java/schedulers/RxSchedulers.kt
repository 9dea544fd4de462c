package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.asExecutor
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider

/** The module that ProviderFactory (kind 1) reads beside the dispatchers: the built scheduling module. */
typealias SchedulerHolder = scheduling.SchedulerHolder

/** Rx schedulers over the app's dispatchers: work on the io dispatcher, results on the main thread. */
class RxSchedulers(rxHolder: RxHolder, @Suppress("UNUSED_PARAMETER") schedulerHolder: SchedulerHolder) : SchedulerProvider {
    override val ioScheduler: Scheduler = Schedulers.from(rxHolder.io.asExecutor())
    override val mainScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
