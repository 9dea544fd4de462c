package ru.dalvoza.platform

/**
 * Which vendor's mobile services the device has (push, analytics, store).
 */
enum class PlatformServicesType {
    GOOGLE,
    HUAWEI,
}
