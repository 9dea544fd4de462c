package ru.dalvoza.core

/** The back end a build talks to; the name is stored in the settings to pick the server. */
enum class ServerType {
    DEV,
    PROD,
}
