package ru.dalvoza.data.registration

import kotlin.Unit as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.PATCH as n_2
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DeviceRegistrationApi {
    @POST("api/fcm-devices/")
    fun registerDevice(
        @Body body: DeviceRegistrationRequest
    ): Single<RegistrationIdResponse>

    /**
     * Updates the registration at the given id, using DeviceRegistrationRequest2 rather than the
     * create body.
     */
    @n_2("api/fcm-devices/{id}/")
    fun updateDevice(
        @Path("id") id: String,
        @Body body: DeviceRegistrationRequest2,
    ): Single<RegistrationIdResponse>

    @k_2("auth:remove")
    @POST("api/fcm-devices/{id}/unlink/")
    fun unlinkDevice(
        @Path("id") id: String
    ): Single<f_2>
}
