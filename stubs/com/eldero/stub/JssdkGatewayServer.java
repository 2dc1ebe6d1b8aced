// Stand-in for the JS-SDK's servers (the JPaaS gateway: createsign.do / gateway / gateway.do, the
// portal's interface.do, the ticket, upload and statistics services), on 127.0.0.1 for the tests.
// It keeps what it is sent (users by token, issued user codes, uploaded files, calls) and answers
// from that store.
package com.eldero.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.UrlForm;

public class JssdkGatewayServer {
    /** signing key of this gateway; createsign.do signs with it, gateway checks with it */
    private static final String SIGN_KEY = "stand-in-gateway";

    public final Map<String, JSONObject> usersByToken = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> userCodes = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** shared secrets the apps hold: appmark -> appword (portal), and the keys named below */
    public final Map<String, String> appWords = new ConcurrentHashMap<>();
    public String userInfoKey = "YOUR_DECRYPT_KEY";
    public String uploadSignKey = "YOUR_UPLOAD_SIGN_KEY";
    /** key the real-name fields (idcard, name, appid) come encrypted with */
    public String realNameKey = "YOUR_AES_KEY";
    /** people the real-name register knows: certificate number -> name */
    public final Map<String, String> register = new ConcurrentHashMap<>();

    private final HttpServer server;
    private int fileCount;

    public JssdkGatewayServer(int port, String basePath) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(basePath, this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** a signed-in user: token -> the user info the portal and the gateway give out */
    public void addUser(String token, JSONObject info) {
        usersByToken.put(token, info);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String op = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, String[]> fileParts = new LinkedHashMap<>();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, fileParts);
        } else {
            fields.putAll(UrlForm.parse(new String(body, StandardCharsets.UTF_8)));
        }
        calls.add(op + " " + fields.keySet());
        String answer;
        try {
            answer = answer(op, fields, fileParts, ex.getRequestHeaders().getFirst("token"));
        } catch (Exception e) {
            answer = "{\"success\":false,\"code\":\"500\",\"msg\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(String op, Map<String, String> f, Map<String, String[]> fileParts, String headerToken) throws Exception {
        switch (op) {
            case "createsign.do":
                if (isEmpty(f.get("app_id")) || isEmpty(f.get("interface_id"))) {
                    return new JSONObject().put("success", false).put("message", "app_id或interface_id为空").toString();
                }
                return new JSONObject().put("success", true).put("message", "ok")
                        .put("data", new JSONObject().put("sign", sign(f))).toString();
            case "gateway":
                if (!sign(f).equals(f.get("sign"))) return fail("验签失败");
                if (headerToken != null && !usersByToken.containsKey(headerToken)) return fail("token无效");
                return service(f.get("interface_id"), new JSONObject(f.get("biz_content")));
            case "gateway.do":
                if (!sign(f).equals(f.get("sign"))) return new JSONObject().put("code", "401").put("msg", "验签失败").toString();
                List<String> pics = new ArrayList<>();
                String video = "";
                for (Map.Entry<String, String[]> p : fileParts.entrySet()) {
                    String id = store(p.getValue());
                    if (p.getKey().startsWith("video")) video = id;
                    else pics.add(id);
                }
                JSONObject result = new JSONObject().put("result", "true")
                        .put("picjsonArray", String.join(",", pics)).put("videojson", video);
                String inner = new JSONObject().put("code", "200").put("msg", "上传成功").put("data", result.toString()).toString();
                return new JSONObject().put("code", "200").put("msg", "ok").put("data", inner).toString();
            case "interface.do": {
                String word = appWords.get(String.valueOf(f.get("appmark")));
                if (word == null || !md5(f.get("appmark") + word + f.get("time")).equals(f.get("sign"))) {
                    return new JSONObject().put("retcode", "000002").put("msg", "签名错误").toString();
                }
                JSONObject user = usersByToken.get(new JSONObject(f.get("params")).optString("token"));
                if (!"findUserByToken".equals(f.get("servicename")) || user == null) {
                    return new JSONObject().put("retcode", "000001").put("msg", "用户不存在").toString();
                }
                return new JSONObject().put("retcode", "000000").put("data", aes(word, user.toString())).toString();
            }
            case "getTicket": {
                JSONObject user = usersByToken.get(String.valueOf(f.get("token")));
                if (user == null) return new JSONObject().put("result", "false").put("msg", "token无效").toString();
                String ticket = "TK" + md5(f.get("token") + calls.size()).substring(0, 12);
                user.put("ticket", ticket);
                return new JSONObject().put("result", "true").put("ticket", ticket).toString();
            }
            case "upload":
            case "fileup": {
                if (!md5(f.get("uniquecode") + uploadSignKey).equals(f.get("tokenuuid"))) {
                    return new JSONObject().put("result", "false").put("msg", "签名错误").toString();
                }
                String id = "";
                String name = "";
                for (String[] p : fileParts.values()) {
                    id = store(p);
                    name = p[0];
                }
                return new JSONObject().put("result", isEmpty(id) ? "false" : "true").put("videojson", id)
                        .put("fileid", id).put("filename", name).toString();
            }
            default:
                return new JSONObject().put("result", "true").toString();
        }
    }

