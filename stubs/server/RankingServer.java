// Stand-in for the game's ranking server (a plain replacement, not the real server): it ranks the users
// of users.csv by the asked board (0 coins, 1 sign-ins, 2 drives, 3 comments) and serves header.png.
// Run: java stubs/server/RankingServer.java [folder of users.csv and header.png] [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RankingServer {

    public static void main(String[] args) throws IOException {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/server"), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
    }

    public static HttpServer start(Path folder, int port) throws IOException {
        List<String[]> users = new ArrayList<>();
        for (String line : Files.readAllLines(folder.resolve("users.csv"))) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                users.add(line.split(","));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/header.png", exchange -> send(exchange, "image/png",
                Files.readAllBytes(folder.resolve("header.png"))));
        server.createContext("/crazyManTop", exchange -> {
            String query = "&" + exchange.getRequestURI().getQuery() + "&";
            String type = query.replaceAll(".*&type=([^&]*)&.*|.*", "$1");
            String userId = query.replaceAll(".*&userId=([^&]*)&.*|.*", "$1");
            String body;
            if (!type.matches("[0-3]")) {
                body = "{\"status\":0,\"msg\":\"没有这个榜单: " + type.replaceAll("[\"\\\\]", "") + "\"}";
            } else {
                int column = 2 + Integer.parseInt(type);
                List<String[]> ranked = new ArrayList<>(users);
                ranked.sort(Comparator.comparingLong((String[] user) -> -Long.parseLong(user[column].trim())));
                StringBuilder list = new StringBuilder();
                int userLevel = 0;
                for (int i = 0; i < ranked.size(); i++) {
                    String[] user = ranked.get(i);
                    if (user[0].equals(userId)) userLevel = i + 1;
                    list.append(i == 0 ? "" : ",").append("{\"userId\":\"").append(user[0]).append("\",\"nick\":\"")
                            .append(user[1]).append("\",\"header\":\"http://127.0.0.1:").append(port)
                            .append("/header.png\"}");
                }
                body = "{\"status\":1,\"data\":{\"list\":[" + list + "],\"userLevel\":" + userLevel + "}}";
            }
            send(exchange, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("ranking server on http://127.0.0.1:" + port + "/");
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
