package app.referral3

import com.google.gson.annotations.SerializedName as JsonName

public class SmsSentStatus {
  /**
   * Stays null unless the parser sets it.
   */
  @JsonName("sms") public var sms: List<String>? = null
}
