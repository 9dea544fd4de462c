package terminal

/** A card terminal paired over Bluetooth (name, address): bluetooth.BluetoothDevice2, under the name these files import. */
typealias Terminal = bluetooth.BluetoothDevice2
