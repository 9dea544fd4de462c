package ru.dalvoza.auth.presentation

/**
 * Which ways of signing in the auth screen offers, and so which agreement text it shows.
 */
sealed interface AuthAvailability {

    /** The phone form and the OAuth providers, separated by an "or" divider. */
    data object Both : AuthAvailability

    /** Only the phone form; the provider block is hidden. */
    data object Phone : AuthAvailability

    /** Only the OAuth providers (they sign in by e-mail); the phone form is hidden. */
    data object Email : AuthAvailability
}
