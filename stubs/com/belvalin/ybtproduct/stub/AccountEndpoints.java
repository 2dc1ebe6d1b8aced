// Stand-in for the account side of the app's REST backend (part of AppServer): the user store,
// login by password (RSA, as the app sends it), gesture and third-party sign-in, the slider
// captcha, SMS codes (kept in an outbox that a run reads, as the phone would receive them),
// registration, password reset, phone/name/password change, token refresh, cancellation and the
// face-check requests. Sessions are the token cookie that a login hands out.
package com.belvalin.ybtproduct.stub;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import standin.UrlForm;

public class AccountEndpoints {

    /** The stand-in server's RSA private key; its public half is PasswordUtil.publicKey in the app. */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAMEaEiVrwL0TtR2Kgm1/ABKXefh8CvzipFwdkIVejwm6F/suX/vR85Dla7/g5LOkrDgK4UFf06tMtXOQdvB6JRZHpqTI5WuAi92psITByc652GaKDKoGz1KH2OrsILNzj6fxoUjrWg0Y9F1l90P/v8hHJOgspzUY1NdZ2sEwk2+7AgMBAAECgYEAoXEyiqaz1WCMo84RjYoIfYK3LtBGP3cdAwaUtWyBGhjDw/TZuqelgxbMJvfXPXoHojM2cHm1dhoD+kJlrlfweGNbY1kRDt61OO31dWDNN56iL0QFHWfF2dlN5aF9w88rzBZhq9cFkR/WNmH4DQbcP094Q6DVcJdO0xVaCr50l4ECQQDvKYPLaK0NCt3yU5aS4c8aMsQs4mmcumpUE1Y8cIG1cnKzOulbJdqwJBZvCl0K4BSRj6dZwhdzQx8DWDLxm425AkEAzrJl7mdKGG7CoE75EXpUkK//Z8wXKfaywYvzB88eSHz96h+k7uAFh+o5xPVt0ggnOfoVdeTsGV49YhK4l7TDEwJAD3ZCpArvbTFvqfQHfxWEOzBfCHvW0iAnMapSX/PyHtX4XmgHoDHxUoPyw1kLLOHR0ptT+XSX6YbEYYX5PS+OWQJADnKv51M2/bA4UIZUqKEZaiezPakpcVh6NEc5DLGwlzaNdSETIVNtb4uy0A6rx4OkYkwV1fDThA5vUfynBIuxGwJAI6XGhZZPtV1Ru9VDl00tqJwtCrbJGA7LImDwulLs1Hh0UcOcPIufPl6pjh1bFbHAPdYTh0VOB69eAa0wsdE0aA==";

    /** A registered user. */
    public static class User {
        public String uid = UUID.randomUUID().toString().replace("-", "");
        public String idNumber;
        public String name;
        public String phone;
        public String passwordHash;
        public String gestureHash;
        public String siTypeCode = "310";
        public String siTypeName = "职工基本医疗保险";
        public String userLevel = "0";
        /** The server asks for a face check (-1002) before a password login of this user. */
        public boolean needFace;
        public String cityId;
        /** The channel the account was registered through ("wd_register": a province-direct user). */
        public String extension = "";
        /** The insured persons bound to the account (bind-card list). */
        public final List<Map<String, Object>> persons = new CopyOnWriteArrayList<>();
    }

    /** An SMS the server sent. */
    public static class Sms {
        public final String mobile, code, channel;

