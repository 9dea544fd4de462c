package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * state, comment and reasons are nullable; toJob maps them to empty defaults.
 */
class Action(
    @b_2("id") val id: String,
    @b_2("state") val state: String?,
    @b_2("comment") val comment: String?,
    @b_2("reasons") val reasons: List<Reason>?,
)
