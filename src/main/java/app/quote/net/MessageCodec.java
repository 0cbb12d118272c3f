/*
 * Writes and reads length-prefixed quote frames. write puts the body length as four big-endian
 * bytes before the body. read rebuilds that length, rejects it when it is negative or above
 * MAX_FRAME_LENGTH, then reads exactly that many bytes and parses them.
 */
package app.quote.net;

import com.lorneza.app.stock.protobuf.BaseProto;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Frames quote messages on the socket: a 4-byte big-endian length, then the serialized
 * {@link BaseProto.BaseMsg}.
 */
public class MessageCodec {

    /**
     * Larger frames are taken as a broken stream.
     */
    public static final int MAX_FRAME_LENGTH = 16 * 1024 * 1024;

    public void write(OutputStream out, BaseProto.BaseMsg msg) throws IOException {
        if (msg == null) {
            // A null message writes nothing, not even a length.
            return;
        }
        byte[] body = msg.toByteArray();
        int length = body.length;
        out.write(new byte[]{(byte) (length >>> 24), (byte) (length >>> 16), (byte) (length >>> 8), (byte) length});
        out.write(body);
    }

    /**
     * The next message; null when the stream ends between messages.
     */
    public BaseProto.BaseMsg read(InputStream in) throws IOException {
        // Only this first byte may meet a clean end of stream; a missing byte after it raises
        // EOFException in readFully.
        int first = in.read();
        if (first < 0) {
            return null;
        }
        byte[] rest = new byte[3];
        readFully(in, rest);
        // first is already 0 to 255, but the other bytes are signed and need & 0xff. For example,
        // 00 00 01 02 gives 258, and a first byte of 128 or more gives a negative length.
        int length = (first << 24) | ((rest[0] & 0xff) << 16) | ((rest[1] & 0xff) << 8) | (rest[2] & 0xff);
        if (length < 0 || length > MAX_FRAME_LENGTH) {
            throw new IOException("bad quote frame length " + length);
        }
        byte[] body = new byte[length];
        readFully(in, body);
        return BaseProto.BaseMsg.parseFrom(body);
    }

    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            // read may return fewer bytes than asked, so the loop continues until the buffer is
            // full.
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) {
                throw new EOFException("quote frame cut short");
            }
            off += n;
        }
    }
}
