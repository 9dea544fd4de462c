package ru.dalvoza.data.auth

class OauthMethod {
    /**
     * Lateinit; only "vk" and "yandex" survive mapping.
     */
    @field:r7.b_2("slug")
    lateinit var slug: String
        private set

    @field:r7.b_2("display")
    var display: DisplayConfig? = null
        private set
}
