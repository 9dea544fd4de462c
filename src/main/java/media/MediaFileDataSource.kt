package media

import arrow.core.Either

/** Uploads photos to the server. */
interface MediaFileDataSource {

    /** Uploads [mediaFiles] one by one; Left with the first failure, or Right with all uploaded files in order. */
    suspend fun uploadMediaFile(mediaFiles: List<MediaFile>): Either<Throwable, List<UploadedMediaFile>>
}
