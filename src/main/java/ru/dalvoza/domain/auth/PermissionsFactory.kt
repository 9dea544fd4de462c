package ru.dalvoza.domain.auth

/** A binding of the sign-in graph, held by AuthComponent; no file gives it a member. */
class PermissionsFactory
