package ru.dalvoza.location.domain

/**
 * The use case that installs the UI-aware location resolvers, under the name the deliveries
 * screen's graph uses (its six arguments are ResolveLocationIssuesOnUi's, in the same order).
 */
typealias ObserveLocation = ResolveLocationIssuesOnUi
