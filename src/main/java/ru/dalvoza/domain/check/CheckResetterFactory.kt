/*
 * Creates a new CheckResetter on each get, asking the provider for its data source.
 */
package ru.dalvoza.domain.check

import javax.inject.Provider

class CheckResetterFactory(
    private val checkDataSource: Provider<CheckDataSource>
) : Provider<CheckResetter> {
    override fun get() = CheckResetter(checkDataSource.get())
}
