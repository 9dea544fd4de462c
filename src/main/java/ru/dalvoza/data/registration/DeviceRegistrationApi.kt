/*
 * Retrofit endpoints for device records under api/fcm-devices. register creates a record and
 * returns its id response, update patches a record by id with DeviceRegistrationRequest2, and
 * unlink posts to the record's unlink path with an auth:remove header.
 */
package ru.dalvoza.data.registration

import kotlin.Unit
import retrofit2.http.Headers
import retrofit2.http.PATCH
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DeviceRegistrationApi {
    @POST("api/fcm-devices/")
    fun registerDevice(
        @Body body: DeviceRegistrationRequest
    ): Single<RegistrationIdResponse>

    @PATCH("api/fcm-devices/{id}/")
    fun updateDevice(
        @Path("id") id: String,
        @Body body: DeviceRegistrationRequest2,
    ): Single<RegistrationIdResponse>

    @Headers("auth:remove")
    @POST("api/fcm-devices/{id}/unlink/")
    fun unlinkDevice(
        @Path("id") id: String
    ): Single<Unit>
}
