package ru.dalvoza

/** The promotion screens' navigator, under the name the screens that open them import. */
typealias PromotionRouter = PromotionNavigator
