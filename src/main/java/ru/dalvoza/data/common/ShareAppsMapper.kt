/*
 * Builds the lists of messenger and social share targets from the share_app_entity setting, and
 * falls back to a built-in list when that setting yields nothing. Each entry, whether it comes
 * from settings or from the defaults, goes through the private ShareApp helper at the end of the
 * file. That helper maps type, display text and Android package onto the app-level share target.
 */
package ru.dalvoza.data.common

import kotlinx.collections.immutable.persistentListOf
import app.settings.SettingsStore
import app.share.ShareAppsList

internal object ShareAppsMapper : (SettingsStore) -> ShareAppsList {
    override fun invoke(config: SettingsStore): ShareAppsList {

        // The defaults apply only when getObject returns null, and they hold six messengers and
        // five socials, where SMS and Email carry no package. A parsed object whose messengers or
        // socials are empty yields empty lists, not the defaults.
        return config.getObject<ContactLinks>("share_app_entity", ContactLinksTypeToken())
            ?.let { contactLinks ->

                return@let ShareAppsList(
                    messengers = contactLinks.messengers.map {
                        // Messenger entries keep their config order, with name as the display text
                        // and packageAndroid as the package name.
                        ShareApp(
                            type = it.type,
                            text = it.name,
                            showAppPackage = it.packageAndroid
                        )
                    },
                    socials = contactLinks.socials.map {
                        // Social entries map field by field the same way as messengers.
                        ShareApp(
                            type = it.type,
                            text = it.name,
                            showAppPackage = it.packageAndroid
                        )
                    },
                )

            } ?: ShareAppsList(
            messengers = persistentListOf(
                ShareApp(
                    type = "sms",
                    text = "SMS",
                    showAppPackage = null,
                ),
                ShareApp(
                    type = "email",
                    text = "Email",
                    showAppPackage = null,
                ),
                ShareApp(
                    type = "whatsapp",
                    text = "Whatsapp",
                    showAppPackage = "com.whatsapp",
                ),
                ShareApp(
                    type = "telegram",
                    text = "Telegram",
                    showAppPackage = "org.telegram.messenger",
                ),
                ShareApp(
                    type = "vk",
                    text = "ВКонтакте",
                    showAppPackage = "com.vkontakte.android",
                ),
                ShareApp(
                    type = "viber",
                    text = "Viber",
                    showAppPackage = "com.viber.voip",
                ),
            ),
            socials = persistentListOf(
                ShareApp(
                    type = "vk",
                    text = "ВКонтакте",
                    showAppPackage = "com.vkontakte.android",
                ),
                ShareApp(
                    type = "instagram",
                    text = "Instagram",
                    showAppPackage = "com.instagram.android",
                ),
                ShareApp(
                    type = "ok",
                    text = "Однколассники",
                    showAppPackage = "ru.ok.android",
                ),
                ShareApp(
                    type = "facebook",
                    text = "Facebook",
                    showAppPackage = "com.facebook.katana",
                ),
                ShareApp(
                    type = "twitter",
                    text = "Twitter",
                    showAppPackage = "com.twitter.android",
                ),
            ),
        )

    }
}

/** A share target (app.share.ShareApp) by its config type, display text and Android package. */
private fun ShareApp(type: String, text: String, showAppPackage: String?) =
    app.share.ShareApp(sysName = type, displayName = text, packageName = showAppPackage)
