package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * name may be null; toJob substitutes an empty string for it.
 */
class Reason(
    @b_2("id") val id: String,
    @b_2("name") val name: String?,
)
