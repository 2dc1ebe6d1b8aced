// Stand-in for the app's REST backend, the service screens' part: e-voucher (activation, auth
// code, voucher pages), e-card (signing channel, sign, bind/unbind, local password check), clinic
// bills found by scan, pharmacy orders found by scan, employer-portal login tickets,
// self-service terminal logins, queue numbers, hospitals and their
// introductions, insured persons added to an account, WeChat prepay orders, the e-voucher
// agreement pages and the province zone page.
// Persons are those of the account part (AccountEndpoints users' persons, by "id"); everything
// else is held here, set by a run, and changed by what the app sends.
package com.belvalin.ybtproduct.stub;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServicesEndpoints {

    private final AppServer server;

    /** Cities (cityId) where the e-card is issued through the ESSC SDK. */
    public final List<String> esscCities = new CopyOnWriteArrayList<>();
    /** E-voucher activations received: {personId, facePhotoId, phone}. */
    public final List<Map<String, Object>> activations = new CopyOnWriteArrayList<>();
    /** ESSC signs handed out, by person id number. */
    public final Map<String, String> signs = new ConcurrentHashMap<>();
    /** E-card (local flow) six-digit passwords by the account user's id number. */
    public final Map<String, String> ecardPasswords = new ConcurrentHashMap<>();
    /** E-card unbind codes by person id. */
    public final Map<String, String> unbindCodes = new ConcurrentHashMap<>();
    /** Clinic bills by fee id: {siType, hosId, bill (BalanceRichInfo JSON)}. */
    public final Map<String, Map<String, Object>> clinicBills = new ConcurrentHashMap<>();
    /** Valid employer-portal login QR codes. */
    public final List<String> loginTickets = new CopyOnWriteArrayList<>();
    /** Pharmacy orders by the code that names them; each MedStoreOrderEntity JSON. */
    public final Map<String, Map<String, Object>> scanOrders = new ConcurrentHashMap<>();
    /** Codes that self-service terminals show, each waiting for one account to log in with it. */
    public final List<String> terminalCodes = new CopyOnWriteArrayList<>();
    /** Terminal logins received: code -> the id number of the account that sent it. */
    public final Map<String, String> terminalLogins = new ConcurrentHashMap<>();
    /** Queue numbers by person id; each SeenNoDto JSON with hosId. */
    public final Map<String, List<Map<String, Object>>> queues = new ConcurrentHashMap<>();
    /** Hospital introductions (HTML) by hospital id. */
    public final Map<String, String> introductions = new ConcurrentHashMap<>();
    /** Orders to pay by WeChat: "orderType/orderId" -> amount (fen). A clinic bill is also the order "clinic/{fee id}". */
    public final Map<String, Integer> orders = new ConcurrentHashMap<>();
    /** Hospitals by city id; each HisHospitalEntity JSON {hisCode, name, address}. */
    public final Map<String, List<Map<String, Object>>> hospitals = new ConcurrentHashMap<>();
    /** The e-voucher agreement pages under /license/chs/: file name -> title. */
    public final Map<String, String> licensePages = new ConcurrentHashMap<>();

    private ServicesEndpoints(AppServer server) {
        this.server = server;
    }

    public static ServicesEndpoints install(AppServer s) {
        ServicesEndpoints e = new ServicesEndpoints(s);
        e.licensePages.put("chs-license.htm", "医保电子凭证用户协议");
        e.licensePages.put("authorize.htm", "用户授权协议");
        e.routes();
        return e;
    }

    /** A person of the account part, by id. */
    public Map<String, Object> person(String id) {
        for (AccountEndpoints.User u : server.account.users.values()) {
            for (Map<String, Object> p : u.persons) {
                if (String.valueOf(p.get("id")).equals(id)) return p;
            }
        }
        return null;
    }

    private void routes() {
        AppServer s = server;
        // ---- e-voucher ----
        s.handle("POST", "/chs/v1.0/getEcHome/{personId}.do", c -> voucherPage(c.path("personId"), "home"));
        s.handle("POST", "/chs/v1.0/getEcQrCode/{personId}.do", c -> voucherPage(c.path("personId"), "qrcode"));
        s.handle("POST", "/chs/v1.0/activation.do", c -> {
            JsonNode b = body(c);
            Map<String, Object> p = person(text(b, "personId"));
            if (p == null) return AppServer.Reply.error(400, 1, "参保人不存在");
            if (text(b, "facePhotoId") == null) return AppServer.Reply.error(400, 2, "请先完成人脸识别");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("personId", text(b, "personId"));
            a.put("facePhotoId", text(b, "facePhotoId"));
            a.put("phone", text(b, "phone"));
            activations.add(a);
            return AppServer.Reply.json(s.url() + "/chs/apply.html?personId=" + p.get("id"));
        });
        s.handle("POST", "/chs/v1.0/saveAuthCode.do", c -> {
            JsonNode b = body(c);
            String personId = text(b, "personId");
            Map<String, Object> p = person(personId);
            String url = text(b, "redirectURL");
            if (p == null || url == null) return AppServer.Reply.error(400, 1, "授权失败");
            Map<String, Object> r = new LinkedHashMap<>();
            if (url.contains("authCode=")) {
                p.put("auth", true);
                r.put("urlType", 1);
                r.put("redirectURL", s.url() + "/chs/qrcode.html?personId=" + personId);
                r.put("personInfoEntity", p);
            } else {
                r.put("urlType", 0);
                r.put("redirectURL", url);
            }
            return AppServer.Reply.json(r);
        });
        s.handle("GET", "/chs/{page}.html", c -> html("<html><body><h1>" + c.path("page") + "</h1></body></html>"));
        s.handle("GET", "/app-web/{zone}/index.html", c -> html("<html><body><h1>" + c.path("zone") + "</h1></body></html>"));
        s.handle("GET", "/license/chs/{page}", c -> {
            String title = licensePages.get(c.path("page"));
            return title == null ? AppServer.Reply.error(404, 404, "无此协议")
                    : html("<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
        });
        // ---- e-card ----
        s.handle("POST", "/bindecard/v1.0/isSignable.action", c -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("signable", esscCities.contains(String.valueOf(body(c).path("cityId").asText())));
            return AppServer.Reply.json(r);
        });
        s.handle("POST", "/bindecard/v2.0/bu/getSign/{signType}/{isIndep}.do", c -> {
            JsonNode b = body(c);
            String idNo = text(b, "idNo");
            if (idNo == null) return AppServer.Reply.error(400, 1, "缺少证件号码");
            String sign = "signType=" + c.path("signType") + "&isIndep=" + c.path("isIndep") + "&aac002=" + idNo
                    + "&aab301=" + text(b, "cityId") + "&sign=" + UUID.randomUUID().toString().replace("-", "");
            signs.put(idNo, sign);
            return AppServer.Reply.json(sign);
        });
        s.handle("POST", "/bindecard/v3.0/bindCardBu.do", c -> {
            Map<String, Object> p = person(text(body(c), "id"));
            if (p == null) return AppServer.Reply.error(400, 1, "参保人不存在");
            p.put("mgwId", "ESSC" + p.get("id"));
            return AppServer.Reply.json(p);
        });
        s.handle("POST", "/bindecard/v3.0/unbindCard/{id}.do", c -> {
            Map<String, Object> p = person(c.path("id"));
            if (p == null) return AppServer.Reply.error(400, 1, "参保人不存在");
            p.remove("mgwId");
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/bindecard/v3.0/unbindCard16/{personId}/{code}.do", c -> {
            Map<String, Object> p = person(c.path("personId"));
            if (p == null || !c.path("code").equals(unbindCodes.get(c.path("personId")))) {
                return AppServer.Reply.error(400, 1, "解绑码错误");
            }
            p.remove("mgwId");
            p.put("auth", false);
            return AppServer.Reply.json("OK");
        });
        s.handle("POST", "/bindcard/v2.0/validatePayPassword/{payPass}.do", c -> {
            AccountEndpoints.User u = server.account.session(c);
            if (u == null) return AppServer.Reply.error(401, 1, "请先登录");
            String pwd = ecardPasswords.get(u.idNumber);
            return AppServer.Reply.json(pwd != null && pwd.equals(AccountEndpoints.decrypt(c.path("payPass"))));
        });
        // ---- scanner ----
        s.handle("POST", "/balanceinfo/v1.0/list/{siType}/{hosId}/{feeId}.do", c -> {
            Map<String, Object> bill = clinicBills.get(c.path("feeId"));
            if (bill == null || !c.path("siType").equals(bill.get("siType")) || !c.path("hosId").equals(bill.get("hosId"))) {
                return AppServer.Reply.error(400, 1, "未查询到缴费信息");
            }
            return AppServer.Reply.json(bill.get("bill"));
        });
        s.handle("POST", "/jiangsu/v1.0/checkTicket.action", c -> {
            String qrcode = text(body(c), "qrcode");
            return AppServer.Reply.json(qrcode != null && loginTickets.remove(qrcode) ? "OK" : "INVALID");
        });
        s.handle("POST", "/qrcode/v1.0/get.do", c -> {
            Map<String, Object> order = scanOrders.get(String.valueOf(text(body(c), "qrCodeStr")));
            if (order == null) return AppServer.Reply.error(400, 1, "无效的二维码");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("qrCodeType", "payment");
            r.put("medStoreOrderEntity", order);
            return AppServer.Reply.json(r);
        });
        s.handle("POST", "/onlinecard/v1.0/uploadQrData.do", c -> {
            AccountEndpoints.User u = server.account.session(c);
            if (u == null) return AppServer.Reply.error(401, 1, "请先登录");
            String code = text(body(c), "qrCodeStr");
            if (code == null || !terminalCodes.remove(code)) return AppServer.Reply.error(400, 1, "二维码已失效，请在一体机上刷新");
            terminalLogins.put(code, u.idNumber);
            return AppServer.Reply.json("OK");
        });
        // ---- queue, hospital ----
        s.handle("POST", "/register/v1.0/getSeenNoByPerson/{personid}.do",
                c -> AppServer.Reply.json(queue(c.path("personid"), null)));
        s.handle("POST", "/register/v1.0/getSeenNoByHosAndPerson/{hosid}/{personid}.do",
                c -> AppServer.Reply.json(queue(c.path("personid"), c.path("hosid"))));
        s.handle("POST", "/hospital/v1.0/get/introduction/{hosid}.action", c -> {
            String h = introductions.get(c.path("hosid"));
            return h == null ? AppServer.Reply.error(404, 404, "无医院介绍") : html(h);
        });
        s.handle("POST", "/hospital/v1.0/list/{cityid}/{order}/{pageno}.action", c -> {
            List<Map<String, Object>> all = hospitals.getOrDefault(c.path("cityid"), new ArrayList<>());
            int pageNo = Integer.parseInt(c.path("pageno")), pageSize = 20;
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNo", pageNo);
            page.put("pageSize", pageSize);
            page.put("totalCount", all.size());
            page.put("list", all.subList(Math.min(all.size(), (pageNo - 1) * pageSize), Math.min(all.size(), pageNo * pageSize)));
            return AppServer.Reply.json(page);
        });
        s.handle("GET", "/hospital/v1.0/get/introduction/{hosid}.action", c -> {
            String h = introductions.get(c.path("hosid"));
            return h == null ? AppServer.Reply.error(404, 404, "无医院介绍") : html(h);
        });
        // ---- insured persons ----
        s.handle("POST", "/bindcard/v1.0/add.do", c -> {
            AccountEndpoints.User u = server.account.session(c);
            if (u == null) return AppServer.Reply.error(401, 1, "请先登录");
            JsonNode b = body(c);
            String name = text(b, "name"), idCardNo = text(b, "idCardNo");
            if (name == null || name.isEmpty() || idCardNo == null || idCardNo.length() != 18) {
                return AppServer.Reply.error(400, 1, "请输入正确的姓名和身份证号");
            }
            for (Map<String, Object> p : u.persons) {
                if (idCardNo.equalsIgnoreCase(String.valueOf(p.get("idCardNo")))) return AppServer.Reply.error(400, 1, "该参保人已添加");
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", UUID.randomUUID().toString().replace("-", ""));
            p.put("name", name);
            p.put("idCardNo", idCardNo);
            if (idCardNo.equalsIgnoreCase(u.idNumber)) p.put("relation", "0");
            p.put("def", u.persons.isEmpty());
            p.put("auth", false);
            p.put("cityId", b.path("cityId").asInt());
            u.persons.add(p);
            return AppServer.Reply.json(p);
        });
        // ---- payment ----
        s.handle("POST", "/wxpay/getWxPayForApp/{orderType}/{orderId}.do", c -> {
            Integer amount = orders.get(c.path("orderType") + "/" + c.path("orderId"));
            Map<String, Object> bill = clinicBills.get(c.path("orderId"));
            if (amount == null && "clinic".equals(c.path("orderType")) && bill != null) {
                JsonNode due = AppServer.JSON.valueToTree(bill.get("bill")).path("hisBalanceInfoEntity").path("amount");
                if (due.isValueNode()) amount = (int) Math.round(due.asDouble() * 100);
            }
            if (amount == null) return AppServer.Reply.error(400, 1, "订单不存在");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("appid", "wx-stand-in");
            r.put("partnerid", "1900000109");
            r.put("prepayid", "wx" + c.path("orderId") + "-" + amount);
            r.put("ext", "Sign=WXPay");
            r.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            r.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.put("sign", Integer.toHexString((c.path("orderId") + amount).hashCode()));
            return AppServer.Reply.json(r);
        });
    }

    private AppServer.Reply voucherPage(String personId, String page) {
        Map<String, Object> p = person(personId);
        if (p == null || !Boolean.TRUE.equals(p.get("auth"))) return AppServer.Reply.error(400, 1, "未激活医保电子凭证");
        return AppServer.Reply.json(server.url() + "/chs/" + page + ".html?personId=" + personId);
    }

    private List<Map<String, Object>> queue(String personId, String hosId) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> q : queues.getOrDefault(personId, new ArrayList<>())) {
            if (hosId == null || hosId.equals(q.get("hosId"))) r.add(q);
        }
        return r;
    }

    private static AppServer.Reply html(String text) {
        return new AppServer.Reply(200, "text/html; charset=UTF-8", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonNode body(AppServer.Call c) throws Exception {
        return AppServer.JSON.readTree(c.body.length == 0 ? "{}" : c.bodyText());
    }

    private static String text(JsonNode b, String field) {
        JsonNode n = b.get(field);
        return n == null || n.isNull() ? null : n.asText();
    }
}
