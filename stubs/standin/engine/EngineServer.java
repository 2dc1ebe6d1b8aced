// Stand-in for the servers the hybrid engine's md module calls besides a page's own ajax: the reverse
// geocoder of md.getAddress (Baidu geocoder v2's answer shape) and the micro-app update service of
// md.checkGrayUpdate / checkMainWidgetUpdate with the package files it hands out. Listens on
// 127.0.0.1 only (default port 18089, as res/values/strings_engine.xml). It answers from what it is given:
//   POST /geocoder/places   {"lat":..,"lon":..,"formatted_address":..,"addressComponent":{..}} stores a place;
//   GET  /geocoder/v2/?location=lat,lon&output=json   the nearest stored place (status 1 when none);
//   PUT  /files/<name>      stores the bytes;  GET /files/<name> serves them;
//   GET  /files/<name>.sign  the stored signature, else <name>'s Base64 SHA256withRSA signature with the
//        stand-in's private key (its public key ships as assets/widget/micro_public_key.pem);
//   POST /widget/packages   {"identifier":..,"version":..,"url":..} publishes a package version;
//   GET  /widget/update?version=..&identifier=..   {"update":true,...} when a newer version is published.
// Run: java standin.engine.EngineServer [port]
package standin.engine;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.UrlForm;

public class EngineServer {
    public static final int DEFAULT_PORT = 18089;
    /** The RSA private key (PKCS#8, Base64) the packages are signed with. */
    private static final String PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCqPSKhj4uXHq+P06+GXUPR86AI"
            + "il9yXPpqQuFDyGS43CqyK2RPsP89IT/JilicfBUG8I6XgV1p2n7BMVcuIJ9p1EsPncQdki2zos7P"
            + "xrBKoQVZcwV1wdC7WB0RKkC3+i49qGrEQqP8l/GGdfIUgnguW1wd7vtAynM0+JKvPnqjxpXl4ORh"
            + "mIA6vl+k12ICd77GtZG1cxUluz/3djGGkiJ8vAtB7hOegCzBsnlHl3mhD/keWxYjF8qiSx/ld1YP"
            + "LVIJBaOoPiEURmrpkst1iirXXEoAnMJz2z+k/KpV3tsPIiylqq7RPOvHOWTl2e30CiLlB3C/IOWi"
            + "AOkQc0/CLNz3AgMBAAECggEAAR/wR6L8KB5yyH98jGW3Wf7DEutfIBFPMj6I4HrFd5c0zQKOYhxo"
            + "Q04h7sH0Pexv8yDJwGSBan6gEcSyr8JVa0yUxmCjeBKMLMCpnyPP7F5N+75Pzexe5a36Wy+tR8nm"
            + "Xk/rjKpoDPYwCVRkKhCGnL/LxwLaNB5iTnpJ9dBy3PwjHs0aUo0+/JbmvUsZTRy4jEU2LUKPBsR6"
            + "mh+/jAPeGbanJ0KK5rTU9rPkUsYRacIwhpLTHrAGAL0t6NkkKRizIZf2HjBCEx5/p27rHsbdmerd"
            + "plC23jaHgKRnYzvkMnBsnv7nd+aRtoGtncBp2XBA7HNM3y3vzVnvfwDZ6ovT2QKBgQDu0vDOZuhz"
            + "7S0sCMi+utErxBl6Mr37VnHWfj4o5I4sjqQJlxTeK+If2JaVqtz2kMbuIjE6C4GpZU2e/WHK/Dx8"
            + "peJ2rFhrVuG3nc+NGhiA/2opgkDoh1fx0WMlMx96VTGg2gm+EBXWltno2mcVO4Ee1IiqiKuGtgZ0"
            + "Y/KkjDK0zQKBgQC2e3PbD6K5CaSEfgAYzwclDDYjDmSGZu68eskUAYx3EIfTmnlV0V78Ck2JWke0"
            + "PNyuTYuXzGqP8AX9DB5oDRxzEhW/hNbGEjDOiFH+GA2F6DlUagq+xUHYqa2aokl4LgsdlFWUo5G7"
            + "RzMR9iWh0xRUpVntioaG9Gka2Aw+yCk40wKBgDfysLkZwJEP2go70JNl/oSLPxCyfHE58hc2oedA"
            + "i9ICZIlenGPj0eh1++j6CyO0DPZSike31FtTwRhi8Zr09lKZJfF5NImI4/34+Vtr5pupujwZKI2Q"
            + "z1h2Hgzj6hbliGfPTIL7D7Kiyk/TglymAPyw+4c/1zcKw35Wv8wuj95tAoGBAJt0M9BMU506f7J2"
            + "/HIl+7ot2vimTDDLA1oBZ8bpQtYzeOJk2DSpdjdUN5VpGWiL6Jt8aAzbEXSpTxCxAD433SKSJ4DO"
            + "E4ENAhMPwnmp1+tZV214IMs/k8aVVdVDpz8ASmvab8V+Sqm2D+WfQZPIE6vAaQmZVt0k3V0G6/eX"
            + "4LYNAoGAfWyr3CsJYhk+2gdDTl/qtwMUqwRnQyigXZivmh4S2Oi8Is5oJPuviH4e2Cu/yKQscB3N"
            + "kXj+J0v2f2jKtNH/fCE49aXOW/pzrQRmCCCscXVHUmmH+d704APRCgFAqTPU2EP8hoT+8HxdeKV4"
            + "nDyiWMf1GuM7eTIWwG3E8G/K9dY=";

