package ru.dalvoza.data.common

import kotlinx.collections.immutable.persistentListOf
import app.settings.SettingsStore
import app.share.ShareApp
import app.share.ShareAppsList

/**
 * Builds the share targets shown as messengers and as social networks.
 */
internal object ShareAppsMapper : (SettingsStore) -> ShareAppsList {
    override fun invoke(config: SettingsStore): ShareAppsList {

        // A missing or unreadable share_app_entity falls back to the built-in lists below. A
        // present object replaces them entirely, so empty lists in the setting mean no targets,
        // not the defaults.
        return config.getObject<ContactLinks>("share_app_entity", ContactLinksTypeToken())
            ?.let { contactLinks ->

                return@let ShareAppsList(
                    messengers = contactLinks.messengers.map {
                        // The config name becomes the display name and packageAndroid the package
                        // name. In the defaults, sms and email carry no package.
                        ShareApp(
                            sysName = it.type,
                            displayName = it.name,
                            packageName = it.packageAndroid
                        )
                    },
                    socials = contactLinks.socials.map {
                        // Socials map the same way as messengers. One type may appear in both
                        // lists, as vk does in the defaults.
                        ShareApp(
                            sysName = it.type,
                            displayName = it.name,
                            packageName = it.packageAndroid
                        )
                    },
                )

            } ?: ShareAppsList(
            messengers = persistentListOf(
                ShareApp(
                    sysName = "sms",
                    displayName = "SMS",
                    packageName = null,
                ),
                ShareApp(
                    sysName = "email",
                    displayName = "Email",
                    packageName = null,
                ),
                ShareApp(
                    sysName = "whatsapp",
                    displayName = "Whatsapp",
                    packageName = "com.whatsapp",
                ),
                ShareApp(
                    sysName = "telegram",
                    displayName = "Telegram",
                    packageName = "org.telegram.messenger",
                ),
                ShareApp(
                    sysName = "vk",
                    displayName = "ВКонтакте",
                    packageName = "com.vkontakte.android",
                ),
                ShareApp(
                    sysName = "viber",
                    displayName = "Viber",
                    packageName = "com.viber.voip",
                ),
            ),
            socials = persistentListOf(
                ShareApp(
                    sysName = "vk",
                    displayName = "ВКонтакте",
                    packageName = "com.vkontakte.android",
                ),
                ShareApp(
                    sysName = "instagram",
                    displayName = "Instagram",
                    packageName = "com.instagram.android",
                ),
                ShareApp(
                    sysName = "ok",
                    displayName = "Однколассники",
                    packageName = "ru.ok.android",
                ),
                ShareApp(
                    sysName = "facebook",
                    displayName = "Facebook",
                    packageName = "com.facebook.katana",
                ),
                ShareApp(
                    sysName = "twitter",
                    displayName = "Twitter",
                    packageName = "com.twitter.android",
                ),
            ),
        )

    }
}
