/*
 * Wraps a SchedulerProvider; FileCleanupAction references this class as its owner.
 */
package ru.dalvoza.data.device

import ru.dalvoza.core.rx.SchedulerProvider

class TempFileManager(val rxSchedulers: SchedulerProvider)
