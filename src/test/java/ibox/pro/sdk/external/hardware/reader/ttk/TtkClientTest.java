/*
 * A loopback ServerSocket plays the terminal. answerOnce accepts one connection on a background
 * thread, stores the parsed request in received, and writes back the elements it was given.
 * client() points a TtkClient at that socket and sets the sale fields directly. Each test then
 * only chooses the answer and checks the Result and the captured request.
 */
package ibox.pro.sdk.external.hardware.reader.ttk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.bluetooth.FrameView;
import tlv.ReturnOrderItemSearchScannerEvent;

/** The TTK terminal protocol: a sale goes out as length-prefixed TLV over TCP and the terminal's answer is read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtkClientTest {
    /**
     * Opened before each test on a free port (0), bound to loopback with a backlog of 1, and
     * closed after the test.
     */
    private ServerSocket terminal;
    /**
     * Set on the answering thread and read on the test thread after sale() returns.
     */
    private final AtomicReference<FrameView> received = new AtomicReference<>();

    @Before
    public void openTerminal() throws Exception {
        terminal = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
    }

    @After
    public void closeTerminal() throws Exception {
        terminal.close();
    }

    /** Answers one request with the elements [answer] (tag, text, tag, text...). */
    private void answerOnce(Object... answer) {
        new Thread(() -> {
            try (Socket socket = terminal.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // The request starts with an unsigned 16-bit big-endian length, followed by that
                // many bytes.
                byte[] request = new byte[in.readUnsignedShort()];
                in.readFully(request);
                received.set(ReturnOrderItemSearchScannerEvent.parse(request));
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // The answer is walked two items at a time, as an Integer tag and its String text.
                // For example, 129, "PUR" becomes one element with tag 129.
                for (int i = 0; i < answer.length; i += 2) {
                    ReturnOrderItemSearchScannerEvent element = new ReturnOrderItemSearchScannerEvent((Integer) answer[i]);
                    element.setString((String) answer[i + 1]);
                    body.write(element.encode());
                }
                OutputStream out = socket.getOutputStream();
                // The answer uses the same framing: the body size as a two-byte big-endian short,
                // then the body.
                out.write(ByteBuffer.allocate(2).putShort((short) body.size()).array());
                out.write(body.toByteArray());
                out.flush();
                // Keeps the socket open for a second before try-with-resources closes it.
                Thread.sleep(1000);
            } catch (Exception ignored) {
            }
        }).start();
    }

    /**
     * Sequence 12 must match the terminal's answer under tag 131. The amount 12.50 is sent as
     * "1250".
     */
    private TtkClient client() {
        TtkClient client = new TtkClient(null);
        client.settings.setHost("127.0.0.1");
        client.settings.setPort(terminal.getLocalPort());
        client.posId = "POS7";
        client.sequence = 12;
        client.amount = new BigDecimal("12.50");
        client.reference = "R-1";
        client.ticketNumber = "T-9";
        client.running = true;
        return client;
    }

    @Test
    public void aConfirmedSaleSendsTheAmountAndReturnsTheAuthorisationCode() {
        // The answer carries the request's operation, POS id and sequence. 161 "Y" gives success,
        // and the text under 152 becomes authCode.
        answerOnce(129, "PUR", 130, "POS7", 131, "12", 161, "Y", 152, "A1B2C3");
        Result result = client().sale();
        assertTrue(result.success);
        assertEquals("A1B2C3", result.authCode);
        FrameView request = received.get();
        // In the request, tag 1 holds the operation, tag 4 holds the amount 12.50 as 1250, and tag
        // 27 holds the reference R-1.
        assertEquals("PUR", request.lookupChild(1).getString());
        assertEquals("1250", request.lookupChild(4).getString());
        assertEquals("R-1", request.lookupChild(27).getString());
    }

    @Test
    public void aDeclinedSaleReturnsTheTerminalsErrorCode() {
        // 161 "N" makes the sale fail, and the Result carries 51 as its error code.
        answerOnce(129, "PUR", 130, "POS7", 131, "12", 161, "N", 155, "3531", 24411, "51");
        Result result = client().sale();
        assertFalse(result.success);
        assertEquals(51, result.errorCode);
    }

    @Test
    public void anAnswerToAnotherSequenceCountsAsAFailure() {
        // Sequence 13 answers a request sent with 12. Even with 161 "Y", the sale fails with error
        // code 9000.
        answerOnce(129, "PUR", 130, "POS7", 131, "13", 161, "Y");
        Result result = client().sale();
        assertFalse(result.success);
        assertEquals(9000, result.errorCode);
    }
}
