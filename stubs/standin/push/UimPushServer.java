// Stand-in for the UIM push server that MDUIMPush talks to ({pushServer}/uim/login and
// {pushServer}/uim/push/setDeviceInfo). Listens on 127.0.0.1 only. Accounts are given to it
// (addAccount, or "--account loginId:password" on the command line); a login with a known account gets a
// session token (LoginResVo.tokenName / token) that setDeviceInfo must carry as a header; setDeviceInfo
// stores the posted form per account and device id and answers with what it stored.
// Run: java standin.push.UimPushServer [port] [--account loginId:password ...]
package standin.push;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.UrlForm;

public class UimPushServer {

    public static final String TOKEN_NAME = "uim-token";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** loginId -> (deviceId -> stored form) */
    private final Map<String, Map<String, Map<String, String>>> devices = new ConcurrentHashMap<>();

    public UimPushServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/uim/login", this::login);
        server.createContext("/uim/push/setDeviceInfo", this::setDeviceInfo);
    }

    public UimPushServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addAccount(String loginId, String password) {
        accounts.put(loginId, password);
    }

    /** what setDeviceInfo stored for an account, one form per device id */
    public List<Map<String, String>> devicesOf(String loginId) {
        Map<String, Map<String, String>> byDevice = devices.get(loginId);
        return byDevice == null ? new ArrayList<>() : new ArrayList<>(byDevice.values());
    }

    private void login(HttpExchange ex) throws IOException {
        Map<String, String> form = readForm(ex);
        String loginId = form.get("loginId");
        String password = accounts.get(loginId == null ? "" : loginId);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (password == null || !password.equals(form.get("password"))) {
            answer.put("code", 1001);
            answer.put("msg", "用户名或密码错误");
        } else {
            String token = UUID.randomUUID().toString();
            sessions.put(token, loginId);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("tokenName", TOKEN_NAME);
            vo.put("token", token);
            vo.put("loginId", loginId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("LoginResVo", vo);
            answer.put("code", 0);
            answer.put("data", data);
        }
        send(ex, 200, answer);
    }

    private void setDeviceInfo(HttpExchange ex) throws IOException {
        Map<String, String> form = readForm(ex);
        String token = ex.getRequestHeaders().getFirst(TOKEN_NAME);
        String loginId = token == null ? null : sessions.get(token);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (loginId == null) {
            answer.put("code", 401);
            answer.put("msg", "未登录");
            send(ex, 401, answer);
            return;
        }
        form.remove("password");
        String deviceId = form.get("deviceId") == null ? "" : form.get("deviceId");
        devices.computeIfAbsent(loginId, k -> new ConcurrentHashMap<>()).put(deviceId, form);
        answer.put("code", 0);
        answer.put("msg", "ok");
        answer.put("data", form);
        send(ex, 200, answer);
    }

    /** a url-encoded form; a key given twice keeps its last value */
    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        return UrlForm.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = 8790;
        UimPushServer s = null;
        List<String[]> accounts = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if ("--account".equals(args[i]) && i + 1 < args.length) {
                accounts.add(args[++i].split(":", 2));
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        s = new UimPushServer(port);
        for (String[] a : accounts) {
            s.addAccount(a[0], a.length > 1 ? a[1] : "");
        }
        s.start();
        System.out.println("UIM push stand-in on " + s.baseUrl());
    }
}
