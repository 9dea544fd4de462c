package ru.dalvoza.presentation.choose.map

import ru.dalvoza.core.rx.SchedulerProvider

/**
 * Gives the address-choosing map its options; built with the schedulers its work runs on. The map
 * screen that reads it is not in the sources, so it has no members of its own yet.
 */
class MapOptionsProvider(
    val schedulers: SchedulerProvider,
)
