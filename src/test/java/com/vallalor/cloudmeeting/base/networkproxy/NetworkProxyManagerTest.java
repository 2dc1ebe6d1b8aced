package com.vallalor.cloudmeeting.base.networkproxy;

import android.app.Application;

import androidx.webkit.WebViewFeature;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.cloudmeeting.base.api.DispatchApi;
import com.vallalor.cloudmeeting.base.api.DispatchServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import com.sun.net.httpserver.HttpServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import io.reactivex.android.plugins.RxAndroidPlugins;
import standin.meetingserver.MeetingDispatchServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Proxy checks (auth.ping through an HTTP or SOCKS5 proxy this test runs) and the proxy switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkProxyManagerTest {
    private MeetingDispatchServer server;
    private Relay proxy;

    @Before
    public void setUp() throws Exception {
        server = DispatchServerSetup.start();
        ARouter.init(RuntimeEnvironment.getApplication());
        proxy = new Relay();
    }

    @After
    public void tearDown() throws Exception {
        NetworkProxyState.getInstance().setProxySettingRunning(false);
        proxy.close();
        server.stop();
        RxAndroidPlugins.reset();
    }

    private String check(String schema, int port) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        NetworkProxyManager.getInstance().checkProxy(schema, "127.0.0.1", port, new NetworkProxyManager.ProxyCheckCallback() {
            public void onSuccess(String s, String host, int p) { answer.complete("ok " + s + " " + host + ":" + p); }
            public void onFailure(String error) { answer.complete("failed " + error); }
            public void onUnsupported() { answer.complete("unsupported"); }
        });
        return answer.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void httpAndSocks5ProxiesArePingedThroughTheProxy() throws Exception {
        // the ping answers 512; the WebView here cannot take a proxy override, so the check says so
        assertEquals("unsupported", check("http", proxy.port()));
        assertEquals(1, proxy.connections.get());
        assertEquals("unsupported", check("socks5", proxy.port()));
        assertEquals(2, proxy.connections.get());
        assertEquals(2, server.methods().stream().filter("auth.ping"::equals).count());
    }

    @Test
    public void badProxiesFail() throws Exception {
        assertEquals("failed Proxy schema must be correct! Error schema = ftp", check("ftp", proxy.port()));
        ServerSocket gone = new ServerSocket(0);
        int closed = gone.getLocalPort();
        gone.close();
        assertTrue(check("http", closed).startsWith("failed onError:"));
    }

    @Test
    public void switchingTheProxyOnRebuildsTheClients() throws Exception {
        NetworkProxySharePreferences.saveProxySetting(RuntimeEnvironment.getApplication(),
                new NetworkProxySharePreferences.ProxySetting("http", "127.0.0.1", proxy.port(), null, null));
        NetworkProxyState.getInstance().setProxySettingRunning(true);

        DispatchApi.ensureSessionKey().blockingFirst();

        assertEquals(1, proxy.connections.get());
        assertEquals("auth.skey", server.methods().get(0));
    }

    @Test
    public void aMultipartUploadThroughTheEncryptingClientArrivesByteForByte() throws Exception {
        AtomicReference<byte[]> got = new AtomicReference<>();
        HttpServer upload = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        upload.createContext("/", ex -> {
            got.set(ex.getRequestBody().readAllBytes());
            byte[] out = "{}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        upload.start();
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', (byte) 0xff, (byte) 0xd8, 0, (byte) 0x80};
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.png", RequestBody.create(image, MediaType.parse("image/png"))).build();
        okio.Buffer sent = new okio.Buffer();
        body.writeTo(sent);
        try (Response r = NetworkProxyManager.getInstance().createOkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + upload.getAddress().getPort() + "/upload").post(body).build()).execute()) {
            assertEquals(200, r.code());
        } finally {
            upload.stop(0);
        }
        assertArrayEquals(sent.readByteArray(), got.get());
    }

    /** A WebView that takes a proxy override while proxyOverride is set. */
    @Implements(WebViewFeature.class)
    public static class ShadowWebViewFeature {
        static boolean proxyOverride;

        @Implementation
        protected static boolean isFeatureSupported(String feature) {
            return proxyOverride;
        }
    }

    @Test
    @Config(shadows = ShadowWebViewFeature.class, instrumentedPackages = "androidx.webkit")
    public void aCheckedProxyReplacesTheOneInUse() throws Exception {
        try (Relay old = new Relay()) {
            NetworkProxySharePreferences.saveProxySetting(RuntimeEnvironment.getApplication(),
                    new NetworkProxySharePreferences.ProxySetting("http", "127.0.0.1", old.port(), null, null));
            NetworkProxyState.getInstance().setProxySettingRunning(true);
            assertEquals(old.port(), ((InetSocketAddress) NetworkProxyManager.getInstance().getCurrentProxy().address()).getPort());

            ShadowWebViewFeature.proxyOverride = true;
            assertEquals("ok http 127.0.0.1:" + proxy.port(), check("http", proxy.port()));
            ShadowWebViewFeature.proxyOverride = false;
            NetworkProxySharePreferences.saveProxySetting(RuntimeEnvironment.getApplication(),
                    new NetworkProxySharePreferences.ProxySetting("http", "127.0.0.1", proxy.port(), null, null));
            assertEquals(proxy.port(), ((InetSocketAddress) NetworkProxyManager.getInstance().getCurrentProxy().address()).getPort());
        }
    }

    /** A plain HTTP forward proxy and SOCKS5 (no auth) relay on one 127.0.0.1 port. */
    static class Relay implements AutoCloseable {
        final ServerSocket socket = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        final AtomicInteger connections = new AtomicInteger();

        Relay() throws Exception {
            Thread t = new Thread(() -> {
                while (!socket.isClosed()) {
                    try {
                        Socket client = socket.accept();
                        connections.incrementAndGet();
                        new Thread(() -> serve(client)).start();
                    } catch (Exception ignored) {
                    }
                }
            });
            t.setDaemon(true);
            t.start();
        }

        int port() {
            return socket.getLocalPort();
        }

        private void serve(Socket client) {
            try (Socket c = client) {
                DataInputStream in = new DataInputStream(c.getInputStream());
                OutputStream out = c.getOutputStream();
                Socket target;
                byte[] head;
                in.mark(1);
                int first = in.read();
                if (first == 5) { // SOCKS5: greeting, no authentication, CONNECT
                    in.readFully(new byte[in.read()]);
                    out.write(new byte[]{5, 0});
                    byte[] req = new byte[4];
                    in.readFully(req);
                    String host;
                    if (req[3] == 3) {
                        byte[] name = new byte[in.read()];
                        in.readFully(name);
                        host = new String(name, "US-ASCII");
                    } else {
                        byte[] addr = new byte[req[3] == 4 ? 16 : 4];
                        in.readFully(addr);
                        host = java.net.InetAddress.getByAddress(addr).getHostAddress();
                    }
                    target = new Socket(host, in.readUnsignedShort());
                    out.write(new byte[]{5, 0, 0, 1, 127, 0, 0, 1, 0, 0});
                    head = new byte[0];
                } else { // HTTP: the request line names the absolute URL
                    StringBuilder line = new StringBuilder().append((char) first);
                    for (int b; (b = in.read()) != '\n'; ) line.append((char) b);
                    String[] parts = line.toString().trim().split(" ");
                    URI uri = URI.create(parts[1]);
                    target = new Socket(uri.getHost(), uri.getPort());
                    head = (parts[0] + " " + uri.getRawPath() + " " + parts[2] + "\r\n").getBytes("US-ASCII");
                }
                try (Socket s = target) {
                    s.getOutputStream().write(head);
                    Thread up = new Thread(() -> pipe(in, sOut(s)));
                    up.start();
                    pipe(s.getInputStream(), out);
                }
            } catch (Exception ignored) {
            }
        }

        private static OutputStream sOut(Socket s) {
            try {
                return s.getOutputStream();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private static void pipe(InputStream from, OutputStream to) {
            byte[] buf = new byte[8192];
            try {
                for (int n; (n = from.read(buf)) > 0; ) {
                    to.write(buf, 0, n);
                    to.flush();
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }
}
