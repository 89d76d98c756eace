/*
 * Stand-in for the news sites www.news-feed.example and www.news-portal.example, which serve the
 * app's feeds and feature images. A small HTTP server, not compiled into the app; the app reaches
 * it through the JVM's proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=PORT).
 *
 *   java stubs/news-sites/NewsSites.java PORT STORIES_FILE      (PORT 0 takes a free port)
 *
 * /media-rss/?cat=NAME answers an RSS 2.0 channel whose items are the stories of category NAME;
 * any other path answers the file of that name beside the stories file, 404 where there is none.
 * The stories file holds one story a line, tab-separated: category, title, link, pubDate, feature
 * image file, description (HTML); lines starting with # are comments.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class NewsSites {

    public static void main(String[] args) throws IOException {
        Path stories = Paths.get(args[1]).toAbsolutePath();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, stories);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("news sites on port " + server.getAddress().getPort());
    }

    private static void answer(HttpExchange exchange, Path stories) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.equals("/media-rss/")) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            body = rss(stories, category(exchange.getRequestURI().getRawQuery()), host)
                    .getBytes(StandardCharsets.UTF_8);
            type = "application/rss+xml; charset=utf-8";
        } else {
            Path file = stories.resolveSibling(path.substring(path.lastIndexOf('/') + 1));
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            body = Files.readAllBytes(file);
            type = URLConnection.guessContentTypeFromName(file.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String category(String query) {
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("cat=")) {
                return URLDecoder.decode(parameter.substring(4), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String rss(Path stories, String category, String host) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
                .append("<title>").append(escape(host + " " + category)).append("</title>")
                .append("<link>").append(escape("http://" + host + "/")).append("</link>")
                .append("<description>").append(escape("Stories of " + category)).append("</description>");
        for (String line : Files.readAllLines(stories, StandardCharsets.UTF_8)) {
            String[] story = line.split("\t", 6);
            if (line.startsWith("#") || story.length < 6 || !story[0].equals(category)) {
                continue;
            }
            xml.append("\n<item><title>").append(escape(story[1])).append("</title>")
                    .append("<link>").append(escape(story[2])).append("</link>")
                    .append("<pubDate>").append(escape(story[3])).append("</pubDate>")
                    .append("<description>").append(escape(story[5])).append("</description>")
                    .append("<featureimg>").append(escape("<img src=\"http://" + host + "/" + story[4] + "\">"))
                    .append("</featureimg></item>");
        }
        return xml.append("\n</channel></rss>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
