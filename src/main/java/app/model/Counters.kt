package app.model

import com.google.gson.annotations.SerializedName

/**
 * The eight field names match the step keywords that toStep recognises, apart from case.
 */
class Counters(
    @SerializedName("collect") val collect: Double?,
    @SerializedName("deliver") val deliver: Double?,
    @SerializedName("pack") val pack: Double?,
    @SerializedName("pickup") val pickup: Double?,
    @SerializedName("place") val place: Double?,
    @SerializedName("uncollect") val uncollect: Double?,
    @SerializedName("registries") val registries: Double?,
    @SerializedName("accept") val accept: Double?,
)
