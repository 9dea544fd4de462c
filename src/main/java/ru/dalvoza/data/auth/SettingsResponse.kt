package ru.dalvoza.data.auth

class SettingsResponse {
    @field:r7.b_2("settings")
    lateinit var settings: AppSettings
        private set
}
