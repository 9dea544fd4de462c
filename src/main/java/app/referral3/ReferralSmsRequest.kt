/*
 * Body of the shareReferral call, carrying type and phone, an optional shared URL and value, and
 * extra params, each under its SerializedName key.
 */
package app.referral3

import com.google.gson.annotations.SerializedName

// Request payloads
public class ReferralSmsRequest
constructor(
    @SerializedName("type") private val type: String,
    @SerializedName("phone") private val phone: String,
    @SerializedName("shared_url") private val sharedUrl: String?,
    @SerializedName("value") private val value: String?,
    params: LinkedHashMap<String, Any>?
) {
  @SerializedName("params") private val params: Map<String, Any>? = params
}
