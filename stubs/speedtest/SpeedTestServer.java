package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * A stand-in speed-test server for this machine, on 127.0.0.1: GET /ping answers "pong",
 * GET /download?bytes=N streams N random bytes, POST /upload reads the body and answers its byte
 * count as text.
 */
public final class SpeedTestServer {
    static final int CHUNK = 64 * 1024;

    /** Port 0 takes a free port; read it back from getAddress().getPort(). */
    public static HttpServer start(int port) throws IOException {
        // Without TCP_NODELAY, Nagle's algorithm adds about 40 ms to each small reply.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ping", exchange -> reply(exchange, "pong"));
        server.createContext("/download", SpeedTestServer::download);
        server.createContext("/upload", SpeedTestServer::upload);
        server.start();
        return server;
    }

    static void download(HttpExchange exchange) throws IOException {
        long bytes = 0;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("bytes=")) bytes = Long.parseLong(pair.substring(6));
        }
        // A length of 0 would mean chunked, -1 means no body.
        exchange.sendResponseHeaders(200, bytes == 0 ? -1 : bytes);
        Random random = new Random();
        byte[] buf = new byte[CHUNK];
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = bytes; left > 0; left -= buf.length) {
                random.nextBytes(buf);
                out.write(buf, 0, (int) Math.min(left, buf.length));
            }
        }
    }

    static void upload(HttpExchange exchange) throws IOException {
        long count = 0;
        byte[] buf = new byte[CHUNK];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(buf)) != -1; ) count += n;
        }
        reply(exchange, Long.toString(count));
    }

    static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Speed-test server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
