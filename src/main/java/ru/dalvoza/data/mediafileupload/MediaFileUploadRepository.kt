/*
 * Uploads local media files one at a time and returns their server ids. For each file it picks an
 * UploadTarget from the MediaFile subtype and asks the server to create a media file record. It
 * then posts the file, with the returned form fields, to the returned URL. The loop runs inside
 * safeApiCallOn and the result is turned into an Either. Any exception stops the remaining files,
 * and the partial list is not returned.
 */
package ru.dalvoza.data.mediafileupload

import arrow.core.Either
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import media.MediaFile
import media.MediaFileDataSource
import media.UploadedMediaFile
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.domain.toEither

class MediaFileUploadRepository(
    private val dispatchers: RxHolder,
    private val api: MediaFileApi
) : MediaFileDataSource {
    /**
     * An empty list makes no call and yields an empty list. The results keep the input order.
     */
    override suspend fun uploadMediaFile(mediaFiles: List<MediaFile>): Either<Throwable, List<UploadedMediaFile>> =
        safeApiCallOn(dispatchers) {
            val uploadedMediaFiles = arrayListOf<UploadedMediaFile>()
            for (mediaFile in mediaFiles) {
                val file = File(mediaFile.path())
                // PickedBarcode is sent as UnpackItemImage.
                val uploadTarget = when (mediaFile) {
                    is MediaFile.OrderItemImage -> UploadTarget.OrderItemImage
                    is MediaFile.OrderDeliveryImage -> UploadTarget.OrderDeliveryImage
                    is MediaFile.OrderDeliveryRegistryImage -> UploadTarget.OrderDeliveryRegistryImage
                    is MediaFile.ReturnDeliveryItemImage -> UploadTarget.ReturnDeliveryItemImage
                    is MediaFile.ShippingRegistryImage -> UploadTarget.ShippingRegistryImage
                    is MediaFile.PickedBarcode -> UploadTarget.UnpackItemImage
                }
                val createMediaFileResponse = api.createMediaFile(
                    MediaFileRequest(
                        appLabel = uploadTarget.appLabel,
                        modelName = uploadTarget.modelName,
                        name = file.name,
                        field = uploadTarget.field
                    )
                )
                // The created media file carries the URL and form fields for the direct file upload
                val formData = createMediaFileResponse.formData
                    ?: throw FileUploadException("Failed to get form data")

                // When the type cannot be detected, the generic binary type is used. The same
                // string is also sent as the Content-Type part.
                val type = Files.probeContentType(Paths.get(mediaFile.path())) ?: "application/octet-stream"

                // Each field the server gave becomes a text part, sent unchanged beside the file.
                val parts = formData.fields.mapValues { it.value.toRequestBody() }
                val body: RequestBody = file.asRequestBody(type.toMediaTypeOrNull())

                // The file part is named "file" and keeps the local file name.
                val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, body)
                val uploadFormDataResponse = api.uploadFormData(
                    url = formData.url,
                    parts = parts,
                    contentType = type.toRequestBody(),
                    file = part
                )
                // A non-2xx reply does not throw by itself, so it is turned into an exception
                // here.
                if (!uploadFormDataResponse.isSuccessful) {
                    throw FileUploadException("Failed to upload file: ${file.path}")
                }
                // The id from createMediaFile is paired with the local path, so callers can match
                // each result to its input.
                uploadedMediaFiles.add(UploadedMediaFile(createMediaFileResponse.id, mediaFile.path()))
            }
            uploadedMediaFiles
        }.toEither()

    class FileUploadException(message: String): Exception(message)
}
