package ru.dalvoza.data.auth

import oauth.OAuthRequest
import oauth.OAuthResult

internal interface AuthApi {
    @V9.o_2("/api/auth/send_code/")
    @V9.k_2("auth:remove")
    suspend fun sendCode(@V9.a_2 body: SendCodeRequest): AuthCodeInfo

    @V9.o_2("/api/auth/verify_code/")
    @V9.k_2("auth:remove")
    suspend fun verifyCode(@V9.a_2 body: VerifyCodeRequest): AuthSession

    @V9.o_2("/api/v2/oauth/{provider}/auth/")
    suspend fun oauthLogin(
        @V9.s_2("provider") provider: String,
        @V9.a_2 body: OAuthRequest
    ): OAuthResult

    @V9.o_2("/api/v2/oauth/{provider}/link/")
    suspend fun oauthLink(
        @V9.s_2("provider") provider: String,
        @V9.a_2 body: OAuthRequest
    ): Unit

    /**
     * Region and auth-code paths have no leading slash, so they resolve against the base URL's
     * path, unlike the rest.
     */
    @V9.f_2("api/regions/")
    fun getRegions(): B8.s_2<List<GeoPlace>>

    @V9.f_2("api/regions/{id}/")
    fun getRegion(@V9.s_2("id") id: String): B8.s_2<GeoPlace?>

    @V9.f_2("/api/companies/")
    suspend fun getCompanies(): List<CompanyItem>

    /**
     * Same path as getCompanySingle; this one suspends instead of returning a B8.s_2.
     */
    @V9.f_2("/api/companies/{id}/")
    suspend fun getCompanyDetails(@V9.s_2("id") id: String): SettingsResponse

    @V9.f_2("/api/companies/{id}/")
    fun getCompanySingle(@V9.s_2("id") id: String): B8.s_2<SettingsResponse>

    @V9.o_2("api/auth-codes/generate/")
    fun generateAuthCode(): B8.s_2<VerificationCode>
}
