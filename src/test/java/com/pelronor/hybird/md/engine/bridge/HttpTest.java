package com.pelronor.hybird.md.engine.bridge;

import com.pelronor.hybird.md.engine.EngineTestBase;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** md.ajax and md.download against a server on 127.0.0.1 that keeps what it is sent. */
public class HttpTest extends EngineTestBase {
    private HttpServer server;
    private final List<String> received = new ArrayList<>();
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(body);
            }
            String line = ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body.toString("UTF-8");
            synchronized (received) {
                received.add(line);
            }
            int code = ex.getRequestURI().getPath().equals("/missing") ? 404 : 200;
            byte[] out = ("{\"got\":" + JSONObject.quote(line) + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("X-Echo", "1");
            ex.sendResponseHeaders(code, "HEAD".equals(ex.getRequestMethod()) ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (!"HEAD".equals(ex.getRequestMethod())) {
                    os.write(out);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void ajaxMethodsReachTheServer() throws Exception {
        JSONArray get = call(root(), "ajax", "{\"url\":\"" + base + "/items\",\"method\":\"get\",\"returnAll\":true,"
                + "\"data\":{\"values\":{\"q\":\"a b\"}}}");
        JSONObject r = new JSONObject(get.getString(0));
        assertEquals(1, r.getInt("status"));
        assertEquals("GET /items?q=a%20b ", r.getJSONObject("body").getString("got"));
        assertEquals("1", r.getJSONObject("headers").getString("X-echo"));

        JSONArray post = call(root(), "ajax", "{\"url\":\"" + base + "/items\",\"method\":\"post\","
                + "\"data\":{\"body\":{\"name\":\"x\"}}}");
        assertEquals("POST /items {\"name\":\"x\"}", new JSONObject(post.getString(0)).getJSONObject("body").getString("got"));

        call(root(), "ajax", "{\"url\":\"" + base + "/items/1\",\"method\":\"put\",\"data\":{\"values\":{\"n\":\"2\"}}}");
        call(root(), "ajax", "{\"url\":\"" + base + "/items/1\",\"method\":\"delete\"}");
        call(root(), "ajax", "{\"url\":\"" + base + "/items\",\"method\":\"head\"}");
        synchronized (received) {
            assertTrue(received.contains("PUT /items/1 n=2"));
            assertTrue(received.contains("DELETE /items/1 "));
            assertTrue(received.contains("HEAD /items "));
        }
    }

    @Test
    public void ajaxUploadsAWidgetFile() throws Exception {
        JSONArray r = call(root(), "ajax", "{\"url\":\"" + base + "/up\",\"method\":\"post\","
                + "\"data\":{\"files\":{\"f\":\"widget://apps.json\"}}}");
        assertTrue(new JSONObject(r.getString(0)).getJSONObject("body").getString("got").contains("\"channel\":\"default\""));
    }

    @Test
    public void downloadSavesTheFile() throws Exception {
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONArray r = call(root(), "download", "{\"url\":\"" + base + "/file\",\"savePath\":\"fs://dl/a.json\"}");
        JSONObject o = new JSONObject(r.getString(0));
        assertEquals(1, o.getInt("state"));
        String text = new String(java.nio.file.Files.readAllBytes(new java.io.File(o.getString("savePath")).toPath()), StandardCharsets.UTF_8);
        assertTrue(new JSONObject(text).getString("got").startsWith("GET /file"));
    }

    @Test
    public void ajaxErrorCarriesHttpCode() throws Exception {
        JSONArray r = call(root(), "ajax", "{\"url\":\"" + base + "/missing\"}");
        assertTrue(r.isNull(0));
        assertEquals(404, new JSONObject(r.getString(1)).getInt("code"));
    }

    @Test
    public void ajaxWithIgnoreCertStillRejectsASelfSignedServer() throws Exception {
        File ks = new File(activity.getCacheDir(), "self.p12");
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.getPath(),
                "-storetype", "PKCS12", "-storepass", "secret", "-keyalg", "RSA", "-alias", "s", "-dname", "CN=127.0.0.1")
                .start().waitFor();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 2);
            try (OutputStream os = ex.getResponseBody()) {
                os.write("{}".getBytes(StandardCharsets.UTF_8));
            }
        });
        https.start();
        try {
            JSONArray r = call(root(), "ajax", "{\"url\":\"https://127.0.0.1:" + https.getAddress().getPort()
                    + "/items\",\"ignore_cert\":true}");
            assertTrue(r.isNull(0));
            assertEquals(-1, new JSONObject(r.getString(1)).getInt("code"));
        } finally {
            https.stop(0);
        }
    }
}
