// Stands in for com.instacart.library.truetime.TrueTime, which is not served: the same small
// surface (build(), a(timeoutMs), initialize(), now()) over one plain SNTP query. The NTP host is
// the system property "truetime.host"; without it initialize() fails at once with IOException,
// as the real library does offline, and callers keep the device clock.
package com.instacart.library.truetime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

public class TrueTime {

    private static final TrueTime INSTANCE = new TrueTime();
    /** Seconds from 1900-01-01 (NTP era 0) to 1970-01-01. */
    private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L;

    private static volatile boolean initialized;
    /** Corrected wall time at the moment of the last answer, and the monotonic clock then. */
    private static volatile long cachedTrueMillis;
    private static volatile long cachedElapsedNanos;

    private volatile int timeoutMs = 30000;

    public static TrueTime build() {
        return INSTANCE;
    }

    /** Sets the connection timeout in milliseconds. */
    public TrueTime a(int timeoutInMillis) {
        timeoutMs = timeoutInMillis;
        return this;
    }

    /** Asks the NTP host once; on success now() starts answering. */
    public void initialize() throws IOException {
        String host = System.getProperty("truetime.host");
        if (host == null || host.isEmpty()) {
            throw new IOException("No NTP host (set system property truetime.host)");
        }
        byte[] buf = new byte[48];
        buf[0] = 0x1B; // LI 0, version 3, mode 3 (client)
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(timeoutMs);
            InetAddress address = InetAddress.getByName(host);
            long requestMillis = System.currentTimeMillis();
            long requestNanos = System.nanoTime();
            writeTimestamp(buf, 40, requestMillis);
            socket.send(new DatagramPacket(buf, buf.length, address, 123));
            DatagramPacket response = new DatagramPacket(new byte[48], 48);
            socket.receive(response);
            long responseNanos = System.nanoTime();
            byte[] in = response.getData();
            if (response.getLength() < 48 || (in[0] & 0x7) != 4 || in[1] == 0) {
                throw new IOException("Bad NTP answer from " + host);
            }
            long receiveMillis = readTimestamp(in, 32);
            long transmitMillis = readTimestamp(in, 40);
            if (transmitMillis == 0) {
                throw new IOException("NTP answer without transmit time from " + host);
            }
            long responseMillis = requestMillis + (responseNanos - requestNanos) / 1000000L;
            long offset = ((receiveMillis - requestMillis) + (transmitMillis - responseMillis)) / 2;
            cachedTrueMillis = responseMillis + offset;
            cachedElapsedNanos = responseNanos;
            initialized = true;
        } finally {
            socket.close();
        }
    }

    /** The corrected current time; throws IllegalStateException until initialize() succeeded. */
    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("TrueTime was not initialized successfully yet");
        }
        return new Date(cachedTrueMillis + (System.nanoTime() - cachedElapsedNanos) / 1000000L);
    }

    private static long readTimestamp(byte[] b, int at) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (b[at + i] & 0xFF);
            fraction = (fraction << 8) | (b[at + 4 + i] & 0xFF);
        }
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        return (seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000L + fraction * 1000L / 0x100000000L;
    }

    private static void writeTimestamp(byte[] b, int at, long millis) {
        long seconds = millis / 1000L + NTP_EPOCH_OFFSET_SECONDS;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 3; i >= 0; i--) {
            b[at + i] = (byte) seconds;
            b[at + 4 + i] = (byte) fraction;
            seconds >>>= 8;
            fraction >>>= 8;
        }
    }
}
