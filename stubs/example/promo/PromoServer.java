/*
 * Stand-in for the promotion server at promo.example, which cannot be had here: a small HTTPS server
 * on a loopback port. .../interstitiel_android.php?app=NAME answers with the file NAME.json of its
 * data folder, any other path with the file of that name (the banner images); 404 when there is no
 * such file. Its certificate for promo.example is made by the JDK's keytool at the first start. start()
 * makes a tunnel in front of it the JVM's HTTPS proxy and has HTTPS connections trust that
 * certificate, so the plug-in's URLs stay as written and their host is still checked.
 */
package example.promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class PromoServer implements HttpHandler {

    static final char[] PASSWORD = "promo-stand-in".toCharArray();

    /** Made once, by the first start, for all the servers of this class loader. */
    private static SSLContext ssl;

    final File dataDir;
    final HttpsServer server;
    final ServerSocket tunnel;

    private PromoServer(File dataDir, SSLContext ssl) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        this.server.createContext("/", this);
        this.server.start();
        this.tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        startDaemon(this::acceptTunnels);
    }

    /** Serves dataDir over HTTPS and points https.proxyHost and https.proxyPort at its tunnel. */
    public static PromoServer start(File dataDir) throws IOException, GeneralSecurityException, InterruptedException {
        if (ssl == null)
            ssl = sslContext();
        PromoServer promoServer = new PromoServer(dataDir, ssl);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        System.setProperty("https.proxyHost", promoServer.tunnel.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(promoServer.tunnel.getLocalPort()));
        return promoServer;
    }

    /** A key and self-signed certificate for promo.example, used both to serve and to trust. */
    private static SSLContext sslContext() throws IOException, GeneralSecurityException, InterruptedException {
        File keyStoreFile = File.createTempFile("promo", ".p12");
        keyStoreFile.delete();
        keyStoreFile.deleteOnExit();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", keyStoreFile.getPath(), "-storetype", "PKCS12",
                "-storepass", new String(PASSWORD), "-alias", "promo", "-keyalg", "EC",
                "-dname", "CN=promo.example", "-ext", "SAN=dns:promo.example", "-validity", "2")
                .inheritIO().start();
        if (keytool.waitFor() != 0)
            throw new IOException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return ssl;
    }

    public void stop() {
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // Already closed.
        }
        server.stop(0);
    }

    /** Answers each proxy CONNECT with a tunnel to the HTTPS server; the TLS runs end to end. */
    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = tunnel.accept();
                startDaemon(() -> tunnel(client));
            }
        } catch (IOException closed) {
            // stop() closed the tunnel's socket.
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client; Socket https = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) != -1; )
                head.append((char) b);
            OutputStream out = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            startDaemon(() -> {
                try {
                    in.transferTo(https.getOutputStream());
                    https.shutdownOutput();
                } catch (IOException ignored) {
                    // Either side closed.
                }
            });
            https.getInputStream().transferTo(out);
        } catch (IOException ignored) {
            // Either side closed.
        }
    }

    private static void startDaemon(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        thread.start();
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
