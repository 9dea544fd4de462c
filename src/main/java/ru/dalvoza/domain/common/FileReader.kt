package ru.dalvoza.domain.common

import usecase.BaseUseCase

class FileReader(private val commonDataSource: CommonDataSource) :
    BaseUseCase(0) {
    /**
     * Returns the file's contents as a Single<String> straight from the data source.
     */
    fun readFile(params: FilePathParams) = commonDataSource.readFileContent(params.filePath)

    class FilePathParams(val filePath: String)
}
