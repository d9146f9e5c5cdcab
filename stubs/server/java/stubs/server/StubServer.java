// Stand-in for the app's backend (main API under /api/, AreaApp-API files, AreaAppBaseServer upload): a small HTTP server on 127.0.0.1 driven by stubs/server/data.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start()} (or {@code main}); the app's config.properties points every server root at
 * http://127.0.0.1:{@value #PORT}/. Routes in data.json have the form "ENV ACTION SOURCE [options]":
 * ENV S = Data is the text of {"flag":"0","err":"","data":X}, A = Data is the text of X, T = Data is X,
 * N = BaseEntityNew (boolean ResponseStatus), F = X flat with ResponseStatus 1, E = refused (ResponseStatus 0).
 * ACTION get|one = list/first item from the data file, save|list|detail|del|upd = the in-memory store.
 * Options: by:field[=param][!all] keeps items whose field is one of the comma-separated param values (no filter
 * when the param is absent or equals all); field=param, field='literal', field=param@list (itemCode to itemName)
 * and field=# (the new id) set fields on save/upd; id:KEY names the id field; now:KEY stamps the time;
 * ret:KEY answers a save with that field of the saved item alone (ret:* an upd with the changed item); field=param/100 turns fen into yuan.
 * Pages after the first are empty. Unlisted API paths answer an error (ResponseStatus 0). The data file's "stores"
 * fill the store at start; a user whose phone is listed in "doctorUsers" is a certified doctor.
 */
