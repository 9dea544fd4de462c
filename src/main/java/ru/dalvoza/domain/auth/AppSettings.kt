/*
 * Holds the app-wide settings and makes them Parcelable by hand. writeToParcel writes every field
 * in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so adding,
 * removing or reordering a field means changing both sides together. Nested settings objects write
 * and read themselves through their own writeToParcel and CREATOR. The navigation template travels
 * as its enum name, and the assistant settings travel as one long.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

class AppSettings(
    val language: String,
    val currency: String,
    val defaultCountry: String,
    val guaranteeLink: String,
    val howToBuy: String,
    val installmentLoans: String,
    val terms: String,
    val privacyPolicy: String,
    val loyaltyProgramSettings: PushNotificationFilter,
    val oAuthMethods: List<OauthMethodType>,
    val employeeReferral: ReferralLink,
    val priceRestriction: PriceRestrictionInfo,
    val catalogNavigationTemplate: CatalogNavigationTemplate,
    val coefficient: Float,
    val assistant: AssistantSettings = AssistantSettings(0),
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(currency)
        parcel.writeString(defaultCountry)
        parcel.writeString(guaranteeLink)
        parcel.writeString(howToBuy)
        parcel.writeString(installmentLoans)
        parcel.writeString(terms)
        parcel.writeString(privacyPolicy)
        // Nested objects are written inline, so the reader must call the matching CREATOR at this
        // same position.
        loyaltyProgramSettings.writeToParcel(parcel, flags)
        // List is written as its size followed by each element
        parcel.writeInt(oAuthMethods.size)
        for (method in oAuthMethods) {
            parcel.writeParcelable(method, flags)
        }
        employeeReferral.writeToParcel(parcel, flags)
        priceRestriction.writeToParcel(parcel, flags)
        // Written as the enum name, so on read valueOf throws IllegalArgumentException if that
        // name is not a current constant.
        parcel.writeString(catalogNavigationTemplate.name)
        parcel.writeFloat(coefficient)
        // Only this long is stored, and an AssistantSettings is rebuilt from it on read.
        parcel.writeLong(assistant.lastOrderMonthValidSeconds)
    }

    companion object CREATOR : Parcelable.Creator<AppSettings> {
        override fun createFromParcel(parcel: Parcel): AppSettings {
            // Arguments are read in the order writeToParcel wrote them, and each !! throws if a
            // string reads back as null.
            return AppSettings(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PushNotificationFilter.CREATOR.createFromParcel(parcel),
                run {
                    val size = parcel.readInt()
                    // The element type is nullable because readParcelable returns a nullable
                    // value.
                    val methods = ArrayList<OauthMethodType?>(size)
                    for (index in 0 until size) {
                        // Elements are loaded with this class's class loader, as the unparcelling
                        // of OauthMethodType requires one.
                        methods.add(parcel.readParcelable(AppSettings::class.java.classLoader))
                    }
                    // The cast only changes the static type and checks no element.
                    methods as List<OauthMethodType>
                },
                ReferralLink.CREATOR.createFromParcel(parcel),
                PriceRestrictionInfo.CREATOR.createFromParcel(parcel),
                CatalogNavigationTemplate.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                AssistantSettings(parcel.readLong()),
            )
        }

        /**
         * Fills the array with nulls, as the Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int): Array<AppSettings?> {
            return arrayOfNulls(size)
        }
    }
}

/** How long an assistant's code stays on the customer's next orders. */
data class AssistantSettings(val lastOrderMonthValidSeconds: Long)
