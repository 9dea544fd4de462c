package logging

/** The app's log of Logger, under the name these files import. */
typealias SdkLogger = Logger
