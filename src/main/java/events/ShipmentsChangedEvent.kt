package events

/** Emitted when the shipments changed on the server (one was acquired or unpacked), so lists reload. */
class ShipmentsChangedEvent
