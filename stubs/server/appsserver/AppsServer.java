// Stand-in for the promoted-apps server that the app reads its app lists from (not part of the
// app, and no such server can be had here). It listens on loopback only and answers
//   POST /apps_list.php  with {"details": <the data file's JSON array>}, where each "{server}" in
//                        the file becomes this server's own address, and
//   GET  /icons/<name>   with the icon files kept in icons/ beside the data file.
// Run: java stubs/server/appsserver/AppsServer.java [port] [data file]  (defaults 8080, apps.json)
package appsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppsServer {

    /** Starts the server on the given port (0 picks a free one) and returns it running. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String address = "http://localhost:" + server.getAddress().getPort() + "/";
        Path icons = dataFile.toAbsolutePath().getParent().resolve("icons");
        server.createContext("/apps_list.php", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            String apps = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{server}", address);
            send(exchange, 200, "application/json", ("{\"details\":" + apps + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            Path icon = icons.resolve(exchange.getRequestURI().getPath().substring("/icons/".length()));
            if (Files.isRegularFile(icon)) {
                send(exchange, 200, "image/png", Files.readAllBytes(icon));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/apps.json");
        HttpServer server = start(port, data);
        System.out.println("Apps server on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
