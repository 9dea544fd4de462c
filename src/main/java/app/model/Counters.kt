package app.model

import com.google.gson.annotations.SerializedName as b_2

class Counters(
    @b_2("collect") val collect: Double?,
    @b_2("deliver") val deliver: Double?,
    @b_2("pack") val pack: Double?,
    @b_2("pickup") val pickup: Double?,
    @b_2("place") val place: Double?,
    @b_2("uncollect") val uncollect: Double?,
    @b_2("registries") val registries: Double?,
    @b_2("accept") val accept: Double?,
)