    private final HttpServer server;
    private final List<JsonObject> places = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** identifier -> latest published package */
    private final Map<String, JsonObject> packages = new ConcurrentHashMap<>();

    public EngineServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/geocoder/places", this::addPlace);
        server.createContext("/geocoder/v2", this::reverse);
        server.createContext("/files/", this::file);
        server.createContext("/widget/packages", this::publish);
        server.createContext("/widget/update", this::update);
    }

    public EngineServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        return UrlForm.parse(ex.getRequestURI().getRawQuery());
    }

    private static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static void json(HttpExchange ex, int code, Object o) throws IOException {
        send(ex, code, new Gson().toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private void addPlace(HttpExchange ex) throws IOException {
        JsonObject p = JsonParser.parseString(new String(body(ex), StandardCharsets.UTF_8)).getAsJsonObject();
        places.add(p);
        json(ex, 200, p);
    }

    private void reverse(HttpExchange ex) throws IOException {
        String[] ll = query(ex).getOrDefault("location", "").split(",");
        JsonObject best = null;
        if (ll.length == 2) {
            double lat = Double.parseDouble(ll[0]), lon = Double.parseDouble(ll[1]), d = Double.MAX_VALUE;
            for (JsonObject p : places) {
                double dd = Math.hypot(p.get("lat").getAsDouble() - lat, p.get("lon").getAsDouble() - lon);
                if (dd < d) {
                    d = dd;
                    best = p;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", best == null ? 1 : 0);
        if (best != null) {
            JsonObject result = new JsonObject();
            result.add("formatted_address", best.get("formatted_address"));
            result.add("addressComponent", best.get("addressComponent"));
            answer.add("result", result);
        }
        json(ex, 200, answer);
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
            files.put(name, body(ex));
            send(ex, 201, new byte[0], "text/plain");
            return;
        }
        byte[] data = files.get(name);
        String signed = name.endsWith(".sign") ? name.substring(0, name.length() - ".sign".length()) : null;
        if (data == null && signed != null && files.containsKey(signed)) {
            data = sign(files.get(signed));
        }
        if (data == null) {
            send(ex, 404, "no such file".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            send(ex, 200, data, "application/octet-stream");
        }
    }

    private void publish(HttpExchange ex) throws IOException {
        JsonObject p = JsonParser.parseString(new String(body(ex), StandardCharsets.UTF_8)).getAsJsonObject();
        packages.put(p.get("identifier").getAsString(), p);
        json(ex, 200, p);
    }

    private void update(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        JsonObject p = q.containsKey("identifier") ? packages.get(q.get("identifier"))
                : packages.values().stream().findFirst().orElse(null);
        JsonObject answer = new JsonObject();
        boolean newer = p != null && compare(p.get("version").getAsString(), q.getOrDefault("version", "0")) > 0;
        answer.addProperty("update", newer);
        if (newer) {
            answer.add("identifier", p.get("identifier"));
            answer.add("version", p.get("version"));
            answer.add("url", p.get("url"));
        }
        json(ex, 200, answer);
    }

    static byte[] sign(byte[] data) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            s.update(data);
            return Base64.getEncoder().encode(s.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Dotted versions compared part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, r = i < y.length ? parse(y[i]) : 0;
            if (p != r) {
                return Integer.compare(p, r);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        EngineServer s = new EngineServer(port).start();
        System.out.println("engine stand-in on " + s.baseUrl());
    }
}
