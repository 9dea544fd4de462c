/*
 * Takes a context, logger and schedulers but keeps only the schedulers, as a read-only property.
 */
package app.di3

import android.content.Context
import logging.LogTree
import ru.dalvoza.core.rx.SchedulerProvider

class CoreModule(
    context: Context,
    logger: LogTree,
    schedulers: SchedulerProvider,
) {

    val schedulers: SchedulerProvider = schedulers
}
