// Stand-in for the app's REST backend (the server behind HttpHelper's base URLs), on 127.0.0.1.
// It answers from the data it holds (theme setting, splash ads per region, images) and keeps
// every request it is sent. Later parts add their endpoints with handle(method, path, handler);
// a path may hold {name} parts, read back with Call.path(name); a part is matched in its
// encoded form, so a value holding an encoded "/" (%2F) stays one part.
package com.belvalin.ybtproduct.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class AppServer {

    /** The port of the app's default base URL (string resource http_url_base). */
    public static final int DEFAULT_PORT = 18080;

    public static final ObjectMapper JSON = new ObjectMapper();

    /** One request as received. */
    public static class Call {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        final String rawPath;
        final Map<String, String> pathParams = new HashMap<>();

        Call(String method, String rawPath, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.rawPath = rawPath;
            this.path = decode(rawPath);
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A reply: status, content type, body. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            try {
                return new Reply(200, "application/json; charset=UTF-8", JSON.writeValueAsBytes(value));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /** The app's error body: {"errorCode": n, "message": "..."}. */
        public static Reply error(int status, int errorCode, String message) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errorCode", errorCode);
            body.put("message", message);
            Reply json = json(body);
            return new Reply(status, json.contentType, json.body);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            this.names = new ArrayList<>();
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{([^}]+)\\}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+?)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final HttpServer server;
    /** The home screen's endpoints and data. */
    public final HomeEndpoints home;
    private final List<Route> routes = new CopyOnWriteArrayList<>();

    /** The service screens' endpoints and their data (ServicesEndpoints). */
    public ServicesEndpoints services;

    /** The account endpoints and their user store (AccountEndpoints). */
    public final AccountEndpoints account;

    /** Every request received, in order. */
    public final List<Call> received = new CopyOnWriteArrayList<>();

    // ---- the data it holds ----
    /** The app theme: "1" grey (memorial) theme, "0" normal. */
    public volatile String themeConfig = "0";
    /** Splash ads by region code; each ad is {id, imageUrl}. */
    public final Map<String, List<Map<String, Object>>> splashAds = new ConcurrentHashMap<>();
    /** Images served under /images/{name}. */
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "AppServer");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
        addStartEndpoints();
        home = new HomeEndpoints(this);
        account = AccountEndpoints.install(this);
        services = ServicesEndpoints.install(this);
    }

    /** Starts on 127.0.0.1:port (0: a free port) with the start's data. */
    public static AppServer start(int port) throws IOException {
        AppServer appServer = new AppServer(port);
        appServer.server.start();
        appServer.seed();
        appServer.home.seed();
        return appServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL, e.g. http://127.0.0.1:18080 (no trailing slash, as the app's paths start with /). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an endpoint; a later one for the same path wins. */
    public AppServer handle(String method, String pathTemplate, Handler handler) {
        routes.add(0, new Route(method, pathTemplate, handler));
        return this;
    }

    /** Requests received for a path. */
    public List<Call> calls(String path) {
        List<Call> result = new ArrayList<>();
        for (Call call : received) {
            if (call.path.equals(path)) {
                result.add(call);
            }
        }
        return result;
    }

    // ---- the start: theme setting, splash ads, images ----
    private void addStartEndpoints() {
        handle("POST", "/homebutton/v1.0/memorialized.action", call -> Reply.json(themeConfig));
        handle("POST", "/splashscreen/getList/{cityid}.action", call -> {
            List<Map<String, Object>> ads = splashAds.get(call.path("cityid"));
            return Reply.json(ads != null ? ads : Collections.emptyList());
        });
        handle("GET", "/images/{name}", call -> {
            byte[] image = images.get(call.path("name"));
            return image != null ? new Reply(200, "image/png", image) : Reply.error(404, 404, "no image");
        });
    }

    /** One splash ad for Jiangsu (320000), its picture served here. */
    private void seed() {
        images.put("splash_ad.png", solidPng(360, 640, 0xFF8A00, 0x1E6FD9));
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", 1);
        ad.put("imageUrl", url() + "/images/splash_ad.png");
        splashAds.put("320000", new CopyOnWriteArrayList<>(Collections.singletonList(ad)));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(),
                    exchange.getRequestBody().readAllBytes());
            received.add(call);
            Reply reply = null;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(call.rawPath);
                if (route.method.equalsIgnoreCase(call.method) && m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        call.pathParams.put(route.names.get(i), decode(m.group(i + 1)));
                    }
                    try {
                        reply = route.handler.handle(call);
                    } catch (Exception e) {
                        reply = Reply.error(500, 500, String.valueOf(e));
                    }
                    break;
                }
            }
            if (reply == null) {
                reply = Reply.error(404, 404, "no endpoint " + call.method + " " + call.path);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                exchange.getResponseHeaders().add(h.getKey(), h.getValue());
            }
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    /** Percent-decoding of a path ("+" stays "+"). */
    static String decode(String raw) {
        try {
            return java.net.URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PNG of one colour (RGB) with a band of a second colour across its middle third. */
    public static byte[] solidPng(int width, int height, int rgb, int bandRgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                int c = (y >= height / 3 && y < height * 2 / 3) ? bandRgb : rgb;
                raw.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    raw.write((c >> 16) & 0xFF);
                    raw.write((c >> 8) & 0xFF);
                    raw.write(c & 0xFF);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                raw.writeTo(z);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, width);
            writeInt(ihdr, height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        writeInt(png, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** Runs the server alone: java ... AppServer [port] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        AppServer appServer = start(port);
        System.out.println("AppServer on " + appServer.url());
        Thread.currentThread().join();
    }
}
