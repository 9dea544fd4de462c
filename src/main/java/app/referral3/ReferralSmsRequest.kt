package app.referral3

import com.google.gson.annotations.SerializedName as JsonName

// Request payloads
public class ReferralSmsRequest
constructor(
    @JsonName("type") private val type: String,
    @JsonName("phone") private val phone: String,
    @JsonName("shared_url") private val sharedUrl: String?,
    @JsonName("value") private val value: String?,
    params: LinkedHashMap<String, Any>?
) {
  // Null params leave the field null. The caller's LinkedHashMap keeps its insertion order.
  @JsonName("params") private val params: Map<String, Any>? = params
}
