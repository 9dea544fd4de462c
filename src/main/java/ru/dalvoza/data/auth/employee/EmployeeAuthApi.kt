/*
 * Declares the Retrofit endpoints for employee sign-in. A generated one-time code comes back as an
 * RxJava Single. Phone code sending and verification, and OAuth authorization and linking, are
 * suspend calls. The provider path segment puts the OAuth service name into the URL.
 */
package ru.dalvoza.data.auth.employee

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.Single
import oauth.OAuthRequest
import oauth.OAuthResponse
import ru.dalvoza.data.auth.AuthCodeInfo
import ru.dalvoza.data.auth.AuthSession
import ru.dalvoza.data.auth.SendCodeRequest
import ru.dalvoza.data.auth.VerificationCode
import ru.dalvoza.data.auth.VerifyCodeRequest

interface EmployeeAuthApi {

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's own path, while
     * the slash-prefixed paths below resolve from the host root.
     */
    @POST("api/auth-codes/generate/")
    fun generateAuthCode(): Single<VerificationCode>

    @POST("/api/auth/send_code/")
    @Headers("auth:remove")
    suspend fun sendAuthCode(
        @Body request: SendCodeRequest
    ): AuthCodeInfo

    @POST("/api/auth/verify_code/")
    @Headers("auth:remove")
    suspend fun verifyAuthCode(
        @Body request: VerifyCodeRequest
    ): AuthSession

    @POST("/api/v2/oauth/{provider}/auth/")
    suspend fun authorizeOAuth(
        @Path("provider") provider: String,
        @Body request: OAuthRequest
    ): OAuthResponse

    /**
     * Declares no return type, so the call only signals success or throws, and any response body
     * is dropped.
     */
    @POST("/api/v2/oauth/{provider}/link/")
    suspend fun linkOAuth(
        @Path("provider") provider: String,
        @Body request: OAuthRequest
    )
}
