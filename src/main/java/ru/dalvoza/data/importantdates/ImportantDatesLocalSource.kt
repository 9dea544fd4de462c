package ru.dalvoza.data.importantdates

/**
 * The back end's important-dates service (Retrofit; ModuleProvider kind 1 creates it and the data
 * component hands it out). No caller in the sources calls an endpoint of it yet, so none is
 * declared.
 */
interface ImportantDatesLocalSource
