/*
 * Gson-filled sent part of the share reply; sms stays null when absent.
 */
package app.referral3

import com.google.gson.annotations.SerializedName

public class SmsSentStatus {
  @SerializedName("sms") public var sms: List<String>? = null
}
