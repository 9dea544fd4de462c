package app.referral3

import com.google.gson.annotations.SerializedName as JsonName

// shareReferral response
public class ReferralShareResponse {
  /**
   * lateinit, so reading a field the parser never set throws.
   */
  @JsonName("url") public lateinit var url: String
  @JsonName("sent") public lateinit var sent: SmsSentStatus
}