        Sms(String mobile, String code, String channel) {
            this.mobile = mobile;
            this.code = code;
            this.channel = channel;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    public final List<Sms> smsOutbox = new CopyOnWriteArrayList<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> captchaGaps = new ConcurrentHashMap<>();
    private final Map<String, Boolean> captchaPassed = new ConcurrentHashMap<>();
    /** Face-check requests: reqId -> idNumber. */
    public final Map<String, String> faceRequests = new ConcurrentHashMap<>();
    /** Third-party bindings: WeChat code -> idNumber, QQ openid -> idNumber. */
    public final Map<String, String> wechatCodes = new ConcurrentHashMap<>();
    public final Map<String, String> qqOpenids = new ConcurrentHashMap<>();
    /** Push bindings: deviceId -> "idNumber|registrationId". */
    public final Map<String, String> pushBindings = new ConcurrentHashMap<>();
    /** The insurance types offered at registration. */
    public final List<Map<String, Object>> siTypes = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public static AccountEndpoints install(AppServer server) {
        AccountEndpoints a = new AccountEndpoints();
        a.addUser("320102199003071239", "13800001234", "张三", "Abc12345");
        a.siTypes.add(siType("310", "职工基本医疗保险"));
        a.siTypes.add(siType("390", "城乡居民基本医疗保险"));
        a.routes(server);
        return a;
    }

    public User addUser(String idNumber, String phone, String name, String password) {
        User u = new User();
        u.idNumber = idNumber;
        u.phone = phone;
        u.name = name;
        u.passwordHash = hash(password);
        users.put(idNumber, u);
        return u;
    }

    /** The user set this gesture (points 1 to 9, in drawn order) earlier. */
    public void setGesture(String idNumber, String gesture) {
        users.get(idNumber).gestureHash = hash(gesture);
    }

    /** Whether the password is the user's. */
    public boolean passwordIs(String idNumber, String password) {
        User u = users.get(idNumber);
        return u != null && hash(password).equals(u.passwordHash);
    }

    /** The last code sent to a mobile number, or null. */
    public String lastSmsTo(String mobile) {
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i).mobile.equals(mobile)) return smsOutbox.get(i).code;
        }
        return null;
    }

    private void routes(AppServer s) {
        s.handle("POST", "/login/v1.1.action", c -> {
            JsonNode b = body(c);
            User u = find(text(b, "username"));
            if (u == null || !hash(decrypt(text(b, "password"))).equals(u.passwordHash)) {
                return AppServer.Reply.error(400, 1, "用户名或密码错误");
            }
            String reqId = text(b, "reqId");
            if (u.needFace && (reqId == null || !u.idNumber.equals(faceRequests.get(reqId)))) {
                return AppServer.Reply.error(400, -1002, "请先进行人脸识别");
            }
            return AppServer.Reply.json(loginResponse(u));
        });
        s.handle("POST", "/login/v2.1/login.action", c -> {
            JsonNode b = body(c);
            User u = find(text(b, "username"));
            String reqId = text(b, "reqId");
            if (u == null || reqId == null || !u.idNumber.equals(faceRequests.get(reqId))) {
                return AppServer.Reply.error(400, 1, "人脸识别未通过");
            }
            return AppServer.Reply.json(loginResponse(u));
        });
        s.handle("POST", "/login/v2.0/findName/{id}.action", c -> {
            User u = users.get(c.path("id"));
            return u == null ? AppServer.Reply.error(400, 1, "用户不存在") : AppServer.Reply.json(u.name);
        });
        s.handle("POST", "/gesture/v1.0/login.action", c -> {
            Map<String, String> f = form(c);
            User u = find(f.get("username"));
            if (u == null || u.gestureHash == null || !hash(decrypt(f.get("gesture"))).equals(u.gestureHash)) {
                return AppServer.Reply.error(400, 2, "手势密码错误");
            }
            return AppServer.Reply.json(loginResponse(u));
        });
        s.handle("POST", "/gesture/v1.0/save.do", c -> {
            User u = session(c);
            if (u == null) return unauthorized();
            u.gestureHash = hash(decrypt(form(c).get("gesture")));
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/login/v1.0/verifyPassword.do", c -> {
            User u = session(c);
            if (u == null) return unauthorized();
            return hash(decrypt(form(c).get("password"))).equals(u.passwordHash)
                    ? AppServer.Reply.json("OK") : AppServer.Reply.error(400, 1, "密码错误");
        });
        s.handle("POST", "/thirdLogin/wx/login/{code}.action", c -> {
            User u = users.get(String.valueOf(wechatCodes.remove(c.path("code"))));
            return u == null ? AppServer.Reply.error(400, 1, "该微信未绑定账号") : AppServer.Reply.json(loginResponse(u));
        });
        s.handle("POST", "/thirdLogin/qq/login.action", c -> {
            JsonNode b = body(c);
            User u = users.get(String.valueOf(qqOpenids.get(String.valueOf(text(b, "openid")))));
            return u == null ? AppServer.Reply.error(400, 1, "该QQ未绑定账号") : AppServer.Reply.json(loginResponse(u));
        });
        s.handle("POST", "/captcha/get", c -> {
            String token = UUID.randomUUID().toString();
            int gap = 30 + random.nextInt(60);
            captchaGaps.put(token, gap);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", token);
            m.put("gapX", String.valueOf(gap));
            return AppServer.Reply.json(m);
        });
        s.handle("POST", "/captcha/check", c -> {
            JsonNode b = body(c);
            Integer gap = captchaGaps.remove(String.valueOf(text(b, "token")));
            int x = Integer.parseInt(String.valueOf(text(b, "pointX")));
            if (gap == null || Math.abs(gap - x) > 3) return AppServer.Reply.error(400, 1, "验证失败，请重试");
            String verification = UUID.randomUUID().toString();
            captchaPassed.put(verification, true);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("captchaVerification", verification);
            return AppServer.Reply.json(m);
        });
        AppServer.Handler smsByMobile = c -> {
            JsonNode b = body(c);
            String mobile = text(b, "mobilenumber");
            String captcha = text(b, "captchaVerification");
            if (captcha != null && captchaPassed.remove(captcha) == null) {
                return AppServer.Reply.error(400, 1, "滑块验证已失效");
            }
            if (mobile == null || mobile.length() != 11) return AppServer.Reply.error(400, 1, "手机号不正确");
            sendSms(mobile, text(b, "channel"));
            return AppServer.Reply.json("OK");
        };
        s.handle("POST", "/login/v1.2/sendSmsByMobile.action", smsByMobile);
        s.handle("POST", "/login/v1.3/sendSmsByMobile.action", smsByMobile);
        s.handle("POST", "/login/v1.3/sendSmsByIdNumber.action", c -> {
            JsonNode b = body(c);
            User u = users.get(String.valueOf(text(b, "idNumber")));
            if (u == null) return AppServer.Reply.error(400, 1, "该身份证号未注册");
            String name = text(b, "name");
            if (name != null && !name.equals(u.name)) return AppServer.Reply.error(400, 1, "姓名与身份证号不符");
            sendSms(u.phone, text(b, "channel"));
            return AppServer.Reply.json(u.phone.substring(0, 3) + "****" + u.phone.substring(7));
        });
        s.handle("POST", "/login/v1.2/registUser/{code}/{deviceId}.action", c -> {
            JsonNode b = body(c);
            String phone = text(b, "phone");
            String id = text(b, "idNumber");
            if (phone == null || !c.path("code").equals(smsCodes.get(phone))) {
                return AppServer.Reply.error(400, 1, "验证码错误");
            }
            if (id == null || users.containsKey(id)) return AppServer.Reply.error(400, 1, "该身份证号已注册");
            smsCodes.remove(phone);
            User u = addUser(id, phone, text(b, "username"), decrypt(text(b, "password")));
            if (text(b, "siTypeCode") != null) u.siTypeCode = text(b, "siTypeCode");
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/login/v1.1/findPassword/{id}/{code}.action", c -> {
            User u = users.get(c.path("id"));
            if (u == null) return AppServer.Reply.error(400, 1, "该身份证号未注册");
            if (!c.path("code").equals(smsCodes.get(u.phone))) return AppServer.Reply.error(400, 1, "验证码错误");
            JsonNode b = body(c);
            if (text(b, "name") != null && !text(b, "name").equals(u.name)) {
                return AppServer.Reply.error(400, 1, "姓名与身份证号不符");
            }
            smsCodes.remove(u.phone);
            u.passwordHash = hash(decrypt(text(b, "newPassword")));
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/face/v2.0/photo/compareAndResetPass.action", c -> {
            JsonNode b = body(c);
            User u = users.get(String.valueOf(text(b, "idNumber")));
            if (u == null || !u.idNumber.equals(faceRequests.get(String.valueOf(text(b, "requestId"))))) {
                return AppServer.Reply.error(400, 1, "人脸识别未通过");
            }
            u.passwordHash = hash(decrypt(text(b, "newPassword")));
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/face/v2.1/photo/compare.action", c -> {
            JsonNode b = body(c);
            User u = find(text(b, "username"));
            if (u == null || !hash(decrypt(text(b, "password"))).equals(u.passwordHash)) {
                return AppServer.Reply.error(400, 1, "用户名或密码错误");
            }
            return AppServer.Reply.json(faceRequest(u, c));
        });
        s.handle("POST", "/face/v2.0/photo/compare.action", c -> {
            User u = users.get(String.valueOf(text(body(c), "idNumber")));
            return u == null ? AppServer.Reply.error(400, 1, "用户不存在") : AppServer.Reply.json(faceRequest(u, c));
        });
        s.handle("POST", "/face/v2.0/photo/compare.do", c -> {
            User u = session(c);
            return u == null ? unauthorized() : AppServer.Reply.json(faceRequest(u, c));
        });
        s.handle("POST", "/face/v3.0/photo/compare/result/{reqId}.action", c -> {
            String id = faceRequests.get(c.path("reqId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("reqId", c.path("reqId"));
            m.put("result", id != null ? 1 : 0);
            m.put("reason", id != null ? null : "未找到人脸识别记录");
            return AppServer.Reply.json(m);
        });
        s.handle("POST", "/login/v1.0/changePassword.do", c -> {
            User u = session(c);
            if (u == null) return unauthorized();
            JsonNode b = body(c);
            if (!hash(decrypt(text(b, "oldPassword"))).equals(u.passwordHash)) return AppServer.Reply.error(400, 1, "原密码错误");
            u.passwordHash = hash(decrypt(text(b, "newPassword")));
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/login/v1.0/changePhone.do", c -> {
            User u = session(c);
            if (u == null) return unauthorized();
            JsonNode b = body(c);
            String phone = text(b, "mobileNumber");
            if (phone == null || !String.valueOf(text(b, "verfCode")).equals(smsCodes.get(phone))) {
                return AppServer.Reply.error(400, 1, "验证码错误");
            }
            smsCodes.remove(phone);
            u.phone = phone;
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/login/v1.0/changePersonName.do", c -> {
            User u = session(c);
            if (u == null) return unauthorized();
            u.name = text(body(c), "name");
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/login/v1.2/refreshToken.action", c -> {
            String id = refreshTokens.get(String.valueOf(text(body(c), "refreshToken")));
            User u = id == null ? null : users.get(id);
            if (u == null) return unauthorized();
            Map<String, Object> login = newTokens(u);
            login.remove("user");
            return AppServer.Reply.json(login);
        });
        s.handle("POST", "/jiangsu/v1.0/token/bind/{areaCode}.do", c -> {
            User u = session(c);
            if (u == null) return unauthorized();
            u.cityId = c.path("areaCode");
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/login/v1.0/accountCancellation.do", c -> {
            User u = session(c);
            if (u == null) return unauthorized();
            // a real-name (level "1") account closes only after a face check of its holder
            String faceToken = text(body(c), "faceToken");
            String reqId = faceToken != null && faceToken.startsWith("face-") ? faceToken.substring(5) : faceToken;
            if ("1".equals(u.userLevel) && (reqId == null || !u.idNumber.equals(faceRequests.get(reqId)))) {
                return AppServer.Reply.error(400, 1, "人脸识别未通过");
            }
            users.remove(u.idNumber);
            sessions.values().removeIf(u.idNumber::equals);
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/sitype/v1.0/list/{cityId}/{type}.action", c -> AppServer.Reply.json(siTypes));
        s.handle("POST", "/push/v1.0/bind/{deviceId}/{registrationId}.do", c -> {
            User u = session(c);
            if (u == null) return unauthorized();
            pushBindings.put(c.path("deviceId"), u.idNumber + "|" + c.path("registrationId"));
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/push/v1.0/unbind.do", c -> {
            User u = session(c);
            if (u == null) return unauthorized();
            pushBindings.values().removeIf(v -> v.startsWith(u.idNumber + "|"));
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/bindcard/v1.0/list.do", c -> {
            User u = session(c);
            return u == null ? unauthorized() : AppServer.Reply.json(new ArrayList<>(u.persons));
        });
    }

    private static Map<String, Object> siType(String code, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        return m;
    }

    private Map<String, Object> faceRequest(User u, AppServer.Call c) {
        String reqId = UUID.randomUUID().toString().replace("-", "");
        faceRequests.put(reqId, u.idNumber);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reqId", reqId);
        m.put("token", "face-" + reqId);
        return m;
    }

    private void sendSms(String mobile, String channel) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        smsOutbox.add(new Sms(mobile, code, channel));
    }

    private Map<String, Object> newTokens(User u) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        sessions.put(token, u.idNumber);
        refreshTokens.put(refresh, u.idNumber);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("access_token", token);
        login.put("refresh_token", refresh);
        login.put("expires_in", "7200");
        return login;
    }

    private Map<String, Object> loginResponse(User u) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("idNumber", u.idNumber);
        user.put("username", u.name);
        user.put("phone", u.phone);
        user.put("account", u.idNumber);
        Map<String, Object> cz = new LinkedHashMap<>();
        cz.put("userType", "1");
        cz.put("hasRealNameAuth", Boolean.FALSE);
        cz.put("extension", u.extension);
        user.put("czUser", cz);
        Map<String, Object> login = newTokens(u);
        login.put("user", user);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("loginData", login);
        r.put("uid", u.uid);
        Map<String, Object> member = new HashMap<>();
        member.put("entAuth", Boolean.FALSE);
        r.put("comMemberInfo", member);
        r.put("userLevel", u.userLevel);
        r.put("siTypeCode", u.siTypeCode);
        r.put("siTypeName", u.siTypeName);
        return r;
    }

    /** By ID number or phone. */
    private User find(String account) {
        if (account == null) return null;
        User u = users.get(account.toUpperCase());
        if (u != null) return u;
        for (User x : users.values()) {
            if (account.equals(x.phone)) return x;
        }
        return null;
    }

    /** The user of the token cookie, or null. */
    User session(AppServer.Call c) {
        List<String> cookies = c.headers.get("Cookie");
        if (cookies == null) return null;
        for (String line : cookies) {
            for (String part : line.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("token") && sessions.containsKey(kv[1])) {
                    return users.get(sessions.get(kv[1]));
                }
            }
        }
        return null;
    }

    private static AppServer.Reply unauthorized() {
        return AppServer.Reply.error(401, 401, "请先登录");
    }

    private static JsonNode body(AppServer.Call c) throws Exception {
        return AppServer.JSON.readTree(c.body.length == 0 ? "{}" : c.bodyText());
    }

    private static String text(JsonNode b, String field) {
        JsonNode n = b.get(field);
        return n == null || n.isNull() ? null : n.asText();
    }

    private static Map<String, String> form(AppServer.Call c) throws Exception {
        return UrlForm.parse(c.bodyText());
    }

    static String decrypt(String base64) {
        if (base64 == null) return "";
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
