package nodes;

import tlv.ReturnOrderItemSearchScannerEvent;

/** An element read from a received message. */
public class ChildNode extends ReturnOrderItemSearchScannerEvent {
    public ChildNode(int tag) {
        super(tag);
    }
}
