/*
 * Stand-in for the bike operator's stations web page, which can't be reached here: a small HTTP
 * server on this machine, on the port that the app's html_url string names. On each request it
 * renders, from a stations data file, a page whose div#<div id> holds a loadMarkers() script with
 * one setMarker(longitude,latitude,id,'name','address',poles,free,active); call per station.
 * The data file has one station a line:  id;name;address;latitude;longitude;poles;free;active(1/0)
 * Start: java stubs/StationsPageServer.java <data file> [div id, by default the app's div_id]
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StationsPageServer {

    public static final int PORT = 8087;
    public static final String DIV_ID = "stations_map";

    public static HttpServer start(Path data, String divId) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            byte[] page = render(data, divId).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(page);
            }
        });
        server.start();
        return server;
    }

    static String render(Path data, String divId) throws IOException {
        StringBuilder page = new StringBuilder("<html><body>\n<div id=\"" + divId + "\">\n"
                + "<script type=\"text/javascript\">\nfunction loadMarkers() {\n");
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank())
                continue;
            String[] f = line.split(";");
            page.append(String.format("setMarker(%s,%s,%s,'%s','%s',%s,%s,%s);\n", f[4], f[3], f[0], f[1], f[2], f[5], f[6], f[7]));
        }
        return page.append("}\n</script>\n</div>\n</body></html>\n").toString();
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]), args.length > 1 ? args[1] : DIV_ID);
        System.out.println("Serving the stations of " + args[0] + " at http://localhost:" + PORT + "/");
    }
}
