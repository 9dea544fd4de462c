/*
 * Gson decodes this from the push's data JSON, and it is also built empty as the fallback. Every
 * count defaults to zero.
 */
package ru.dalvoza.retail.presentation.notification

import com.google.gson.annotations.SerializedName

class TaskCounts(
    @SerializedName("collect") val collect: Int = 0,
    @SerializedName("uncollect") val uncollect: Int = 0,
    @SerializedName("pack") val pack: Int = 0,
)
