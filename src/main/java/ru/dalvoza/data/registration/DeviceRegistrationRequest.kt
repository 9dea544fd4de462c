package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName as b_2

/**
 * Application, device id and the ad-tracking flag are required. The push token is sent under the
 * registration_id key.
 */
class DeviceRegistrationRequest internal constructor(
    @field:b_2("application") val application: String,
    @field:b_2("device_id") val deviceId: String,
    @field:b_2("appsflyer_id") val appsflyerId: String?,
    @field:b_2("registration_id") val platformPushToken: String?,
    @field:b_2("app_instance_id") val platformAppInstallationId: String?,
    @field:b_2("ga_app_instance_id") val platformAnalyticsAppInstanceId: String?,
    @field:b_2("ads_id") val platformAdvertisingId: String?,
    @field:b_2("is_limit_ad_tracking_enabled") val isLimitAdTrackingEnabled: Boolean
)
