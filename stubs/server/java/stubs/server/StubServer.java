// Stand-in for the app's backend (main API under /api/, AreaApp-API files, AreaAppBaseServer upload): a small HTTP server on 127.0.0.1 driven by stubs/server/data.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
 * and field=# (the new id) set fields on save/upd; id:KEY names the id field; now:KEY stamps the time.
 * Pages after the first are empty. Unlisted API paths answer "S get -" (an empty list).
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
        files.clear();
    }

    /** Sets the wallet balance (yuan) of a sub-account; see {@link #accountOf(String)}. */
    public static synchronized void setBalance(String custAcctId, String yuan) {
        balances.put(custAcctId, new BigDecimal(yuan));
    }

    public static synchronized String getBalance(String custAcctId) {
        return balances.getOrDefault(custAcctId, BigDecimal.ZERO).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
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
                        file = placeholder;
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
        JsonObject user = token == null ? null : users.get(tokens.get(token));
        switch (path) {
            case "nyt/customersignin":
            case "nyt/customersignup":
            case "service/loginwithrelatecustomer":
            case "service/smslogin": {
                String phone = first(params, "CellPhoneNumber", "PhoneNumber");
                boolean ok = !phone.isEmpty() && (path.equals("service/smslogin") || !first(params, "PassWord", "Password").isEmpty());
                JsonObject u = ok ? signIn(phone) : null;
                return path.startsWith("nyt/") ? envelope("N", u, ok ? "登录成功" : "手机号或密码为空")
                        : envelope(ok ? "T" : "E", u, ok ? "登录成功" : "手机号或密码为空");
            }
            case "service/customercertification":
            case "service/customerrealname":
                if (user != null) {
                    user.addProperty("CertificationStatus", 2);
                    user.addProperty("RealNameStatus", 2);
                    user.addProperty("Name", params.getOrDefault("Name", ""));
                    user.addProperty("RealName", params.getOrDefault("Name", ""));
                    user.addProperty("IDCardNumber", params.getOrDefault("IDCardNumber", ""));
                }
                return envelope("T", certification(user), "成功");
            case "service/customercertificationstatus":
                return envelope("T", certification(user), "成功");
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
                o.addProperty("MOBILEPHONE", user == null ? "" : user.get("PhoneNumber").getAsString());
                o.addProperty("CUSTACCTID", user == null || !user.has("PACustAcctId") ? "" : user.get("PACustAcctId").getAsString());
                return envelope("T", o, "成功");
            }
            case "pinganbankservice/pachaxunzizhanghuyue": {
                String acct = params.getOrDefault("CustAcctId", "");
                JsonObject row = new JsonObject();
                row.addProperty("CustAcctId", acct);
                row.addProperty("ThirdCustId", user == null ? "" : user.get("REALNAMEID").getAsString());
                row.addProperty("CustName", user == null || !user.has("PACustName") ? "" : user.get("PACustName").getAsString());
                row.addProperty("CustType", "1");
                row.addProperty("TotalBalance", getBalance(acct));
                row.addProperty("TotalTranOutAmount", "0.00");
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
                String to = params.getOrDefault("InCustAcctId", "");
                if (!to.isEmpty()) {
                    balances.put(to, balances.getOrDefault(to, BigDecimal.ZERO).add(amount));
                }
                JsonObject o = new JsonObject();
                o.addProperty("FrontLogNo", String.valueOf(ids.incrementAndGet()));
                return envelope("F", o, "交易成功");
            }
            case "intelligentmedical/getvarifyidnoforuserinfo":
            case "familymedicine/familymedicineinfobyidno": {
                JsonObject p = new JsonObject();
                for (String k : new String[]{"id", "userId", "securityUserBaseinfoId", "mobileTel", "RealName"}) {
                    p.addProperty(k.equals("RealName") ? "name" : k, user == null ? "" : text(user, k));
                }
                p.addProperty("idNo", params.getOrDefault("idNo", ""));
                p.addProperty("pid", params.getOrDefault("idNo", ""));
                p.addProperty("areaName", "洛阳市");
                JsonObject o = new JsonObject();
                o.addProperty("state", 2);
                o.add("data", p);
                return envelope("A", o, "成功");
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
            case "intelligentmedical/addhealthdaily": {
                JsonObject o = route(path, params, json);
                attachPictures();
                return o;
            }
            default:
                return route(path, params, json);
        }
    }

    /** Puts each uploaded journal picture into the dailyPic / medicalPic list of its journal once that journal is saved. */
    private static void attachPictures() {
        for (Iterator<JsonObject> it = store("journalPics").iterator(); it.hasNext(); ) {
            JsonObject pic = it.next();
            for (JsonObject j : store("journals")) {
                if (text(j, "journal.id").equals(text(pic, "journalId"))) {
                    String key = "1".equals(text(pic, "type")) ? "medicalPic" : "dailyPic";
                    if (!j.has(key) || !j.get(key).isJsonArray()) {
                        j.add(key, new JsonArray());
                    }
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
        String[] r = routes.getOrDefault(path, "S get -").split(" ");
        String action = r[1];
        String source = r.length > 2 ? r[2] : "-";
        List<String[]> by = new ArrayList<>();
        Map<String, String> sets = new LinkedHashMap<>();
        String idKey = "id";
        List<String> now = new ArrayList<>();
        for (int i = 3; i < r.length; i++) {
            if (r[i].startsWith("by:")) {
                String[] kv = r[i].substring(3).split("=");
                by.add(new String[]{kv[0], kv.length > 1 ? kv[1] : kv[0]});
            } else if (r[i].startsWith("id:")) {
                idKey = r[i].substring(3);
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
                    JsonObject text = reJson(item);
                    text.addProperty(idKey, text(item, idKey));
                    return envelope("A", text, "成功");
                }
                x = item;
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
                for (Iterator<JsonObject> it = store(source).iterator(); it.hasNext(); ) {
                    JsonObject o = it.next();
                    if (hit.contains(o)) {
                        if (action.equals("del")) {
                            it.remove();
                        } else {
                            apply(o, sets, params, now);
                        }
                    }
                }
                x = new JsonArray();
            }
        }
        return envelope(r[0], x, r[0].endsWith("E") ? "暂不支持此支付方式" : "成功");
    }

    private static void apply(JsonObject item, Map<String, String> sets, Map<String, String> params, List<String> now) {
        for (Map.Entry<String, String> s : sets.entrySet()) {
            String v = s.getValue();
            String value = params.get(v.contains("@") ? v.substring(0, v.indexOf('@')) : v);
            if (v.startsWith("'")) {
                value = v.substring(1, v.length() > 1 && v.endsWith("'") ? v.length() - 1 : v.length());
            } else if (v.contains("@") && value != null) {
                for (JsonElement e : data.getAsJsonArray(v.substring(v.indexOf('@') + 1))) {
                    if (text(e.getAsJsonObject(), "itemCode").equals(value)) {
                        value = text(e.getAsJsonObject(), "itemName");
                    }
                }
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
            u.addProperty("CITYCODE", "410300");
            u.addProperty("CityName", "洛阳市");
            u.addProperty("NickName", phone);
            u.addProperty("id", "u" + n);
            u.addProperty("userId", "u" + n);
            u.addProperty("securityUserBaseinfoId", "u" + n);
            u.addProperty("mobileTel", phone);
            users.put(phone, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        u.addProperty("Token", token);
        return u;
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
