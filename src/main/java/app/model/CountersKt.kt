/*
 * Maps the wire Counters into the domain Amounts, passing each of the eight nullable values
 * through unchanged, nulls included.
 */
package app.model

import transactions.Amounts

fun Counters.toDomainCounters(): Amounts {
    return Amounts(
        collect = collect,
        deliver = deliver,
        pack = pack,
        pickup = pickup,
        place = place,
        uncollect = uncollect,
        registries = registries,
        accept = accept,
    )
}
