/*
 * Maps a list of check replies to the domain form of its first entry alone. An empty list throws
 * NoSuchElementException.
 */
package ru.dalvoza.data.check

import ru.dalvoza.domain.check.CheckedProduct

internal object FirstCheckProductMapper : (List<CheckProductResponse>) -> CheckedProduct {

    override fun invoke(responses: List<CheckProductResponse>): CheckedProduct {
        return responses
            .first()
            .toDomain()
    }
}
