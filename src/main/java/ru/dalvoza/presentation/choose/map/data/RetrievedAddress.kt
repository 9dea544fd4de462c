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

/** An address found for the map, with the source it came from and the zoom to show it at. */
data class RetrievedAddress(
    val address: FullAddressInfo,
    val source: RetrievementType,
    val zoom: Float
)

/** The source of a retrieved address; no file names its kinds. */
interface RetrievementType
