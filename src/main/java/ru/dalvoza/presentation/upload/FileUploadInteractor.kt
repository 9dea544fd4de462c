/*
 * Defines the upload contract: stream one file's upload states, then send the collected result
 * list.
 */
package ru.dalvoza.presentation.upload

import io.reactivex.Completable
import io.reactivex.Observable
import ru.dalvoza.domain.common.UploadState

interface FileUploadInteractor {

    fun loadFile(filePath: String): Observable<UploadState>

    fun sendResult(results: List<String>): Completable

}
