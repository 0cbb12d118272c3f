package packet;

import okio.ByteString;

/**
 * What to send: a packet type code and an optional body. Built with {@link Builder}; a codec turns
 * it into a {@link SocketPacket}.
 */
public class PacketRequest {
    public final int type;
    public final ByteString body;

    public PacketRequest(Builder builder) {
        this.type = builder.type;
        this.body = builder.body;
    }

    public int getType() {
        return type;
    }

    /**
     * Null when no body was set.
     */
    public ByteString getBody() {
        return body;
    }

    public static class Builder {
        public int type;
        public ByteString body;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setBody(ByteString body) {
            this.body = body;
            return this;
        }

        public PacketRequest build() {
            return new PacketRequest(this);
        }
    }
}
