// Stand-in for a remote speed-test server (plain HTTP), which can't be reached here.
package speedtestserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Listens on 127.0.0.1. GET /download?size=N answers with N bytes; POST /upload reads the whole
 * body and answers with the number of bytes it read. Run: java -cp target/classes
 * speedtestserver.SpeedTestServer [port] (default 8080; 0 picks a free port).
 */
public class SpeedTestServer {
    public final HttpServer server;
    public final AtomicLong bytesSent = new AtomicLong();
    public final AtomicLong bytesReceived = new AtomicLong();

    public SpeedTestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/download", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            long size = query != null && query.startsWith("size=") ? Long.parseLong(query.substring(5)) : 0;
            // -1: no body at all (0 would mean chunked)
            exchange.sendResponseHeaders(200, size == 0 ? -1 : size);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] buffer = new byte[64 * 1024];
                for (long left = size; left > 0; left -= buffer.length) {
                    out.write(buffer, 0, (int) Math.min(buffer.length, left));
                }
            }
            bytesSent.addAndGet(size);
        });
        server.createContext("/upload", exchange -> {
            long count = 0;
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    count += read;
                }
            }
            bytesReceived.addAndGet(count);
            byte[] answer = (count + "\n").getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SpeedTestServer server = new SpeedTestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Speed-test stand-in server on http://127.0.0.1:" + server.getPort());
    }
}
