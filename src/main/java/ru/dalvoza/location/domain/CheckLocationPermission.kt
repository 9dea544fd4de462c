package ru.dalvoza.location.domain

/** The fine-location precondition checker, under the name the deliveries screen's graph uses. */
typealias CheckLocationPermission = FineLocationPermissionChecker
