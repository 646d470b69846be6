/*
 * Stand-in for the promotion server at promo.example, which cannot be had here: a small HTTP server
 * on a loopback port. .../interstitiel_android.php?app=NAME answers with the file NAME.json of its
 * data folder, any other path with the file of that name (the banner images); 404 when there is no
 * such file. start() makes it the JVM's HTTP proxy, so the plug-in's URLs stay as written.
 */
package example.promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class PromoServer implements HttpHandler {

    final File dataDir;
    final HttpServer server;

    private PromoServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", this);
        this.server.start();
    }

    /** Serves dataDir and points http.proxyHost and http.proxyPort at this server. */
    public static PromoServer start(File dataDir) throws IOException {
        PromoServer promoServer = new PromoServer(dataDir);
        System.setProperty("http.proxyHost", promoServer.server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(promoServer.server.getAddress().getPort()));
        return promoServer;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String name = new File(uri.getPath()).getName();
        if (name.equals("interstitiel_android.php"))
            name = (uri.getQuery() == null ? "" : uri.getQuery().replaceFirst("^app=", "")) + ".json";
        File file = new File(dataDir, name);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
