package socket;

import java.io.IOException;
import java.io.OutputStream;

import packet.PacketCodec;
import packet.SocketPacket;

/**
 * A framed TCP client. Subclasses choose the framing (createPacketCodec), write outgoing packets
 * (writePacket) and handle incoming ones (onReceive). The channel (createDelegate) owns the socket,
 * the reader thread, sending and reconnecting.
 */
public abstract class SocketClient {
    public SocketClientConfig config;
    private SocketClientDelegate channel;
    private PacketCodec packetCodec;

    public SocketClient(SocketClientConfig config) {
        this.config = config;
    }

    public SocketClientConfig getConfig() {
        return config;
    }

    public void setConfig(SocketClientConfig config) {
        this.config = config;
    }

    public abstract PacketCodec createPacketCodec();

    public SocketClientDelegate createDelegate(SocketClient client) {
        return new SocketClientDelegate(client);
    }

    /**
     * Created on first use and kept for the client's life.
     */
    public synchronized SocketClientDelegate getChannel() {
        if (channel == null) {
            channel = createDelegate(this);
        }
        return channel;
    }

    /**
     * The codec, created on first use; it also builds outgoing packets.
     */
    public synchronized PacketCodec getPacketFactory() {
        if (packetCodec == null) {
            packetCodec = createPacketCodec();
        }
        return packetCodec;
    }

    /**
     * Opens the socket to the configured host (closing any open one first) and starts reading.
     * Throws when no config is set or the connect fails.
     */
    public void connect() throws IOException {
        getChannel().open();
    }

    public boolean isConnected() {
        return getChannel().isConnected();
    }

    /**
     * True while the socket is open and its reader is running.
     */
    public boolean isAlive() {
        return getChannel().isConnected();
    }

    /**
     * Connects again; a failure schedules a later retry when auto-reconnect is on.
     */
    public void reconnect() {
        try {
            connect();
            getChannel().resetRetry();
        } catch (IOException e) {
            getChannel().retryLater();
        }
    }

    public void disconnect() {
        getChannel().close();
    }

    /**
     * Called on the reader thread for each packet the codec returns.
     */
    public abstract void onReceive(SocketPacket packet);

    /**
     * Called on the send thread; the stream is flushed afterwards.
     */
    public abstract void writePacket(OutputStream out, SocketPacket packet) throws IOException;
}
