package ru.dalvoza.domain.auth

/** The user has not chosen a region yet, so there is none to give. */
class RegionNotSelectException : IllegalStateException("Region is not selected")
