/*
 * Defines the closed set of sign-in button looks. Each implementation fixes a background color, a
 * drawable and a string resource, which OAuthButton reads. Because the interface is sealed, a when
 * over a style can cover every case without an else branch. Equality is by value, so separately
 * created instances of the same style compare equal.
 */
package ru.pridano.design.compose.designsystem.oauth

import androidx.compose.ui.graphics.Color
import ru.pridano.design.R

sealed interface OAuthButtonStyle {
    val buttonColor: Color
    val iconId: Int
    val textId: Int

    class VkOAuthStyle : OAuthButtonStyle {
        override val buttonColor: Color = Color(0xFF0077FF)
        override val iconId: Int = R.drawable.ic_vk
        override val textId: Int = R.string.oauth_vk

        /**
         * The fields never differ between instances of one class, so any two VkOAuthStyle objects
         * are equal. The field-by-field checks keep equals consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VkOAuthStyle) return false
            if (buttonColor != other.buttonColor) return false
            if (iconId != other.iconId) return false
            return textId == other.textId
        }

        /**
         * Combines the three fields with a multiplier of 31, so equal styles always produce the
         * same hash.
         */
        override fun hashCode(): Int {
            var result = buttonColor.hashCode()
            result = result * 31 + iconId.hashCode()
            return result * 31 + textId.hashCode()
        }

        override fun toString(): String =
            "VK(buttonColor=$buttonColor, iconId=$iconId, textId=$textId)"
    }

    class YandexOAuthStyle : OAuthButtonStyle {
        override val buttonColor: Color = Color(0xFF000000)
        override val iconId: Int = R.drawable.ic_ya
        override val textId: Int = R.string.oauth_ya

        /**
         * Same value equality as VkOAuthStyle. The type check means a Yandex style never equals a
         * VK one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is YandexOAuthStyle) return false
            if (buttonColor != other.buttonColor) return false
            if (iconId != other.iconId) return false
            return textId == other.textId
        }

        override fun hashCode(): Int {
            var result = buttonColor.hashCode()
            result = result * 31 + iconId.hashCode()
            return result * 31 + textId.hashCode()
        }

        override fun toString(): String =
            "Yandex(buttonColor=$buttonColor, iconId=$iconId, textId=$textId)"
    }
}
