/*
 * Gson body for registering a device, where each @field:SerializedName sets the JSON key.
 * platformPushToken goes out as registration_id, platformAppInstallationId as app_instance_id,
 * platformAnalyticsAppInstanceId as ga_app_instance_id and platformAdvertisingId as ads_id.
 */
package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName

class DeviceRegistrationRequest internal constructor(
    @field:SerializedName("application") val application: String,
    @field:SerializedName("device_id") val deviceId: String,
    @field:SerializedName("appsflyer_id") val appsflyerId: String?,
    @field:SerializedName("registration_id") val platformPushToken: String?,
    @field:SerializedName("app_instance_id") val platformAppInstallationId: String?,
    @field:SerializedName("ga_app_instance_id") val platformAnalyticsAppInstanceId: String?,
    @field:SerializedName("ads_id") val platformAdvertisingId: String?,
    @field:SerializedName("is_limit_ad_tracking_enabled") val isLimitAdTrackingEnabled: Boolean
)
