/*
 * Gson body for a device registration, where the push token goes out as registration_id and the
 * analytics instance ID as ga_app_instance_id. All fields are private vals without accessors, so
 * only reflective serialization reads them.
 */
package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName

class DeviceRegistrationRequest2(
    @SerializedName("application")
    private val application: String,

    @SerializedName("appsflyer_id")
    private val appsflyerId: String?,

    @SerializedName("registration_id")
    private val platformPushToken: String?,

    @SerializedName("app_instance_id")
    private val platformAppInstallationId: String?,

    @SerializedName("ga_app_instance_id")
    private val platformAnalyticsAppInstanceId: String?,

    @SerializedName("ads_id")
    private val platformAdvertisingId: String?,

    @SerializedName("is_limit_ad_tracking_enabled")
    private val isLimitAdTrackingEnabled: Boolean
)
