/*
 * Property delegate that calls every registered listener with the new value after each assignment
 * to the uploader's state, even when the new value equals the old one.
 */
package ru.dalvoza.presentation.upload

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class StateDelegate(
    initialValue: FileUploaderState.ReadyToLoadState,
    val uploader: FileUploaderImpl
) : ObservableProperty<FileUploaderState>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: FileUploaderState, newValue: FileUploaderState) {
        uploader.stateListeners.forEach { it(newValue) }
    }
}
