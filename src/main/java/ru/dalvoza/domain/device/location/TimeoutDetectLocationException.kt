package ru.dalvoza.domain.device.location

/** The device did not report its location within the allowed time; [message] is shown to the user. */
class TimeoutDetectLocationException(message: String) : Exception(message)
