package ru.dalvoza

/** The returns feature's screens (its problem screens: getReturnsRouter()): ProblemRouter, under the name these files import. */
typealias ReturnsFeatureApi = ProblemRouter
