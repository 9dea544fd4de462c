/*
 * Builds a new CheckHolder on each get, asking the provider for the data source every time.
 */
package ru.dalvoza.domain.check

import javax.inject.Provider

class CheckHolderFactory(
    private val checkDataSource: Provider<CheckDataSource>
) : Provider<CheckHolder> {
    override fun get() = CheckHolder(checkDataSource.get())
}
