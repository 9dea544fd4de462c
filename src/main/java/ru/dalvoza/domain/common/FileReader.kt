/*
 * Reads a file's content as a Single<String> by passing the path to the common data source.
 * execute and readFile return the same result.
 */
package ru.dalvoza.domain.common

import io.reactivex.Single
import usecase.BaseUseCase

class FileReader(private val commonDataSource: CommonDataSource) :
    BaseUseCase<FileReader.FilePathParams, Single<String>>(0) {
    fun readFile(params: FilePathParams) = commonDataSource.readFileContent(params.filePath)

    override fun execute(params: FilePathParams): Single<String> = readFile(params)

    class FilePathParams(val filePath: String)
}
