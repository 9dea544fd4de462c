/*
 * Converts between integers, hex strings and byte arrays, and turns a point-of-sale information
 * reply into a Hashtable of named fields, either from supplied bytes or requested from the device
 * through QPOSService. Opus helpers derive pre-skip timing from a codec header and packet duration
 * from a TOC byte, while other helpers check ranges, scramble hashes and map split-APK names. The
 * interface methods adjust views: setCardRadius updates padding state reached through
 * getCardState, then resets the host's content padding.
 */
package pos.util;

import layout.FlexUtils;

import app.bluetooth.FrameBuilder;
import app.bluetooth.FrameView;
import app.bluetooth.VolumeHelper;

import android.graphics.Rect;

import androidx.cardview.widget.CardView$a;

import com.gardazo.xpos.QPOSService;
import com.gardazo.xpos.b0_2;
import com.gardazo.xpos.bf_2;
import com.google.gson.internal.ObjectConstructor;

import delegate.CardViewDelegate;

import layout.FlexItem;
import layout.FlexItemWrapper;

import io.sentry.hints.k_2;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TreeMap;

import ref.CardViewRef;

import params.CardViewParams;

import card.CardDelegate;

import text.StringUtils;

public final class PosCardUtils implements CardViewDelegate, k_2, ObjectConstructor<Object>, CardDelegate {
    public static PosCardUtils instance;

    /**
     * Gives the value as hex bytes via hexToBytes, which pads odd lengths: 10 gives "a" and
     * {0x0A}, 300 gives "12c" and {0x01, 0x2C}, and -1 gives four 0xFF bytes.
     */
    public static byte[] toHexByte(int sam) {
        String str = sam >= 0 && sam < 10 ? ("0" + sam) : Integer.toHexString(sam);
        return hexToBytes(str);

    }

    /**
     * One- and two-digit hex strings are widened to four digits, so 5 becomes "0005" and {0x00,
     * 0x05}; values up to 65535 all yield two big-endian bytes.
     */
    public static byte[] toPaddedHexBytes(int sam) {
        String hexStr;
        if (sam < 0 || sam >= 10) {
            hexStr = Integer.toHexString(sam);
        }
        else {
            hexStr = ("0" + sam);
        }

        if (hexStr.length() == 2) {
            hexStr = "00" + hexStr;
        }
        else if (hexStr.length() == 1) {
            hexStr = "000" + hexStr;
        }
        String str = hexStr;
        return hexToBytes(str);
    }

    /**
     * On any exception, such as a short reply overrunning an array, the result is a fresh table
     * holding only posID mapped to an empty string.
     */
    public static Hashtable parseResponse(int sam, byte[] data) {
        Hashtable table = new Hashtable();
        try {
            table = PosCardUtils.parsePosInfo(data);
        } catch (Exception e) {
            table.put("posID", "");
        }
        return table;
    }

