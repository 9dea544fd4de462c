package ru.dalvoza.core.buildvars

/** The release track of a build. */
enum class VersionPublishTrack {
    PRODUCTION,
}
