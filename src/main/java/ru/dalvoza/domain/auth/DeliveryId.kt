package ru.dalvoza.domain.auth

/** What a confirmed sign-in hands back: the user's id and the session key ([AuthResult]). */
typealias DeliveryId = AuthResult
