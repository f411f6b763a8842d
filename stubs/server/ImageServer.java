/*
 * Stand-in for the app's server (JDK only). GET /images and GET /videos answer
 * {"status":true,"data":[url,...]} listing the picture files of the folders memes/ and quotes/,
 * with URLs under /files/ that this server serves itself.
 * Run: java stubs/server/ImageServer.java [port] [folder]   (defaults: 8080, stubs/server)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public final class ImageServer {
    private static final Map<String, String> FOLDERS = Map.of("/images", "memes", "/videos", "quotes");

    public static HttpServer start(final int port, final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String folder = FOLDERS.get(path);
            if (folder != null) {
                String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + folder + "/";
                String[] names = new File(root, folder).list((dir, name) -> name.matches("(?i).+\\.(png|jpe?g|gif|webp)"));
                Arrays.sort(names);
                String data = Arrays.stream(names).map(name -> '"' + files + name + '"').collect(Collectors.joining(","));
                send(exchange, 200, ("{\"status\":true,\"data\":[" + data + "]}").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && !path.contains("..") && new File(root, path.substring(7)).isFile()) {
                send(exchange, 200, Files.readAllBytes(new File(root, path.substring(7)).toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void send(final HttpExchange exchange, final int code, final byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(final String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, new File(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("Serving on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
