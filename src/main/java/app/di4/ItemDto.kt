/*
 * Carries one item read through Gson: its id, name, description and subscribed flag, each bound to
 * the JSON key of the same name.
 */
package app.di4

class ItemDto(
    @field:com.google.gson.annotations.SerializedName("id")
    val id: String,
    @field:com.google.gson.annotations.SerializedName("name")
    val name: String,
    @field:com.google.gson.annotations.SerializedName("description")
    val description: String,
    @field:com.google.gson.annotations.SerializedName("subscribed")
    val subscribed: Boolean
)
