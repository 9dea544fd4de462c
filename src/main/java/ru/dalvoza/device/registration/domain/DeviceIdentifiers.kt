package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import io.reactivex.Maybe

interface DeviceIdentifiers {

    fun resetIdentifiers(): Completable

    fun getAppInstallationId(): Maybe<String>

}
