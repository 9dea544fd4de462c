package outcome

import arrow.core.Either
import media.MediaFile
import media.MediaFileDataSource
import media.UploadedMediaFile

/** The outcome of a call: its [Success.value] or the [Failure.error] it failed with. */
sealed class OperationResult<out T> {

    class Success<out T>(val value: T) : OperationResult<T>()

    class Failure(val error: Throwable) : OperationResult<Nothing>()
}

fun <T> Either<Throwable, T>.toOperationResult(): OperationResult<T> = when (this) {
    is Either.Right -> OperationResult.Success(value)
    is Either.Left -> OperationResult.Failure(value)
}

/** Uploads [files] one by one (uploadMediaFile): all uploaded files in order, or the first failure. */
suspend fun MediaFileDataSource.uploadFiles(files: List<MediaFile>): OperationResult<List<UploadedMediaFile>> =
    uploadMediaFile(files).toOperationResult()
