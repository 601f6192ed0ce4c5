// Stand-in for the social sites and their media hosts, which can't be reached here: a web proxy on
// this machine that answers each http:// request from the file stubs/sites/<host>/<path>
// ("index.html" for a folder; a file without an extension is sent as HTML), or with 404. While it
// runs, the JVM's http.proxyHost/http.proxyPort point at it.
package stubs.host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class SiteServer implements AutoCloseable {
    public static final Path SITES = Paths.get("stubs", "sites");

    private final HttpServer server;
    /** The URLs asked for, in order. */
    public final List<String> requests = new ArrayList<>();

    public SiteServer() throws IOException {
        this(SITES);
    }

    /** Serves the folders under root, one per host name. */
    public SiteServer(Path root) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            synchronized (requests) {
                requests.add("http://" + host + uri.getRawPath());
            }
            Path file = root.resolve(host.replaceAll(":.*", "")).resolve(uri.getPath().substring(1)).normalize();
            if (Files.isDirectory(file)) {
                file = file.resolve("index.html");
            }
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String type = Files.probeContentType(file);
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, Files.size(file));
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file, out);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
