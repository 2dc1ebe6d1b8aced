// Stand-in for the meeting account/dispatch server (JSON-RPC posted to client/dispatch and its siblings).
package standin.meetingserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A meeting account/dispatch server on 127.0.0.1. Requests are {id, method, params}; answers are
 * {id, result} or {id, error{code, message}}. Every method but auth.skey and auth.ping comes as
 * Base64(AES/ECB/PKCS5(json)) under the key derived from an skey this server issued (16 chars
 * from the offset given by the second digit counted from the end); such answers go back
 * encrypted the same way. Users, tokens, SMS codes, meetings, votes, documents and notices live in memory.
 * Codes: 512 ok, 1109 token expired, 1136 logged in elsewhere, 1068 not logged in.
 */
public class MeetingDispatchServer {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> OPEN = new HashSet<>(java.util.Arrays.asList("auth.skey", "auth.ping", "auth.auth",
            "auth.telLogin", "auth.getToken", "message.sendSms", "message.checkMobileCode", "message.sendEmail",
            "message.checkEmailCode", "contact.forgetPasswd", "contact.checkUserExist", "check.upgrade",
            "meeting.anonymousJoinCheck"));

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final List<String> skeys = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();       // nid -> user
    private final Map<String, String> tokens = new HashMap<>();                // token -> nid
    private final Map<String, String> refreshTokens = new HashMap<>();         // rtoken -> nid
    private final Set<String> expired = new HashSet<>();
    private final Set<String> kicked = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();              // mobile -> code
    private final Map<String, JsonObject> meetings = new LinkedHashMap<>();    // cid -> meeting
    private final Map<String, JsonObject> votes = new LinkedHashMap<>();       // voteCode -> vote
    private final Map<String, JsonObject> docs = new LinkedHashMap<>();        // docCode -> doc
    private final List<JsonObject> notices = new ArrayList<>();                // newest last
    private final List<String> methods = new ArrayList<>();
    private final Map<String, JsonObject> lastParams = new HashMap<>();        // method -> its last params
    private final List<JsonObject> callReports = new ArrayList<>();           // report.callStatus, in order
    private String signalAddress = "";
    private long nextId = 1000;

    private MeetingDispatchServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static MeetingDispatchServer start(int port) throws IOException {
        return new MeetingDispatchServer(port);
    }

