package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds two separate ShareApp lists; neither list is declared nullable.
 */
class ContactLinks(
    @b_2("socials")
    val socials: List<ShareApp>,

    @b_2("messengers")
    val messengers: List<ShareApp>
)
