/*
 * Body of generateReferralLink, holding the shared URL, type, value and extra params, each under
 * its SerializedName key.
 */
package app.referral3

import com.google.gson.annotations.SerializedName

public class ReferralLinkRequest
constructor(
    @SerializedName("shared_url") private val sharedUrl: String?,
    @SerializedName("type") private val type: String,
    @SerializedName("value") private val value: String?,
    params: LinkedHashMap<String, Any>?
) {
  @SerializedName("params") private val params: Map<String, Any>? = params
}
