package ru.dalvoza.data.mediafileupload

import V9.a_2
import V9.k_2
import V9.l_2
import V9.o_2
import V9.q_2
import V9.r_2
import V9.y_2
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
