/*
 * Creates a new name-change store on each call, from the owner's factory, person name and type.
 */
package ru.dalvoza.presentation

import ru.dalvoza.domain.NameChangeStore

internal class NameSuggestionsStoreSupplier(private val owner: NameSuggestionsViewModelImpl): () -> NameChangeStore {
    override fun invoke(): NameChangeStore {
        return owner.storeFactory.create(owner.personName, owner.type).create()
    }
}
