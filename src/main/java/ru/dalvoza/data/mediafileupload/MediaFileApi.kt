/*
 * Declares the two calls made for each file: createMediaFile registers the file and returns its id
 * and form data, then uploadFormData sends the file's bytes as multipart.
 */
package ru.dalvoza.data.mediafileupload

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

interface MediaFileApi {

    @POST("/api/media-files/")
    suspend fun createMediaFile(@Body mediaFile: MediaFileRequest): MediaFileResponse

    /**
     * The full URL comes from the form data. The method returns Response, so the caller must check
     * the status itself.
     */
    @Multipart
    @POST
    @Headers("X-BaseUrlInterceptor-Skip: true", "X-HeadersInterceptor-Skip: true")
    suspend fun uploadFormData(
        @Url url: String,
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part("Content-Type") contentType: RequestBody,
        @Part file: MultipartBody.Part,
    ): Response<ResponseBody>
}
