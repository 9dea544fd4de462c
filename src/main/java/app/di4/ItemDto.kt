package app.di4

/**
 * Every field is non-null, and each annotation repeats its property's name as a string.
 */
class ItemDto(
    @field:r7.b_2("id")
    val id: String,
    @field:r7.b_2("name")
    val name: String,
    @field:r7.b_2("description")
    val description: String,
    @field:r7.b_2("subscribed")
    val subscribed: Boolean
)