    /**
     * Null or empty input gives an empty array, and odd-length input gets a leading "0", so "abc"
     * becomes "0ABC" and {0x0A, 0xBC}. Only hex digits are expected, since any other character
     * maps to -1 in the lookup.
     */
    public static byte[] hexToBytes(String str) {
        byte[] bytes;
        if (str == null || str.equals("")) {
            return new byte[0];
        }
        if (str.length() == 1 || ((double)(str.length() % 2)) != 0.0) {
            str = "0" + str;
        }
        str = str.toUpperCase();
        int length = str.length() / 2;
        char[] hexChars = str.toCharArray();
        bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int char1 = (((byte) "0123456789ABCDEF".indexOf(hexChars[pos])) << 4);
            int char2 = ((byte) "0123456789ABCDEF".indexOf(hexChars[pos + 1]));
            int i2 = (char1 | char2);
            bytes[i] = (byte) i2;
        }
        return bytes;
    }

    /**
     * Each pair of hex digits becomes one char with that code, so "4142" gives "AB"; a trailing
     * odd digit is skipped and a non-hex pair throws NumberFormatException.
     */
    public static String hexToString(String sam) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sam.length() - 1; i += 2) {
            String substring = sam.substring(i, i + 2);
            int n = Integer.parseInt(substring, 16);
            char c = (char) n;
            sb.append(c);
        }
        return sb.toString();
    }

    // Reads length-prefixed fields either from the given data or from the device response.
    public static Hashtable parsePosInfo(byte[] data) {
        Hashtable table = new Hashtable();
        String tmk2Status = "";
        String tmk1Status = "";
        String tmk0Status = "";
        String tmk3Status = "";
        String tmk4Status = "";
        String posId = "";
        String psamId = "";
        String merchantId = "";
        String vendorCode = "";
        String deviceNumber = "";
        String psamNo = "";
        String csn = "";
        String isKeyboard = "";
        String posIdLen;
        // Supplied data: the first byte is the length of a field whose hex becomes posID, so
        // {0x02, 0xAB, 0xCD, 0x08, ...} gives "ABCD"; the next length byte opens a second field
        // that must hold at least eight bytes, else ArrayIndexOutOfBoundsException is thrown.
        if (data.length > 0) {
            int len0 = (int) data[0];
            byte[] temp = new byte[len0];
            System.arraycopy(data, 1, temp, 0, len0);
            String str = bytesToHex(temp);
            posIdLen = str;

            int llen0 = (int) data[len0 + 1];
            byte[] llenTmk0 = new byte[llen0];
            System.arraycopy(data, len0 + 2, llenTmk0, 0, llen0);
            String str1 = bytesToHex(llenTmk0);
            int i = bytesToInt(new byte[]{llenTmk0[0]});
            int i1 = bytesToInt(new byte[]{llenTmk0[1]});
            int i2 = bytesToInt(new byte[]{llenTmk0[2]});
            int i3 = bytesToInt(new byte[]{llenTmk0[3]});
            int i4 = bytesToInt(new byte[]{llenTmk0[4]});
            int i5 = bytesToInt(new byte[]{llenTmk0[5]});
            int i6 = bytesToInt(new byte[]{llenTmk0[6]});
            int i7 = bytesToInt(new byte[]{llenTmk0[7]});
        } else {
            // Empty data: the request goes to the shared QPOSService instance, and the reply is
            // parsed only if its handler accepts it; otherwise the table stays empty.
            QPOSService service = QPOSService.i0;
            b0_2 handler = service.L;
            bf_2 transport = service.q;
            transport.j(new FrameBuilder(16, 0, 5));
            FrameView response = transport.q(5);
            if (handler.a.v(response)) {
                bytesToHex(response.readBytes(0, response.getCode()));
                int code = response.getCode();
                // Each field is a length byte followed by its bytes; with len0 = 4, psamId fills
                // indexes 1 to 4, posId's length sits at 5 and its data starts at 6. merchantId,
                // vendorCode, deviceNumber and psamNo are decoded as text, and the other fields
                // stay hex.
                int len0 = response.byteAt(0);
                psamId = bytesToHex(response.readBytes(1, len0));
                int off = len0 + 2;
                int len1 = response.byteAt(1 + len0);
                posId = bytesToHex(response.readBytes(off, len1));
                off += len1;
                int len2 = response.byteAt(off);
                off++;
                merchantId = new String(response.readBytes(off, len2));
                off += len2;
                int len3 = response.byteAt(off);
                off++;
                vendorCode = new String(response.readBytes(off, len3));
                off += len3;
                // getCode() serves as the reply length, so each optional group is parsed only
                // while off is below it; an absent group leaves its keys mapped to empty strings.
                if (off < code) {
                    int len4 = response.byteAt(off);
                    off++;
                    deviceNumber = new String(response.readBytes(off, len4));
                    off += len4;
                    int len5 = response.byteAt(off);
                    off++;
                    psamNo = new String(response.readBytes(off, len5));
                    off += len5;
                }
                if (off < code) {
                    int len6 = response.byteAt(off);
                    off++;
                    csn = bytesToHex(response.readBytes(off, len6));
                    off += len6;
                }
                if (off < code) {
                    int len7 = response.byteAt(off);
                    off++;
                    tmk0Status = bytesToHex(response.readBytes(off, len7));
                    off += len7;
                    int len8 = response.byteAt(off);
                    off++;
                    tmk1Status = bytesToHex(response.readBytes(off, len8));
                    off += len8;
                    int len9 = response.byteAt(off);
                    off++;
                    tmk2Status = bytesToHex(response.readBytes(off, len9));
                    off += len9;
                    int len10 = response.byteAt(off);
                    off++;
                    tmk3Status = bytesToHex(response.readBytes(off, len10));
                    off += len10;
                    int len11 = response.byteAt(off);
                    off++;
                    tmk4Status = bytesToHex(response.readBytes(off, len11));
                    off += len11;
                }
                // A flag field holding exactly one 0x00 byte gives "false", and any other content
                // gives "true".
                if (off < code) {
                    byte[] temp3 = response.readBytes(off + 1, response.byteAt(off));
                    isKeyboard = "00".equals(bytesToHex(temp3)) ? "false" : "true";
                }
                Hashtable table2 = table;
                table2.put("posId", posId );
                table2.put("psamId", psamId );
                table2.put("merchantId", merchantId );
                table2.put("vendorCode", vendorCode );
                table2.put("deviceNumber", deviceNumber );
                table2.put("psamNo", psamNo );
                table2.put("csn", csn );
                table2.put("tmk0Status", tmk0Status );
                table2.put("tmk1Status", tmk1Status );
                table2.put("tmk2Status", tmk2Status );
                table2.put("tmk3Status", tmk3Status );
                table2.put("tmk4Status", tmk4Status );
                table2.put("isKeyboard", isKeyboard );
                table = table2;
            }
            // A rejected reply leaves posId absent and an empty posId returns the full table, so
            // only a non-empty posId continues.
            posIdLen = (String) table.get("posId" );
            if (posIdLen == null || "".equals(posIdLen)) {
                return table;
            }
        }

        // Both paths that reach here return a new table with posID alone, so every other parsed
        // field is dropped.
        Hashtable table3 = new Hashtable();
        table3.put("posID", posIdLen);
        String pidString = VolumeHelper.TAG;
        return table3;
    }

    // Opus header followed by pre-skip and pre-roll as native-order longs in nanoseconds.
    public static final ArrayList buildFrameList(byte[] codecSpecificData) {
        // Pre-skip is the little-endian sample count in bytes 10 and 11 of the Opus header; at 48
        // kHz, 312 samples give 312 * 1,000,000,000 / 48000 = 6,500,000 ns. The fixed pre-roll
        // added below is 80 ms.
        long codecDelayNs = ((long) (codecSpecificData[11] & 0xff)) << 8 | ((long) (codecSpecificData[10] & 0xff));
        long preSkipMs = codecDelayNs * 1000000000 / 48000;
        ArrayList list = new ArrayList(3);
        list.add(codecSpecificData);
        byte[] cmd0 = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipMs).array();
        list.add(cmd0);
        byte[] cmd1 = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array();
        list.add(cmd1);
        return list;
    }

    /**
     * Emits the high nibble first in uppercase, so {0x0A, -1} gives "0AFF"; null gives null.
     */
    public static final String bytesToHex(byte[] data) {
        String SEQUENCE = "0123456789ABCDEF";
        if (data == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(SEQUENCE.charAt((b & 0xf0) >> 4));
            builder.append(SEQUENCE.charAt(b & 0xf));
        }
        return builder.toString();
    }

    /**
     * Both bounds are inclusive, with value as the upper one: checkRange(5, 0, 3, "x") throws
     * IllegalArgumentException as too high, while 0 and 3 pass.
     */
    public static final void checkRange(long number, long min, long value, String name) {
        if (number < min) {
            Locale locale = Locale.US;
            StringBuilder sb = new StringBuilder();
            sb.append(name).append(" is out of range of [" ).append(min).append(", ");
            String csString = StringUtils.appendAndBuild(sb, value, "] (too low)");
            throw new IllegalArgumentException(csString);
        }
        if (number > value) {
            Locale locale = Locale.US;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(name).append(" is out of range of [" ).append(min).append(", ");
            String csString2 = StringUtils.appendAndBuild(sb2, value, "] (too high)");
            throw new IllegalArgumentException(csString2);

        }
    }

    public static LinkPushProcessor getCardState(CardViewHost sam) {
        // Throws ClassCastException unless sam is a CardView$a whose field a holds a
        // LinkPushProcessor.
        return (LinkPushProcessor)((CardView$a)sam).a;
    }

    // Packet duration in microseconds from an Opus TOC byte and the frame count byte.
    public static long getOpusFrameDuration(byte data, byte data1) {
        long data3;
        long data4;
        // The low two TOC bits give the frame count: 0 means one, 1 and 2 mean two, and 3 takes it
        // from the low six bits of the second byte.
        int code = data & 0xFF;
        int code1 = code & 0x03;
        switch (code1) {
            case 0:
                data3 = 1L;
                break;
            case 3:
                data3 = data1 & 0x3Fl;
                break;
            default:
                data3 = 2L;
                break;
        }
        // The top five bits are the configuration: 16 and up give 2.5 to 20 ms by the low two
        // bits, 12 to 15 give 10 or 20 ms, and below 12 give 10, 20, 40 or 60 ms. TOC 0xFC has
        // count code 0 and configuration 31, so one frame of 2500 << 3 = 20000 microseconds.
        int config = code >> 3;
        int code2 = config & 0x03;
        if (config >= 16) {
            data4 = 2500 << code2;
        } else if (config >= 12) {
            data4 = 10000 << (config & 0x01);
        } else if (code2 == 3) {
            data4 = 60000;
        } else {
            data4 = 10000 << code2;
        }
        return (long) ((data3 * data4) / 1);

    }

    /**
     * Only the first byte from toHexByte is kept, so 0 to 255 map to themselves, 300 maps to 0x01
     * and -1 maps to 0xFF.
     */
    public static byte[] toByteArray(int[] sequence) {
        byte data;
        byte[] bytes = new byte[sequence.length];
        for (int i = 0; i < sequence.length; i++) {
            int data2 =  sequence[i];
            data = PosCardUtils.toHexByte(data2)[0];
            bytes[i] = data;
        }
        return bytes;
    }

    public static final int extractBits(int data, int scale) {
        // The shift binds tighter than the mask, so this keeps the five bits starting at bit
        // scale: extractBits(88, 3) gives 11.
        return 0x1f & data >> scale;
    }

    /** Logs [data] as hex. */
    public static void logBytes(byte[] data) {
        android.util.Log.d("POS", bytesToHex(data));
    }

    /**
     * Bytes are taken unsigned and shifted in big-endian, so {0x01, 0x02} gives 258; past four
     * bytes the earliest are shifted out.
     */
    public static int bytesToInt(byte[] data) {
        int a = 0;
        for (int i = 0; i < data.length; i++) {
            short b = (short) (data[i] & 0xFF);
            a = (a << 8) | b;
        }
        return a;
    }

    // Murmur3-style scrambling of a hash code.
    public static final int mixHash(int scale) {
        return (int) (461845907l * Integer.rotateLeft((int)((long)scale * -862048943L), 15));
    }

    /**
     * Null hashes as 0, which mixHash also maps to 0.
     */
    public static final int hashOf(Object data) {
        int scale = 0;
        if (data != null) scale = data.hashCode();
        return PosCardUtils.mixHash(scale);
    }

    /**
     * Names are mapped after stripping ".apk" and an optional "_digits" suffix: "base-master.apk"
     * gives "", "base-xxhdpi.apk" gives "config.xxhdpi", "feature-en.apk" gives
     * "feature.config.en" and "feature-master_2.apk" gives "feature". Other file types throw
     * IllegalArgumentException.
     */
    public static final String getSplitConfigName(File file) {
        if (!file.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
        String string2 = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
        if (string2.equals("base-master") || string2.equals("base-main")) {
            return "";
        }
        if (string2.startsWith("base-")) {
            return string2.replace("base-", "config.");
        }
        return string2.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");

    }

    @Override
    public void initialize(CardViewRef sam, CardViewParams samo) {
    }

    @Override
    public File getOutputFile(CardViewRef ref) {
        return null;
    }

    @Override
    public Object construct() {
        // Each call yields a new empty TreeMap.
        return new TreeMap<>();
    }

    @Override
    public void offsetItems(FlexItem sam, LinkedList samo) {
        // Moves each rectangle's top and bottom down by half of sam's height, using integer
        // division, so a height of 25 shifts by 12 and the heights are kept.
        int t = FlexUtils.getHeight(sam) / 2;
        Iterator it2 = samo.iterator();
        while (it2.hasNext()) {
            FlexItemWrapper sample = (FlexItemWrapper) it2.next();
            Rect rect = sample.rect;
            rect.top += t;
            rect.bottom += t;
        }
    }

    /**
     * Bounds are recomputed and the state redrawn only when value or either of the host's two
     * flags differs from what the state holds, so repeated identical calls skip that work.
     */
    public void setCardRadius(CardViewHost sam, float value) {
        LinkPushProcessor linkStickyNotify = PosCardUtils.getCardState(sam);
        CardView$a card = (CardView$a) sam;
        boolean compat = card.this$0.getUseCompatPadding();
        boolean preventCorner = card.this$0.getPreventCornerOverlap();
        if (value != linkStickyNotify.padding || linkStickyNotify.useCompatPadding != compat || linkStickyNotify.preventCornerOverlap != preventCorner) {
            linkStickyNotify.padding = value;
            linkStickyNotify.useCompatPadding = compat;
            linkStickyNotify.preventCornerOverlap = preventCorner;
            linkStickyNotify.updateBounds(null);
            linkStickyNotify.invalidateSelf();
        }
        // Without compat padding the content padding is cleared; with it, the insets computed from
        // the just-stored padding and radius are rounded up, and each is passed for both opposite
        // sides.
        if (card.this$0.getUseCompatPadding() == false) {
            card.a(0, 0, 0, 0);
        } else {
            float currentPadding = PosCardUtils.getCardState((CardViewHost) card).padding;
            float radius = PosCardUtils.getCardState((CardViewHost) card).radius;
            int right = (int) Math.ceil((double) IssuingPickView.horizontalPadding(currentPadding, radius, card.this$0.getPreventCornerOverlap()));
            int bottom = (int) Math.ceil((double) IssuingPickView.verticalPadding(currentPadding, radius, card.this$0.getPreventCornerOverlap()));
            card.a(right, bottom, right, bottom);
        }
    }

}
