package tvstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for an LG TV of 2011, a device that is not rebuilt. On loopback it answers an SSDP
 * search with its LOCATION, serves its description there, and serves the HDCP pairing and key
 * requests: AuthKeyReq shows its key on its "screen" (the given stream), made fresh on the first
 * request and shown again on later ones, as the app asks before each try; AuthReq accepts only
 * that key and answers with a session, and each HandleKeyInput with that session is shown with
 * its code. Run: java tvstandin.TvStandIn [httpPort [ssdpPort]] (8080 and 1900 by default).
 */
public class TvStandIn {
	private final String name;
	private final PrintStream screen;
	private final SecureRandom random = new SecureRandom();
	private HttpServer http;
	private DatagramSocket ssdp;
	private String key, session;

	public TvStandIn(String name, PrintStream screen) {
		this.name = name;
		this.screen = screen;
	}

	public static void main(String[] args) throws IOException {
		TvStandIn tv = new TvStandIn("LG TV stand-in", System.out);
		tv.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 1900);
		System.out.println("TV on http://127.0.0.1:" + tv.httpPort() + ", SSDP on 127.0.0.1:" + tv.ssdpPort());
	}

	/** Port 0 takes a free one. */
	public void start(int httpPort, int ssdpPort) throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		http.createContext("/description.xml", ex -> reply(ex, 200,
				"<root><device><friendlyName>" + name + "</friendlyName><manufacturer>LG Electronics</manufacturer></device></root>"));
		http.createContext("/hdcp/api/auth", this::auth);
		http.createContext("/hdcp/api/dtv_wifirc", this::command);
		http.start();
		ssdp = new DatagramSocket(new InetSocketAddress(loopback, ssdpPort));
		Thread answer = new Thread(this::answerSearches, "ssdp");
		answer.setDaemon(true);
		answer.start();
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	public int ssdpPort() {
		return ssdp.getLocalPort();
	}

	public void stop() {
		http.stop(0);
		ssdp.close();
	}

	private void answerSearches() {
		byte[] buffer = new byte[2048];
		while (!ssdp.isClosed()) {
			try {
				DatagramPacket search = new DatagramPacket(buffer, buffer.length);
				ssdp.receive(search);
				if (!new String(search.getData(), 0, search.getLength(), StandardCharsets.US_ASCII).startsWith("M-SEARCH"))
					continue;
				byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: http://127.0.0.1:"
						+ httpPort() + "/description.xml\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n")
						.getBytes(StandardCharsets.US_ASCII);
				ssdp.send(new DatagramPacket(answer, answer.length, search.getSocketAddress()));
			} catch (IOException closed) {
				return;
			}
		}
	}

	private synchronized void auth(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = value(body, "type");
		if (type.equals("AuthKeyReq")) {
			if (key == null)
				key = String.format("%06d", random.nextInt(1000000));
			screen.println("Pairing key: " + key);
			reply(ex, 200, envelope("200", "OK", ""));
		} else if (type.equals("AuthReq") && key != null && value(body, "value").equals(key)) {
			session = Long.toString(random.nextLong() & Long.MAX_VALUE);
			screen.println("Paired");
			reply(ex, 200, envelope("200", "OK", "<session>" + session + "</session>"));
		} else
			reply(ex, 401, envelope("401", "Unauthorized", ""));
	}

	private synchronized void command(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (session != null && value(body, "session").equals(session) && value(body, "type").equals("HandleKeyInput")) {
			screen.println("Key: " + value(body, "value"));
			reply(ex, 200, envelope("200", "OK", ""));
		} else
			reply(ex, 401, envelope("401", "Unauthorized", ""));
	}

	private static String envelope(String error, String detail, String extra) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><envelope><HDCPError>" + error + "</HDCPError><HDCPErrorDetail>"
				+ detail + "</HDCPErrorDetail>" + extra + "</envelope>";
	}

	private static String value(String xml, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1).trim() : "";
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/atom+xml");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}
}
