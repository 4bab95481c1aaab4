// Stand-in for the data server behind s1.data-host.example and resource.data-host.example: a small HTTP
// server on this machine that serves the files in stubs/data. In JSON files {host} becomes this
// server's address, so the image addresses in the lists point here too. /data/getOssUrlByDataId
// answers code 10000 with the address of the list that data_ids.properties names for the id, or
// another code and a msg. Starting it sets data.server, the setting the app's network layer reads.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public final class DataServer {
    private static final Path DATA = Paths.get("stubs", "data").toAbsolutePath();
    /** Data id to the path of the list it names. */
    public final Properties dataIds = new Properties();
    private final HttpServer server;

    public DataServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(DATA.resolve("data_ids.properties"))) {
            dataIds.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("data.server", address());
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        if (path.equals("/data/getOssUrlByDataId")) {
            String query = exchange.getRequestURI().getQuery();
            String list = query == null ? null : dataIds.getProperty(query.replaceFirst("^dataId=", ""));
            body = (list == null ? "{\"code\":10001,\"msg\":\"数据不存在\",\"data\":null}"
                    : "{\"code\":10000,\"msg\":\"成功\",\"data\":\"" + address() + list + "\"}").getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = DATA.resolve(path.substring(1)).normalize();
            if (file.startsWith(DATA) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                if (path.endsWith(".json")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{host}", address()).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
