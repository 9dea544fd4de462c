package ru.dalvoza.core.buildvars

/** The store a build is published to; [strName] is the name the build settings use for it. */
enum class PublishMarketType(val strName: String) {
    PLAY_MARKET("google_play"),
    PRIVATE_MARKET("private_market"),
    APP_GALLERY("app_gallery"),
}
