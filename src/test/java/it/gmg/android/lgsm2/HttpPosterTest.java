/*
 * Runs HttpPoster.post against two loopback servers on ports the system picks. A JDK HttpServer
 * answers each request with one fixed body under whatever status the test last stored, and it
 * records the form body it got. That checks the encoding, and that only 200 and 201 yield the body
 * while other statuses and a stopped server yield an empty string. A raw ServerSocket peer then
 * plays one exchange by hand, so it can see whether the client closes its socket after an error
 * reply.
 */
package it.gmg.android.lgsm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpPosterTest {
    /**
     * Read by the handler on each request, so it must be set before each post.
     */
    private int status;
    private String received;

    @Test
    public void postsFormAndReturnsBodyOnlyFor200And201() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Overwritten by every request; the encoding check reads it right after the first
            // post.
            received = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = "reply body".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, reply.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply);
            }
        });
        server.start();
        try {
            String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/post";
            ContentValues data = new ContentValues();
            data.put("user", "a b&c");
            status = 200;
            assertEquals("reply body", HttpPoster.post(address, data));
            // Form encoding: the space becomes '+' and '&' becomes %26, so the value cannot split
            // into a second field.
            assertEquals("user=a+b%26c", received);
            status = 201;
            assertEquals("reply body", HttpPoster.post(address, data));
            status = 404;
            // The 404 reply still carries a body, yet post returns an empty string.
            assertEquals("", HttpPoster.post(address, data));
        } finally {
            server.stop(0);
        }
        // The port is now closed, and a refused connection also yields an empty string rather than
        // an exception.
        assertEquals("", HttpPoster.post("http://127.0.0.1:" + server.getAddress().getPort() + "/post", new ContentValues()));
    }

    @Test
    public void closesTheConnectionAfterAnErrorStatus() throws Exception {
        boolean[] closed = new boolean[1];
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    // Reads headers up to the blank line; 15 is the length of "content-length:",
                    // and the body is consumed before replying so the request is complete.
                    for (String line; !(line = in.readLine()).isEmpty(); )
                        if (line.toLowerCase().startsWith("content-length:"))
                            length = Integer.parseInt(line.substring(15).trim());
                    in.read(new char[length]);
                    s.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 10\r\n\r\nreply body".getBytes(StandardCharsets.UTF_8));
                    s.setSoTimeout(3000);
                    // read gives -1 only once the client has closed its end; if it stays open, the
                    // 3 s timeout throws and the catch records false.
                    closed[0] = in.read() == -1;
                } catch (Exception e) {
                    closed[0] = false;
                }
            });
            peer.start();
            ContentValues data = new ContentValues();
            data.put("user", "a");
            assertEquals("", HttpPoster.post("http://127.0.0.1:" + server.getLocalPort() + "/post", data));
            peer.join();
        }
        assertTrue(closed[0]);
    }
}
