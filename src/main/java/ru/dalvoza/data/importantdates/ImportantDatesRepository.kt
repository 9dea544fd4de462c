package ru.dalvoza.data.importantdates

import ru.dalvoza.core.rx.RxHolder

/**
 * The important dates' repository over the back end's service ([api]), with the dispatchers its
 * work runs on. ImportantDatesFactory (id 0) builds it; no caller reads dates from it yet, so it
 * has no members of its own.
 */
class ImportantDatesRepository(
    @Suppress("unused") private val dispatchers: RxHolder,
    @Suppress("unused") private val api: ImportantDatesLocalSource,
)
