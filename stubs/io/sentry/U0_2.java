// Stand-in for a Sentry internal that the served sentry doesn't expose (an envelope item, under its renamed name):
// its text charset `d` and its payload `a_2`, whose bytes are made once and then kept.
package io.sentry;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public final class U0_2 {
    public static final Charset d = StandardCharsets.UTF_8;

    public static final class a_2 {
        private final Callable<byte[]> source;
        private byte[] bytes;

        public a_2(Callable<byte[]> source) {
            this.source = source;
        }

        public synchronized byte[] a() {
            try {
                if (bytes == null && source != null) bytes = source.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return bytes != null ? bytes : new byte[0];
        }
    }
}
