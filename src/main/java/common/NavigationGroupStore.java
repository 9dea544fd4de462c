package common;

import java.io.ByteArrayOutputStream;

import tlv.ReturnOrderItemSearchScannerEvent;

/** A request message of the terminal protocol: its elements, encoded one after another. */
public class NavigationGroupStore {
    public final Object output = new ByteArrayOutputStream();

    public void add(ReturnOrderItemSearchScannerEvent element) {
        byte[] bytes = element.encode();
        ((ByteArrayOutputStream) output).write(bytes, 0, bytes.length);
    }
}
