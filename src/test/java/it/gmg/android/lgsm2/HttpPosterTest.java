package it.gmg.android.lgsm2;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpPosterTest {
    private int status;
    private String received;

    @Test
    public void postsFormAndReturnsBodyOnlyFor200And201() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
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
            assertEquals("user=a+b%26c", received);
            status = 201;
            assertEquals("reply body", HttpPoster.post(address, data));
            status = 404;
            assertEquals("", HttpPoster.post(address, data));
        } finally {
            server.stop(0);
        }
        assertEquals("", HttpPoster.post("http://127.0.0.1:" + server.getAddress().getPort() + "/post", new ContentValues()));
    }
}
