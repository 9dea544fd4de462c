package ru.dalvoza.geocoder.domain

import io.reactivex.SingleSource
import java.util.concurrent.Callable
import ru.dalvoza.domain.order.Suggestion

/**
 * Runs the address search with its params when the deferring Single is subscribed. [kind] selects
 * the call; 0, the address search, is the only one its callers pass.
 */
class DispatchCallable(
    private val kind: Int,
    private val params: AddressSearch.Params,
    private val search: AddressSearch,
) : Callable<SingleSource<List<Suggestion>>> {

    override fun call(): SingleSource<List<Suggestion>> = search.execute(params)
}
