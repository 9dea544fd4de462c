/*
 * Creates a FileReader on each get, asking the provider for the data source at that moment.
 */
package ru.dalvoza.domain.common

import javax.inject.Provider

class FileReaderFactory(
    private val commonDataSource: Provider<CommonDataSource>
) : Provider<FileReader> {
    override fun get() = FileReader(commonDataSource.get())
}
