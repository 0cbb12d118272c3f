/*
 * Exercises a page's UDP socket end to end. A loopback peer socket stands in the test; the page
 * creates socket u1 and binds it, and the port it is given serves as the reply address. The page's
 * message to the peer is checked for its text and source port. The peer's reply is then awaited as
 * an onUDPMessage event filtered by socketId, and the test ends by closing the socket.
 */
package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's UDP socket: created and bound through the page's synchronous calls, it sends the page's message to a
 * peer, and the peer's reply reaches the page as an "onUDPMessage" event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class UdpApiTest {

    @Test
    public void aPagesUdpSocketSendsItsMessageAndTheReplyReachesThePage() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // The peer binds to a free loopback port. The 5 s timeout makes receive throw instead of
        // hanging if the page's message never arrives.
        try (DatagramSocket peer = new DatagramSocket(0, loopback)) {
            peer.setSoTimeout(5000);
            AppletPageDriver driver = AppletPageDriver.open(null);

            assertEquals("createUDPSocket:ok", driver.callSync("createUDPSocket", "{\"socketId\":\"u1\"}").getString("errMsg"));
            JSONObject bound = driver.callSync("bindUDPPort", "{\"socketId\":\"u1\"}");
            assertEquals("bindUDPPort:ok", bound.getString("errMsg"));
            int port = bound.getInt("port");
            JSONObject sent = driver.callSync("sendUDPMessage", "{\"socketId\":\"u1\",\"address\":\"127.0.0.1\",\"port\":"
                    + peer.getLocalPort() + ",\"message\":\"quote 510300\"}");
            assertEquals("sendUDPMessage:ok", sent.getString("errMsg"));

            DatagramPacket got = new DatagramPacket(new byte[256], 256);
            peer.receive(got);
            assertEquals("quote 510300", new String(got.getData(), 0, got.getLength(), StandardCharsets.UTF_8));
            // The datagram's source port equals the port bindUDPPort returned, which shows that
            // bind and send use the same socket.
            assertEquals(port, got.getPort());

            byte[] reply = "510300 4.012".getBytes(StandardCharsets.UTF_8);
            peer.send(new DatagramPacket(reply, reply.length, loopback, port));
            // The predicate skips onUDPMessage events for any socket other than u1.
            JSONObject message = driver.event("onUDPMessage", e -> "u1".equals(e.optString("socketId")));
            assertEquals("510300 4.012", message.getString("message"));
            // The event's port is the sender's port, here the peer's.
            assertEquals(peer.getLocalPort(), message.getInt("port"));
            assertEquals("IPv4", message.getString("family"));

            assertEquals("closeUDPSocket:ok", driver.callSync("closeUDPSocket", "{\"socketId\":\"u1\"}").getString("errMsg"));
        }
    }
}