public final class StubServer {
    public static final int PORT = 18080;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;
    private static JsonObject data;
    private static final Map<String, String> routes = new HashMap<>();
    private static final Map<String, List<JsonObject>> stores = new HashMap<>();
    private static final Map<String, JsonObject> users = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, BigDecimal> balances = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final java.util.Set<String> paidTrades = new java.util.HashSet<>();
    private static final java.util.Set<String> refused = new java.util.HashSet<>();
    private static final AtomicInteger ids = new AtomicInteger(1000);
    private static byte[] placeholder;
    private static final AtomicInteger busy = new AtomicInteger();
    private static volatile long lastDone;

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Stand-in server on http://127.0.0.1:" + start() + "/");
    }

    /** Starts the server once; later calls return the same port. */
    public static synchronized int start() {
        if (server != null) {
            return PORT;
        }
        try {
            data = new JsonParser().parse(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("routes").entrySet()) {
                routes.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().getAsString());
            }
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("stores").entrySet()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    store(e.getKey()).add(item.getAsJsonObject().deepCopy());
                }
            }
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xB0BEC5));
            g.fillRect(0, 0, 48, 48);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            placeholder = png.toByteArray();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
            return PORT;
        } catch (IOException e) {
            server = null;
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        stores.clear();
        users.clear();
        tokens.clear();
        balances.clear();
        paidTrades.clear();
        files.clear();
    }

    /** Has the server refuse API path PATH (e.g. "MedicalDiagnosis/RegisterDoctor") with ResponseStatus 0, or serve it again when REFUSE is false. */
    public static synchronized void refuse(String path, boolean refuse) {
        if (refuse) {
            refused.add(path.toLowerCase(Locale.ROOT));
        } else {
            refused.remove(path.toLowerCase(Locale.ROOT));
        }
    }

    /** Replaces entry KEY of the data file (e.g. the app "version" on offer) and answers the old one as JSON text. */
    public static synchronized String putData(String key, String json) {
        String old = GSON.toJson(data.get(key));
        data.add(key, new JsonParser().parse(json));
        return old;
    }

    /** Sets the wallet balance (yuan) of a sub-account; see {@link #accountOf(String)}. */
    public static synchronized void setBalance(String custAcctId, String yuan) {
        BigDecimal more = new BigDecimal(yuan).subtract(balances.getOrDefault(custAcctId, BigDecimal.ZERO));
        if (more.signum() > 0) {
            log(custAcctId, "充值", more, "钱包充值", "");
        }
        balances.put(custAcctId, new BigDecimal(yuan));
    }

    public static synchronized String getBalance(String custAcctId) {
        return balances.getOrDefault(custAcctId, BigDecimal.ZERO).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The items the server keeps in store NAME (a route's SOURCE), as JSON text. */
    public static synchronized String stored(String name) {
        return GSON.toJson(store(name));
    }

    /** The wallet sub-account id the server gives the user of this phone number. */
    public static String accountOf(String phone) {
        return "8800" + phone;
    }

    private static File dataFile() {
        String prop = System.getProperty("stub.data");
        if (prop != null) {
            return new File(prop);
        }
        File f = new File("stubs/server/data.json");
        try {
            File dir = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (int i = 0; i < 4 && !f.exists() && dir != null; i++, dir = dir.getParentFile()) {
                File c = new File(dir, "stubs/server/data.json");
                if (c.exists()) {
                    f = c;
                }
            }
        } catch (Exception ignored) {
        }
        return f;
    }

    /** True when no request is being served and none ended in the last {@code ms} milliseconds. */
    public static boolean quiet(long ms) {
        return busy.get() == 0 && System.currentTimeMillis() - lastDone > ms;
    }

    private static void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            serve(ex);
        } finally {
            lastDone = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("/+", "/");
            String lower = path.toLowerCase(Locale.ROOT);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            Map<String, byte[]> parts = new LinkedHashMap<>();
            JsonObject json = null;
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type, params, parts);
            } else if (type.contains("json") && body.length > 0) {
                json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            synchronized (StubServer.class) {
                if (lower.contains("basefunctionaction.do")) {
                    JsonArray saved = new JsonArray();
                    for (Map.Entry<String, byte[]> p : parts.entrySet()) {
                        files.put(fileKey(p.getKey()), p.getValue());
                        JsonObject o = new JsonObject();
                        o.addProperty("fieldName", p.getKey());
                        saved.add(o);
                    }
                    send(ex, 200, "application/json", GSON.toJson(reJson(saved)).getBytes(StandardCharsets.UTF_8));
                } else if (lower.startsWith("/api/") && !isImage(lower)) {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(api(lower.substring(5), params, json, parts)).getBytes(StandardCharsets.UTF_8));
                } else {
                    byte[] file = files.get(isImage(lower) && params.get("id") != null ? "pic:" + params.get("id") : fileKey(path));
                    if (file == null && isImage(lower)) {
                        // An image path with nothing uploaded under it gets the same grey 48×48
                        // PNG built in start(), so no image request answers 404.
                        file = placeholder;
                    }
                    if (file == null && lower.endsWith(".pdf")) {
                        file = reportPdf(lower);
                    }
                    for (JsonElement n : file == null && lower.matches("/news/[^/]+\\.html") ? data.getAsJsonArray("healthNews") : new JsonArray()) {
                        if (lower.equals("/news/" + text(n.getAsJsonObject(), "id").toLowerCase(Locale.ROOT) + ".html")) {
                            file = ("<html><body><h3>" + text(n.getAsJsonObject(), "title") + "</h3>" + text(n.getAsJsonObject(), "htmlContent") + "</body></html>").getBytes(StandardCharsets.UTF_8);
                        }
                    }
                    for (JsonElement n : file == null && lower.matches("/advert/[^/]+\\.html") ? data.getAsJsonArray("adverts") : new JsonArray()) {
                        if (text(n.getAsJsonObject(), "TITLE").toLowerCase(Locale.ROOT).endsWith(lower)) {
                            String about = text(n.getAsJsonObject(), "DESCRIPTION");
                            file = ("<html><head><title>" + about + "</title></head><body><h3>" + about + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
                        }
                    }
                    if (file == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, contentType(lower), file);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean isImage(String lower) {
        return lower.matches(".*(\\.(png|jpe?g|gif)|photo|findhealthpicbyid|searchhspaction\\.do|downloadcomplaint.*)$");
    }

    private static String contentType(String lower) {
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".html")) return "text/html; charset=utf-8";
        if (lower.endsWith(".pdf")) return "application/pdf";
        return isImage(lower) ? "image/png" : "application/octet-stream";
    }

    private static String fileKey(String path) {
        String p = path.replace('\\', '/').replaceAll("/+", "/").toLowerCase(Locale.ROOT);
        int i = p.indexOf("/upload/healthtest/");
        p = i >= 0 ? p.substring(i + "/upload/healthtest".length()) : p;
        return p.startsWith("/") ? p : "/" + p;
    }

    private static JsonObject api(String path, Map<String, String> params, JsonObject json, Map<String, byte[]> parts) {
        String token = null;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equalsIgnoreCase("token") && e.getValue() != null && !e.getValue().isEmpty()) {
                token = e.getValue();
            }
        }
        if (token != null && !tokens.containsKey(token)) {
            JsonObject o = new JsonObject();
            o.addProperty("ResponseStatus", 0);
            o.addProperty("Message", "tokenfailure");
            o.add("Data", JsonNull.INSTANCE);
            return o;
        }
        if (refused.contains(path)) {
            return envelope("E", null, "服务暂不可用");
        }
        JsonObject user = token == null ? null : users.get(tokens.get(token));
        switch (path) {
            case "nyt/customersignin":
            case "nyt/customersignup":
            case "service/loginwithrelatecustomer":
            case "service/smslogin": {
                String phone = first(params, "CellPhoneNumber", "PhoneNumber");
                // Any non-empty password signs in, because this server keeps no passwords to
                // compare, while a real login service checks the password. SMS login needs only
                // the phone number, and no code is asked for.
                boolean ok = !phone.isEmpty() && (path.equals("service/smslogin") || !first(params, "PassWord", "Password").isEmpty());
                JsonObject u = ok ? answered(signIn(phone)) : null;
                return path.startsWith("nyt/") ? envelope("N", u, ok ? "登录成功" : "手机号或密码为空")
                        : envelope(ok ? "T" : "E", u, ok ? "登录成功" : "手机号或密码为空");
            }
            case "service/customercertification":
            case "service/customerrealname":
            case "intelligentmedical/realnameauthentication":
                if (!validId(first(params, "IDCardNumber"))) {
                    return envelope("E", null, "身份证号码不正确");
                }
                if (user != null) {
                    user.addProperty("CertificationStatus", 2);
                    user.addProperty("RealNameStatus", 2);
                    user.addProperty("Name", params.getOrDefault("Name", ""));
                    user.addProperty("RealName", params.getOrDefault("Name", ""));
                    user.addProperty("IDCardNumber", first(params, "IDCardNumber"));
                }
                return envelope("T", certification(user), "成功");
            case "service/customercertificationstatus":
                return envelope("T", certification(user), "成功");
            case "dweller/gethomepage": {
                List<JsonObject> signs = new ArrayList<>(store("signApplies"));
                JsonObject me = userWhere("userId", first(params, "userId"));
                for (JsonObject r : store("signResidents")) {
                    if (me != null && !text(me, "IDCardNumber").isEmpty() && text(r, "idNo").equalsIgnoreCase(text(me, "IDCardNumber"))) {
                        JsonObject a = new JsonObject();
                        a.addProperty("userId", text(me, "userId"));
                        a.addProperty("id", text(r, "signPsnId"));
                        a.addProperty("status", "1");
                        for (JsonElement t : data.getAsJsonArray("signTeamDetails")) {
                            for (JsonElement m : t.getAsJsonObject().getAsJsonArray("commuSignTeamMenberFormList")) {
                                if (text(m.getAsJsonObject(), "hspStaffBaseinfoId").equals(text(r, "doctorId"))) {
                                    a.addProperty("teamId", text(t.getAsJsonObject(), "id"));
                                }
                            }
                        }
                        signs.add(a);
                    }
                }
                for (JsonObject a : signs) {
                    if (!first(params, "userId").isEmpty() && text(a, "userId").equals(first(params, "userId")) && text(a, "status").equals("1")) {
                        JsonObject o = new JsonObject();
                        for (JsonElement t : data.getAsJsonArray("signTeamDetails")) {
                            if (text(t.getAsJsonObject(), "id").equals(text(a, "teamId"))) {
                                o.add("commuSignTeamForm", t);
                                o.addProperty("doctorName", text(t.getAsJsonObject(), "teamPrincipal"));
                            }
                        }
                        JsonObject psn = new JsonObject();
                        for (String k : new String[]{"id", "teamId", "status", "appointDate"}) {
                            psn.addProperty(k.equals("appointDate") ? "signDate" : k, text(a, k));
                        }
                        o.add("commuSignPsn", psn);
                        return envelope("S", o, "成功");
                    }
                }
                JsonObject unsigned = reJson(JsonNull.INSTANCE);
                unsigned.addProperty("flag", "1");
                return envelope("A", unsigned, "未签约");
            }
            case "dweller/querydrugsend": {
                JsonObject resident = userWhere("IDCardNumber", first(params, "pid"));
                JsonArray list = new JsonArray();
                for (JsonObject d : store("drugs")) {
                    if (resident != null && java.util.Arrays.asList(text(d, "securityUserBaseinfoId").split(",")).contains(text(resident, "userId"))) {
                        JsonObject o = d.deepCopy();
                        o.add("drugSendDetail", d.has("drugList") ? d.get("drugList") : new JsonArray());
                        for (JsonElement doc : data.getAsJsonArray("familyDoctors")) {
                            if (text(doc.getAsJsonObject(), "doctorId").equals(text(d, "docotrId"))) {
                                o.addProperty("doctorName", text(doc.getAsJsonObject(), "doctorName"));
                            }
                        }
                        list.add(o);
                    }
                }
                return envelope("S", list, "成功");
            }
            case "familymedicine/getaskdocdetail":
            case "dweller/findaskdetail": {
                JsonObject ask = null;
                JsonArray receive = new JsonArray();
                for (JsonObject a : store("asks")) {
                    if (text(a, "askId").equals(first(params, "askId"))) {
                        ask = a.deepCopy();
                        JsonObject question = a.deepCopy();
                        question.addProperty("receiveId", "0");
                        question.addProperty("type", "1");
                        receive.add(question);
                    }
                }
                List<JsonObject> replies = store("askReplies");
                for (int i = replies.size() - 1; i >= 0; i--) {
                    if (text(replies.get(i), "askId").equals(first(params, "askId"))) {
                        receive.add(replies.get(i));
                    }
                }
                if (ask != null) {
                    ask.add("receiveList", receive);
                }
                if (ask != null && path.startsWith("familymedicine")) {
                    JsonObject detail = new JsonObject();
                    receive.remove(0);
                    detail.add("ask", ask);
                    detail.add("receiveList", receive);
                    ask = detail;
                }
                return envelope("S", ask == null ? JsonNull.INSTANCE : ask, "成功");
            }
            case "familymedicine/getasklist": {
                JsonArray list = new JsonArray();
                for (JsonObject a : store("asks")) {
                    String status = first(params, "status");
                    if (text(a, "doctorId").equals(first(params, "userId")) && (status.isEmpty() || status.equals(text(a, "status")))
                            && first(params, "pageNo").matches("1?")) {
                        JsonObject row = a.deepCopy();
                        try {
                            row.addProperty("createTime", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(a, "createTime")).getTime()));
                        } catch (java.text.ParseException e) {
                            row.addProperty("createTime", text(a, "createTime"));
                        }
                        list.add(row);
                    }
                }
                return envelope("S", list, "成功");
            }
            case "familymedicine/docreply": {
                for (JsonObject a : store("asks")) {
                    if (text(a, "askId").equals(first(params, "askId"))) {
                        a.addProperty("status", "1");
                    }
                }
                return route(path, params, json);
            }
            case "dweller/querysecuritybaseinfo": {
                JsonObject u = userWhere("userId", first(params, "userId"));
                JsonObject o = new JsonObject();
                for (String k : new String[]{"RealName", "IDCardNumber", "mobileTel", "userId"}) {
                    o.addProperty(k.equals("RealName") ? "name" : k.equals("IDCardNumber") ? "idNo" : k.equals("userId") ? "residentId" : k, u == null ? "" : text(u, k));
                }
                o.addProperty("idCard", text(o, "idNo"));
                o.addProperty("phoneNo", text(o, "mobileTel"));
                o.addProperty("pid", text(o, "idNo"));
                return envelope("S", u == null ? JsonNull.INSTANCE : o, "成功");
            }
            case "dweller/updateuserinfo": {
                JsonObject u = userWhere("userId", first(params, "userId"));
                if (u != null && !first(params, "mobileTel").isEmpty()) {
                    u.addProperty("mobileTel", first(params, "mobileTel"));
                }
                return envelope(u == null ? "E" : "S", new com.google.gson.JsonPrimitive(first(params, "userId")), u == null ? "用户不存在" : "成功");
            }
            case "dweller/addfamilymember":
            case "dweller/modifyfamilymember": {
                JsonObject m = null;
                for (JsonObject o : store("familyMembers")) {
                    if (path.endsWith("modifyfamilymember") && text(o, "memberId").equals(first(params, "memberId"))) {
                        m = o;
                    } else if (path.endsWith("addfamilymember") && text(o, "userId").equals(first(params, "userId"))
                            && text(o, "idCard").equalsIgnoreCase(first(params, "idCard"))) {
                        return envelope("A", refusal("该家庭成员已添加"), "成功");
                    }
                }
                if (m == null && path.endsWith("modifyfamilymember")) {
                    return envelope("A", refusal("家庭成员不存在"), "成功");
                }
                if (m == null) {
                    m = new JsonObject();
                    m.addProperty("memberId", "m" + ids.incrementAndGet());
                    m.addProperty("userId", first(params, "userId"));
                    store("familyMembers").add(m);
                }
                for (String k : new String[]{"name", "idCard", "areaId", "address", "tagIds", "linkPhone", "headUrl"}) {
                    if (!first(params, k).isEmpty()) {
                        m.addProperty(k, first(params, k));
                    }
                }
                m.addProperty("relationName", first(params, "relationId"));
                for (JsonElement t : data.getAsJsonArray("signTeams")) {
                    if (text(t.getAsJsonObject(), "hspConfigCode").equals(text(m, "areaId"))) {
                        m.addProperty("areaName", text(t.getAsJsonObject(), "hspConfigName"));
                    }
                }
                String idCard = text(m, "idCard");
                String birth = idCard.length() == 18 ? idCard.substring(6, 14) : idCard.length() == 15 ? "19" + idCard.substring(6, 12) : "";
                m.addProperty("birthDay", birth.isEmpty() ? "" : birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6));
                char sex = idCard.length() == 18 ? idCard.charAt(16) : idCard.length() == 15 ? idCard.charAt(14) : '1';
                m.addProperty("sex", (sex - '0') % 2 == 0 ? "女" : "男");
                return envelope("S", new com.google.gson.JsonPrimitive(text(m, "memberId")), "成功");
            }
            case "dweller/getresidentdetail":
            case "familymedicine/getresidentdetail":
            case "dweller/findpushlist": {
                JsonObject u = userWhere("userId", first(params, "userId"));
                String key = path.endsWith("findpushlist") ? (u == null ? "" : text(u, "IDCardNumber")) : first(params, "securityUserBaseinfoId");
                return envelope("S", residentDetail(key), "成功");
            }
            case "dweller/findusertaglist": {
                JsonElement detail = residentDetail(first(params, "residentId"));
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("residentTags")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    boolean set = detail.isJsonObject() && detail.getAsJsonObject().getAsJsonArray("residentTags").contains(new com.google.gson.JsonPrimitive(text(t, "tagName")));
                    t.addProperty("isSetting", set ? "1" : "0");
                    list.add(t);
                }
                return envelope("S", list, "成功");
            }
            case "dweller/focusapply": {
                JsonObject u = userWhere("userId", first(params, "userId"));
                if (u == null) {
                    return envelope("E", null, "请先登录");
                }
                JsonObject r = new JsonObject();
                r.addProperty("id", "f" + ids.incrementAndGet());
                r.addProperty("userId", text(u, "userId"));
                r.addProperty("phoneUserId", text(u, "userId"));
                for (String k : new String[]{"name", "idNo", "mobileTel", "relationId", "relationName"}) {
                    r.addProperty(k.equals("mobileTel") ? "phone" : k, first(params, k));
                }
                r.addProperty("validationFlag", "0");
                String idNo = text(u, "IDCardNumber");
                r.addProperty("phoneName", text(u, "RealName"));
                r.addProperty("phoneIdNo", idNo);
                r.addProperty("phoneMobileTel", text(u, "mobileTel"));
                r.addProperty("phoneCommConfigSexName", idNo.length() == 18 ? ((idNo.charAt(16) - '0') % 2 == 0 ? "女" : "男") : "");
                store("relatives").add(r);
                return envelope("S", new com.google.gson.JsonPrimitive(text(r, "id")), "成功");
            }
            case "dweller/getrelativelist": {
                JsonObject u = userWhere("userId", first(params, "userId"));
                JsonArray list = new JsonArray();
                for (JsonObject r : store("relatives")) {
                    if (u != null && text(r, "userId").equals(text(u, "userId"))) {
                        list.add(r);
                    } else if (u != null && text(r, "idNo").equalsIgnoreCase(text(u, "IDCardNumber")) && !text(r, "accepted").equals("1")) {
                        JsonObject asked = r.deepCopy();
                        asked.remove("validationFlag");
                        list.add(asked);
                    }
                }
                return envelope("S", list, "成功");
            }
            case "dweller/addphoneremind": {
                JsonObject r = new JsonObject();
                r.addProperty("id", "p" + ids.incrementAndGet());
                for (String k : new String[]{"type", "phoneUserId", "tenantId", "itemname", "cycle", "dosage", "dosageUnits", "administrationDict"}) {
                    r.addProperty(k, first(params, k));
                }
                r.addProperty("isFlagRemind", "2");
                JsonArray times = new JsonArray();
                for (String t : first(params, "time").split("-")) {
                    if (t.length() == 4) {
                        JsonObject take = new JsonObject();
                        take.addProperty("messageId", "pm" + ids.incrementAndGet());
                        take.addProperty("itemId", text(r, "id"));
                        take.addProperty("takeTime", t.substring(0, 2) + ":" + t.substring(2));
                        take.addProperty("isTake", "0");
                        times.add(take);
                    }
                }
                r.add("message", times);
                store("phoneReminds").add(r);
                return envelope("S", new com.google.gson.JsonPrimitive(text(r, "id")), "成功");
            }
            case "dweller/istake": {
                for (JsonObject r : store("phoneReminds")) {
                    if (text(r, "id").equals(first(params, "id"))) {
                        for (JsonElement t : r.getAsJsonArray("message")) {
                            if (text(t.getAsJsonObject(), "messageId").equals(first(params, "messageId"))) {
                                t.getAsJsonObject().addProperty("isTake", "1");
                            }
                        }
                    }
                }
                return envelope("S", new com.google.gson.JsonPrimitive(first(params, "messageId")), "成功");
            }
            case "dweller/updatemessage":
            case "dweller/delmessage": {
                for (String id : first(params, "messageId", "messageIds").split(",")) {
                    JsonObject mark = new JsonObject();
                    mark.addProperty("messageId", id);
                    store(path.endsWith("delmessage") ? "messageDeletes" : "messageReads").add(mark);
                }
                return envelope("S", new com.google.gson.JsonPrimitive(first(params, "messageId", "messageIds")), "成功");
            }
            case "dweller/getmessagebytasktype": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("taskMessages")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    boolean read = false;
                    boolean deleted = false;
                    for (JsonObject mark : store("messageReads")) {
                        read |= text(mark, "messageId").equals(text(m, "messageId"));
                    }
                    for (JsonObject mark : store("messageDeletes")) {
                        deleted |= text(mark, "messageId").equals(text(m, "messageId"));
                    }
                    if (read) {
                        m.addProperty("isRead", "1");
                    }
                    if (!deleted && (first(params, "taskType").isEmpty() || first(params, "taskType").equals(text(m, "taskType")))
                            && (first(params, "pageNo").isEmpty() || first(params, "pageNo").equals("1"))) {
                        list.add(m);
                    }
                }
                JsonObject o = reJson(list);
                o.addProperty("totalCount", String.valueOf(list.size()));
                o.addProperty("totalPage", "1");
                return envelope("A", o, "成功");
            }
            case "service/getmessages":
            case "service/judeymessages": {
                JsonArray list = new JsonArray();
                boolean unread = false;
                for (JsonElement e : route("service/getmessages", params, json).getAsJsonArray("Data")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    for (JsonObject r : store("readMarks")) {
                        if (text(r, "cellPhoneNumber").equals(params.getOrDefault("cellPhoneNumber", ""))
                                && (text(r, "Id").equals("-1") || text(r, "Id").equals(text(m, "ID")))) {
                            m.addProperty("STATUS", 1);
                        }
                    }
                    unread |= text(m, "STATUS").equals("0");
                    list.add(m);
                }
                JsonObject status = new JsonObject();
                status.addProperty("Status", unread);
                return envelope("T", path.endsWith("getmessages") ? list : status, "成功");
            }
            case "pinganbankservice/payinlianjianquan":
            case "pinganbankservice/payinlianjianquanduanxin":
            case "pinganbankservice/pabangdingxinxichaxun":
            case "pinganbankservice/pazhanghujiebang":
                return bankCard(path.substring("pinganbankservice/".length()), params, user);
            case "guangdaservice/payment": {
                String bill = json != null && json.has("InnerMsg") ? text(json.getAsJsonObject("InnerMsg"), "BillNo") : "";
                if (!paidTrades.contains(bill)) {
                    return envelope("E", null, "订单未支付");
                }
                for (JsonObject o : store("orders")) {
                    if (text(o, "OrderNo").equals(bill)) {
                        o.addProperty("OrderStatus", "已完成");
                        o.addProperty("PAYRESULT", 1);
                        o.addProperty("UPDATETIME", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                    }
                }
                return envelope("T", new JsonObject(), "缴费成功");
            }
            case "travelservice/waterpaycommit":
            case "guangdaservice/paycommit": {
                JsonObject order = null;
                for (JsonObject o : store("orders")) {
                    order = text(o, "OrderNo").equals(first(params, "TradeNo")) && text(o, "CellPhoneNumber").equals(first(params, "CellPhoneNumber")) ? o : order;
                }
                if (order == null || !paidTrades.contains(text(order, "OrderNo"))) {
                    return envelope("E", null, "订单未支付");
                }
                order.addProperty("OrderStatus", "已完成");
                order.addProperty("PAYRESULT", 1);
                order.addProperty("UPDATETIME", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                return envelope("T", new JsonObject(), "缴费成功");
            }
            case "service/customerupdate":
                for (String k : new String[]{"Gender", "NickName", "BirthDay", "ProvinceName", "CityName"}) {
                    if (user != null && params.containsKey(k)) {
                        user.addProperty(k, params.get(k));
                    }
                }
                return envelope(user == null ? "E" : "T", new JsonObject(), user == null ? "请先登录" : "修改成功");
            case "service/customeruploadportrait": {
                JsonObject o = new JsonObject();
                if (user != null) {
                    String url = "/portrait/" + text(user, "PhoneNumber") + ".png";
                    files.put(fileKey(url), java.util.Base64.getMimeDecoder().decode(params.getOrDefault("Portrait", "")));
                    user.addProperty("HeadImgUrl", "http://127.0.0.1:" + PORT + url);
                    o.addProperty("PortraitUrl", text(user, "HeadImgUrl"));
                }
                return envelope(user == null ? "E" : "T", o, user == null ? "请先登录" : "上传成功");
            }
            case "pinganbankservice/pakailizizhanghu":
                if (user != null) {
                    user.addProperty("PACustAcctId", accountOf(user.get("PhoneNumber").getAsString()));
                    user.addProperty("PACustName", params.getOrDefault("NickName", ""));
                }
                return envelope("F", new JsonObject(), user != null ? "子账户开立成功" : "开立失败");
            case "pinganbankservice/getcustomerinfo": {
                JsonObject o = new JsonObject();
                o.addProperty("ID", user == null ? "" : user.get("userId").getAsString());
                o.addProperty("CUSTOMERID", params.getOrDefault("CustomerID", ""));
                o.addProperty("NICKNAME", user == null || !user.has("PACustName") ? "" : user.get("PACustName").getAsString());
                o.addProperty("MOBILEPHONE", walletPhone(user));
                o.addProperty("CUSTACCTID", user == null || !user.has("PACustAcctId") ? "" : user.get("PACustAcctId").getAsString());
                return envelope("T", o, "成功");
            }
            case "pinganbankservice/patixianzhifuduanxin":
            case "pinganbankservice/paxiugaishouji": {
                JsonObject owner = user != null ? user : userWhere("PACustAcctId", first(params, "CustAcctId"));
                if (owner == null || !owner.has("PACustAcctId")) {
                    return envelope("FE", new JsonObject(), "没有钱包账户");
                }
                String phone = walletPhone(owner);
                JsonObject o = new JsonObject();
                o.addProperty("RevMobilePhone", phone.substring(Math.max(0, phone.length() - 4)));
                o.addProperty("SerialNo", "S" + ids.incrementAndGet());
                o.addProperty("Reserve", "");
                if (path.endsWith("paxiugaishouji")) {
                    JsonObject change = new JsonObject();
                    change.addProperty("SerialNo", text(o, "SerialNo"));
                    change.addProperty("acct", text(owner, "PACustAcctId"));
                    change.addProperty("phone", first(params, "NewMobilePhone"));
                    store("phoneChanges").add(change);
                }
                return envelope("F", o, "短信验证码已发送");
            }
            case "pinganbankservice/paxiugaishoujiyanzheng": {
                JsonObject change = null;
                for (JsonObject c : store("phoneChanges")) {
                    change = text(c, "SerialNo").equals(first(params, "SerialNo")) && text(c, "acct").equals(first(params, "CustAcctId")) ? c : change;
                }
                // Only the presence of a code is checked here, never its value. Any non-empty
                // MessageCode confirms the pending phone change for that serial number.
                if (first(params, "MessageCode").isEmpty()) {
                    return envelope("FE", new JsonObject(), "请输入短信验证码");
                } else if (change == null) {
                    return envelope("FE", new JsonObject(), "请先获取短信验证码");
                }
                store("phoneChanges").remove(change);
                userWhere("PACustAcctId", text(change, "acct")).addProperty("MOBILEPHONE", text(change, "phone"));
                return envelope("F", new JsonObject(), "手机号修改成功");
            }
            case "pinganbankservice/pachaxunzizhanghuyue": {
                String acct = params.getOrDefault("CustAcctId", "");
                JsonObject row = new JsonObject();
                row.addProperty("CustAcctId", acct);
                row.addProperty("ThirdCustId", user == null ? "" : user.get("REALNAMEID").getAsString());
                row.addProperty("CustName", user == null || !user.has("PACustName") ? "" : user.get("PACustName").getAsString());
                row.addProperty("CustType", "1");
                row.addProperty("TotalBalance", getBalance(acct));
                row.addProperty("TotalTranOutAmount", getBalance(acct));
                row.addProperty("TranDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
                JsonArray rows = new JsonArray();
                rows.add(row);
                JsonObject o = new JsonObject();
                o.addProperty("TotalCount", "1");
                o.addProperty("RecordNum", "1");
                o.addProperty("LastPage", "1");
                o.add("AcctMoney", rows);
                return envelope("F", o, "成功");
            }
            case "pinganbankservice/usermianmipayment":
            case "pinganbankservice/patixian": {
                String from = first(params, "OutCustAcctId", "CustAcctId");
                BigDecimal amount = new BigDecimal(first(params, "TranAmount").isEmpty() ? "0" : first(params, "TranAmount"));
                BigDecimal have = balances.getOrDefault(from, BigDecimal.ZERO);
                if (from.isEmpty() || amount.signum() <= 0 || have.compareTo(amount) < 0) {
                    return envelope("FE", new JsonObject(), "余额不足");
                }
                balances.put(from, have.subtract(amount));
                paidTrades.add(first(params, "ThirdHtId"));
                JsonObject debit = new JsonObject();
                debit.addProperty("acct", from);
                debit.addProperty("amount", amount);
                store("debits").add(debit);
                log(from, path.endsWith("patixian") ? "提现" : "消费", amount, path.endsWith("patixian") ? "钱包提现" : first(params, "ThirdHtMsg").replaceFirst("^消费", ""), params.getOrDefault("InCustAcctId", ""));
                String to = params.getOrDefault("InCustAcctId", "");
                if (!to.isEmpty()) {
                    balances.put(to, balances.getOrDefault(to, BigDecimal.ZERO).add(amount));
                }
                JsonObject o = new JsonObject();
                o.addProperty("FrontLogNo", String.valueOf(ids.incrementAndGet()));
                return envelope("F", o, "交易成功");
            }
            case "busservicenew/customeropendingproduct":
            case "busservicenew/customercloseproduct":
            case "busservicenew/getcustomerproductlistinfo":
            case "busservicenew/generateqrcode":
                return bus(path.substring("busservicenew/".length()), user);
            case "busservice/gettrafficinfomation": {
                String pram = params.getOrDefault("Pram", "");
                if (!"2".equals(params.get("Type"))) {
                    JsonObject lines = data.getAsJsonObject("subway").getAsJsonObject(pram);
                    return envelope("T", lines == null ? new JsonObject() : lines, "成功");
                }
                List<String> stations = new ArrayList<>();
                for (Map.Entry<String, JsonElement> city : data.getAsJsonObject("subway").entrySet()) {
                    for (Map.Entry<String, JsonElement> line : city.getValue().getAsJsonObject().entrySet()) {
                        for (JsonElement s : line.getValue().getAsJsonArray()) {
                            if (text(s.getAsJsonObject(), "NAME").equals(pram)) {
                                stations.add(text(s.getAsJsonObject(), "ID"));
                            }
                        }
                    }
                }
                JsonArray entrances = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("subwayEntrances")) {
                    if (stations.contains(text(e.getAsJsonObject(), "PARENTID"))) {
                        entrances.add(e);
                    }
                }
                JsonObject o = envelope("T", entrances, "成功");
                o.add("Msg", entrances);
                return o;
            }
            case "trip/tripordergenerate": {
                BigDecimal total = BigDecimal.ZERO;
                for (JsonElement g : data.getAsJsonArray("goods")) {
                    for (JsonElement p : text(g.getAsJsonObject(), "ID").equals(params.get("GOODSID")) && json != null && json.has("goods")
                            ? g.getAsJsonObject().getAsJsonArray("PriceList") : new JsonArray()) {
                        for (JsonElement t : json.getAsJsonArray("goods")) {
                            if (text(p.getAsJsonObject(), "ID").equals(text(t.getAsJsonObject(), "ID"))) {
                                total = total.add(new BigDecimal(text(p.getAsJsonObject(), "PRICE")).multiply(new BigDecimal(text(t.getAsJsonObject(), "NUMBER"))));
                            }
                        }
                    }
                }
                params.put("PayCount", total.toPlainString());
                return route(path, params, json);
            }
            case "trip/triporderdetail": {
                JsonArray records = new JsonArray();
                for (JsonObject o : "1".equals(params.get("PageIndex")) ? store("orders") : new ArrayList<JsonObject>()) {
                    if (text(o, "GOODSID").equals(params.get("ID")) && text(o, "OrderStatus").equals("已付款")) {
                        int count = 0;
                        for (JsonElement t : o.getAsJsonArray("goods")) {
                            count += Integer.parseInt(text(t.getAsJsonObject(), "NUMBER"));
                        }
                        JsonObject r = new JsonObject();
                        r.addProperty("PAYCOUNT", count);
                        r.addProperty("RESERVETIME", text(o, "PayTime"));
                        r.addProperty("CELLPHONENUMBER", text(o, "CellPhoneNumber").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                        records.add(r);
                    }
                }
                boolean onSale = false;
                for (JsonElement g : data.getAsJsonArray("goods")) {
                    onSale |= text(g.getAsJsonObject(), "ID").equals(params.get("ID"));
                }
                return envelope("T", onSale ? records : null, "成功");
            }
            case "trip/tripsuccess": {
                JsonObject order = null;
                for (JsonObject o : store("orders")) {
                    order = text(o, "OrderNo").equals(params.get("ORDERNO")) && text(o, "OrderStatus").equals("待付款") ? o : order;
                }
                if (user == null || order == null || !paid(user, text(order, "PayCount"))) {
                    return envelope("E", null, "订单未支付");
                }
                JsonObject done = route(path, params, json);
                JsonArray codes = new JsonArray();
                for (JsonElement t : order.getAsJsonArray("goods")) {
                    for (int i = Integer.parseInt(text(t.getAsJsonObject(), "NUMBER")); i > 0; i--) {
                        JsonObject code = new JsonObject();
                        code.addProperty("CODENO", "QZ" + ids.incrementAndGet());
                        code.addProperty("CODESTATE", 0);
                        code.addProperty("STATE", 0);
                        codes.add(code);
                    }
                }
                for (JsonElement g : data.getAsJsonArray("goods")) {
                    if (text(g.getAsJsonObject(), "ID").equals(text(order, "GOODSID"))) {
                        order.addProperty("GOODSNAME", text(g.getAsJsonObject(), "NAME"));
                        order.addProperty("GoodsName", text(g.getAsJsonObject(), "NAME"));
                        order.addProperty("IMGURL", text(g.getAsJsonObject(), "SmallPic"));
                        order.addProperty("PIC", text(g.getAsJsonObject(), "SmallPic"));
                    }
                }
                order.addProperty("ID", Integer.parseInt(text(order, "OrderNo")));
                order.addProperty("ORDERNO", text(order, "OrderNo"));
                order.addProperty("PAYSTATE", 1);
                order.addProperty("PAYTOTAL", text(order, "PayCount"));
                order.addProperty("PAYTIME", text(order, "PayTime"));
                order.addProperty("PAYCOUNTS", codes.size());
                order.addProperty("NOTUSEDCOUNT", codes.size());
                order.add("TRIPGOODSCOUPONCODES", codes);
                order.add("USEDTRIPGOODSCOUPONCODES", new JsonArray());
                return done;
            }
            case "triporder/triporder": {
                JsonObject list = route(path, params, json);
                for (JsonElement e : list.getAsJsonArray("Data")) {
                    e.getAsJsonObject().addProperty("RESULTCOUNT", list.getAsJsonArray("Data").size());
                }
                return list;
            }
            case "nyt/customerbuytravel":
            case "travelservice/paycommit":
            case "travelservice/customertravellist":
            case "travelservice/getcardpacketlist":
            case "travelservice/customertravelinfo":
            case "travelservice/renewtravel":
            case "travelservice/rechargetravelquery":
                return yearCard(path, user, params);
            case "intelligentmedical/subcriptionnewstype": {
                JsonObject s = new JsonObject();
                s.addProperty("userId", first(params, "userId"));
                s.addProperty("newsTypeIds", params.getOrDefault("newsTypeIds", ""));
                store("newsSubscriptions").add(s);
                return envelope("S", newsTypes(first(params, "userId")), "成功");
            }
            case "intelligentmedical/searchnews": {
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("healthNews")) {
                    String keyword = first(params, "keyword");
                    if (text(e.getAsJsonObject(), "title").contains(keyword) || text(e.getAsJsonObject(), "content").contains(keyword)) {
                        out.add(e);
                    }
                }
                return envelope("S", out, "成功");
            }
            case "intelligentmedical/getnewstypes":
                return envelope("S", newsTypes(first(params, "userId")), "成功");
            case "intelligentmedical/questionlist":
            case "intelligentmedical/questioncollectslist": {
                boolean collected = path.endsWith("collectslist");
                String userId = first(params, "phoneUserId", "userId");
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("questions")) {
                    JsonObject q = e.getAsJsonObject().deepCopy();
                    for (JsonObject c : store("collects")) {
                        if (text(c, "userId").equals(userId) && text(c, "questionId").equals(text(q, "questionId"))) {
                            q.addProperty("collectId", text(c, "collectId"));
                            q.addProperty("userId", userId);
                        }
                    }
                    boolean wanted = collected ? q.has("collectId")
                            : (first(params, "typeId").isEmpty() || first(params, "typeId").equals(text(q, "questionTypeId")))
                            && (first(params, "questionId").isEmpty() || first(params, "questionId").equals(text(q, "questionId")));
                    if (wanted) {
                        out.add(q);
                    }
                }
                return envelope("S", out, "成功");
            }
            case "intelligentmedical/testanswerlist": {
                JsonArray out = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("questionTypes")) {
                    JsonObject type = t.getAsJsonObject().deepCopy();
                    JsonArray answers = new JsonArray();
                    for (JsonObject a : store("answers")) {
                        if (text(a, "typeId").equals(text(type, "typeId")) && text(a, "userId").equals(first(params, "phoneUserId"))) {
                            answers.add(scored(a));
                        }
                    }
                    type.add("answerList", answers);
                    String typeId = first(params, "typeId");
                    if (answers.size() > 0 && (typeId.isEmpty() || typeId.equals(text(type, "typeId")))) {
                        out.add(type);
                    }
                }
                return envelope("S", out, "成功");
            }
            case "intelligentmedical/findhclistlist": {
                boolean known = first(params, "diseaseName").isEmpty();
                for (JsonElement e : data.getAsJsonArray("diseases")) {
                    known |= text(e.getAsJsonObject(), "diseasename").equals(first(params, "diseaseName"));
                }
                return known ? route(path, params, json) : envelope("S", new JsonArray(), "成功");
            }
            case "intelligentmedical/gettop10diseaselist":
            case "intelligentmedical/searchdiseaselist": {
                List<JsonObject> diseases = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("diseases")) {
                    diseases.add(e.getAsJsonObject());
                }
                diseases.sort((a, b) -> Integer.parseInt(text(b, "count")) - Integer.parseInt(text(a, "count")));
                JsonArray out = new JsonArray();
                for (JsonObject d : diseases.subList(0, Math.min(10, diseases.size()))) {
                    JsonArray top = new JsonArray();
                    top.add(text(d, "diseasename"));
                    top.add(d.get("count"));
                    out.add(path.contains("top10") ? top : top.get(0));
                }
                return envelope("S", out, "成功");
            }
            case "intelligentmedical/commonsymptom": {
                JsonArray group = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("symptoms")) {
                    if (text(e.getAsJsonObject(), "bodyId").equals(first(params, "bodyId"))) {
                        group.add(e);
                    }
                }
                JsonArray groups = new JsonArray();
                groups.add(group);
                return envelope("S", groups, "成功");
            }
            case "intelligentmedical/getdoctorlistbydiseasedept": {
                String sex = first(params, "sex").equals("1") ? "男" : first(params, "sex").equals("2") ? "女" : "";
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("doctors")) {
                    JsonObject d = e.getAsJsonObject().deepCopy();
                    if (text(d, "deptName").equals(first(params, "diseaseDeptCode")) && (sex.isEmpty() || sex.equals(text(d, "doctorSex")))
                            && (first(params, "positiontitle").isEmpty() || first(params, "positiontitle").equals(text(d, "positiontitle")))) {
                        d.addProperty("positoiontitle", text(d, "positiontitle"));
                        d.addProperty("hspId", text(d, "hspCode"));
                        String region = "";
                        for (JsonElement h : data.getAsJsonArray("hospitals")) {
                            if (text(h.getAsJsonObject(), "id").equals(text(d, "hspCode"))) {
                                d.addProperty("distance", text(h.getAsJsonObject(), "distance"));
                                region = text(h.getAsJsonObject(), "regionCode");
                            }
                        }
                        if (first(params, "are").isEmpty() || first(params, "are").equals(region)) {
                            out.add(d);
                        }
                    }
                }
                return envelope("S", out, "成功");
            }
            case "medicaldiagnosis/getisexistdoctor": {
                boolean registered = false;
                for (JsonObject d : store("remoteDoctors")) {
                    registered |= text(d, "phoneNumber").equals(first(params, "phoneNumber"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("code", registered ? "02" : "01");
                return envelope("T", o, registered ? "注册信息审核中" : "尚未注册医生");
            }
            case "intelligentmedical/getcostdetail": {
                String y = first(params, "date");
                BigDecimal[] out = cost(y, "门诊"), inp = cost(y, "住院"), pe = cost(y, "体检");
                BigDecimal total = out[0].add(inp[0]).add(pe[0]), insured = out[1].add(inp[1]).add(pe[1]);
                JsonObject o = new JsonObject();
                o.addProperty("totalCost", total.toPlainString());
                o.addProperty("insuranceTotal", insured.toPlainString());
                o.addProperty("individualTotal", total.subtract(insured).toPlainString());
                o.addProperty("outpTotalCost", out[0].toPlainString());
                o.addProperty("outpInsurance", out[1].toPlainString());
                o.addProperty("outpIndividual", out[0].subtract(out[1]).toPlainString());
                o.addProperty("inpTotalCost", inp[0].toPlainString());
                o.addProperty("inpInsurance", inp[1].toPlainString());
                o.addProperty("inpIndividual", inp[0].subtract(inp[1]).toPlainString());
                o.addProperty("physicalExamCost", pe[0].toPlainString());
                return envelope("S", o, "成功");
            }
            case "intelligentmedical/getthreeyear": {
                JsonArray out = new JsonArray();
                int y = first(params, "date").matches("\\d+") ? Integer.parseInt(first(params, "date")) : 0;
                for (int i = y - 2; i <= y; i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("year", String.valueOf(i));
                    o.addProperty("yearCost", cost(String.valueOf(i), first(params, "type"))[0].toPlainString());
                    out.add(o);
                }
                return envelope("S", out, "成功");
            }
            case "intelligentmedical/getdatacontrast": {
                JsonObject q = new JsonParser().parse(params.getOrDefault("jsonStr", "{}")).getAsJsonObject();
                String item = q.has("dept") ? text(q.getAsJsonObject("dept"), "itemCode") : "";
                JsonArray out = new JsonArray();
                for (JsonElement r : q.has("reports") ? q.getAsJsonArray("reports") : new JsonArray()) {
                    for (JsonElement e : data.getAsJsonArray("peResults")) {
                        if (text(e.getAsJsonObject(), "peItemCode").equals(item) && text(e.getAsJsonObject(), "peNo").equals(text(r.getAsJsonObject(), "peNo"))) {
                            out.add(e);
                        }
                    }
                }
                return envelope("S", out, "成功");
            }
            case "intelligentmedical/selftestanswerlist": {
                int score = first(params, "score").matches("-?\\d+") ? Integer.parseInt(first(params, "score")) : 0;
                for (JsonElement e : data.getAsJsonArray("selfTestResults")) {
                    JsonObject o = e.getAsJsonObject();
                    if (text(o, "typeId").equals(first(params, "typeId"))
                            && Integer.parseInt(text(o, "low")) <= score && score <= Integer.parseInt(text(o, "high"))) {
                        return envelope("S", o, "成功");
                    }
                }
                return envelope("S", JsonNull.INSTANCE, "成功");
            }
            case "intelligentmedical/getvarifyidnoforuserinfo":
            case "familymedicine/familymedicineinfobyidno": {
                JsonObject doc = path.startsWith("familymedicine") ? doctorOf("idNo", params.getOrDefault("idNo", "")) : null;
                if (doc != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("state", 1);
                    o.add("data", doc);
                    return envelope("A", o, "成功");
                }
                JsonObject p = new JsonObject();
                JsonObject resident = user == null ? userWhere("IDCardNumber", params.getOrDefault("idNo", "")) : user;
                if (resident == null && path.startsWith("familymedicine")) {
                    return envelope("E", null, "未找到该身份证号的居民，请先实名认证");
                }
                for (String k : new String[]{"id", "userId", "securityUserBaseinfoId", "mobileTel", "RealName"}) {
                    p.addProperty(k.equals("RealName") ? "name" : k, resident == null ? "" : text(resident, k));
                }
                p.addProperty("idNo", params.getOrDefault("idNo", ""));
                p.addProperty("pid", params.getOrDefault("idNo", ""));
                // The area name is a fixed value, whatever the resident's ID number or address.
                p.addProperty("areaName", "洛阳市");
                JsonObject o = new JsonObject();
                o.addProperty("state", 2);
                o.add("data", p);
                return envelope("A", o, "成功");
            }
            case "familymedicine/getdoctornotifydetail": {
                JsonObject notice = null;
                for (JsonObject n : store("doctorNotices")) {
                    if (text(n, "notifyId").equals(params.getOrDefault("notifyId", ""))) {
                        notice = n.deepCopy();
                        JsonArray replies = new JsonArray();
                        for (JsonObject r : store("notifyReplies")) {
                            if (text(r, "notifyId").equals(text(n, "notifyId"))) {
                                replies.add(r);
                            }
                        }
                        notice.add("doctorNotifyReceiveList", replies);
                    }
                }
                return envelope("S", notice == null ? JsonNull.INSTANCE : notice, "成功");
            }
            case "dweller/updateaudiostatus": {
                String type = first(params, "type");
                String source = type.equals("2") ? "doctorNotices" : type.equals("1") ? "notifyReplies" : "askReplies";
                for (JsonObject o : store(source)) {
                    if (text(o, type.equals("2") ? "notifyId" : "receiveId").equals(first(params, "id"))) {
                        o.addProperty("playStatus", "1");
                    }
                }
                return envelope("S", new com.google.gson.JsonPrimitive(first(params, "id")), "成功");
            }
            case "intelligentmedical/uploadjournalimg":
                for (byte[] f : parts.values()) {
                    String id = String.valueOf(ids.incrementAndGet());
                    files.put("pic:" + id, f);
                    JsonObject pic = new JsonObject();
                    pic.addProperty("pictureId", id);
                    pic.addProperty("journalId", params.getOrDefault("journalId", ""));
                    pic.addProperty("type", params.getOrDefault("type", "0"));
                    store("journalPics").add(pic);
                }
                attachPictures();
                return envelope("S", new JsonArray(), "成功");
            case "intelligentmedical/bindingpid":
                route(path, params, json);
                return route("intelligentmedical/getbindingpids", params, json);
            case "intelligentmedical/addhealthdaily": {
                JsonObject o = route(path, params, json);
                attachPictures();
                return o;
            }
            case "intelligentmedical/gethspdoctorschedual": {
                JsonObject o = null;
                for (JsonElement e : data.getAsJsonArray("schedules")) {
                    o = o == null && text(e.getAsJsonObject(), "doctorId").equals(first(params, "docId")) ? e.getAsJsonObject().deepCopy() : o;
                }
                if (o != null) {
                    JsonArray week = new JsonArray();
                    for (int i = 1; i <= 7; i++) {
                        JsonObject d = new JsonObject();
                        d.addProperty("date", day(i, "MM-dd"));
                        d.addProperty("week", day(i, "EEE"));
                        week.add(d);
                    }
                    for (JsonElement s : o.getAsJsonArray("docSchedules")) {
                        int i = s.getAsJsonObject().remove("day").getAsInt();
                        s.getAsJsonObject().addProperty("workDate", day(i, "EEEE"));
                        s.getAsJsonObject().addProperty("clinicDate", day(i, "yyyy-MM-dd"));
                    }
                    o.add("scheduleWeek", week);
                }
                return envelope("S", o == null ? JsonNull.INSTANCE : o, "成功");
            }
            case "intelligentmedical/saveappoint":
                for (JsonElement e : data.getAsJsonArray("doctors")) {
                    if (text(e.getAsJsonObject(), "id").equals(first(params, "doctor"))) {
                        params.put("doctorName", text(e.getAsJsonObject(), "doctorName"));
                    }
                }
                return route(path, params, json);
            case "intelligentmedical/gethspdetail": {
                JsonElement h = dataOf(route(path, params, json));
                for (JsonElement e : h.isJsonObject() ? data.getAsJsonArray("hospitalIntros") : new JsonArray()) {
                    if (text(e.getAsJsonObject(), "id").equals(text(h.getAsJsonObject(), "id"))) {
                        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                            h.getAsJsonObject().add(f.getKey(), f.getValue());
                        }
                    }
                }
                if (h.isJsonObject()) {
                    h.getAsJsonObject().addProperty("isFocus", focus(first(params, "userId"), text(h.getAsJsonObject(), "id")) != null ? "1" : "0");
                }
                return envelope("S", h, "成功");
            }
            case "intelligentmedical/focusdoc":
            case "intelligentmedical/focushsp":
            case "intelligentmedical/releasefocusdoc":
            case "intelligentmedical/releasefocushsp":
            case "intelligentmedical/getfocusinfo": {
                String target = first(params, "docId", "hspId");
                JsonObject focus = focus(first(params, "userId"), target);
                if (path.contains("release")) {
                    store("focuses").remove(focus);
                } else if (path.contains("/focus") && focus == null && !target.isEmpty()) {
                    focus = new JsonObject();
                    focus.addProperty("userId", first(params, "userId"));
                    focus.addProperty("objectId", target);
                    focus.addProperty("objectName", first(params, "docName", "hspName"));
                    focus.addProperty("type", path.endsWith("doc") ? "doc" : "hsp");
                    focus.addProperty("createTime", stamp());
                    store("focuses").add(focus);
                }
                JsonObject o = reJson(new JsonPrimitive(path.contains("release") ? "已取消关注" : focus == null ? "未关注" : "已关注"));
                if (path.endsWith("getfocusinfo") && focus == null) {
                    o.addProperty("flag", "1");
                    o.addProperty("err", "未关注");
                } else if (!path.endsWith("getfocusinfo")) {
                    o.addProperty("err", path.contains("release") ? "取消关注成功！" : "关注成功！");
                }
                return envelope("A", o, "成功");
            }
            case "intelligentmedical/searchassociation": {
                JsonArray out = new JsonArray();
                for (JsonObject e : searchables()) {
                    if (!out.contains(e.get("searchName"))) {
                        out.add(e.get("searchName"));
                    }
                }
                return envelope("S", out, "成功");
            }
            case "intelligentmedical/searchdocanddeptandhsp": {
                String name = first(params, "name");
                JsonObject o = new JsonObject();
                for (String k : new String[]{"doc", "hsp", "hspDept"}) {
                    o.add(k, new JsonArray());
                }
                for (JsonObject e : searchables()) {
                    if (!name.isEmpty() && text(e, "searchName").contains(name)) {
                        JsonObject row = e.getAsJsonObject("row");
                        o.getAsJsonArray(text(e, "kind")).add(row);
                    }
                }
                if (!name.isEmpty() && !first(params, "userId").isEmpty()) {
                    store("searchHistory").removeIf(h -> text(h, "userId").equals(first(params, "userId")) && text(h, "searchName").equals(name));
                    JsonObject h = new JsonObject();
                    h.addProperty("userId", first(params, "userId"));
                    h.addProperty("searchName", name);
                    store("searchHistory").add(0, h);
                }
                return envelope("S", o, "成功");
            }
            case "intelligentmedical/searchhistory": {
                JsonArray out = new JsonArray();
                for (JsonObject h : store("searchHistory")) {
                    if (text(h, "userId").equals(first(params, "userId"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("searchName", text(h, "searchName"));
                        out.add(row);
                    }
                }
                return envelope("S", out, "成功");
            }
            case "intelligentmedical/clearsearchhistory":
                store("searchHistory").removeIf(h -> text(h, "userId").equals(first(params, "userId")));
                return envelope("S", new JsonPrimitive("已清空"), "成功");
            case "addresscollection/addaddresscollection":
                store("addresses").removeIf(a -> text(a, "USERID").equals(first(params, "PhoneNumber")) && text(a, "COLLECTCLASSIFY").equals(first(params, "CollectClassify")));
                return route(path, params, json);
            case "familymedicine/acceptapplysign": {
                JsonObject done = route(path, params, json);
                for (JsonObject a : store("signApplies")) {
                    if (text(a, "applyId").equals(first(params, "applyId")) && text(a, "status").equals("1")) {
                        store("signResidents").removeIf(r -> text(r, "signPsnId").equals(text(a, "applyId")));
                        store("signResidents").add(signedResident(a));
                    }
                }
                return done;
            }
            case "familymedicine/searchsignresidents": {
                JsonArray out = new JsonArray();
                for (JsonElement e : "1".equals(first(params, "pageNo")) || first(params, "pageNo").isEmpty() ? GSON.toJsonTree(store("signResidents")).getAsJsonArray() : new JsonArray()) {
                    if (text(e.getAsJsonObject(), "doctorId").equals(first(params, "doctorId")) && text(e.getAsJsonObject(), "name").contains(first(params, "key"))) {
                        out.add(e);
                    }
                }
                return envelope("S", out, "成功");
            }
            case "familymedicine/getsignstatistic":
            case "familymedicine/askstatistic":
            case "familymedicine/queryworkloadaccount": {
                List<JsonObject> done = new ArrayList<>();
                String key = "createTime";
                if (path.endsWith("getsignstatistic")) {
                    key = "signTime";
                    for (JsonObject a : store("signApplies")) {
                        if (text(a, "status").equals("1")) {
                            done.add(a);
                        }
                    }
                } else if (path.endsWith("askstatistic")) {
                    done.addAll(store("asks"));
                } else {
                    done.addAll(store("doctorNotices"));
                    done.addAll(store("doctorRecoms"));
                }
                String from = dayOf(first(params, "start", "startDate")), to = dayOf(first(params, "end", "endDate"));
                java.util.TreeMap<String, Integer> counts = new java.util.TreeMap<>();
                for (JsonObject d : done) {
                    String date = dayOf(text(d, key));
                    if (!date.isEmpty() && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                        counts.merge(date, 1, Integer::sum);
                    }
                }
                JsonArray out = new JsonArray();
                for (Map.Entry<String, Integer> c : counts.entrySet()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("createDate", c.getKey());
                    row.addProperty("workCount", String.valueOf(c.getValue()));
                    out.add(row);
                }
                return envelope("S", first(params, "pageNo").matches("|1|0") ? out : new JsonArray(), "成功");
            }
            case "familymedicine/getsignapplydetail":
            case "dweller/getsignapply": {
                JsonElement a = path.startsWith("dweller") && first(params, "userId").isEmpty() ? JsonNull.INSTANCE : dataOf(route(path, params, json));
                if (a.isJsonObject()) {
                    String ms = millis(text(a.getAsJsonObject(), "appointDate"));
                    a.getAsJsonObject().addProperty("appointDate", path.startsWith("familymedicine") ? ms : dayOf(ms));
                }
                return envelope("S", a, "成功");
            }
            case "intelligentmedical/saveselfmedicalreocrd":
            case "intelligentmedical/updatesmf":
                if ("1".equals(first(params, "type"))) {
                    params.put("clinicDate", first(params, "inDate"));
                }
                return route(path, params, json);
            case "dweller/getsignservice": {
                JsonArray out = new JsonArray();
                String psn = first(params, "signPsnId");
                for (JsonElement e : data.getAsJsonArray("mySignServices")) {
                    if (text(e.getAsJsonObject(), "signPsnId").equals(psn)) {
                        out.add(e.getAsJsonObject().deepCopy());
                    }
                }
                for (JsonObject a : out.size() == 0 ? store("signApplies") : new ArrayList<JsonObject>()) {
                    if (!psn.isEmpty() && text(a, "applyId").equals(psn) && text(a, "status").equals("1")) {
                        JsonObject team = null;
                        for (JsonElement t : data.getAsJsonArray("signTeams")) {
                            team = text(t.getAsJsonObject(), "id").equals(text(a, "teamId")) ? t.getAsJsonObject() : team;
                        }
                        int n = 0;
                        for (JsonElement g : data.getAsJsonObject("signServices").getAsJsonArray("list")) {
                            JsonArray items = g.getAsJsonObject().getAsJsonArray("commuSignSevicedictXcList");
                            JsonObject s = new JsonObject();
                            s.addProperty("num", String.valueOf(++n));
                            s.addProperty("doctorId", team == null ? "" : text(team, "teamLeaderId"));
                            s.addProperty("doctorName", team == null ? "" : text(team, "teamPrincipal"));
                            s.addProperty("dalei", text(items.get(0).getAsJsonObject(), "dalei"));
                            s.addProperty("serviceId", text(items.get(0).getAsJsonObject(), "id"));
                            s.addProperty("daleiName", text(g.getAsJsonObject(), "itemName"));
                            s.addProperty("message", text(g.getAsJsonObject(), "message"));
                            s.add("records", new JsonArray());
                            out.add(s);
                        }
                    }
                }
                String pid = "";
                for (JsonObject r : store("signResidents")) {
                    pid = !psn.isEmpty() && text(r, "signPsnId").equals(psn) ? text(r, "pid") : pid;
                }
                for (JsonElement s : out) {
                    for (JsonObject f : store("followups")) {
                        if (!pid.isEmpty() && text(f, "securityUserBaseinfoId").equals(pid) && text(f, "message").equals(text(s.getAsJsonObject(), "message"))) {
                            JsonObject r = new JsonObject();
                            for (String k : new String[]{"id", "columName", "tableName"}) {
                                r.addProperty(k, text(f, k));
                            }
                            r.addProperty("recordId", text(f, "id"));
                            r.addProperty("serverContent", text(f, "serviceName"));
                            r.addProperty("serverDate", millis(text(f, text(f, "signDateTime").isEmpty() ? "signDate" : "signDateTime")));
                            r.addProperty("submitStatus", "0");
                            r.addProperty("submitType", "1");
                            r.addProperty("followUpType", text(f, "cdpcName1"));
                            r.addProperty("result", text(f, "cdpcName15"));
                            r.addProperty("doctorName", text(f, "followupDoctorName"));
                            r.addProperty("nextFollowupDate", millis(text(f, "nextDateTime")));
                            s.getAsJsonObject().getAsJsonArray("records").add(r);
                        }
                    }
                    for (JsonElement r : s.getAsJsonObject().getAsJsonArray("records")) {
                        for (JsonObject c : store("serviceConfirms")) {
                            String confirm = GSON.toJson(c).replace("\\\"", "\"");
                            if (confirm.contains(text(r.getAsJsonObject(), "tableName")) && confirm.contains("\"" + text(r.getAsJsonObject(), "recordId") + "\"")) {
                                r.getAsJsonObject().addProperty("submitStatus", "1");
                            }
                        }
                    }
                }
                return envelope("S", out, "成功");
            }
            case "medicaldiagnosis/querpaymenthistorylist":
            case "medicaldiagnosis/queryrisstudylist": {
                JsonArray out = new JsonArray();
                for (JsonElement e : route(path, params, json).getAsJsonArray("Data")) {
                    JsonObject study = e.getAsJsonObject().deepCopy();
                    if (paidTrades.contains(text(study, "requisitionid"))) {
                        study.addProperty("ispay", "1");
                    }
                    if (path.endsWith("queryrisstudylist") || text(study, "ispay").equals("1")) {
                        out.add(study);
                    }
                }
                return envelope("T", out, "成功");
            }
            case "travelservice/customerbindingtravel": {
                JsonObject holder = userWhere("IDCardNumber", first(params, "IDCardNumber"));
                String code = first(params, "AssTravelCode");
                for (JsonObject t : store("yearTickets")) {
                    code = text(t, "AssTravelCode").equals(code) ? "" : code;
                }
                if (holder == null || code.isEmpty()) {
                    return envelope("E", null, holder == null ? "请先实名认证" : "该年卡已绑定");
                }
                JsonObject card = null;
                for (JsonElement e : data.getAsJsonArray("yearCards")) {
                    card = text(e.getAsJsonObject(), "NAME").equals(first(params, "CityName")) ? e.getAsJsonObject() : card;
                }
                JsonObject ticket = new JsonObject();
                ticket.addProperty("Id", ids.incrementAndGet());
                ticket.addProperty("AssTravelCode", code);
                ticket.addProperty("BuyType", "实体卡");
                ticket.addProperty("Name", text(holder, "RealName"));
                ticket.addProperty("IDCardNumber", text(holder, "IDCardNumber"));
                ticket.addProperty("PhoneNumber", text(holder, "PhoneNumber"));
                ticket.addProperty("CityName", first(params, "CityName"));
                ticket.addProperty("CityCode", card == null ? "" : text(card, "CODE"));
                ticket.addProperty("CustomerType", first(params, "Cardtype"));
                ticket.addProperty("TicketPrice", card == null ? "" : text(card, "TravelPrice"));
                ticket.addProperty("AnnualCardPic", card == null ? "" : text(card, "TravelImg"));
                ticket.addProperty("IsRenew", 1);
                ticket.addProperty("Status", "8");
                ticket.addProperty("EndDate", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 365 * 86400000L)));
                store("yearTickets").add(ticket);
                return route(path, params, json);
            }
            case "travelservice/waterquery":
            case "guangdaservice/getpaymentinfo": {
                JsonObject bill = payBill(first(params, "CompanyId", "CompCode"), first(params, "BillKey", "UserNo"));
                if (path.startsWith("travelservice")) {
                    JsonObject w = new JsonObject();
                    w.addProperty("USER_NAME", bill == null ? "" : text(bill, "CustomerName"));
                    w.addProperty("USER_ADDR", first(params, "UserNo"));
                    w.addProperty("OWN_TOTAL", bill == null ? "" : text(bill, "PayAmount"));
                    w.addProperty("RECORD_NUM", "1");
                    return bill == null ? envelope("E", null, "未查询到该用户号的账单") : envelope("T", w, "成功");
                }
                JsonObject inner = new JsonObject();
                inner.addProperty("BillKey", first(params, "BillKey"));
                inner.addProperty("CompanyId", first(params, "CompanyId"));
                inner.addProperty("Item1", "");
                inner.addProperty("Item2", "");
                inner.add("DataList", new JsonArray());
                if (bill != null) {
                    inner.getAsJsonArray("DataList").add(bill);
                }
                JsonObject o = new JsonObject();
                o.addProperty("RetCode", bill == null ? "0001" : "0000");
                o.addProperty("RetMsg", bill == null ? "未查询到该用户号的账单" : "成功");
                o.add("InnerMsg", inner);
                return envelope("T", o, "成功");
            }
            case "guangdaservice/generatepaytransno":
            case "travelservice/waterpayrequest": {
                JsonObject bill = payBill(first(params, "COMPANYID", "CompCode"), first(params, "BILLKEY", "UserNo"));
                params.put("CONTRACTNO", bill == null ? "" : text(bill, "ContractNo"));
                params.put("UPDATETIME", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                return route(path, params, json);
            }
            case "pinganbankservice/getcustomerbill":
            case "pinganbankservice/getcustomerconsumeinfo":
            case "pinganbankservice/getcustomerwalletbilllist":
            case "pinganbankservice/newgetcustomerwalletbilllist":
            case "pinganbankservice/getcustomercapitalaccountlist":
            case "customerproductservice/getcustomerconsumptionlistinfo":
                return bills(path.substring(path.indexOf('/') + 1), user != null ? user : billUser(params), params);
            case "dweller/getnewspicrecommends":
            case "intelligentmedical/getnewspicrecommends": {
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("healthNews")) {
                    JsonObject n = e.getAsJsonObject();
                    if (text(n, "typeId").equals(first(params, "newTypeId")) && !text(n, "picUrl").isEmpty()) {
                        JsonObject pic = new JsonObject();
                        for (String k : new String[]{"id", "typeId", "title", "picUrl", "createTime", "createUserId", "createUserName", "hspConfigBaseinfoId"}) {
                            pic.addProperty(k, text(n, k));
                        }
                        pic.addProperty("recomType", "1");
                        pic.addProperty("status", "1");
                        pic.addProperty("isSkip", "1");
                        pic.addProperty("seq", String.valueOf(out.size() + 1));
                        pic.addProperty("skipUrl", text(n, "contentUrl"));
                        pic.addProperty("skipNewsId", text(n, "id"));
                        out.add(pic);
                    }
                }
                return envelope("S", out, "成功");
            }
            case "dweller/findrecomdnewslist": {
                JsonArray out = new JsonArray();
                for (JsonObject r : first(params, "pageNo").matches("|1") ? store("doctorRecoms") : new ArrayList<JsonObject>()) {
                    for (JsonElement e : java.util.Arrays.asList(text(r, "userList").split(",")).contains(first(params, "userId")) ? data.getAsJsonArray("healthNews") : new JsonArray()) {
                        JsonObject n = e.getAsJsonObject();
                        if (text(n, "id").equals(text(r, "objectId"))) {
                            JsonObject row = new JsonObject();
                            row.addProperty("recordId", text(r, "recordId"));
                            row.addProperty("createTime", text(r, "createTime"));
                            row.addProperty("doctorId", text(r, "doctorId"));
                            row.addProperty("doctorName", doctorName(text(r, "doctorId")));
                            row.addProperty("newsId", text(n, "id"));
                            for (String k : new String[]{"title", "newsType", "contentUrl", "picUrl", "comments", "source", "videoLength"}) {
                                row.addProperty(k, text(n, k));
                            }
                            row.addProperty("type", text(n, "typeId"));
                            out.add(row);
                        }
                    }
                }
                return envelope("S", out, "成功");
            }
            case "dweller/queryserviceassessment": {
                JsonArray out = new JsonArray();
                JsonObject resident = userWhere("userId", first(params, "userId"));
                for (JsonObject f : first(params, "pageNo").matches("|1") && resident != null ? store("followups") : new ArrayList<JsonObject>()) {
                    if (GSON.toJson(f).contains("\"" + text(resident, "userId") + "\"") || !text(resident, "IDCardNumber").isEmpty() && GSON.toJson(f).contains(text(resident, "IDCardNumber"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(f, "id"));
                        row.addProperty("itemName", text(f, "serviceName"));
                        row.addProperty("followUpType", text(f, "serviceName"));
                        row.addProperty("followUpDate", dayOf(text(f, "signDate")));
                        row.addProperty("createUserId", text(f, "doctorId"));
                        row.addProperty("createUserName", doctorName(text(f, "doctorId")));
                        row.addProperty("content", text(f, "serviceName"));
                        for (JsonObject a : store("serviceAssessments")) {
                            if (text(a, "recordId").equals(text(f, "id"))) {
                                JsonObject review = new JsonObject();
                                review.addProperty("id", text(a, "id"));
                                review.addProperty("orderid", text(a, "recordId"));
                                review.addProperty("content", text(a, "content"));
                                review.addProperty("beHelp", Integer.parseInt(text(a, "score").matches("\\d+") ? text(a, "score") : "0"));
                                review.addProperty("createTime", text(a, "createTime"));
                                review.addProperty("userId", text(a, "userId"));
                                review.addProperty("userName", text(a, "userName"));
                                row.add("orderReviews", review);
                            }
                        }
                        out.add(row);
                    }
                }
                return envelope("S", out, "成功");
            }
            case "dweller/askcomments": {
                int sum = 0;
                for (String k : new String[]{"serviceScore", "specialtyScore", "beHelpScore"}) {
                    sum += first(params, k).matches("\\d+") ? Integer.parseInt(first(params, k)) : 0;
                }
                params.put("comprehensiveScore", String.valueOf(Math.round(sum / 3.0)));
                for (JsonObject a : store("asks")) {
                    if (text(a, "askId").equals(first(params, "askId"))) {
                        a.addProperty("judgeSign", "1");
                    }
                }
                return route(path, params, json);
            }
            case "dweller/finddoctornotifylist": {
                JsonArray out = new JsonArray();
                for (JsonObject n : first(params, "pageNo").matches("|1") ? store("doctorNotices") : new ArrayList<JsonObject>()) {
                    if (java.util.Arrays.asList(text(n, "residentIds").split(",")).contains(first(params, "userId"))) {
                        JsonObject row = new JsonObject();
                        for (String k : new String[]{"doctorId", "content", "notifyId", "createTime"}) {
                            row.addProperty(k, text(n, k));
                        }
                        row.addProperty("doctorName", doctorName(text(n, "doctorId")));
                        row.addProperty("notifyNum", String.valueOf(notifyThread(n, first(params, "userId")).size() - 1));
                        out.add(row);
                    }
                }
                return envelope("S", out, "成功");
            }
            case "dweller/finddoctornotifydetail": {
                for (JsonObject n : store("doctorNotices")) {
                    if (text(n, "notifyId").equals(first(params, "notifyId")) && java.util.Arrays.asList(text(n, "residentIds").split(",")).contains(first(params, "userId"))) {
                        JsonObject o = new JsonObject();
                        JsonArray thread = notifyThread(n, first(params, "userId"));
                        o.addProperty("askNums", String.valueOf(thread.size()));
                        o.addProperty("doctorId", text(n, "doctorId"));
                        o.addProperty("doctorName", doctorName(text(n, "doctorId")));
                        o.addProperty("doctorHeadUrl", "");
                        JsonArray page = new JsonArray();
                        int size = first(params, "pageSize").matches("[1-9]\\d*") ? Integer.parseInt(first(params, "pageSize")) : thread.size();
                        int from = (first(params, "currentNo").matches("\\d+") ? Math.max(1, Integer.parseInt(first(params, "currentNo"))) - 1 : 0) * size;
                        for (int i = from; i < Math.min(thread.size(), from + size); i++) {
                            page.add(thread.get(i));
                        }
                        o.add("receiveList", page);
                        return envelope("S", o, "成功");
                    }
                }
                return envelope("S", JsonNull.INSTANCE, "成功");
            }
            case "familymedicine/savedoctornotifyreceivelist": {
                JsonArray list = new JsonParser().parse(first(params, "doctorNotifyReceiveList").isEmpty() ? "[]" : first(params, "doctorNotifyReceiveList")).getAsJsonArray();
                for (JsonElement e : list) {
                    JsonObject r = new JsonObject();
                    r.addProperty("receiveId", String.valueOf(ids.incrementAndGet()));
                    r.addProperty("notifyId", text(e.getAsJsonObject(), "notifyId"));
                    r.addProperty("receiverId", text(e.getAsJsonObject(), "receiverId"));
                    r.addProperty("userType", "0");
                    r.addProperty("userId", first(params, "doctorId"));
                    r.addProperty("doctorId", first(params, "doctorId"));
                    for (String k : new String[]{"content", "audioUrl", "audioTime"}) {
                        r.addProperty(k, first(params, k));
                    }
                    r.addProperty("picUrl1", first(params, "pic1"));
                    r.addProperty("picTip1", first(params, "tip1"));
                    r.addProperty("createTime", stamp());
                    store("notifyReplies").add(r);
                }
                return envelope("S", new JsonPrimitive("成功"), "成功");
            }
            case "service/customeronlinechangepaypassword":
                if (user == null || user.has("PayPassword") && !text(user, "PayPassword").equals(first(params, "OriginalPassword")) || first(params, "NewPassword").isEmpty()) {
                    return envelope("E", null, user == null ? "请先登录" : "原支付密码错误");
                }
                user.addProperty("PayPassword", first(params, "NewPassword"));
                return envelope("T", new JsonObject(), "修改成功");
            case "healthcard/posthealthcardinfo":
            case "healthcard/postchangecardstatus":
            case "healthcard/gethealthcardinfo":
            case "healthcard/gethealthcardstaticqr":
                return healthCard(path.substring("healthcard/".length()), user, params, json);
            case "intelligentmedical/saveselfmedicaldocument": {
                JsonObject o = route(path, params, json);
                String id = text(store("recordPics").get(0), "smdId");
                files.put("pic:" + id, java.util.Base64.getMimeDecoder().decode(first(params, "photo")));
                store("recordPics").get(0).remove("photo");
                return o;
            }
            case "intelligentmedical/findhealthrecordlist": {
                Map<String, JsonObject> types = new LinkedHashMap<>();
                for (JsonObject r : store("records")) {
                    if (text(r, "userId").equals(first(params, "securityUserBaseInfoId")) && text(r, "clinicDate").replace("-", "").equals(first(params, "clinicDate"))) {
                        for (JsonObject pic : store("recordPics")) {
                            if (text(pic, "smfId").equals(text(r, "id"))) {
                                JsonObject type = types.computeIfAbsent(text(pic, "doctypeName"), k -> new JsonObject());
                                type.addProperty("typeName", text(pic, "doctypeName"));
                                if (!type.has("filse")) {
                                    type.add("filse", new JsonArray());
                                }
                                JsonObject file = new JsonObject();
                                file.addProperty("name", text(pic, "doctypeName"));
                                file.addProperty("dateStr", dayOf(text(pic, "createTime")));
                                file.addProperty("uri", "http://127.0.0.1:" + PORT + "/api/IntelligentMedical/FindHealthPicById?id=" + text(pic, "smdId"));
                                type.getAsJsonArray("filse").add(file);
                            }
                        }
                    }
                }
                return envelope("S", GSON.toJsonTree(types.values()), "成功");
            }
            case "intelligentmedical/findhealthrecordtypelist": {
                JsonArray out = new JsonArray();
                String event = first(params, "eventCode").replace("%", "");
                for (JsonElement t : data.getAsJsonArray("healthRecordTypes")) {
                    JsonObject type = t.getAsJsonObject().deepCopy();
                    JsonArray files = new JsonArray();
                    for (JsonObject v : store("vitals")) {
                        if (text(v, "userId").equals(first(params, "securityUserBaseInfoId")) && text(type, "indicatorsType").equals(text(v, "indicatorsType1"))) {
                            JsonObject f = new JsonObject();
                            String unit = text(v, "phoneSelfTest1.unit").equals(text(v, "phoneSelfTest2.unit")) ? "" : text(v, "phoneSelfTest1.unit");
                            f.addProperty("codeName", text(type, "codeName") + " " + text(v, "parameter1") + unit + "/" + text(v, "parameter2") + text(v, "phoneSelfTest2.unit"));
                            f.addProperty("url", "");
                            f.addProperty("date", dayOf(text(v, "date")));
                            files.add(f);
                        }
                    }
                    type.remove("indicatorsType");
                    if (event.isEmpty()) {
                        type.add("file", files);
                        out.add(type);
                    } else if (text(type, "codeValue").equals(event)) {
                        out = files;
                    }
                }
                return envelope("S", out, "成功");
            }
            case "intelligentmedical/findhealthdailyreport": {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"blood", "sugar", "weiHei"}) {
                    JsonArray list = new JsonArray();
                    for (JsonObject j : store("journals")) {
                        if (text(j, "userId").equals(first(params, "userId")) && j.has(k) && j.get(k).isJsonObject()) {
                            JsonObject row = j.getAsJsonObject(k).deepCopy();
                            row.addProperty("id", text(j, "journal.id"));
                            row.addProperty("createTime", text(j, "journal.createTime"));
                            list.add(row);
                        }
                    }
                    o.add(k, journalPage(list, params));
                }
                return envelope("S", o, "成功");
            }
            case "intelligentmedical/findhealthdailys": {
                List<String[]> by = new ArrayList<>();
                by.add(new String[]{"userId", "userId"});
                return envelope("S", journalPage(filter(GSON.toJsonTree(store("journals")).getAsJsonArray(), by, params), params), "成功");
            }
            case "intelligentmedical/addcomplaintpic":
                for (byte[] f : parts.values()) {
                    String id = String.valueOf(ids.incrementAndGet());
                    files.put("pic:" + id, f);
                    JsonObject pic = new JsonObject();
                    pic.addProperty("id", id);
                    pic.addProperty("complaintId", first(params, "medicalRecordId", "complatintId").replaceAll("^\"|\"$", ""));
                    store("complaintPics").add(pic);
                }
                return envelope("S", new JsonPrimitive("上传成功"), "成功");
            case "intelligentmedical/updatecomplaint":
                store("complaintPics").removeIf(p -> java.util.Arrays.asList(first(params, "deleteImgId").split(",")).contains(text(p, "id")));
                return route(path, params, json);
            case "travelservice/postfreecodeable": {
                JsonObject o = new JsonObject();
                JsonObject card = null;
                for (JsonElement e : data.getAsJsonArray("yearCards")) {
                    card = text(e.getAsJsonObject(), "CODE").equals(first(params, "CityCode")) ? e.getAsJsonObject() : card;
                }
                JsonObject code = null;
                for (JsonElement e : data.getAsJsonArray("freeCodes")) {
                    code = text(e.getAsJsonObject(), "Freecode").equals(first(params, "Freecode")) && text(e.getAsJsonObject(), "CityCode").equals(first(params, "CityCode")) ? e.getAsJsonObject() : code;
                }
                o.addProperty("UseAble", code != null);
                o.addProperty("TravelPrice", card == null ? "" : text(card, "TravelPrice"));
                o.addProperty("DicTravelPrice", code == null ? "" : text(code, "DicTravelPrice"));
                o.addProperty("UseAbleMsg", code == null ? "优惠码无效" : "优惠码可用");
                return envelope("T", o, "成功");
            }
            default:
                return route(path, params, json);
        }
    }

    /**
     * The resident whose id (a signed resident's pid or residentId, or a family member's memberId or ID number) is KEY, with the
     * names of their tags and, for a signed resident, the records of their sign services; null when none is.
     */
    private static JsonElement residentDetail(String key) {
        JsonObject resident = null;
        String tagIds = "";
        JsonArray records = new JsonArray();
        for (JsonObject s : store("signResidents")) {
            if (!key.isEmpty() && (text(s, "pid").equals(key) || text(s, "residentId").equals(key))) {
                resident = new JsonObject();
                for (String k : new String[]{"residentId", "name", "sexCode", "sexName", "mobileTel", "idNo", "pid", "areaName", "areaId", "hspName", "hspId"}) {
                    resident.addProperty(k, text(s, k));
                }
                resident.addProperty("photoPath", text(s, "photoUrl"));
                resident.addProperty("dateOfBirth", millis(text(s, "birthDate")));
                tagIds = text(s, "tagNames");
                for (JsonElement g : dataOf(api("dweller/getsignservice", Map.of("signPsnId", text(s, "signPsnId")), null, null)).getAsJsonArray()) {
                    if (g.getAsJsonObject().getAsJsonArray("records").size() > 0) {
                        JsonObject type = new JsonObject();
                        type.addProperty("serverType", text(g.getAsJsonObject(), "message"));
                        type.add("serviceRecords", g.getAsJsonObject().get("records"));
                        records.add(type);
                    }
                }
            }
        }
        for (JsonObject m : store("familyMembers")) {
            if (!key.isEmpty() && (text(m, "memberId").equals(key) || text(m, "idCard").equalsIgnoreCase(key))) {
                resident = new JsonObject();
                for (String k : new String[]{"memberId", "name", "idCard", "sex", "linkPhone", "areaId", "areaName", "birthDay"}) {
                    String name = k.equals("memberId") ? "residentId" : k.equals("idCard") ? "idNo" : k.equals("sex") ? "sexName"
                            : k.equals("linkPhone") ? "mobileTel" : k.equals("areaId") ? "hspId" : k.equals("areaName") ? "hspName" : k;
                    resident.addProperty(name, text(m, k));
                }
                resident.addProperty("pid", text(m, "idCard"));
                tagIds = text(m, "tagIds");
            }
        }
        if (resident == null) {
            return JsonNull.INSTANCE;
        }
        JsonArray tags = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("residentTags")) {
            List<String> ids = java.util.Arrays.asList(tagIds.split(","));
            if (ids.contains(text(t.getAsJsonObject(), "tagId")) || ids.contains(text(t.getAsJsonObject(), "tagName"))) {
                tags.add(text(t.getAsJsonObject(), "tagName"));
            }
        }
        JsonObject d = new JsonObject();
        d.add("resident", resident);
        d.add("family", new JsonArray());
        d.add("phsRecords", records);
        d.add("residentTags", tags);
        return d;
    }

    /**
     * The signed resident an accepted application makes of its applicant, for the doctor who accepted it: keyed by the
     * applicant's user id and ID number (the one they passed real-name with, else the application's), signed under the
     * application's id, at the team's health centre and in its area.
     */
    private static JsonObject signedResident(JsonObject apply) {
        JsonObject u = userWhere("userId", text(apply, "residentId"));
        String idNo = u == null ? text(apply, "idNo") : text(u, "IDCardNumber");
        boolean id18 = idNo.length() == 18;
        JsonObject r = new JsonObject();
        r.addProperty("pid", idNo);
        r.addProperty("idNo", idNo);
        for (String k : new String[]{"residentId", "name", "photoUrl", "doctorId"}) {
            r.addProperty(k, text(apply, k));
        }
        r.addProperty("mobileTel", text(apply, "phone"));
        r.addProperty("sexCode", id18 && (idNo.charAt(16) - '0') % 2 == 0 ? "2" : "1");
        r.addProperty("sexName", text(r, "sexCode").equals("2") ? "女" : "男");
        r.addProperty("birthDate", id18 ? idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14) : "");
        r.addProperty("age", id18 ? String.valueOf(Integer.parseInt(day(0, "yyyy")) - Integer.parseInt(idNo.substring(6, 10))) : text(apply, "age"));
        for (JsonElement t : data.getAsJsonArray("signTeams")) {
            if (text(t.getAsJsonObject(), "id").equals(text(apply, "teamId"))) {
                r.addProperty("hspName", text(t.getAsJsonObject(), "hspName"));
                r.addProperty("hspId", text(t.getAsJsonObject(), "hspConfigBaseinfoId"));
            }
        }
        for (JsonElement t : data.getAsJsonArray("signTeamDetails")) {
            if (text(t.getAsJsonObject(), "id").equals(text(apply, "teamId"))) {
                r.addProperty("areaId", text(t.getAsJsonObject(), "areaId"));
                r.addProperty("areaName", text(t.getAsJsonObject(), "areaName"));
            }
        }
        r.addProperty("tagNames", "");
        r.addProperty("signPsnId", text(apply, "applyId"));
        return r;
    }

    /** A flag "1" answer carrying ERR, as the app's ReJson refusals read. */
    private static JsonObject refusal(String err) {
        JsonObject o = reJson(JsonNull.INSTANCE);
        o.addProperty("flag", "1");
        o.addProperty("err", err);
        return o;
    }

    /** Puts each uploaded journal picture into the dailyPic / medicalPic list of its journal once that journal is saved. */
    private static void attachPictures() {
        for (JsonObject j : store("journals")) {
            for (String key : new String[]{"dailyPic", "medicalPic"}) {
                if (!j.has(key) || !j.get(key).isJsonArray()) {
                    j.add(key, new JsonArray());
                }
            }
        }
        for (Iterator<JsonObject> it = store("journalPics").iterator(); it.hasNext(); ) {
            JsonObject pic = it.next();
            for (JsonObject j : store("journals")) {
                if (text(j, "journal.id").equals(text(pic, "journalId"))) {
                    String key = "1".equals(text(pic, "type")) ? "medicalPic" : "dailyPic";
                    JsonObject ref = new JsonObject();
                    ref.addProperty("pictureId", text(pic, "pictureId"));
                    j.getAsJsonArray(key).add(ref);
                    it.remove();
                    break;
                }
            }
        }
    }

    private static JsonObject route(String path, Map<String, String> params, JsonObject json) {
        if (!routes.containsKey(path)) {
            return envelope("E", null, "未知接口: " + path);
        }
        String[] r = routes.get(path).split(" ");
        String action = r[1];
        String source = r.length > 2 ? r[2] : "-";
        List<String[]> by = new ArrayList<>();
        Map<String, String> sets = new LinkedHashMap<>();
        String idKey = "id";
        String ret = null;
        List<String> now = new ArrayList<>();
        for (int i = 3; i < r.length; i++) {
            if (r[i].startsWith("by:")) {
                String[] kv = r[i].substring(3).split("=");
                by.add(new String[]{kv[0], kv.length > 1 ? kv[1] : kv[0]});
            } else if (r[i].startsWith("id:")) {
                idKey = r[i].substring(3);
            } else if (r[i].startsWith("ret:")) {
                ret = r[i].substring(4);
            } else if (r[i].startsWith("now:")) {
                now.add(r[i].substring(4));
            } else {
                sets.put(r[i].substring(0, r[i].indexOf('=')), r[i].substring(r[i].indexOf('=') + 1));
            }
        }
        JsonElement x;
        boolean firstPage = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().toLowerCase(Locale.ROOT).matches("pageno|pageindex|currentpage|pages|pagenum")
                    && e.getValue().matches("\\d+") && Integer.parseInt(e.getValue()) > 1) {
                firstPage = false;
            }
        }
        switch (action) {
            case "get":
            case "one": {
                JsonElement src = data.has(source) ? data.get(source) : new JsonArray();
                if (src.isJsonArray()) {
                    JsonArray list = filter(src.getAsJsonArray(), by, params);
                    x = action.equals("one") ? (list.size() > 0 ? list.get(0) : JsonNull.INSTANCE) : (firstPage ? list : new JsonArray());
                } else {
                    x = src;
                }
                break;
            }
            case "save": {
                JsonObject item;
                if (params.containsKey("jsonStr")) {
                    item = new JsonParser().parse(params.get("jsonStr")).getAsJsonObject();
                } else if (json != null) {
                    item = json.deepCopy();
                } else {
                    item = new JsonObject();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        item.addProperty(e.getKey(), e.getValue());
                    }
                }
                String id = String.valueOf(ids.incrementAndGet());
                if (text(item, idKey).isEmpty()) {
                    item.addProperty(idKey, id);
                }
                for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                    if (e.getValue().isJsonObject() && text(e.getValue().getAsJsonObject(), "id").isEmpty()) {
                        e.getValue().getAsJsonObject().addProperty("id", id);
                    }
                }
                for (Map.Entry<String, String> e : sets.entrySet()) {
                    if (e.getValue().equals("#")) {
                        e.setValue("'" + text(item, idKey));
                    }
                }
                apply(item, sets, params, now);
                store(source).add(0, item);
                if (r[0].equals("S")) {
                    JsonObject text = reJson(ret == null ? item : item.get(ret));
                    text.addProperty(idKey, text(item, idKey));
                    return envelope("A", text, "成功");
                }
                x = ret == null ? item : item.get(ret);
                break;
            }
            case "list":
                x = firstPage ? filter(GSON.toJsonTree(store(source)).getAsJsonArray(), by, params) : new JsonArray();
                break;
            case "detail": {
                JsonArray list = filter(GSON.toJsonTree(store(source)).getAsJsonArray(), by, params);
                x = list.size() > 0 ? list.get(0) : JsonNull.INSTANCE;
                break;
            }
            default: {
                JsonArray hit = filter(GSON.toJsonTree(store(source)).getAsJsonArray(), by, params);
                JsonObject changed = null;
                for (Iterator<JsonObject> it = store(source).iterator(); it.hasNext(); ) {
                    JsonObject o = it.next();
                    if (hit.contains(o)) {
                        if (action.equals("del")) {
                            it.remove();
                        } else {
                            apply(o, sets, params, now);
                            changed = o;
                        }
                    }
                }
                x = ret != null && changed != null ? changed : new JsonArray();
            }
        }
        return envelope(r[0], x, r[0].endsWith("E") ? "暂不支持此支付方式" : "成功");
    }

    /** Page PAGENO (from 1) of LIST in pages of PAGESIZE rows; all of it for page 1 when no page size is sent. */
    private static JsonArray journalPage(JsonArray list, Map<String, String> params) {
        String size = first(params, "pageSize");
        int page = first(params, "pageNo").matches("\\d+") ? Math.max(1, Integer.parseInt(first(params, "pageNo"))) : 1;
        if (!size.matches("[1-9]\\d*")) {
            return page == 1 ? list : new JsonArray();
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * Integer.parseInt(size); i < Math.min(list.size(), page * Integer.parseInt(size)); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static void apply(JsonObject item, Map<String, String> sets, Map<String, String> params, List<String> now) {
        for (Map.Entry<String, String> s : sets.entrySet()) {
            String v = s.getValue();
            String value = params.get(v.contains("@") ? v.substring(0, v.indexOf('@')) : v.replace("/100", ""));
            if (v.startsWith("'")) {
                value = v.substring(1, v.length() > 1 && v.endsWith("'") ? v.length() - 1 : v.length());
            } else if (v.contains("@") && value != null) {
                for (JsonElement e : data.getAsJsonArray(v.substring(v.indexOf('@') + 1))) {
                    if (text(e.getAsJsonObject(), "itemCode").equals(value)) {
                        value = text(e.getAsJsonObject(), "itemName");
                    }
                }
            } else if (v.endsWith("/100") && value != null && value.matches("\\d+")) {
                value = new BigDecimal(value).movePointLeft(2).toPlainString();
            }
            if (value != null && !value.isEmpty()) {
                put(item, s.getKey(), value);
            }
        }
        for (String key : now) {
            if (text(item, key).isEmpty()) {
                put(item, key, stamp());
            }
        }
    }

    private static void put(JsonObject o, String path, String value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!o.has(keys[i]) || !o.get(keys[i]).isJsonObject()) {
                o.add(keys[i], new JsonObject());
            }
            o = o.getAsJsonObject(keys[i]);
        }
        o.addProperty(keys[keys.length - 1], value);
    }

    private static JsonArray filter(JsonArray src, List<String[]> by, Map<String, String> params) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            boolean ok = true;
            for (String[] b : by) {
                String[] p = b[1].split("!");
                String want = params.get(p[0]);
                ok &= want == null || want.isEmpty() || (p.length > 1 && want.equals(p[1])) || !e.isJsonObject()
                        || java.util.Arrays.asList(want.split(",")).contains(text(e.getAsJsonObject(), b[0]));
            }
            if (ok) {
                out.add(e);
            }
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        int dot = key.indexOf('.');
        if (dot > 0) {
            return o.has(key.substring(0, dot)) && o.get(key.substring(0, dot)).isJsonObject()
                    ? text(o.getAsJsonObject(key.substring(0, dot)), key.substring(dot + 1)) : "";
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<JsonObject> store(String name) {
        return stores.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject signIn(String phone) {
        JsonObject u = users.get(phone);
        if (u == null) {
            int n = ids.incrementAndGet();
            u = new JsonObject();
            u.addProperty("PhoneNumber", phone);
            u.addProperty("CUSTOMERID", n);
            u.addProperty("REALNAMEID", String.valueOf(n));
            u.addProperty("RealNameStatus", 0);
            u.addProperty("CertificationStatus", 0);
            // Every new user gets the same fixed city code and city name, whatever the phone
            // number.
            u.addProperty("CITYCODE", "410300");
            u.addProperty("CityName", "洛阳市");
            u.addProperty("NickName", phone);
            u.addProperty("id", "u" + n);
            u.addProperty("userId", "u" + n);
            u.addProperty("securityUserBaseinfoId", "u" + n);
            u.addProperty("mobileTel", phone);
            JsonObject doc = doctorOf("phone", phone);
            if (doc != null) {
                for (String k : new String[]{"CardNo", "IDCardNumber", "Name", "RealName", "CertificationStatus", "RealNameStatus"}) {
                    u.addProperty(k, k.endsWith("Status") ? "2" : text(doc, k.contains("Name") ? "doctor.doctorName" : "idNo"));
                }
            }
            users.put(phone, u);
        }
        // A fresh random token is issued on each sign-in, and every earlier token stays valid.
        // Tokens never expire while the server runs; only stop() clears them.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        u.addProperty("Token", token);
        return u;
    }

    /**
     * A one-page PDF of the data.json "examReports" entry whose path ends in PATH: hospital, report number, date and the
     * report's "peResults"; null when no report has that path.
     */
    private static byte[] reportPdf(String path) {
        JsonObject report = null;
        for (JsonElement e : data.getAsJsonArray("examReports")) {
            report = text(e.getAsJsonObject(), "path").toLowerCase(Locale.ROOT).endsWith(path) ? e.getAsJsonObject() : report;
        }
        if (report == null) {
            return null;
        }
        String peNo = text(report, "peId") + "_" + text(report, "peVisitId");
        List<String> lines = new ArrayList<>();
        lines.add(text(report, "hspName") + " 体检报告");
        lines.add("体检编号：" + peNo + "  体检日期：" + text(report, "physicalExamDate"));
        for (JsonElement e : data.getAsJsonArray("peResults")) {
            if (text(e.getAsJsonObject(), "peNo").equals(peNo)) {
                lines.add(text(e.getAsJsonObject(), "peItemName") + "：" + text(e.getAsJsonObject(), "peResult") + " " + text(e.getAsJsonObject(), "units"));
            }
        }
        StringBuilder content = new StringBuilder("BT /F1 14 Tf 20 TL 50 790 Td");
        for (String line : lines) {
            content.append(" <");
            for (char c : line.toCharArray()) {
                content.append(String.format("%04X", (int) c));
            }
            content.append("> Tj T*");
        }
        content.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
            "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >>"
                    + " /FontDescriptor 7 0 R >>",
            "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120"
                    + " /CapHeight 880 /StemV 93 >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A user as sign-in answers it: under the keys bean/User reads (CardNo for the ID number), without what the server keeps for itself. */
    private static JsonObject answered(JsonObject user) {
        JsonObject o = user.deepCopy();
        if (!text(user, "IDCardNumber").isEmpty()) {
            o.addProperty("CardNo", text(user, "IDCardNumber"));
        }
        for (String k : new String[]{"IDCardNumber", "CertificationStatus", "PayPassword", "HealthCard"}) {
            o.remove(k);
        }
        return o;
    }

    /** The cost and the insured part of the data.json "visits" of year Y and kind KIND (门诊, 住院, 体检). */
    private static BigDecimal[] cost(String y, String kind) {
        BigDecimal[] sum = {BigDecimal.ZERO.setScale(2), BigDecimal.ZERO.setScale(2)};
        for (JsonElement e : data.getAsJsonArray("visits")) {
            JsonObject v = e.getAsJsonObject();
            if (text(v, "year").equals(y) && text(v, "kind").equals(kind)) {
                sum[0] = sum[0].add(new BigDecimal(text(v, "cost")));
                sum[1] = sum[1].add(new BigDecimal(text(v, "insurance")));
            }
        }
        return sum;
    }

    /** A literacy-test answer with its accuracy (percent right) and ranking (percent of the type's answers it beats). */
    private static JsonObject scored(JsonObject answer) {
        JsonObject o = answer.deepCopy();
        int accuracy = accuracy(answer);
        int below = 0;
        int all = 0;
        for (JsonObject a : store("answers")) {
            if (text(a, "typeId").equals(text(answer, "typeId"))) {
                all++;
                below += accuracy(a) < accuracy ? 1 : 0;
            }
        }
        o.addProperty("accuracy", String.valueOf(accuracy));
        o.addProperty("ranking", String.valueOf(below * 100 / all));
        o.addProperty("areaRanking", String.valueOf(below * 100 / all));
        return o;
    }

    private static int accuracy(JsonObject answer) {
        int right = Integer.parseInt(text(answer, "correctNum").isEmpty() ? "0" : text(answer, "correctNum"));
        int wrong = Integer.parseInt(text(answer, "wrongNum").isEmpty() ? "0" : text(answer, "wrongNum"));
        return right + wrong == 0 ? 0 : right * 100 / (right + wrong);
    }

    /** The news channels of data.json "newsTypes"; display is 1 for the channels the user last subscribed to. */
    private static JsonArray newsTypes(String userId) {
        String ids = null;
        for (JsonObject s : store("newsSubscriptions")) {
            ids = text(s, "userId").equals(userId) ? text(s, "newsTypeIds") : ids;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("newsTypes")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (ids != null) {
                o.addProperty("display", java.util.Arrays.asList(ids.split(",")).contains(text(o, "id")) ? 1 : 0);
            }
            out.add(o);
        }
        return out;
    }

    /** The signed-in user whose KEY is VALUE (the resident the family doctor endpoints name by id number or userId). */
    private static JsonObject userWhere(String key, String value) {
        for (JsonObject u : users.values()) {
            if (!value.isEmpty() && text(u, key).equals(value)) {
                return u;
            }
        }
        return null;
    }

    /** The phone a user's wallet sends its SMS codes to: the one it was changed to, else the sign-in phone. */
    private static String walletPhone(JsonObject u) {
        return u == null ? "" : u.has("MOBILEPHONE") ? text(u, "MOBILEPHONE") : text(u, "PhoneNumber");
    }

    /** Bank cards of a wallet: asked for (an SMS goes out), bound with any SMS code, listed and unbound. */
    private static JsonObject bankCard(String action, Map<String, String> params, JsonObject user) {
        String acct = user == null ? "" : text(user, "PACustAcctId");
        JsonObject card = null;
        for (JsonObject c : store("bankCards")) {
            card = text(c, "CustAcctId").equals(acct) && text(c, "AcctId").equals(params.getOrDefault("AcctId", "")) ? c : card;
        }
        if (action.equals("pabangdingxinxichaxun")) {
            JsonArray list = new JsonArray();
            for (JsonObject c : store("bankCards")) {
                if (text(c, "CustAcctId").equals(params.getOrDefault("CustAcctId", "")) && text(c, "bound").equals("1")) {
                    list.add(c);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("TotalCount", String.valueOf(list.size()));
            o.addProperty("RecordNum", String.valueOf(list.size()));
            o.addProperty("LastPage", "1");
            o.add("CustAcctInfo", "1".equals(params.get("PageNum")) ? list : new JsonArray());
            return envelope("F", o, "成功");
        } else if (acct.isEmpty()) {
            return envelope(action.equals("pazhanghujiebang") ? "FE" : "E", new JsonObject(), "没有钱包账户");
        } else if (action.equals("payinlianjianquan")) {
            store("bankCards").remove(card);
            card = new JsonObject();
            for (String k : new String[]{"ThirdCustId", "CustName", "IdType", "IdCode", "AcctId", "BankType", "BankName", "SBankCode", "MobilePhone"}) {
                card.addProperty(k, params.getOrDefault(k, ""));
            }
            card.addProperty("CustAcctId", acct);
            card.addProperty("bound", "0");
            store("bankCards").add(card);
            return envelope("T", new JsonObject(), "短信验证码已发送");
        } else if (card == null) {
            return envelope(action.equals("pazhanghujiebang") ? "FE" : "E", new JsonObject(), "未找到该银行卡");
        } else if (action.equals("payinlianjianquanduanxin")) {
            // Binding succeeds with any SMS code, or with none; the code parameter is never read.
            // A bank's binding checks the code it sent.
            card.addProperty("bound", "1");
            return envelope("T", new JsonObject(), "绑卡成功");
        }
        store("bankCards").remove(card);
        return envelope("F", new JsonObject(), "解绑成功");
    }

    /** The doctor of data.json "doctorUsers" whose KEY is VALUE: the backend answers such a user as a signed doctor. */
    private static JsonObject doctorOf(String key, String value) {
        for (JsonElement d : data.getAsJsonArray("doctorUsers")) {
            if (!value.isEmpty() && text(d.getAsJsonObject(), key).equals(value)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** Uses up the wallet debit of this amount that the user's sub-account made and no order has claimed yet. */
    private static boolean paid(JsonObject user, String amount) {
        for (JsonObject d : store("debits")) {
            if (text(d, "acct").equals(text(user, "PACustAcctId")) && new BigDecimal(text(d, "amount")).compareTo(new BigDecimal(amount)) == 0) {
                return store("debits").remove(d);
            }
        }
        return false;
    }

    /**
     * Year tickets: an order at the card's own price, committed only against a wallet debit of that amount; the ticket then
     * shows under its holder's phone (my tickets, card package) and its buyer's (bought for others).
     */
    private static JsonObject yearCard(String path, JsonObject user, Map<String, String> params) {
        if (user == null && !path.equals("travelservice/customertravelinfo")) {
            return envelope(path.startsWith("nyt/") ? "N" : "E", null, "请先登录");
        }
        String phone = user == null ? "" : text(user, "PhoneNumber");
        if (path.equals("nyt/customerbuytravel")) {
            JsonObject card = null;
            for (JsonElement e : data.getAsJsonArray("yearCards")) {
                card = text(e.getAsJsonObject(), "TravelCode").equals(params.get("TravelCode")) ? e.getAsJsonObject() : card;
            }
            if (card == null) {
                return envelope("N", null, "该城市暂无年票");
            }
            JsonObject ticket = new JsonObject();
            ticket.addProperty("Id", ids.incrementAndGet());
            ticket.addProperty("AssTravelCode", text(card, "TravelCode") + ids.incrementAndGet());
            ticket.addProperty("Name", params.getOrDefault("Name", ""));
            ticket.addProperty("IDCardNumber", params.getOrDefault("IdCardNumber", ""));
            ticket.addProperty("PhoneNumber", params.getOrDefault("PhoneNumber", ""));
            ticket.addProperty("Buyer", phone);
            ticket.addProperty("CityName", text(card, "NAME"));
            ticket.addProperty("CityCode", text(card, "CODE"));
            ticket.addProperty("Gender", params.getOrDefault("UserSex", "1"));
            ticket.addProperty("IsRenew", 1);
            ticket.addProperty("TicketPrice", text(card, "TravelPrice"));
            ticket.addProperty("AnnualCardPic", text(card, "TravelImg"));
            ticket.addProperty("Status", "0");
            JsonObject order = new JsonObject();
            order.addProperty("OrderNo", "NP" + ids.incrementAndGet());
            order.addProperty("TravelCode", text(card, "TravelCode"));
            order.addProperty("RealPrice", text(card, "TravelPrice"));
            order.addProperty("billNo", text(order, "OrderNo"));
            order.addProperty("DateTimeNow", stamp());
            order.add("ticket", ticket);
            store("yearOrders").add(order);
            return envelope("N", order, "成功");
        }
        JsonObject ticket = null;
        for (JsonObject t : store("yearTickets")) {
            ticket = text(t, "AssTravelCode").equals(first(params, "AssTravelCode", "TravelCode")) ? t : ticket;
        }
        if (path.equals("travelservice/rechargetravelquery")) {
            boolean holder = ticket != null && text(ticket, "IDCardNumber").equals(params.get("IDCardNumber"));
            return holder ? envelope("T", ticket, "成功") : envelope("E", null, "未找到该年票");
        }
        if (path.equals("travelservice/customertravelinfo") || path.equals("travelservice/renewtravel")) {
            if (ticket == null) {
                return envelope("E", null, "未找到该年票");
            }
            params.put("RealPrice", text(ticket, "TicketPrice"));
            return path.endsWith("renewtravel") ? route(path, params, null) : envelope("T", ticket, "成功");
        }
        if (path.equals("travelservice/paycommit")) {
            JsonObject order = null;
            for (JsonObject o : store("yearOrders")) {
                order = text(o, "OrderNo").equals(params.get("TradeNo")) && text(o, "ticket.Buyer").equals(phone) ? o : order;
            }
            JsonObject renewal = null;
            for (JsonObject o : store("orders")) {
                renewal = text(o, "OrderNo").equals(params.get("TradeNo")) && text(o, "CellPhoneNumber").equals(phone) ? o : renewal;
            }
            String price = order != null ? text(order, "RealPrice") : renewal != null ? text(renewal, "RealPrice") : "";
            boolean open = order != null ? text(order, "ticket.Status").equals("0") : renewal != null && text(renewal, "OrderStatus").equals("待付款");
            if (!open || !paid(user, price)) {
                return envelope("E", null, "订单未支付");
            }
            for (JsonObject t : store("yearTickets")) {
                ticket = renewal != null && text(t, "AssTravelCode").equals(text(renewal, "TravelCode")) ? t : ticket;
            }
            if (renewal != null) {
                renewal.addProperty("OrderStatus", "已付款");
                ticket.addProperty("Status", "1");
                ticket.addProperty("IsRenew", 0);
            } else {
                ticket = order.getAsJsonObject("ticket");
                ticket.addProperty("Status", "8");
                store("yearTickets").add(ticket);
            }
            long days = renewal != null ? 366 : 365;
            ticket.addProperty("EndDate", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + days * 86400000)));
            return envelope("T", new JsonObject(), "支付成功");
        }
        JsonArray mine = new JsonArray();
        JsonArray bought = new JsonArray();
        for (JsonObject t : store("yearTickets")) {
            if (text(t, "PhoneNumber").equals(phone)) {
                mine.add(t);
            }
            if (text(t, "Buyer").equals(phone)) {
                bought.add(t);
            }
        }
        JsonObject o = new JsonObject();
        if (path.equals("travelservice/customertravellist")) {
            o.add("wodenianpiao", mine);
            o.add("wodegoumai", bought);
            // The expired-ticket lists are always empty here, even after a ticket's EndDate has
            // passed.
            o.add("wodeshixiao", new JsonArray());
            o.add("goumaishixiao", new JsonArray());
        } else {
            o.add("CustomerTravels", mine);
            JsonArray cards = new JsonArray();
            if (user.has("HealthCard")) {
                cards.add(user.get("HealthCard"));
            }
            o.add("HealthCards", cards);
            o.add("CustomerProducts", bus("getcustomerproductlistinfo", user).get("Data"));
        }
        return envelope("T", o, "成功");
    }

    /** Bus payment: opening needs a wallet of more than 20 yuan; the ride code carries the card and the wallet balance. */
    private static JsonObject bus(String action, JsonObject user) {
        if (user == null) {
            return envelope("E", null, "请先登录");
        }
        String balance = user.has("PACustAcctId") ? getBalance(text(user, "PACustAcctId")) : "0.00";
        JsonObject product = null;
        for (JsonObject p : store("busProducts")) {
            product = text(p, "CustomerID").equals(text(user, "CUSTOMERID")) ? p : product;
        }
        JsonObject o = new JsonObject();
        if (action.equals("getcustomerproductlistinfo")) {
            JsonArray list = new JsonArray();
            if (product != null) {
                list.add(product);
            }
            return envelope("T", list, "成功");
        } else if (action.equals("customercloseproduct")) {
            o.addProperty("Result", store("busProducts").remove(product) ? "1000" : "1001");
        } else if (action.equals("customeropendingproduct") && product == null && new BigDecimal(balance).compareTo(new BigDecimal(20)) <= 0) {
            o.addProperty("Result", "1003");
            o.addProperty("Msg", "余额不足");
        } else if (action.equals("customeropendingproduct")) {
            if (product == null) {
                product = new JsonObject();
                product.addProperty("CustomerID", text(user, "CUSTOMERID"));
                product.addProperty("CustomerName", text(user, "RealName"));
                product.addProperty("ProductID", "1");
                product.addProperty("ProductName", "公交付款");
                product.addProperty("ProductState", "1");
                product.addProperty("OpeningTime", stamp());
                product.addProperty("CardNum", "BUS" + text(user, "CUSTOMERID"));
                product.addProperty("BusCardMsg", "刷码乘车，自动扣款");
                product.addProperty("BusCardPic", "http://127.0.0.1:" + PORT + "/img/card/bus.png");
                store("busProducts").add(product);
            }
            o.addProperty("Result", "1000");
        } else if (product == null) {
            o.addProperty("Result", "1001");
            o.addProperty("Msg", "未开通公交付款服务");
        } else {
            JsonObject qr = new JsonObject();
            qr.addProperty("CardNumber", text(product, "CardNum"));
            qr.addProperty("AccNo", text(user, "PACustAcctId"));
            qr.addProperty("CardType", "01");
            // The per-ride limit and the QR code's lifetime are fixed values. The code also holds
            // no signature, only the card number, the account and the balance.
            qr.addProperty("MaxConsume", "2.00");
            qr.addProperty("QrcodeGeneratetime", stamp());
            qr.addProperty("QrcodeEffectiveTime", "60");
            qr.addProperty("TotalBalance", balance);
            o.addProperty("Result", "1000");
            o.add("BusQr", qr);
            o.addProperty("IsWarning", new BigDecimal(balance).compareTo(new BigDecimal(2)) < 0);
            o.addProperty("Msg", "余额不足一次乘车，请充值");
        }
        return envelope("T", o, "成功");
    }

    /** The data of an answer that {@link #envelope} built: the "data" of an S answer's text, else its Data. */
    private static JsonElement dataOf(JsonObject answer) {
        JsonElement d = answer.get("Data");
        return d != null && d.isJsonPrimitive() ? new JsonParser().parse(d.getAsString()).getAsJsonObject().get("data") : d;
    }

    /** The date OFFSET days from today in PATTERN (Chinese week-day names). */
    private static String day(int offset, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** The yyyy-MM-dd day of a time the app sends or the store keeps: milliseconds, or text starting with the date. */
    private static String dayOf(String time) {
        if (time.matches("\\d{10,}")) {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(time)));
        }
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /** The epoch milliseconds of the day of a time the app sends or the store keeps: yyyyMMdd, text starting with yyyy-MM-dd, or milliseconds. */
    private static String millis(String time) {
        try {
            return String.valueOf(new SimpleDateFormat(time.matches("\\d{8}") ? "yyyyMMdd" : "yyyy-MM-dd").parse(dayOf(time)).getTime());
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    /** The focus (followed doctor or hospital) of this user on this target, if any. */
    private static JsonObject focus(String userId, String target) {
        for (JsonObject f : store("focuses")) {
            if (!userId.isEmpty() && text(f, "userId").equals(userId) && text(f, "objectId").equals(target)) {
                return f;
            }
        }
        return null;
    }

    /** Every doctor, hospital and department the appointment search finds, as {kind, searchName, row}. */
    private static List<JsonObject> searchables() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("positoiontitle", text(d, "positiontitle"));
            out.add(searchable("doc", text(d, "doctorName"), d));
        }
        for (JsonElement e : data.getAsJsonArray("hospitals")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.addProperty("hspId", text(h, "id"));
            out.add(searchable("hsp", text(h, "itemName"), h));
        }
        for (JsonElement big : data.getAsJsonArray("departments")) {
            for (JsonElement e : big.getAsJsonObject().getAsJsonArray("smallDepts")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("deptCode", text(d, "id.deptCode"));
                row.addProperty("deptName", text(d, "deptName"));
                row.addProperty("hspCode", text(d, "id.hspConfigBaseinfoId"));
                row.addProperty("hspId", text(d, "id.hspConfigBaseinfoId"));
                row.addProperty("hspName", text(d, "hspConfigBaseinfoName"));
                row.addProperty("platfromDeptCode", text(d, "platfromDeptCode"));
                out.add(searchable("hspDept", text(d, "deptName"), row));
            }
        }
        return out;
    }

    private static JsonObject searchable(String kind, String name, JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        o.addProperty("searchName", name);
        o.add("row", row);
        return o;
    }

    /** The name of a family doctor of data.json "familyDoctors". */
    private static String doctorName(String doctorId) {
        for (JsonElement d : data.getAsJsonArray("familyDoctors")) {
            if (text(d.getAsJsonObject(), "doctorId").equals(doctorId)) {
                return text(d.getAsJsonObject(), "doctorName");
            }
        }
        return "";
    }

    /** A doctor's notice as one resident sees it: the notice, then that resident's replies and the doctor's answers to them. */
    private static JsonArray notifyThread(JsonObject notice, String userId) {
        JsonArray out = new JsonArray();
        JsonObject first = new JsonObject();
        for (String k : new String[]{"notifyId", "doctorId", "content", "audioUrl", "audioTime", "createTime"}) {
            first.addProperty(k, text(notice, k));
        }
        for (int i = 1; i <= 3; i++) {
            first.addProperty("picUrl" + i, text(notice, "pic" + i));
            first.addProperty("picTip" + i, text(notice, "tip" + i));
        }
        first.addProperty("receiveId", text(notice, "notifyId"));
        first.addProperty("userId", text(notice, "doctorId"));
        first.addProperty("userType", "0");
        out.add(first);
        List<JsonObject> replies = new ArrayList<>(store("notifyReplies"));
        replies.sort((a, b) -> text(a, "createTime").compareTo(text(b, "createTime")));
        for (JsonObject r : replies) {
            if (text(r, "notifyId").equals(text(notice, "notifyId"))
                    && (text(r, "userId").equals(userId) || text(r, "userType").equals("0") && text(r, "receiverId").matches("|" + java.util.regex.Pattern.quote(userId)))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The signed-in user a wallet bill request names without a token: by customer id, real-name id, ID number or phone. */
    private static JsonObject billUser(Map<String, String> params) {
        String id = first(params, "CustomerID", "CustomerId");
        String phone = first(params, "CellPhoneNumber");
        for (JsonObject u : users.values()) {
            if (!id.isEmpty() && (id.equals(text(u, "CUSTOMERID")) || id.equals(text(u, "REALNAMEID")) || id.equals(text(u, "IDCardNumber")))
                    || !phone.isEmpty() && phone.equals(text(u, "PhoneNumber"))) {
                return u;
            }
        }
        return null;
    }

    /** Keeps a wallet movement (充值, 消费, 提现) of a sub-account for its bills. */
    private static void log(String acct, String type, BigDecimal amount, String product, String other) {
        JsonObject o = new JsonObject();
        o.addProperty("acct", acct);
        o.addProperty("TRANSACTIONNUMBER", "W" + ids.incrementAndGet());
        o.addProperty("TRANSACTIONAMOUNT", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        o.addProperty("TRANSACTIONTYPE", type);
        o.addProperty("TRANSACTIONTIME", stamp());
        o.addProperty("RECIPROCALACCOUNT", other);
        o.addProperty("PRODUCTNAME", product);
        o.addProperty("PAYMODE", 4);
        store("walletLog").add(o);
    }

    /**
     * The bills of a user's wallet, newest first: the home panel's last movement and last payment, the payments (消费),
     * the capital movements (充值, 提现), the whole wallet bill with its totals, and the bus rides paid from it.
     */
    private static JsonObject bills(String action, JsonObject user, Map<String, String> params) {
        String acct = user == null ? "" : accountOf(text(user, "PhoneNumber"));
        String from = first(params, "TransactionDateStart", "TransactionTimeBegin"), to = first(params, "TransactionDateEnd", "TransactionTimeEnd");
        boolean firstPage = !first(params, "PageIndex").matches("\\d+") || Integer.parseInt(first(params, "PageIndex")) <= 1;
        JsonArray all = new JsonArray(), consumed = new JsonArray(), capital = new JsonArray(), rides = new JsonArray();
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        List<JsonObject> log = store("walletLog");
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject e = log.get(i);
            String day = text(e, "TRANSACTIONTIME");
            if (!text(e, "acct").equals(acct) || !from.isEmpty() && day.compareTo(from) < 0
                    || !to.isEmpty() && day.substring(0, Math.min(day.length(), to.length())).compareTo(to) > 0) {
                continue;
            }
            JsonObject row = e.deepCopy();
            row.remove("acct");
            row.addProperty("CUSTOMERID", text(user, "CUSTOMERID"));
            row.addProperty("CUSTOMERNAME", text(user, "RealName"));
            all.add(row);
            if (text(e, "TRANSACTIONTYPE").equals("消费")) {
                consumed.add(row);
                if (text(e, "PRODUCTNAME").contains("公交")) {
                    JsonObject ride = new JsonObject();
                    ride.addProperty("CustomerID", text(user, "CUSTOMERID"));
                    ride.addProperty("ProductName", text(e, "PRODUCTNAME"));
                    ride.addProperty("TransactionNumber", text(e, "TRANSACTIONNUMBER"));
                    ride.addProperty("TransactionAmount", text(e, "TRANSACTIONAMOUNT"));
                    ride.addProperty("TransactionTime", text(e, "TRANSACTIONTIME"));
                    ride.addProperty("PayTime", text(e, "TRANSACTIONTIME"));
                    ride.addProperty("PayState", "1");
                    rides.add(ride);
                }
            } else {
                capital.add(row);
                in = text(e, "TRANSACTIONTYPE").equals("充值") ? in.add(new BigDecimal(text(e, "TRANSACTIONAMOUNT"))) : in;
                out = text(e, "TRANSACTIONTYPE").equals("提现") ? out.add(new BigDecimal(text(e, "TRANSACTIONAMOUNT"))) : out;
            }
        }
        if (action.equals("getcustomerbill")) {
            JsonObject o = new JsonObject();
            o.add("CustomerCapitalAccountResponse", capital.size() > 0 ? capital.get(0) : JsonNull.INSTANCE);
            o.add("CustomerConsumeEntityResponse", consumed.size() > 0 ? consumed.get(0) : JsonNull.INSTANCE);
            return envelope(user == null ? "E" : "T", o, user == null ? "请先登录" : "成功");
        } else if (action.equals("getcustomerconsumptionlistinfo")) {
            return envelope("T", firstPage ? rides : new JsonArray(), "成功");
        }
        JsonArray list = action.equals("getcustomerconsumeinfo") ? consumed : action.equals("getcustomercapitalaccountlist") ? capital : all;
        JsonObject o = new JsonObject();
        o.addProperty("TotalRecord", String.valueOf(list.size()));
        o.addProperty("RechargeTransactionAmount", in);
        o.addProperty("WithdrawTransactionAmount", out);
        o.add(action.equals("getcustomerconsumeinfo") ? "CustomerConsumeEntityList" : "CustomerCapitalAccountEntityList", firstPage ? list : new JsonArray());
        return envelope("T", o, "成功");
    }

    /**
     * The resident health card of a user: applied for with the ID photos (reviewed at once: a valid resident ID number
     * passes, status 2, else refused, 1), then bound (3) or unbound (4); the card package and the static QR code show it.
     */
    private static JsonObject healthCard(String action, JsonObject user, Map<String, String> params, JsonObject json) {
        if (user == null) {
            return envelope("E", null, "请先登录");
        }
        JsonObject card = user.has("HealthCard") ? user.getAsJsonObject("HealthCard") : null;
        if (action.equals("posthealthcardinfo")) {
            card = new JsonObject();
            for (Map.Entry<String, JsonElement> e : json == null ? new JsonObject().entrySet() : json.entrySet()) {
                if (!e.getKey().endsWith("Base64") && !e.getKey().equals("Token")) {
                    card.add(e.getKey(), e.getValue());
                }
            }
            card.addProperty("HasCard", true);
            // Review is instant and rests only on validId. An ID number that passes gets status 2
            // at once, and anything else gets 1; the uploaded photos are dropped unread.
            card.addProperty("Status", validId(text(card, "IDCardNo")) ? "2" : "1");
            card.addProperty("AuditTime", stamp());
            card.addProperty("HeathCardCity", text(user, "CityName"));
            card.addProperty("HeathCardPic", "http://127.0.0.1:" + PORT + "/img/card/health.png");
            user.add("HealthCard", card);
            return envelope("T", new JsonObject(), "提交成功");
        } else if (action.equals("postchangecardstatus")) {
            if (card == null || !text(card, "Status").matches("[234]")) {
                return envelope("E", null, "没有可绑定的居民健康卡");
            }
            card.addProperty("Status", "1".equals(first(params, "CardStatus")) ? "3" : "4");
            return envelope("T", new JsonObject(), "成功");
        } else if (action.equals("gethealthcardstaticqr")) {
            JsonObject qr = new JsonObject();
            qr.addProperty("Info", "HC" + text(card == null ? new JsonObject() : card, "IDCardNo") + ":" + text(user, "CityName"));
            return envelope("T", card != null && text(card, "Status").equals("3") ? qr : JsonNull.INSTANCE, "成功");
        }
        JsonObject none = data.getAsJsonObject("healthCard").deepCopy();
        return envelope("T", card != null ? card : none, "成功");
    }

    /** The app's own check of an 18-digit resident ID number: digits, a real birth date and the check character. */
    private static boolean validId(String id) {
        if (!id.trim().matches("\\d{17}[\\dXx]")) {
            return false;
        }
        String s = id.trim().toUpperCase(Locale.ROOT);
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setLenient(false);
            f.parse(s.substring(6, 14));
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * weight[i];
        }
        return "10X98765432".charAt(sum % 11) == s.charAt(17);
    }

    private static JsonObject certification(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("CellPhoneNumber", user == null ? "" : text(user, "PhoneNumber"));
        o.addProperty("Name", user == null ? "" : text(user, "Name"));
        o.addProperty("IDCardNumber", user == null ? "" : text(user, "IDCardNumber"));
        o.addProperty("IDCardPhotoUrl", "");
        o.addProperty("CertificationStatus", user == null ? 0 : user.get("CertificationStatus").getAsInt());
        o.addProperty("RealNameStatus", user == null ? 0 : user.get("RealNameStatus").getAsInt());
        o.addProperty("RealName", user == null ? "" : text(user, "RealName"));
        o.addProperty("RealNameID", user == null ? "" : text(user, "REALNAMEID"));
        return o;
    }

    private static JsonObject reJson(JsonElement x) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", "0");
        o.addProperty("err", "");
        o.add("data", x);
        return o;
    }

    /** Wraps X in the envelope the caller reads; a trailing E marks a refusal. */
    private static JsonObject envelope(String env, JsonElement x, String message) {
        boolean ok = !env.endsWith("E");
        JsonObject o = new JsonObject();
        if (env.startsWith("F")) {
            o = x.getAsJsonObject().deepCopy();
        } else if (env.equals("N")) {
            o.addProperty("ResponseStatus", x != null);
        } else if (env.equals("S")) {
            o.addProperty("Data", GSON.toJson(reJson(x)));
        } else if (env.equals("A")) {
            o.addProperty("Data", GSON.toJson(x));
        } else {
            o.add("Data", x == null || !ok ? JsonNull.INSTANCE : x);
        }
        if (!env.equals("N")) {
            o.addProperty("ResponseStatus", ok ? 1 : 0);
        }
        if (env.equals("N") && x != null) {
            o.add("Data", x);
        }
        o.addProperty("Message", message);
        return o;
    }

    /** The bill the data file holds for this account number at this payment company, or null. */
    private static JsonObject payBill(String company, String account) {
        JsonObject bill = null;
        for (JsonElement e : data.getAsJsonArray("payBills")) {
            JsonObject b = e.getAsJsonObject();
            bill = text(b, "CompanyId").equals(company) && text(b, "BillKey").equals(account) ? b : bill;
        }
        return bill;
    }

    private static String first(Map<String, String> params, String... keys) {
        for (String k : keys) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(k) && e.getValue() != null && !e.getValue().isEmpty()) {
                    return e.getValue();
                }
            }
        }
        return "";
    }

    private static void parseForm(String s, Map<String, String> params) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> parts) {
        byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                parts.put(name, content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
