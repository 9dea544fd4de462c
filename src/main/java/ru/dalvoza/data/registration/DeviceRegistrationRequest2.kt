package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName as b_2

/**
 * The push token is serialized as registration_id. Only application and the ad-tracking flag are
 * non-nullable.
 */
class DeviceRegistrationRequest2(
    @b_2("application")
    private val application: String,

    @b_2("appsflyer_id")
    private val appsflyerId: String?,

    @b_2("registration_id")
    private val platformPushToken: String?,

    @b_2("app_instance_id")
    private val platformAppInstallationId: String?,

    @b_2("ga_app_instance_id")
    private val platformAnalyticsAppInstanceId: String?,

    @b_2("ads_id")
    private val platformAdvertisingId: String?,

    @b_2("is_limit_ad_tracking_enabled")
    private val isLimitAdTrackingEnabled: Boolean
)
