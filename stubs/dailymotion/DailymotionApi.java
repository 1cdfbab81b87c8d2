/*
 * Stand-in for the Dailymotion Data API's /videos, which these machines can't reach.
 * An HTTPS server on 127.0.0.1:443, run with the JDK alone from the project's root:
 *   java stubs/dailymotion/DailymotionApi.java <keystore> <password>
 * It searches stubs/dailymotion/catalog.tsv (id, title, channel, duration in seconds):
 * a video matches when every word of `search` is a word of its title; `page` N holds
 * matches 10(N-1)+1 to 10N. Thumbnails are answered on the same server with stubs/dailymotion/thumbnail.png.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DailymotionApi {
    static final String THUMBNAILS = "https://s1.dmcdn.net/thumbnails/";
    static final int PAGE_SIZE = 10;
    static List<String[]> catalog;

    public static void main(String[] args) throws Exception {
        catalog = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/dailymotion/catalog.tsv"))) {
            if (!line.isEmpty()) {
                catalog.add(line.split("\t"));
            }
        }
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        byte[] thumbnail = Files.readAllBytes(Paths.get("stubs/dailymotion/thumbnail.png"));

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/videos", exchange -> send(exchange, "application/json",
                videos(query(exchange)).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/thumbnails/", exchange -> send(exchange, "image/png", thumbnail));
        server.start();
        System.out.println("Dailymotion API stand-in listening on 127.0.0.1:443");
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    static String videos(Map<String, String> params) {
        List<String> wanted = words(params.getOrDefault("search", ""));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        StringBuilder list = new StringBuilder();
        int match = 0;
        for (String[] video : catalog) {
            if (!words(video[1]).containsAll(wanted)) {
                continue;
            }
            match++;
            if (match > PAGE_SIZE * (page - 1) && match <= PAGE_SIZE * page) {
                list.append(list.length() == 0 ? "" : ",")
                        .append("{\"id\":").append(string(video[0]))
                        .append(",\"title\":").append(string(video[1]))
                        .append(",\"channel\":").append(string(video[2]))
                        .append(",\"duration\":").append(Integer.parseInt(video[3]))
                        .append(",\"thumbnail_120_url\":").append(string(THUMBNAILS + video[0] + ".png"))
                        .append('}');
            }
        }
        // Unlike the Dailymotion Data API, whose /videos answer also carries fields such as limit
        // and has_more, this stub returns only page and list. It also ignores the fields and limit
        // parameters, so every item has the same five fields and a page holds at most ten.
        return "{\"page\":" + page + ",\"list\":[" + list + "]}";
    }

    static String string(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
