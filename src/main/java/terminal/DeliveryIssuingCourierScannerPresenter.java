package terminal;

/** A client of a card terminal. */
public interface DeliveryIssuingCourierScannerPresenter {
}
