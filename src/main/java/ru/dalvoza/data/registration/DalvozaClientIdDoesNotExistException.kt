package ru.dalvoza.data.registration

/**
 * The device has no client id yet: it was never registered.
 */
class DalvozaClientIdDoesNotExistException : IllegalStateException("Dalvoza client id does not exist")
