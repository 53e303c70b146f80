// Stand-in for the Stalker middleware portal and the provider's web server (outside servers that
// can't be had here). Run: java stubs/portal/Portal.java PORT DIR
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Portal {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Portal on 127.0.0.1:" + args[0] + ", serving " + args[1]);
    }

    /**
     * /portal.php answers handshake (needs the mac cookie; issues a new token) and create_link
     * (needs a token issued by this server, else 403). Other paths serve the files under dir.
     */
    public static HttpServer start(int port, File dir) throws IOException {
        Set<String> tokens = ConcurrentHashMap.newKeySet();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/portal.php")) {
                File file = new File(dir, path);
                if (file.isFile()) {
                    answer(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    answer(exchange, 404, new byte[0]);
                }
                return;
            }
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String js;
            if ("handshake".equals(query.get("action")) && cookie != null && cookie.contains("mac=")) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                js = "{\"token\":\"" + token + "\"}";
            } else if ("create_link".equals(query.get("action")) && authorization != null
                    && tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
                String link = "ffmpeg http://" + exchange.getRequestHeaders().getFirst("Host") + query.get("cmd");
                js = "{\"cmd\":\"" + link.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
            } else {
                answer(exchange, 403, new byte[0]);
                return;
            }
            answer(exchange, 200, ("{\"js\":" + js + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
