/*
 * Contract that supplies a device-check result and formats a message from fingerprint parameters.
 */
package app.di10;

import org.jetbrains.annotations.NotNull;

public interface ConfigProvider {

    @NotNull
    DeviceCheckResult getConfig();

    String formatMessage(@NotNull FingerprintParameters fingerprintParameters);


}