    public static void main(String[] args) throws Exception {
        MeetingDispatchServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18400);
        server.addUser("demo", "demo1234", "13800000000", "Demo");
        System.out.println("meeting dispatch server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The signalling address that meeting.join hands out (ws://127.0.0.1:port/signal). */
    public synchronized void setSignalAddress(String address) {
        signalAddress = address;
    }

    public synchronized String addUser(String account, String password, String mobile, String name) {
        String nid = "u" + (nextId++);
        JsonObject u = new JsonObject();
        u.addProperty("nid", nid);
        u.addProperty("account", account);
        u.addProperty("password", password);
        u.addProperty("mobile", mobile);
        u.addProperty("name", name);
        u.addProperty("email", account + "@example.test");
        u.addProperty("grp_id", 1);
        u.addProperty("usr_attr", 1);
        u.addProperty("origin", 1);
        u.addProperty("grp_name", "Group 1");
        users.put(nid, u);
        return nid;
    }

    /** Marks every token handed out so far as expired (the next call gets 1109). */
    public synchronized void expireTokens() {
        expired.addAll(tokens.keySet());
    }

    /** Marks the user's tokens as taken over by another login (the next call gets 1136). */
    public synchronized void kick(String nid) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(nid)) {
                kicked.add(e.getKey());
            }
        }
    }

    /** Forgets the session keys issued so far, as a restart would. */
    public synchronized void forgetSessionKeys() {
        skeys.clear();
    }

    /** The code last "sent" to a mobile, as its SMS inbox would show it. */
    public synchronized String smsInbox(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized List<String> methods() {
        return new ArrayList<>(methods);
    }

    /** The params of the last call of {@code method}, as sent. */
    public synchronized JsonObject lastParams(String method) {
        return lastParams.get(method);
    }

    /** The call results clients reported (cid, callCode, action and the reporting nid). */
    public synchronized List<JsonObject> callReports() {
        return new ArrayList<>(callReports);
    }

    public synchronized JsonObject user(String nid) {
        return users.get(nid);
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String key = null;
        String json = raw;
        if (!raw.startsWith("{")) {
            json = null;
            List<String> keys;
            synchronized (this) {
                keys = new ArrayList<>(skeys);
            }
            Collections.reverse(keys);
            for (String skey : keys) {
                String plain = aes(Cipher.DECRYPT_MODE, raw, keyOf(skey));
                if (plain != null && plain.trim().startsWith("{")) {
                    json = plain;
                    key = keyOf(skey);
                    break;
                }
            }
        }
        byte[] out;
        int status = 200;
        if (json == null) {
            // not under any key this server issued: a plain-text answer, which no client can decrypt
            out = "undecryptable request".getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject req = JsonParser.parseString(json).getAsJsonObject();
            String answer = gson.toJson(dispatch(req, ex.getRequestHeaders().getFirst("token")));
            out = (key == null ? answer : aes(Cipher.ENCRYPT_MODE, answer, key)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject dispatch(JsonObject req, String token) {
        String method = str(req, "method");
        methods.add(method);
        JsonObject p = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
        lastParams.put(method, p);
        JsonObject rep = new JsonObject();
        rep.add("id", req.has("id") ? req.get("id") : JsonNull.INSTANCE);
        String nid = null;
        if (!OPEN.contains(method)) {
            if (token != null && kicked.contains(token)) {
                return error(rep, 1136, "logged in elsewhere");
            }
            if (token != null && expired.contains(token)) {
                return error(rep, 1109, "token expired");
            }
            nid = token == null ? null : tokens.get(token);
            if (nid == null) {
                return error(rep, 1068, "not logged in");
            }
        }
        try {
            JsonElement result = call(method, p, nid, rep);
            if (rep.has("error")) {
                return rep;
            }
            rep.add("result", result);
        } catch (RuntimeException e) {
            return error(rep, 500, String.valueOf(e.getMessage()));
        }
        return rep;
    }

    private JsonElement call(String method, JsonObject p, String nid, JsonObject rep) {
        JsonObject r = ok();
        switch (method) {
            case "auth.skey": {
                String skey = randomString(32);
                skeys.add(skey);
                r.addProperty("skey", skey);
                return r;
            }
            case "auth.ping":
                return r;
            case "auth.auth": {
                JsonObject u = byField("account", str(p, "account"));
                String pw = u == null ? null : decryptPassword(str(p, "passwd"));
                if (u == null || !str(u, "password").equals(pw)) {
                    error(rep, 1003, "wrong account or password");
                    return null;
                }
                return login(str(u, "nid"));
            }
            case "auth.telLogin": {
                JsonObject u = byField("mobile", str(p, "mobile"));
                if (u == null || !takeCode(str(p, "mobile"), str(p, "verfcode"))) {
                    error(rep, 1005, "wrong verification code");
                    return null;
                }
                return login(str(u, "nid"));
            }
            case "auth.getToken": {
                String owner = refreshTokens.remove(str(p, "rtoken"));
                if (owner == null) {
                    error(rep, 1068, "not logged in");
                    return null;
                }
                return login(owner);
            }
            case "auth.baseInfo": {
                JsonArray forbidden = new JsonArray();
                JsonObject item = new JsonObject();
                item.addProperty("data_code", "meeting.create");
                forbidden.add(item);
                r.add("forbidden_resource", forbidden);
                r.addProperty("vendor", "95");
                return r;
            }
            case "contact.getUserInfo": {
                JsonObject u = users.get(nid).deepCopy();
                u.remove("password");
                r.add("user", u);
                return r;
            }
            case "contact.getUserList": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject u : users.values()) {
                    if (inGroup(u, p)) {
                        found.add(u);
                    }
                }
                return userPage(r, found, p.get("pagenum").getAsInt(), p.get("pagesize").getAsInt());
            }
            case "contact.searchUserList": {
                String keyword = str(p, "keyword");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject u : users.values()) {
                    if (str(u, "name").contains(keyword) || str(u, "account").contains(keyword) || str(u, "mobile").contains(keyword)) {
                        found.add(u);
                    }
                }
                return userPage(r, found, p.get("pageNum").getAsInt(), p.get("pageSize").getAsInt());
            }
            case "contact.countByGrpid": {
                int count = 0;
                for (JsonObject u : users.values()) {
                    if (inGroup(u, p)) {
                        count++;
                    }
                }
                r.addProperty("totalCount", count);
                return r;
            }
            case "contact.getVendorDataRes": {
                JsonObject res = new JsonObject();
                res.add("capacity", gson.toJsonTree(Collections.singletonList(Collections.singletonMap("value", "300"))));
                r.add("data_resources", res);
                return r;
            }
            case "meeting.conf":
                return r;
            case "server.providers": {
                JsonObject server = new JsonObject();
                server.add("urls", gson.toJsonTree(Collections.singletonList(url() + "crash")));
                server.addProperty("appSecretKey", "salt-" + nid);
                JsonObject entry = new JsonObject();
                entry.addProperty("id", "crash");
                entry.addProperty("status", 1);
                entry.add("server", server);
                JsonArray data = new JsonArray();
                data.add(entry);
                r.add("data", data);
                return r;
            }
            case "contact.logout":
                tokens.values().removeIf(n -> n.equals(nid));
                refreshTokens.values().removeIf(n -> n.equals(nid));
                return r;
            case "contact.modifyPasswd": {
                String pw = decryptPassword(str(p, "passwdaes"));
                if (pw == null) {
                    error(rep, 1004, "bad password");
                    return null;
                }
                users.get(nid).addProperty("password", pw);
                return r;
            }
            case "message.sendSms": {
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                smsCodes.put(str(p, "mobile"), code);
                return r;
            }
            case "message.checkMobileCode":
                if (!code(str(p, "mobile"), str(p, "verfcode"))) {
                    error(rep, 1005, "wrong verification code");
                    return null;
                }
                return r;
            case "message.getNoticeCountList": {
                // unread (or other state) counts per notice type, with the newest title
                Map<String, JsonObject> byType = new LinkedHashMap<>();
                for (JsonObject n : userNotices(nid, str(p, "msgType"))) {
                    if (n.get("state").getAsInt() != p.get("msgState").getAsInt()) {
                        continue;
                    }
                    JsonObject c = byType.computeIfAbsent(str(n, "msgType"), t -> new JsonObject());
                    c.addProperty("msgType", str(n, "msgType"));
                    c.addProperty("title", str(n, "title"));
                    c.addProperty("createdTime", str(n, "createdTime"));
                    c.addProperty("count", (c.has("count") ? c.get("count").getAsInt() : 0) + 1);
                }
                JsonArray list = new JsonArray();
                byType.values().forEach(list::add);
                r.add("notices", list);
                return r;
            }
            case "message.getNoticeList": {
                List<JsonObject> mine = userNotices(nid, str(p, "msgType"));
                Collections.reverse(mine);
                int size = p.get("pagesize").getAsInt();
                int from = Math.max(0, (p.get("pagenum").getAsInt() - 1) * size);
                JsonArray page = new JsonArray();
                mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())).forEach(page::add);
                r.add("notices", page);
                r.addProperty("total", mine.size());
                return r;
            }
            case "message.setNoticeState": {
                // the listed notices, or all of the type when none is listed
                JsonArray ids = p.has("msgIds") ? p.getAsJsonArray("msgIds") : new JsonArray();
                for (JsonObject n : userNotices(nid, str(p, "msgType"))) {
                    if (ids.size() == 0 || ids.contains(n.get("id")) || ids.contains(new com.google.gson.JsonPrimitive(str(n, "id")))) {
                        n.addProperty("state", p.get("state").getAsInt());
                    }
                }
                return r;
            }
            case "message.getNoticeDetail": {
                for (JsonObject m : meetings.values()) {
                    if (m.get("id").getAsLong() == p.get("relationId").getAsLong()) {
                        JsonObject rel = new JsonObject();
                        rel.addProperty("id", m.get("id").getAsLong());
                        rel.addProperty("cid", str(m, "cid"));
                        rel.addProperty("name", str(m, "name"));
                        rel.addProperty("beginTime", str(m, "beginTime"));
                        rel.addProperty("endTime", str(m, "endTime"));
                        rel.addProperty("status", String.valueOf(m.get("status").getAsInt()));
                        r.add("relationobj", rel);
                        return r;
                    }
                }
                error(rep, 1301, "meeting not found");
                return null;
            }
            case "meeting.create": {
                long id = nextId++;
                String cid = String.valueOf(900000000L + id);
                JsonObject m = p.deepCopy();
                m.addProperty("id", id);
                m.addProperty("cid", cid);
                m.addProperty("creator", nid);
                m.addProperty("status", 0);
                meetings.put(cid, m);
                r.addProperty("id", id);
                r.addProperty("cid", cid);
                r.addProperty("shareUrl", url() + "share/" + cid);
                r.addProperty("webrtcUrl", url() + "web/" + cid);
                return r;
            }
            case "meeting.join": {
                JsonObject m = meetings.get(str(p, "cid"));
                if (m == null || m.get("status").getAsInt() == 2) {
                    error(rep, 1301, "meeting not found");
                    return null;
                }
                String pwd = str(m, "meetPasswd");
                if (!pwd.isEmpty() && !pwd.equals(str(p, "meetPasswd"))) {
                    error(rep, 1302, "wrong meeting password");
                    return null;
                }
                m.addProperty("status", 1);
                r.addProperty("id", m.get("id").getAsLong());
                r.addProperty("mid", m.get("id").getAsLong());
                r.addProperty("nid", nid);
                r.addProperty("name", str(m, "name"));
                r.addProperty("ctoken", randomString(24));
                r.addProperty("wstoken", randomString(24));
                r.addProperty("wsaddress", signalAddress);
                return r;
            }
            case "meeting.detail": {
                JsonObject m = meetings.get(str(p, "cid"));
                if (m == null) {
                    error(rep, 1301, "meeting not found");
                    return null;
                }
                r.add("data", m);
                return r;
            }
            case "meeting.list": {
                JsonArray data = new JsonArray();
                for (JsonObject m : meetings.values()) {
                    if (m.get("status").getAsInt() != 2 && nid.equals(str(m, "creator"))) {
                        data.add(m);
                    }
                }
                r.addProperty("totalCount", data.size());
                r.add("data", data);
                return r;
            }
            case "meeting.cancel": {
                JsonObject m = meetings.get(str(p, "cid"));
                if (m == null || !nid.equals(str(m, "creator"))) {
                    error(rep, 1301, "meeting not found");
                    return null;
                }
                m.addProperty("status", 2);
                return r;
            }
            case "report.callStatus": {
                JsonObject report = p.deepCopy();
                report.addProperty("nid", nid);
                callReports.add(report);
                return r;
            }
            case "meeting.options":
                r.addProperty("shareDocumentEnabled", 1);
                return r;
            case "vote.create": {
                String code = "v" + (nextId++);
                JsonObject v = p.deepCopy();
                v.addProperty("voteCode", code);
                v.add("casts", new JsonObject());
                votes.put(code, v);
                r.addProperty("voteCode", code);
                return r;
            }
            case "vote.list": {
                JsonArray list = new JsonArray();
                for (JsonObject v : votes.values()) {
                    if (str(v, "conferenceId").equals(str(p, "conferenceId"))) {
                        list.add(v);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("votes", list);
                r.add("data", data);
                return r;
            }
            case "vote.cast": {
                JsonObject v = votes.get(str(p, "voteCode"));
                if (v == null) {
                    error(rep, 1401, "vote not found");
                    return null;
                }
                v.getAsJsonObject("casts").add(nid, p.get("selected"));
                return r;
            }
            case "vote.delete":
            case "vote.cancel":
                if (votes.remove(str(p, "voteCode")) == null) {
                    error(rep, 1401, "vote not found");
                    return null;
                }
                return r;
            case "doc.queryList": {
                JsonArray data = new JsonArray();
                for (JsonObject d : docs.values()) {
                    if (d.get("mid").getAsLong() == p.get("mid").getAsLong()) {
                        data.add(d);
                    }
                }
                r.add("data", data);
                return r;
            }
            case "doc.remove": {
                JsonObject d = docs.remove(str(p, "docCode"));
                r.addProperty("docCode", str(p, "docCode"));
                r.addProperty("operatorCode", d == null ? 1 : 0);
                return r;
            }
            case "check.upgrade":
                return r;
            default:
                error(rep, 404, "unknown method " + method);
                return null;
        }
    }

    /**
     * Posts a notice to a user (as the server does for invitations and system news), tied to the
     * meeting with that cid when there is one; returns its id.
     */
    public synchronized long addNotice(String nid, String msgType, String title, String content, String cid) {
        JsonObject n = new JsonObject();
        long id = nextId++;
        n.addProperty("id", id);
        n.addProperty("nid", nid);
        n.addProperty("msgType", msgType);
        n.addProperty("msgSubtype", "meeting");
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("state", 0);
        n.addProperty("createdTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        JsonObject m = cid == null ? null : meetings.get(cid);
        if (m != null) {
            n.addProperty("relationId", m.get("id").getAsLong());
            JsonObject rel = new JsonObject();
            rel.addProperty("mtId", m.get("id").getAsLong());
            rel.addProperty("cid", cid);
            rel.addProperty("name", str(m, "name"));
            rel.addProperty("status", m.get("status").getAsInt());
            n.add("relationobj", rel);
        }
        notices.add(n);
        return id;
    }

    private List<JsonObject> userNotices(String nid, String msgType) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : notices) {
            if (str(n, "nid").equals(nid) && (msgType.isEmpty() || str(n, "msgType").equals(msgType))) {
                mine.add(n);
            }
        }
        return mine;
    }

    /** Puts a document into meeting {@code mid}'s list (as an upload from the web client would). */
    public synchronized String addDocument(long mid, String name) {
        String code = "d" + (nextId++);
        JsonObject d = new JsonObject();
        d.addProperty("mid", mid);
        d.addProperty("code", code);
        d.addProperty("name", name);
        d.addProperty("url", url() + "doc/" + code);
        docs.put(code, d);
        return code;
    }

    /** Whether user u is in the group p names with the attribute p asks for (usr_attr 1 common, 2 stranger; 0 any). */
    private static boolean inGroup(JsonObject u, JsonObject p) {
        int attr = p.get("usr_attr").getAsInt();
        return u.get("grp_id").getAsInt() == p.get("grp_id").getAsInt() && (attr == 0 || u.get("usr_attr").getAsInt() == attr);
    }

    /** Page {@code num} (from 1) of {@code size} users, without their passwords, and how many there are in all. */
    private static JsonObject userPage(JsonObject r, List<JsonObject> found, int num, int size) {
        int from = Math.max(0, (num - 1) * size);
        JsonArray page = new JsonArray();
        for (JsonObject u : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JsonObject copy = u.deepCopy();
            copy.remove("password");
            page.add(copy);
        }
        r.add("users", page);
        r.addProperty("totalCount", found.size());
        return r;
    }

    private JsonObject login(String nid) {
        String token = randomString(24);
        String rtoken = randomString(24);
        tokens.put(token, nid);
        refreshTokens.put(rtoken, nid);
        JsonObject r = ok();
        r.addProperty("token", token);
        r.addProperty("rtoken", rtoken);
        r.addProperty("wsaddress", signalAddress);
        return r;
    }

    private boolean code(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    private boolean takeCode(String mobile, String code) {
        return code(mobile, code) && smsCodes.remove(mobile) != null;
    }

    /**
     * Passwords come AES'd again, under the whole skey (as the app sends them) or the derived key.
     * The whole skey is tried first: a wrong key can still end in valid padding and give garbage.
     */
    private String decryptPassword(String cipher) {
        for (int i = skeys.size() - 1; i >= 0; i--) {
            for (String k : new String[]{skeys.get(i), keyOf(skeys.get(i))}) {
                String plain = aes(Cipher.DECRYPT_MODE, cipher, k);
                if (plain != null) {
                    return plain;
                }
            }
        }
        return null;
    }

    private JsonObject byField(String field, String value) {
        for (JsonObject u : users.values()) {
            if (str(u, field).equals(value)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("code", 512);
        return r;
    }

    private static JsonObject error(JsonObject rep, int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        rep.add("error", e);
        return rep;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** The 16 characters from the offset named by the second digit counted from the end. */
    static String keyOf(String skey) {
        int seen = 0;
        for (int i = skey.length() - 1; i >= 0; i--) {
            char c = skey.charAt(i);
            if (c >= '0' && c <= '9' && ++seen == 2) {
                int d = c - '0';
                return skey.substring(d, d + 16);
            }
        }
        return "";
    }

    private static String aes(int mode, String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String randomString(int n) {
        String chars = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        // at least two digits, so the key offset is defined
        sb.setCharAt(n - 1, (char) ('0' + RANDOM.nextInt(10)));
        sb.setCharAt(n - 2, (char) ('0' + RANDOM.nextInt(10)));
        return sb.toString();
    }
}
