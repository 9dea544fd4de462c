package ru.dalvoza.presentation.choose.map.data

import io.reactivex.Maybe
import ru.dalvoza.domain.order.FullAddressInfo

/**
 * Wraps each emitted address with its source and zoom; an empty Maybe stays empty.
 */
fun Maybe<FullAddressInfo>.toMapAddress(
    source: RetrievementType,
    zoom: Float
): Maybe<RetrievedAddress> = map { address -> RetrievedAddress(address, source, zoom) }
