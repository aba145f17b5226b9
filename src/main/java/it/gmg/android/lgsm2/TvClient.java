/*
 * Keeps one paired TV as static state. discover fills the device list from SSDP replies, and the
 * setters pick a TV's name, address and port. requestKey and sendPairingKey run the pairing and
 * store the session, which sendKey then sends with each key code. Every request goes through post,
 * which turns any failure into "", and all calls block on the network.
 */
package it.gmg.android.lgsm2;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import org.apache.commons.io.IOUtils;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Finds LG TVs with an SSDP search, pairs with one over LG's 2011 HDCP API and sends it keys.
 */
class TvClient {
    /**
     * Where the SSDP search goes, "host:port": the SSDP group unless the lgsm2.ssdp property
     * points it elsewhere, such as a TV stand-in on 127.0.0.1.
     */
    static String ssdpTarget = System.getProperty("lgsm2.ssdp", "239.255.255.250:1900");
    /**
     * The whole window for replies, in milliseconds, counted from the send and not per reply.
     */
    static int listenMillis = 3000;
    static final String searchTarget = "urn:schemas-upnp-org:device:MediaRenderer:1";

    private static ArrayList<DeviceInfo> devices = new ArrayList<>();
    /**
     * State of the one paired TV, shared by every request; only sendPairingKey sets session.
     */
    private static String tvName = "", ip = "", port = "", session = "";

    static void setTvName(String name) { tvName = name; }
    static void setIp(String address) { ip = address; }
    static void setPort(String tcpPort) { port = tcpPort; }

    static ArrayList<DeviceInfo> getDevices()
    {
        // Returns the live list rather than a copy, and discover later replaces it whole.
        return devices;
    }

    /**
     * Sends the search and lists each TV that answers within listenMillis, once per LOCATION.
     */
    static void discover(Context context)
    {
        ArrayList<DeviceInfo> found = new ArrayList<>();
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The lock lets the WiFi stack pass multicast packets to the app, and finally releases it
        // even when discovery fails.
        WifiManager.MulticastLock lock = wifi.createMulticastLock("lgsm2");
        lock.acquire();
        try (DatagramSocket socket = new DatagramSocket()) {
            int colon = ssdpTarget.lastIndexOf(':');
            String host = ssdpTarget.substring(0, colon);
            int ssdpPort = Integer.parseInt(ssdpTarget.substring(colon + 1));
            byte[] search = ("M-SEARCH * HTTP/1.1\r\nHOST: " + ssdpTarget + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: "
                    + searchTarget + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(search, search.length, InetAddress.getByName(host), ssdpPort));
            long end = System.currentTimeMillis() + listenMillis;
            Set<String> locations = new HashSet<>();
            byte[] buffer = new byte[2048];
            while (System.currentTimeMillis() < end) {
                // The timeout is the time left, at least 1 ms because 0 would mean waiting
                // forever. With 3000 ms and a reply after 1200 ms, the next receive waits about
                // 1800 ms.
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String location = header(new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8), "LOCATION");
                // Replies without LOCATION, and repeats of a LOCATION already seen, are skipped,
                // so a TV that answers twice is listed once.
                if (location.isEmpty() || !locations.add(location))
                    continue;
                URL url = new URL(location);
                // Fetches the description at LOCATION and takes its friendlyName. A failure here
                // ends the whole search, keeping only the TVs already found.
                String name = XmlUtils.getValue(IOUtils.toString(url, StandardCharsets.UTF_8), "friendlyName");
                found.add(new DeviceInfo(name, url.getHost(), String.valueOf(url.getPort())));
            }
        } catch (Exception e) {
            Log.e("LGSM2", "discovery failed", e);
        } finally {
            lock.release();
        }
        devices = found;
    }

    private static String header(String message, String name)
    {
        // Header names match case-insensitively together with their colon, so "Location:" and
        // "LOCATION:" both count; the value is trimmed.
        for (String line : message.split("\r\n"))
            if (line.regionMatches(true, 0, name + ":", 0, name.length() + 1))
                return line.substring(name.length() + 1).trim();
        return "";
    }

    /** Asks the TV to show its pairing key. */
    static String requestKey()
    {
        return post("/hdcp/api/auth", "<auth><type>AuthKeyReq</type></auth>");
    }

    /** Sends the typed key; the TV's session is kept for the keys that follow. */
    static String sendPairingKey(String code)
    {
        String reply = post("/hdcp/api/auth", "<auth><type>AuthReq</type><value>" + code + "</value></auth>");
        session = XmlUtils.getValue(reply, "session");
        return reply;
    }

    static String sendKey(int code)
    {
        // The code goes out as decimal text, so 20 becomes <value>20</value>.
        return post("/hdcp/api/dtv_wifirc", "<command><session>" + session
                + "</session><type>HandleKeyInput</type><value>" + code + "</value></command>");
    }

    /**
     * POSTs an XML request to the paired TV and returns the reply's body, "" when the TV can't be
     * reached or answers with an error status.
     */
    private static String post(String path, String body)
    {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL("http://" + ip + ":" + port + path).openConnection();
            // Five-second connect and read timeouts stop a silent TV from blocking the caller
            // indefinitely.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/atom+xml");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + body).getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "";
            return IOUtils.toString(conn.getInputStream(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("LGSM2", "no reply from " + tvName + " at " + ip, e);
            return "";
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
