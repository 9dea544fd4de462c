package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds one private image string, so Kotlin generates no getter for it.
 */
class ImageBody(
    @b_2("image")
    private val image: String
)
