/*
 * Wraps a preference delegate so that reads pass straight through. Each write also updates the
 * storage's isDeviceRegistrationFresh flag and logs the old and new values under logDiffKey when
 * they differ.
 */
package ru.dalvoza.data.registration

import kotlin.reflect.KProperty
import logging.Logger2
import ru.dalvoza.data.storage.PreferenceDelegate

internal class LoggedStorageProperty<T> constructor(
    private val storage: DeviceRegistrationStorage,
    private val logDiffKey: String,
    private val logger: Logger2,
    private val actualProperty: PreferenceDelegate<T>
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return actualProperty.getValue(thisRef, property)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newVal: T) {
        // The old value is read before the write, since reading it afterwards would return the new
        // value and no change would ever be seen.
        val oldValue = actualProperty.getValue(thisRef, property)
        actualProperty.write(newVal)
        // A null old value counts as a change: writing "a" over null clears freshness, while
        // writing "a" over "a" leaves freshness as it was.
        val differs = oldValue == null || newVal != oldValue
        val oldFreshness = storage.isDeviceRegistrationFresh
        // The registration stays fresh only while the stored value is unchanged
        val actualFreshness = oldFreshness && !differs
        logger.logDebug("Old Device registration freshness status: $oldFreshness")
        logger.logDebug("Device registration freshness: $actualFreshness")

        if (differs) {
            logger.logDebug("$logDiffKey differs")
            logger.logDebug("Old: $oldValue")
            logger.logDebug("New: $newVal")
        }
        storage.isDeviceRegistrationFresh = actualFreshness
    }
}
