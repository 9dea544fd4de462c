/*
 * Parsed shareReferral reply; reading url or sent throws if the JSON lacked it.
 */
package app.referral3

import com.google.gson.annotations.SerializedName

// shareReferral response
public class ReferralShareResponse {
  @SerializedName("url") public lateinit var url: String
  @SerializedName("sent") public lateinit var sent: SmsSentStatus
}
