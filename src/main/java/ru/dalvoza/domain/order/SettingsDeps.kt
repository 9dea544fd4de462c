package ru.dalvoza.domain.order

/**
 * What a web deeplink is made of (ReferralDeeplinkUseCase): [params] is the path, with its query
 * if any, that follows the web host, e.g. "order/123".
 */
class SettingsDeps(val params: String)
