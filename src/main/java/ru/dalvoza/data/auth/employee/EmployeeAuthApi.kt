package ru.dalvoza.data.auth.employee

import retrofit2.http.Body as a_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import io.reactivex.Single
import oauth.OAuthRequest
import oauth.OAuthResponse
import ru.dalvoza.data.auth.AuthCodeInfo
import ru.dalvoza.data.auth.AuthSession
import ru.dalvoza.data.auth.SendCodeRequest
import ru.dalvoza.data.auth.VerificationCode
import ru.dalvoza.data.auth.VerifyCodeRequest

/**
 * Employee auth endpoints. Only code generation returns a Single, and the rest suspend.
 */
interface EmployeeAuthApi {

    @o_2("api/auth-codes/generate/")
    fun generateAuthCode(): Single<VerificationCode>

    /**
     * Both code endpoints carry the same "auth:remove" marker.
     */
    @o_2("/api/auth/send_code/")
    @k_2("auth:remove")
    suspend fun sendAuthCode(
        @a_2 request: SendCodeRequest
    ): AuthCodeInfo

    @o_2("/api/auth/verify_code/")
    @k_2("auth:remove")
    suspend fun verifyAuthCode(
        @a_2 request: VerifyCodeRequest
    ): AuthSession

    /**
     * provider fills the {provider} path segment, and both OAuth calls share one request body
     * type.
     */
    @o_2("/api/v2/oauth/{provider}/auth/")
    suspend fun authorizeOAuth(
        @s_2("provider") provider: String,
        @a_2 request: OAuthRequest
    ): OAuthResponse

    /**
     * Nothing is returned, so only the success or failure of the call matters.
     */
    @o_2("/api/v2/oauth/{provider}/link/")
    suspend fun linkOAuth(
        @s_2("provider") provider: String,
        @a_2 request: OAuthRequest
    )
}
