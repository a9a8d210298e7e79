/*
 * Stand-in for the contest's REST server, which can't be had here. It answers the app's
 * EatonPlayService for the participant named in the KiNumber header, from a contest loaded from a
 * data file (see contest.txt beside it); its state stays in memory.
 *
 *     java stubs/ContestServer.java PORT stubs/contest.txt
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ContestServer {
    private static final String ADD_CODE = "/api/userapi/addcode/";

    private final Map<String, Integer> stars = new HashMap<>();
    private final Set<String> winners = new HashSet<>();
    private final Set<String> codes = new HashSet<>();
    private int prizes;

    /** Data file lines: "prizes N", "participant KI-NUMBER STARS", "code ABC"; # starts a comment. */
    private ContestServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            String[] word = line.trim().split("\\s+");
            switch (word[0]) {
                case "prizes": prizes = Integer.parseInt(word[1]); break;
                case "participant": stars.put(word[1], Integer.parseInt(word[2])); break;
                case "code": codes.add(word[1]); break;
                default: break;
            }
        }
    }

    /** Serves the contest in the data file on 127.0.0.1:port (0 for any free port) under /api. */
    public static HttpServer start(int port, Path data) throws IOException {
        ContestServer contest = new ContestServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", contest::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Contest server on http://127.0.0.1:" + server.getAddress().getPort() + "/api");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String ki = exchange.getRequestHeaders().getFirst("KiNumber");
        String path = exchange.getRequestURI().getPath();
        boolean get = exchange.getRequestMethod().equals("GET");
        Integer count = ki == null ? null : stars.get(ki);
        if (count == null) {
            send(exchange, 404, json("Nieznany numer KI."));
        } else if (get && path.equals("/api/userapi/register/")) {
            send(exchange, 200, json(ki));
        } else if (get && path.equals("/api/userapi/getuserinfo")) {
            send(exchange, 200, "{\"stars\":" + count + ",\"kiNumber\":" + json(ki) + ",\"prizeCount\":" + prizes
                    + ",\"hasWon\":" + winners.contains(ki) + "}");
        } else if (!get && path.startsWith(ADD_CODE)) {
            addCode(exchange, ki, count, path.substring(ADD_CODE.length()));
        } else {
            send(exchange, 404, json("Nie ma takiej usługi."));
        }
    }

    private void addCode(HttpExchange exchange, String ki, int count, String code) throws IOException {
        if (count >= 5) {
            send(exchange, 400, json("Masz już pięć gwiazdek."));
        } else if (!codes.remove(code)) {
            send(exchange, 400, json("Kod jest nieprawidłowy albo został już wykorzystany."));
        } else {
            stars.put(ki, ++count);
            if (count == 5 && prizes > 0) {
                prizes--;
                winners.add(ki);
            }
            send(exchange, 200, json("Dodano kod " + code + "."));
        }
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
