package ru.dalvoza.data.storage

/** The setting of the app's local storage, as the component hands it to LocalStore. */
class StorageConfig
