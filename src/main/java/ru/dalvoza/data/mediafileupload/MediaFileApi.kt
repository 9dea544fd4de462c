package ru.dalvoza.data.mediafileupload

import retrofit2.http.Body as a_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.PartMap as r_2
import retrofit2.http.Url as y_2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

interface MediaFileApi {

    @o_2("/api/media-files/")
    suspend fun createMediaFile(@a_2 mediaFile: MediaFileRequest): MediaFileResponse

    /**
     * The URL is used exactly as the create response gives it. Both skip headers are sent on every
     * upload.
     */
    @l_2
    @o_2
    @k_2("X-BaseUrlInterceptor-Skip: true", "X-HeadersInterceptor-Skip: true")
    suspend fun uploadFormData(
        @y_2 url: String,
        @r_2 parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @q_2("Content-Type") contentType: RequestBody,
        @q_2 file: MultipartBody.Part,
    ): Response<ResponseBody>
}
