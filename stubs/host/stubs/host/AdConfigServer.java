// Stand-in for the ad-config server (the real host is not known): answers the splash's POST to
// v1/get_app.php with the JSON config in stubs/adconfig/config.json, or with the body a test set.
// It listens on this machine only and points the app at itself through UrlDecoder's setting.
package stubs.host;

import com.ads.sdk.UrlDecoder;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AdConfigServer implements AutoCloseable {
    public static final Path CONFIG = Paths.get("stubs", "adconfig", "config.json");

    private final HttpServer server;
    private volatile String body;
    /** The form bodies of the requests received, in order. */
    public final List<String> requests = new ArrayList<>();

    public AdConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/get_app.php", exchange -> {
            synchronized (requests) {
                requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] answer = (body != null ? body : Files.readString(CONFIG)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(UrlDecoder.CONFIG_URL_PROPERTY,
                "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    /** Answers with this JSON instead of the config file. */
    public void respondWith(String json) {
        body = json;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
