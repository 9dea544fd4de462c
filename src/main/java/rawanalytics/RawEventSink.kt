package rawanalytics

/** Receives each event as a parameter bundle plus its name: analytics3.EventSink, under the name these files import. */
typealias RawEventSink = analytics3.EventSink
