/*
 * Retrofit interface whose two POST calls, as RxJava Singles, return a generated referral link
 * string or the share result.
 */
package app.referral3

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

public interface ReferralApi {

  @POST("api/referral/generate/")
  public fun generateReferralLink(@Body request: ReferralLinkRequest): Single<String>

  @POST("api/referral/share/")
  public fun shareReferral(@Body request: ReferralSmsRequest): Single<ReferralShareResponse>
}
