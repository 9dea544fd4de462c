package usb.ch34x;

/**
 * A driver for one USB serial chip attached to the device (the card terminals' USB link).
 */
public interface UsbDriver {
}
