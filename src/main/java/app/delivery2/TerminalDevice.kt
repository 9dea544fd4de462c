package app.delivery2

/** A card terminal (name, address): the Bluetooth device of bluetooth.BluetoothDevice2. */
typealias TerminalDevice = bluetooth.BluetoothDevice2
