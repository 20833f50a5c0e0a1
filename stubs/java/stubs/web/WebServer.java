// Stand-in for the web APIs the app calls (shop, second shop, upcoming shop, player lookup and
// stats) and for the image hosts: a loopback HTTP server answering from the folder named by the
// system property "stubs.web", reached by the app's unchanged http(s) URLs through a URL handler.
package stubs.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebServer {
    /** The server's root; URLs resolved against it keep the JDK's own http handler. */
    static URL base;

    /**
     * Starts the server and sends every http(s) URL to it as http://127.0.0.1:PORT/HOST/PATH?QUERY
     * (loopback URLs go through unchanged). Once per JVM: later calls do nothing.
     */
    public static synchronized void install() {
        if (System.getProperty("stubs.web.port") != null) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", WebServer::handle);
            // The server's thread is made by the starting thread: a daemon one keeps it daemon.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            int port = server.getAddress().getPort();
            base = new URL("http://127.0.0.1:" + port + "/");
            URL.setURLStreamHandlerFactory(protocol -> protocol.startsWith("http") ? new Handler() : null);
            System.setProperty("stubs.web.port", String.valueOf(port));
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class Handler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String host = url.getHost();
            boolean local = host.equals("127.0.0.1") || host.equals("localhost");
            // https URLs get a plain http connection to the loopback server here, not the
            // HttpsURLConnection the JDK gives them, so no TLS is used.
            return new URL(base, local ? "http://" + url.getAuthority() + url.getFile() : "/" + host + url.getFile())
                    .openConnection();
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        File root = new File(System.getProperty("stubs.web", ""));
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        int status = 200;
        try {
            if (!root.isDirectory()) {
                status = 503;
            } else if (path.equals("/fortniteapi.io/lookup") || path.equals("/fortniteapi.io/stats")) {
                body = player(root, path.endsWith("lookup"), query(uri)).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                File file = new File(root, path);
                if (!file.isFile()) {
                    file = new File(root, path + ".json");
                }
                if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                    if (!file.getName().endsWith(".json")) {
                        type = URLConnection.guessContentTypeFromName(file.getName());
                    }
                } else {
                    status = 404;
                }
            }
        } catch (IOException | JSONException e) {
            status = 500;
        }
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /**
     * Lookup (username + platform) answers result/account_id; stats (account) answers the
     * player's name and global_stats; result false when no player of fortniteapi.io/players.json
     * matches.
     */
    static JSONObject player(File root, boolean lookup, Map<String, String> query) throws IOException, JSONException {
        JSONArray players = new JSONArray(new String(Files.readAllBytes(
                new File(root, "fortniteapi.io/players.json").toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < players.length(); i++) {
            JSONObject player = players.getJSONObject(i);
            String id = player.getString("account_id");
            if (lookup && player.getString("name").equalsIgnoreCase(query.get("username"))
                    && player.getString("platform").equals(query.get("platform"))) {
                return new JSONObject().put("result", true).put("account_id", id);
            }
            if (!lookup && id.equals(query.get("account"))) {
                return new JSONObject().put("result", true).put("name", player.getString("name"))
                        .put("account", id).put("global_stats", player.getJSONObject("global_stats"));
            }
        }
        return new JSONObject().put("result", false);
    }
}
