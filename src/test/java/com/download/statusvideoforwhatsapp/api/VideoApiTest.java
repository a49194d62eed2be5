/*
 * Checks the video API's request as it appears on the wire. A local ServerSocket is set as the
 * proxy port, and a peer thread accepts the one connection and passes it through StandIn.tunnel.
 * The peer records header lines until the blank line and answers with a minimal successful JSON
 * reply. The client call runs on the test thread; the port is restored and the peer joined before
 * the recorded lines are checked.
 */
package com.download.statusvideoforwhatsapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.download.statusvideoforwhatsapp.StandIn;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's API client (ApiFactory and the application's HTTP client) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoApiTest {

    @BeforeClass
    public static void standIn() {
        StandIn.SERVER.port();
    }

    /** Calls go through a TLS tunnel to host.example, and carry the default headers. */
    @Test
    public void callsAreEncryptedAndDefaultHeadersReachTheWire() throws Exception {
        final List<String> lines = new ArrayList<>();
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread peer = new Thread(() -> {
            try (Socket raw = socket.accept()) {
                // tunnel gets the same list, and the checks below expect its first entry to be the
                // CONNECT line, ahead of the headers read from the returned socket.
                Socket s = StandIn.tunnel(raw, lines);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                // Reading stops at the empty line ending the headers, so the peer does not wait
                // for a body that a GET never sends.
                for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) lines.add(line);
                byte[] body = "{\"success\":true,\"message\":\"ok\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (Exception ignored) {
            }
        });
        peer.start();
        StandIn.proxyPort(socket.getLocalPort());
        try {
            assertTrue(ApiFactory.createVideoApi().getIdsList().execute().body().isSuccess());
        } finally {
            // Restored in finally so a failed assertion does not leave later tests pointed at this
            // closed socket.
            StandIn.proxyPort(StandIn.SERVER.port());
            // The timeout keeps a peer stuck in accept or read from hanging the run; lines is read
            // only after this join.
            peer.join(5000);
            socket.close();
        }
        // lines.toString() is the failure message, so a failing check prints every recorded line.
        assertEquals(lines.toString(), "CONNECT host.example:443 HTTP/1.1", lines.get(0));
        assertTrue(lines.toString(), lines.contains("GET /public/indexLoveStatus.php/api/ids-list HTTP/1.1"));
        assertTrue(lines.toString(), lines.contains("Connection: close"));
        assertTrue(lines.toString(), lines.contains("Content-Type: application/json"));
    }
}
