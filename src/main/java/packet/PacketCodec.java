package packet;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Frames packets of one socket protocol. The socket's reader thread calls readPacket for each
 * incoming frame; createPacket builds an outgoing packet from a request.
 */
public abstract class PacketCodec {

    /**
     * Reads one frame. Returns null when the frame is rejected; throws IOException when the
     * stream fails.
     */
    public abstract SocketPacket readPacket(SocketPacket message, BufferedSource source) throws IOException;

    public abstract SocketPacket buildPacket(SocketPacket message, PacketRequest request);

    public SocketPacket createPacket(PacketRequest request) {
        return buildPacket(new SocketPacket(), request);
    }
}
