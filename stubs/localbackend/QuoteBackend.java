// Stand-in for the app's quote server, which can't be had here: a small TCP server on a local port that
// reads the quote socket's frames (a 4-byte length, then a BaseProto.BaseMsg), answers each from a data
// folder that the run gives it, and logs every request it got. A request with message id Msg_Quotation_ReqX
// that names an instrument (its Market and Instrument fields) is answered with that instrument's record,
// the file DATA/MARKET/INSTRUMENT/Msg_Quotation_ReqX.txtpb; a request that names none (auth, instrument
// lists) with the file DATA/Msg_Quotation_ReqX.txtpb. Each file holds the reply's body in protobuf text
// format, after two header lines naming the reply's message id and type ("# msg-id: Msg_Quotation_RspX",
// "# proto-message: quote.ResponseX"); the reply carries the request's ReqID. No file (an instrument the
// data doesn't hold), no answer. The code's quote config sends the quote socket to silver.server's host and
// port, so a connection that opens with an HTTP request line is passed through to the HTTP backend given.
package localbackend;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.TextFormat;
import com.lorneza.app.stock.protobuf.BaseProto;
import com.lorneza.app.stock.protobuf.MsgIDProto;
import com.lorneza.app.stock.protobuf.quote.Service;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuoteBackend {
    private static final int MAX_FRAME_LENGTH = 16 * 1024 * 1024;
    private static final Pattern HEADER = Pattern.compile("(?m)^#\\s*(msg-id|proto-message):\\s*(\\S+)");

    private final File data;
    private final LocalBackend http;
    private final ServerSocket server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** http may be null: then only quote frames are served. */
    public QuoteBackend(File data, LocalBackend http, int port) throws IOException {
        this.data = data;
        this.http = http;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public QuoteBackend start() {
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    Thread serve = new Thread(() -> serve(client), "quote-backend-client");
                    serve.setDaemon(true);
                    serve.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "quote-backend");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    /** http://127.0.0.1:PORT, the address that the app's server setting is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** Every quote request so far, as "Msg_Quotation_ReqX {request in text format}". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            byte[] first = new byte[4];
            in.readFully(first);
            if (http != null && first[0] >= 'A' && first[0] <= 'Z') {
                // a frame's length starts with a zero byte; "GET ", "POST" and the like don't
                passThrough(first, socket);
                return;
            }
            int length = ((first[0] & 0xff) << 24) | ((first[1] & 0xff) << 16) | ((first[2] & 0xff) << 8) | (first[3] & 0xff);
            while (length >= 0 && length <= MAX_FRAME_LENGTH) {
                byte[] frame = new byte[length];
                in.readFully(frame);
                answer(BaseProto.BaseMsg.parseFrom(frame), out);
                length = in.readInt();
            }
        } catch (IOException | RuntimeException ended) {
            // the app closed the link, or sent what is not a frame
        }
    }

    private void answer(BaseProto.BaseMsg msg, DataOutputStream out) throws IOException {
        MsgIDProto.EnumMsgID id = msg.getHead().getMsgID();
        File file = new File(data, id.name() + ".txtpb");
        String body = "";
        String requestType = "Request" + id.name().replaceFirst("^Msg_Quotation_Req", "").replace("InstrumentStatus", "InstStatus");
        for (Descriptors.Descriptor type : Service.getDescriptor().getMessageTypes()) {
            if (type.getName().equalsIgnoreCase(requestType)) {
                DynamicMessage request = DynamicMessage.parseFrom(type, msg.getBody().getMsgData());
                body = TextFormat.printer().shortDebugString(request);
                String instrument = field(request, "Instrument");
                if (!instrument.isEmpty()) {
                    file = new File(new File(new File(data, field(request, "Market")), instrument), id.name() + ".txtpb");
                }
            }
        }
        requests.add(id.name() + " {" + body + "}");
        System.out.println("quote backend: " + id.name() + " {" + body + "} -> " + (file.isFile() ? data.toPath().relativize(file.toPath()) : "no answer"));
        if (!file.isFile()) {
            return;
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        String msgId = null;
        String messageType = null;
        Matcher header = HEADER.matcher(text);
        while (header.find()) {
            if (header.group(1).equals("msg-id")) {
                msgId = header.group(2);
            } else {
                messageType = header.group(2);
            }
        }
        Descriptors.Descriptor replyType = Service.getDescriptor().findMessageTypeByName(messageType.replaceFirst("^quote\\.", ""));
        DynamicMessage.Builder reply = DynamicMessage.newBuilder(replyType);
        TextFormat.merge(text, reply);
        BaseProto.BaseMsg frame = BaseProto.BaseMsg.newBuilder()
                .setHead(BaseProto.BaseHead.newBuilder().setReqID(msg.getHead().getReqID()).setMsgID(MsgIDProto.EnumMsgID.valueOf(msgId)))
                .setBody(BaseProto.BaseBody.newBuilder().setMsgData(reply.build().toByteString()))
                .build();
        byte[] bytes = frame.toByteArray();
        synchronized (out) {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    /** The request's string field of that name, "" when it has none. */
    private static String field(DynamicMessage request, String name) {
        Descriptors.FieldDescriptor field = request.getDescriptorForType().findFieldByName(name);
        return field == null ? "" : (String) request.getField(field);
    }

    /** Relays the whole connection, its first bytes included, to the HTTP backend. */
    private void passThrough(byte[] first, Socket socket) throws IOException {
        URI target = URI.create(http.url());
        try (Socket backend = new Socket(target.getHost(), target.getPort())) {
            backend.getOutputStream().write(first);
            Thread back = new Thread(() -> pump(backend, socket), "quote-backend-http");
            back.setDaemon(true);
            back.start();
            pump(socket, backend);
            try {
                back.join();
            } catch (InterruptedException ignored) {
            }
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }
}
