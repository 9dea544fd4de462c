/*
 * Declares the Retrofit endpoints for code sign-in, OAuth sign-in and linking, regions, companies
 * and auth-code generation. Code, OAuth and company calls are suspend functions, while region,
 * company-single and auth-code calls return RxJava Single, so callers choose coroutines or Rx per
 * method.
 */
package ru.dalvoza.data.auth

import oauth.OAuthRequest
import oauth.OAuthResult

interface AuthApi {
    /**
     * Only the two code endpoints send the auth:remove header. The OAuth calls send no such
     * header.
     */
    @retrofit2.http.POST("/api/auth/send_code/")
    @retrofit2.http.Headers("auth:remove")
    suspend fun sendCode(@retrofit2.http.Body body: SendCodeRequest): AuthCodeInfo

    @retrofit2.http.POST("/api/auth/verify_code/")
    @retrofit2.http.Headers("auth:remove")
    suspend fun verifyCode(@retrofit2.http.Body body: VerifyCodeRequest): AuthSession

    /**
     * provider is inserted into the path as given, so it must match a provider segment the server
     * accepts.
     */
    @retrofit2.http.POST("/api/v2/oauth/{provider}/auth/")
    suspend fun oauthLogin(
        @retrofit2.http.Path("provider") provider: String,
        @retrofit2.http.Body body: OAuthRequest
    ): OAuthResult

    @retrofit2.http.POST("/api/v2/oauth/{provider}/link/")
    suspend fun oauthLink(
        @retrofit2.http.Path("provider") provider: String,
        @retrofit2.http.Body body: OAuthRequest
    ): Unit

    /**
     * In Retrofit, a path without a leading slash resolves against the base URL's path, while one
     * starting with / resolves from the host root.
     */
    @retrofit2.http.GET("api/regions/")
    fun getRegions(): io.reactivex.Single<List<GeoPlace>>

    @retrofit2.http.GET("api/regions/{id}/")
    fun getRegion(@retrofit2.http.Path("id") id: String): io.reactivex.Single<GeoPlace?>

    @retrofit2.http.GET("/api/companies/")
    suspend fun getCompanies(): List<CompanyItem>

    @retrofit2.http.GET("/api/companies/{id}/")
    suspend fun getCompanyDetails(@retrofit2.http.Path("id") id: String): SettingsResponse

    /**
     * Same endpoint as getCompanyDetails, exposed as an Rx Single for callers outside coroutines.
     */
    @retrofit2.http.GET("/api/companies/{id}/")
    fun getCompanySingle(@retrofit2.http.Path("id") id: String): io.reactivex.Single<SettingsResponse>

    @retrofit2.http.POST("api/auth-codes/generate/")
    fun generateAuthCode(): io.reactivex.Single<VerificationCode>
}
