/*
 * Gson request body that carries a single image string under the "image" key.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName

class ImageBody(
    @SerializedName("image")
    private val image: String
)
