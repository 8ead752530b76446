/*
 * Stand-in server for the ticket data service (bus/city2c, bus/station, train/line, each with an
 * appkey) and the app's article endpoint (getArtList, posted with cateId). It answers from
 * data.json beside this file with the rows that match the query, or status 201 when none match.
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.TicketServer [-Dexec.args=PORT]
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TicketServer {
    /** Requests answered so far, so that a test can tell whether one was sent. */
    public static final AtomicInteger requests = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in ticket server on http://localhost:" + server.getAddress().getPort());
    }

    /** Starts the server on localhost; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/standin/data.json"))).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            byte[] body = answer(data, exchange.getRequestURI().getPath(), query).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static JsonObject answer(JsonObject data, String path, Map<String, String> query) {
        JsonObject answer = new JsonObject();
        if (path.endsWith("/getArtList")) {
            answer.addProperty("code", 2000);
            answer.add("data", match(data.getAsJsonArray("articles"), "cateId", query.get("cateId")));
            return answer;
        }
        // Any non-empty appkey passes this check, whatever its value; the real service also
        // refuses a key it does not know, as the wording of this message (empty or not found)
        // shows.
        if (query.getOrDefault("appkey", "").isEmpty()) {
            answer.addProperty("status", 101);
            answer.addProperty("msg", "APPKEY为空或不存在");
            return answer;
        }
        JsonElement result;
        JsonArray rows;
        switch (path) {
            case "/bus/station":
                result = rows = match(data.getAsJsonArray("stations"), "city", query.get("city"));
                break;
            case "/bus/city2c":
                result = rows = match(match(data.getAsJsonArray("buses"), "startcity", query.get("start")), "endcity", query.get("end"));
                break;
            case "/train/line":
                JsonObject line = new JsonObject();
                line.addProperty("trainno", query.get("trainno"));
                line.add("list", rows = match(data.getAsJsonArray("lines"), "trainno", query.get("trainno")));
                result = line;
                break;
            default:
                answer.addProperty("status", 404);
                answer.addProperty("msg", "没有此接口");
                return answer;
        }
        if (rows.isEmpty()) {
            answer.addProperty("status", 201);
            answer.addProperty("msg", "没有信息");
            return answer;
        }
        answer.addProperty("status", 0);
        answer.addProperty("msg", "ok");
        answer.add("result", result);
        return answer;
    }

    private static JsonArray match(JsonArray rows, String key, String value) {
        JsonArray matching = new JsonArray();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
                matching.add(row);
            }
        }
        return matching;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
