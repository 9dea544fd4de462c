package ru.dalvoza.domain.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A social network the customer may sign in with, and how its button is drawn ([type]).
 */
sealed class OauthMethodType : Parcelable {
    abstract val type: Type

    @Parcelize
    data class Vk(override val type: Type) : OauthMethodType()

    @Parcelize
    data class Yandex(override val type: Type) : OauthMethodType()

    /** A square tile, or a button as wide as the screen. */
    enum class Type {
        Tile,
        Wide,
    }
}
