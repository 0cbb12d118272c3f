// Stand-in for the app's servers, which can't be had here: a small HTTP server on a local port that
// answers each request from a data folder that the run gives it, and logs every request it got.
// A request METHOD /some/path?query is answered with the file DATA/METHOD/some/path?query.json when
// one names the query, else DATA/METHOD/some/path.json; 404 where there is none. It computes nothing.
package localbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class LocalBackend {
    private final File data;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public LocalBackend(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        // one thread per exchange: a connection that sends no request line (the quote socket, which the
        // server setting points here too) must not hold up the others
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "local-backend");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public LocalBackend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:PORT, the address that the app's server setting is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Every request so far, as "METHOD /path?query". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String line = method + " " + path + (query == null ? "" : "?" + query);
        requests.add(line);
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read() >= 0) {
                // the body is read and dropped: answers come from the files alone
            }
        }
        File file = null;
        if (query != null) {
            file = new File(data, method + path + "?" + query + ".json");
        }
        if (file == null || !file.isFile()) {
            file = new File(data, method + path + ".json");
        }
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath());
        byte[] body = found ? Files.readAllBytes(file.toPath()) : ("{\"error\":\"no data for " + line + "\"}").getBytes("UTF-8");
        System.out.println("backend: " + line + " -> " + (found ? 200 : 404));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
