/*
 * Gson-mapped pair of share-app lists, read from the "socials" and "messengers" JSON keys.
 */
package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

class ContactLinks(
    @SerializedName("socials")
    val socials: List<ShareApp>,

    @SerializedName("messengers")
    val messengers: List<ShareApp>
)
