package app.barcode

/**
 * The barcode check the order-item scanner is built with. The scanner presenter checks the code
 * lengths itself (13 to 20 characters, or 9), so nothing is asked of this object.
 */
class BarcodeValidator