    /** the services behind the gateway, by interface id */
    private String service(String interfaceId, JSONObject biz) throws Exception {
        switch (String.valueOf(interfaceId)) {
            case "cloudwalk.getUserCode": {
                if (isEmpty(biz.optString("name")) || isEmpty(biz.optString("cert_no"))) return fail("必填参数不能为空");
                String code = "UC" + md5(biz.optString("name") + biz.optString("cert_no")).substring(0, 16);
                userCodes.put(code, biz);
                return ok(new JSONObject().put("user_name", biz.optString("name")).put("user_code", code).toString());
            }
            case "cloudwalk.faceAuth": {
                String token = biz.optString("token");
                if (isEmpty(biz.optString("image"))) return fail("未采集到人脸");
                if (!userCodes.containsKey(token) && !usersByToken.containsKey(token)) return fail("人脸核验未通过");
                JSONObject user = usersByToken.get(token);
                if (user != null) user.put("authlevel", "4");
                return ok(new JSONObject().put("result", "true").put("token", token).toString());
            }
            case "getrealNameAuthF": {
                String idcard = biz.optString("idcard");
                for (Map.Entry<String, String> p : register.entrySet()) {
                    if (aesPlain(realNameKey, p.getKey()).equals(idcard) && aesPlain(realNameKey, p.getValue()).equals(biz.optString("name"))) {
                        return ok(new JSONObject().put("code", "200").put("msg", "认证成功").toString());
                    }
                }
                return ok(new JSONObject().put("code", "500").put("msg", "身份信息不一致").toString());
            }
            case "findCorUserByToken": {
                JSONObject params = new JSONObject(biz.optString("params", "{}"));
                JSONObject user = usersByToken.get(params.optString("token"));
                if (user == null) return ok(new JSONObject().put("retcode", "000001").put("msg", "用户不存在").toString());
                return ok(new JSONObject().put("retcode", "000000").put("data", aes(userInfoKey, user.toString())).toString());
            }
            default:
                return ok(new JSONObject().put("result", "true").put("interface_id", interfaceId).put("biz_content", biz).toString());
        }
    }

    private String store(String[] part) {
        String id;
        synchronized (this) {
            id = "F" + (++fileCount);
        }
        files.put(id, Base64.getDecoder().decode(part[1]));
        return id;
    }

    private static String ok(String data) throws Exception {
        return new JSONObject().put("success", true).put("msg", "ok").put("data", data).toString();
    }

    private static String fail(String msg) throws Exception {
        return new JSONObject().put("success", false).put("msg", msg).toString();
    }

    private static String sign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (!"sign".equals(e.getKey())) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(sb.append("key=").append(SIGN_KEY).toString());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/ECB/PKCS5 under MD5(key), Base64: what the SDK's CryptoUtils decrypts */
    static String aes(String key, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** AES/ECB/PKCS5 with the key text's bytes (to 16), Base64: what the SDK's AesUtil sends */
    static String aesPlain(String key, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(java.util.Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** fields as text; file parts as {file name, Base64 content} */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, String[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            byte[] raw = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                files.put(name, new String[]{new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), Base64.getEncoder().encodeToString(raw)});
            } else if (name != null) {
                fields.put(name, new String(raw, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

}
