package stubs.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the content server at https://content.example: serves the files under
 * stubs/content/www over HTTPS on this machine's port 443, with the certificate in server.p12.
 * The app finds it through the settings that the pom gives its tests: jdk.net.hosts.file (the
 * hosts file here) and a trust store holding that certificate.
 */
public final class ContentServer {
    private static final String HOST = "content.example";

    private ContentServer() {
    }

    /**
     * Starts the server in a JVM of its own, unless one already answers; it stops when this JVM
     * ends. (Robolectric's Conscrypt provider in the tests' JVM breaks the JDK's TLS server.)
     */
    public static synchronized void start() throws Exception {
        if (answers()) {
            return;
        }
        String dir = System.getProperty("content.dir", "stubs/content");
        Process server = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dcontent.dir=" + dir, "-Djdk.net.hosts.file=" + dir + "/hosts",
                dir + "/java/stubs/content/ContentServer.java")
                .redirectOutput(ProcessBuilder.Redirect.INHERIT)
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 30000;
        while (!answers()) {
            if (!server.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("the content server did not start");
            }
            Thread.sleep(100);
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getByName(HOST), 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Serves until its standard input closes, which happens when the JVM that started it ends. */
    public static void main(String[] args) throws Exception {
        File dir = new File(System.getProperty("content.dir", "stubs/content"));
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream input = new FileInputStream(new File(dir, "server.p12"))) {
            keys.load(input, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByName(HOST), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> serve(exchange, new File(dir, "www")));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        while (System.in.read() != -1) {
            // nothing is expected on standard input
        }
        System.exit(0);
    }

    private static void serve(HttpExchange exchange, File root) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath());
        boolean found = file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                : name.endsWith(".gif") ? "image/gif" : "image/png");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }
}
