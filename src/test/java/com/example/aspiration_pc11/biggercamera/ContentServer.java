package com.example.aspiration_pc11.biggercamera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Content server stand-in for tests and the start run: serves the files under stubs/server
 * (catalogue.json, background/, sticker/) on http://127.0.0.1:8089/, the app's
 * R.string.content_server_url. Call stop() when done (e.g. in @After) so the next test can bind.
 */
public final class ContentServer {

    public static final int PORT = 8089;
    private static HttpServer server;

    private ContentServer() {
    }

    /** The served folder: stubs/server of the project (the working directory of the test run). */
    public static File root() {
        return new File(System.getProperty("user.dir"), "stubs/server");
    }

    public static synchronized void start() throws IOException {
        start(root());
    }

    /** Serves another folder (e.g. a test's own catalogue) the same way. */
    public static synchronized void start(File folder) throws IOException {
        // A second start while running returns at once, even when a different folder is given.
        if (server != null) {
            return;
        }
        // Canonical, so the startsWith check compares resolved paths on both sides.
        final File root = folder.getCanonicalFile();
        HttpServer s = null;
        // Up to 601 attempts 100 ms apart, about 60 s, while the port is held.
        for (int attempt = 0; s == null; attempt++) {
            try {
                s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (BindException e) {
                // another run (a parallel build, the previous test class) may still hold the port
                if (attempt >= 600) { // 60 s
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    // An interrupt ends the waiting and rethrows the bind error.
                    throw e;
                }
            }
        }
        s.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Decoded so that escaped names match files. The canonical form resolves "..", so
                // paths leaving root fail the prefix check.
                String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
                File file = new File(root, path).getCanonicalFile();
                // Other methods, paths outside root, folders and missing files all get 404 with no
                // body.
                if (!"GET".equals(exchange.getRequestMethod()) || !file.getPath().startsWith(root.getPath())
                        || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type",
                        file.getName().endsWith(".json") ? "application/json" : "image/png");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        s.start();
        // Set only after start succeeded, so a failed start leaves the server null and start can
        // be tried again.
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) {
            // Stops without waiting for open exchanges and frees the port.
            server.stop(0);
            server = null;
        }
    }
}
