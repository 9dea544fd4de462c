package ru.dalvoza.data.auth

class DisplayConfig {
    /**
     * Only "tile" and "wide" are recognised by toOauthType.
     */
    @field:r7.b_2("width")
    var width: String? = null
        private set
}
