// Stand-in for the app's content servers (api.fortune.example, api.news-portal.example, api.articles.example),
// which can't be reached here. It tells no fortunes: every answer is built from what the request sends.
// Run it alone with `java stubs/server/standin/StandInServer.java [port]` (JDK only); the app reaches it through
// Java's http.proxyHost/http.proxyPort, so it routes on the path of the absolute URL it is sent.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    /** Articles each list holds: two full pages of 20 and a last one of 5. */
    private static final int ARTICLES = 45;
    private static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private static final Pattern FORM = Pattern.compile("/api/(bazi|phone|car|ziwei|zhanbu|chenggu|nametest|nameqi)_cn");
    private static final Pattern LIST = Pattern.compile("/json/cn/(index|astro|zodiac|fengshui|xiang|tarot|psychics)([1-9]\\d*)\\.json");
    private static final Pattern PAGE = Pattern.compile("/api/(fate|contellation|article_detail)_cn/([^/]+)");
    private static final Pattern FIELD = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String answer = null;
        String type = "application/json; charset=utf-8";
        Matcher m;
        if ((m = FORM.matcher(path)).matches() && "POST".equals(exchange.getRequestMethod())) {
            answer = "{\"TestResult\":" + quote(formPage(m.group(1), body)) + "}";
        } else if ((m = LIST.matcher(path)).matches()) {
            answer = listPage(m.group(1), Integer.parseInt(m.group(2)));
        } else if ((m = PAGE.matcher(path)).matches()) {
            String html = page(m.group(1), m.group(2));
            if ("fate".equals(m.group(1))) {
                answer = html == null ? null : "{\"DayFate\":" + quote(html) + "}";
            } else {
                answer = html;
                type = "text/html; charset=utf-8";
            }
        }
        byte[] bytes = (answer == null ? "not found: " + path : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain; charset=utf-8" : type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An HTML page that lists each field the form posted. */
    private static String formPage(String tool, String json) {
        StringBuilder html = new StringBuilder("<html><body><h3>" + tool + "</h3><ul>");
        Matcher m = FIELD.matcher(json);
        while (m.find()) {
            String value = m.group(3) != null ? unescape(m.group(3)) : m.group(2);
            html.append("<li>").append(html(unescape(m.group(1)))).append(": ").append(html(value)).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /** Page {@code page} (from 1) of the key's ARTICLES articles, 20 a page; JSON keys as the app's beans read them. */
    private static String listPage(String key, int page) {
        StringBuilder json = new StringBuilder("{\"" + ("index".equals(key) ? "home" : key) + "\":[");
        for (int n = (page - 1) * 20 + 1; n <= Math.min(page * 20, ARTICLES); n++) {
            json.append(n % 20 == 1 ? "" : ",")
                    .append("{\"articleId\":\"").append(key).append(n)
                    .append("\",\"title\":\"").append(key).append(" article ").append(n)
                    .append("\",\"pubDate\":\"2026-12-").append(String.format("%02d", 1 + n % 28))
                    // Every other article has an image.
                    .append("\",\"img\":\"").append(n % 2 == 1 ? "/img/" + key + n + ".jpg" : "").append("\"}");
        }
        return json.append("]}").toString();
    }

    /** The HTML page of a sign (1 to 12) or an article; null for a sign that does not exist. */
    private static String page(String kind, String id) {
        if ("article_detail".equals(kind)) {
            return "<html><body><h3>article " + html(id) + "</h3></body></html>";
        }
        int sign = id.matches("\\d{1,2}") ? Integer.parseInt(id) : 0;
        if (sign < 1 || sign > 12) {
            return null;
        }
        return "<html><body><h3>" + SIGNS[sign - 1] + ("fate".equals(kind) ? " 今日运势" : "") + "</h3></body></html>";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                c = s.charAt(++i);
                if (c == 'u' && i + 4 < s.length()) {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n') {
                    c = '\n';
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
