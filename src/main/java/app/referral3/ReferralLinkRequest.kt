package app.referral3

import com.google.gson.annotations.SerializedName as JsonName

public class ReferralLinkRequest
constructor(
    @JsonName("shared_url") private val sharedUrl: String?,
    @JsonName("type") private val type: String,
    @JsonName("value") private val value: String?,
    params: LinkedHashMap<String, Any>?
) {
  // Null params leave the field null rather than an empty map.
  @JsonName("params") private val params: Map<String, Any>? = params
}
