package tlv;

import android.util.SparseArray;

import app.bluetooth.FrameView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import nodes.ChildNode;

/**
 * One BER-TLV element of the terminal protocol: its tag and value. encode gives tag, length and
 * value; parse reads a message of elements into a FrameView looked up by tag.
 */
public class ReturnOrderItemSearchScannerEvent {
    private static final Charset TEXT = Charset.forName("cp1251");

    public final int tag;
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public ReturnOrderItemSearchScannerEvent(int tag) {
        this.tag = tag;
    }

    public String getString() {
        return new String(data.toByteArray(), TEXT);
    }

    public void setString(String value) {
        data.reset();
        byte[] bytes = value == null ? new byte[0] : value.getBytes(TEXT);
        data.write(bytes, 0, bytes.length);
    }

    /** Packs [digits] two to a byte; an odd count is padded with F. */
    public void setBcd(String digits) {
        data.reset();
        String d = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < d.length(); i += 2) {
            data.write((Character.digit(d.charAt(i), 16) << 4) | Character.digit(d.charAt(i + 1), 16));
        }
    }

    public byte[] encode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tag > 0xFF) out.write(tag >> 8);
        out.write(tag & 0xFF);
        int length = data.size();
        if (length < 0x80) {
            out.write(length);
        } else if (length <= 0xFF) {
            out.write(0x81);
            out.write(length);
        } else {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length & 0xFF);
        }
        byte[] value = data.toByteArray();
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    /** Reads the elements of [bytes]; a truncated last element ends the reading. */
    public static FrameView parse(byte[] bytes) {
        SparseArray<ChildNode> children = new SparseArray<>();
        int i = 0;
        while (i < bytes.length) {
            int tag = bytes[i++] & 0xFF;
            if ((tag & 0x1F) == 0x1F && i < bytes.length) tag = (tag << 8) | (bytes[i++] & 0xFF);
            if (i >= bytes.length) break;
            int length = bytes[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count && i < bytes.length; k++) length = (length << 8) | (bytes[i++] & 0xFF);
            }
            if (i + length > bytes.length) break;
            ChildNode child = new ChildNode(tag);
            child.data.write(bytes, i, length);
            children.put(tag, child);
            i += length;
        }
        return new FrameView(children);
    }
}
