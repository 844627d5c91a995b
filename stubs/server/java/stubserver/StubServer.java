// Stand-in for the app's server (not available): a small loopback HTTP server that answers the app's API from stubserver/data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every call of the app's ApiService (paths "native/&lt;call&gt;", reads GET, changes POST)
 * with {errorCode, message, data} computed from an in-memory store loaded from data.json. Each
 * started server has its own copy of the store. A call that needs a login and has no live token
 * (header or parameter "token") answers errorCode 1001.
 */
public class StubServer {

    /** Same key as the app's CommonInterceptor.MD5_KEY (upload signature). */
    static final String MD5_KEY = "yixiang.native.sign";
    static final int PAGE = 10;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String OK = "操作成功";

    interface Route {
        Object run(Req r) throws Exception;
    }

    static class Req {
        String method, path, token, base;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        JsonObject user;

        String get(String k) {
            return p.get(k);
        }

        int num(String k) {
            try {
                return Integer.parseInt(p.get(k).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    static class Raw {
        final byte[] data;
        final String type;

        Raw(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Random random = new Random();
    private int seq = 5000;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) throw new IOException("stubserver/data.json not on the classpath");
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on loopback; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code "sent by SMS" to this phone (the stand-in has no SMS gateway; also printed). */
    public synchronized String verifyCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("StubServer listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = parse(ex);
            Route route = routes.get(r.method + " " + r.path);
            if (route == null) {
                boolean other = routes.containsKey(("GET".equals(r.method) ? "POST " : "GET ") + r.path);
                status = other ? 405 : 404;
                out = err(status, other ? "method not allowed" : "no such call: " + r.path);
            } else {
                synchronized (this) {
                    Integer uid = r.token == null ? null : sessions.get(r.token);
                    r.user = uid == null ? null : find("users", "id", uid);
                    out = r.user == null && !open.contains(r.path) ? err(1001, "登录过期,请重新登录") : route.run(r);
                }
                if (out == null) {
                    status = 404;
                    out = err(404, "not found");
                }
            }
        } catch (Exception e) {
            status = 500;
            out = err(500, String.valueOf(e));
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).data;
            type = ((Raw) out).type;
        } else {
            body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/", "");
        form(ex.getRequestURI().getRawQuery(), r.p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        byte[] body = buf.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (ct != null && ct.startsWith("multipart/")) {
            multipart(body, ct, r);
        }
        r.token = r.p.containsKey("token") ? r.p.get("token") : ex.getRequestHeaders().getFirst("token");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        return r;
    }

    static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    static void multipart(byte[] body, String ct, Req r) {
        String b = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        if (b.indexOf(';') >= 0) b = b.substring(0, b.indexOf(';'));
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "[; ]name=\"([^\"]*)\"");
            if (attr(head, "filename=\"([^\"]*)\"") == null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                r.files.put(name, data);
                String type = attr(head, "(?i)content-type:\\s*([^\\r\\n]+)");
                if (type == null || type.startsWith("multipart/")) type = URLConnection.guessContentTypeFromName(attr(head, "filename=\"([^\"]*)\""));
                r.fileTypes.put(name, type == null ? "application/octet-stream" : type.trim());
            }
            pos = next;
        }
    }

    static String attr(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON and store helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonObject ok(String message, Object data) {
        return obj("errorCode", 0, "message", message, "data", data);
    }

    static JsonObject ok(Object data) {
        return ok(OK, data);
    }

    static JsonObject err(int code, String message) {
        return obj("errorCode", code, "message", message);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(table)) if (filter.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject find(String table, String key, Object value) {
        for (JsonElement e : table(table)) {
            if (String.valueOf(value).equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The car types of both kinds. */
    List<JsonObject> carTypes() {
        List<JsonObject> all = new ArrayList<>();
        for (String kind : new String[]{"1", "2"}) {
            JsonObject t = db.getAsJsonObject("carTypes").getAsJsonObject(kind);
            t.getAsJsonArray("carType01").forEach(c -> all.add(c.getAsJsonObject()));
            for (JsonElement g : t.getAsJsonArray("carType02")) g.getAsJsonObject().getAsJsonArray("childs").forEach(c -> all.add(c.getAsJsonObject()));
        }
        return all;
    }

    /** A car type of either kind by keyid (sellers list the car types they serve among their categories). */
    JsonObject carType(String keyid) {
        for (JsonObject c : carTypes()) if (String.valueOf(keyid).equals(s(c, "keyid"))) return c;
        return null;
    }

    /** A row of table that belongs to the caller, by key. */
    JsonObject mine(Req r, String table, String key, String value) {
        JsonObject o = find(table, key, value);
        return o != null && i(o, "userId") == i(r.user, "id") ? o : null;
    }

    String newId(String prefix) {
        return prefix + (++seq);
    }

    static <T> List<T> page(List<T> l, int pageIndex) {
        int from = Math.max(pageIndex - 1, 0) * PAGE;
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(from + PAGE, l.size())));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    String storeFile(byte[] data, String type) {
        String id = newId("F");
        files.put(id, data);
        fileTypes.put(id, type);
        return id;
    }

    // ---------------------------------------------------------------- domain helpers

    JsonObject seller(Object id) {
        return find("sellers", "id", id);
    }

    List<String> categoryNames(JsonObject seller) {
        List<String> names = new ArrayList<>();
        for (JsonElement c : seller.getAsJsonArray("categories")) {
            JsonObject cat = find("categories", "keyid", c.getAsString());
            if (cat != null) names.add(s(cat, "name"));
        }
        return names;
    }

    static int sumNum(JsonArray a) {
        int n = 0;
        for (JsonElement e : a) n += i(e.getAsJsonObject(), "num");
        return n;
    }

    /** Seller summary used by home, seller list and detail; counts come from the orders. */
    JsonObject sellerRow(JsonObject s) {
        int id = i(s, "id");
        List<JsonObject> orders = rows("orders", o -> i(o, "sellerId") == id && i(o, "status") != 5);
        Set<Integer> buyers = new HashSet<>();
        for (JsonObject o : orders) buyers.add(i(o, "userId"));
        return obj("keyid", String.valueOf(id), "name", s(s, "name"), "imgurl", s(s, "imgurl"), "tags", s.get("tags"),
                "orderNum", String.valueOf(orders.size()), "buyerNum", String.valueOf(buyers.size()),
                "godnum", sumNum(s.getAsJsonArray("gods")), "badnum", sumNum(s.getAsJsonArray("bads")));
    }

    static double amount(JsonObject o) {
        double sum = 0;
        for (JsonElement g : o.getAsJsonArray("goods")) sum += i(g.getAsJsonObject(), "num") * d(g.getAsJsonObject(), "amount");
        return round2(sum);
    }

    JsonObject orderRow(JsonObject o) {
        JsonObject seller = seller(i(o, "sellerId"));
        return obj("orderNo", s(o, "orderNo"), "sellerName", s(seller, "name"), "sellerStaffId", i(o, "sellerId"),
                "amount", amount(o), "goodsNum", String.valueOf(sumNum(o.getAsJsonArray("goods"))), "goods", o.get("goods"),
                "status", i(o, "status"), "cancelStatus", i(o, "cancelStatus"), "payType", i(o, "payType"),
                "iseval", i(o, "iseval"), "createTime", s(o, "createTime"), "payTime", s(o, "payTime"));
    }

    JsonObject orderList(List<JsonObject> orders, int pageIndex) {
        orders.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
        double sum = 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) sum += amount(o);
        for (JsonObject o : page(orders, pageIndex)) out.add(orderRow(o));
        return obj("total", String.valueOf(orders.size()), "amount", round2(sum), "order", out);
    }

    static boolean ofType(JsonObject o, String type) {
        int st = i(o, "status"), cs = i(o, "cancelStatus");
        switch (String.valueOf(type)) {
            case "1": return cs == 0 && st == 1;
            case "2": return cs == 0 && (st == 2 || st == 3);
            case "3": return cs == 0 && (st == 4 || st == 6);
            case "4": return cs == 1;
            case "5": return cs == 2;
            default: return false;
        }
    }

    String regionName(JsonArray level, String id) {
        if (level == null || id == null) return null;
        for (JsonElement e : level) {
            JsonObject r = e.getAsJsonObject();
            if (id.equals(s(r, "entryId"))) return s(r, "name");
            String n = regionName(r.getAsJsonArray("childs"), id);
            if (n != null) return n;
        }
        return null;
    }

    JsonObject addressRow(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("userId");
        JsonArray regions = table("regions");
        o.addProperty("receiverProvinceName", regionName(regions, s(a, "receiverProvinceId")));
        o.addProperty("receiverCityName", regionName(regions, s(a, "receiverCityId")));
        o.addProperty("receiverRegionName", regionName(regions, s(a, "receiverRegionId")));
        return o;
    }

    /** The order's chosen address, else the caller's default address. */
    JsonObject orderAddress(JsonObject order, JsonObject user) {
        JsonObject a = find("addresses", "keyid", s(order, "addressKeyId"));
        if (a != null) return a;
        List<JsonObject> l = rows("addresses", x -> i(x, "userId") == i(user, "id") && "0".equals(s(x, "status")));
        return l.isEmpty() ? null : l.get(0);
    }

    void keepOneDefault(int userId, JsonObject preferred) {
        List<JsonObject> l = rows("addresses", x -> i(x, "userId") == userId);
        if (preferred != null && "0".equals(s(preferred, "status"))) {
            for (JsonObject x : l) if (x != preferred) x.addProperty("status", "1");
        } else if (!l.isEmpty() && l.stream().noneMatch(x -> "0".equals(s(x, "status")))) {
            l.get(0).addProperty("status", "0");
        }
    }

    static JsonObject loInfo(JsonObject u) {
        JsonObject lo = u.getAsJsonObject("lo");
        return obj("status", s(lo, "status"), "quota", d(lo, "quota"), "quotaed", d(lo, "quotaed"));
    }

    /** A bill as the app sees it: a live bill past its end date is overdue, with a daily fee. */
    static JsonObject billRow(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("userId");
        long late = (System.currentTimeMillis() - time(s(b, "enddt"))) / 86400000L;
        if ("生效".equals(s(b, "status")) && late > 0) {
            o.addProperty("status", "逾期");
            o.addProperty("overdays", late);
            o.addProperty("overmoney", round2(d(b, "principal") * 0.0005 * late));
        }
        o.addProperty("totalmoney", round2(d(b, "principal") + d(b, "interest") + d(o, "overmoney")));
        return o;
    }

    List<JsonObject> bills(JsonObject u, Predicate<JsonObject> filter) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : rows("bills", x -> i(x, "userId") == i(u, "id"))) {
            JsonObject row = billRow(b);
            if (filter.test(row)) l.add(row);
        }
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "enddt")));
        return l;
    }

    static boolean repaid(JsonObject bill) {
        return String.valueOf(s(bill, "status")).contains("结清");
    }

    JsonObject staff(int id) {
        JsonObject u = find("users", "id", id);
        if (u != null) {
            return obj("id", id, "name", s(u, "name"), "imageId", s(u, "imgUrl"), "mobileNo", s(u, "mobileNo"), "type", 1, "status", 1);
        }
        JsonObject s = seller(id);
        return s == null ? null : obj("id", id, "name", s(s, "name"), "imageId", s(s, "imgurl"), "mobileNo", s(s, "phone"), "type", 2, "status", 1);
    }

    JsonObject group(JsonObject user, JsonObject seller) {
        String uid = s(user, "id");
        return obj("errorCode", "0", "groupId", "RCGROUP_" + uid + "_" + s(seller, "id"),
                "groupName", "RCGROUP_" + uid + "_" + s(seller, "name"), "groupUrl", s(seller, "imgurl"));
    }

    static String pwdProblem(String pwd) {
        return pwd == null || pwd.trim().length() < 6 || pwd.trim().length() > 18 ? "密码长度为6-18位" : null;
    }

    boolean codeOk(String phone, String code) {
        return code != null && phone != null && code.equals(codes.get(phone.trim()));
    }

    // ---------------------------------------------------------------- the calls

    private void get(String name, boolean needsLogin, Route r) {
        route("GET", name, needsLogin, r);
    }

    private void post(String name, boolean needsLogin, Route r) {
        route("POST", name, needsLogin, r);
    }

    private void route(String method, String name, boolean needsLogin, Route r) {
        routes.put(method + " native/" + name, r);
        if (!needsLogin) open.add("native/" + name);
    }

    private void routes() {
        // ----- account
        post("isLogin", false, r -> ok(r.user == null ? "1" : "0"));
        post("login", false, r -> {
            JsonObject u = find("users", "loginName", r.get("loginName"));
            if (u == null) u = find("users", "mobileNo", r.get("loginName"));
            if (u == null || !s(u, "loginPwd").equals(r.get("loginPwd"))) return err(1, "账号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, i(u, "id"));
            return ok("登录成功", obj("userId", i(u, "id"), "token", token, "rcToken", "RCUSER_" + s(u, "id") + "@" + token.substring(0, 8),
                    "tag", s(u, "tag"), "addressCity", s(u, "addressCity"), "name", s(u, "name")));
        });
        post("queryVerifyCode", false, r -> {
            String phone = r.get("mobileNo") == null ? "" : r.get("mobileNo").trim();
            if (!phone.matches("1\\d{10}")) return err(1, "请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("StubServer SMS to " + phone + ": " + code);
            return ok("验证码已发送", null);
        });
        post("validateCode", false, r -> codeOk(r.get("mobileNo"), r.get("verifyCode")) ? ok(null) : err(1, "验证码错误"));
        post("register", false, r -> {
            String phone = r.get("mobileNo");
            if (!codeOk(phone, r.get("verifyCode"))) return err(1, "验证码错误");
            if (find("users", "mobileNo", phone) != null || find("users", "loginName", phone) != null) return err(2, "该手机号已注册");
            if (blank(r.get("name"))) return err(3, "请填写店铺名称");
            if (pwdProblem(r.get("loginPwd")) != null) return err(3, pwdProblem(r.get("loginPwd")));
            int id = 0;
            for (JsonObject u : rows("users", x -> true)) id = Math.max(id, i(u, "id"));
            String city = regionName(table("regions"), r.get("cityId"));
            table("users").add(obj("id", id + 1, "loginName", phone, "loginPwd", r.get("loginPwd").trim(), "mobileNo", phone,
                    "name", r.get("name"), "managerPerson", r.get("managerPerson"), "carType", r.get("carType"),
                    "provinceId", r.get("provinceId"), "cityId", r.get("cityId"), "regionId", r.get("regionId"),
                    "address", r.get("address"), "addressCity", city, "imgUrl", "", "tag", "", "balance", 0, "isChild", 0,
                    "friends", new JsonArray(), "readNotices", new JsonArray(),
                    "lo", obj("status", "9", "quota", 0, "quotaed", 0, "flag", "0")));
            codes.remove(phone);
            return ok("注册成功", null);
        });
        post("forgetPwd", false, r -> {
            String phone = r.get("mobileNo");
            JsonObject u = find("users", "mobileNo", phone);
            if (!codeOk(phone, r.get("verifyCode"))) return err(1, "验证码错误");
            if (u == null) return err(2, "该手机号未注册");
            if (pwdProblem(r.get("newPwd")) != null) return err(3, pwdProblem(r.get("newPwd")));
            u.addProperty("loginPwd", r.get("newPwd").trim());
            codes.remove(phone);
            return ok("密码重置成功", null);
        });
        post("updateUserPassword", true, r -> {
            if (!s(r.user, "loginPwd").equals(r.get("oldPwd"))) return err(1, "原密码错误");
            if (pwdProblem(r.get("newPwd")) != null) return err(2, pwdProblem(r.get("newPwd")));
            r.user.addProperty("loginPwd", r.get("newPwd"));
            return ok("密码修改成功", null);
        });
        get("meDetail", true, r -> {
            JsonObject u = r.user;
            double trade = 0;
            Set<Integer> sellers = new HashSet<>();
            for (JsonObject o : rows("orders", o -> i(o, "userId") == i(u, "id") && i(o, "status") > 1 && i(o, "status") != 5 && i(o, "cancelStatus") != 2)) {
                trade += amount(o);
                sellers.add(i(o, "sellerId"));
            }
            return ok(obj("imgUrl", s(u, "imgUrl"), "userName", s(u, "name"), "address", s(u, "address"),
                    "tradeAmount", round2(trade), "tradeUser", sellers.size(), "friendNum", u.getAsJsonArray("friends").size(),
                    "balance", d(u, "balance"), "loInfo", loInfo(u)));
        });

        // ----- home, categories, sellers, search, red packets
        get("home", false, r -> {
            List<JsonObject> sellers = new ArrayList<>();
            for (JsonObject s : rows("sellers", x -> true)) sellers.add(sellerRow(s));
            sellers.sort(Comparator.comparing((JsonObject x) -> i(x, "orderNum")).reversed());
            int unread = 0;
            if (r.user != null) {
                for (JsonObject n : rows("notices", x -> true)) if (!r.user.getAsJsonArray("readNotices").contains(n.get("keyid"))) unread++;
            }
            return ok(obj("banner", table("banners"), "parts", table("categories"), "seller", sellers, "notice", table("notices"),
                    "existsNotice", unread, "loInfo", r.user == null ? null : loInfo(r.user)));
        });
        get("queryCarType", false, r -> {
            JsonObject all = db.getAsJsonObject("carTypes");
            JsonObject t = all.getAsJsonObject(String.valueOf(r.get("type")));
            if (t == null) return err(1, "车型类别不存在");
            String updateDt = s(all, "updateDt");
            boolean same = updateDt.equals(r.get("lastUpdateDt"));
            return ok(obj("updateDt", updateDt, "carType01", same ? null : t.get("carType01"), "carType02", same ? null : t.get("carType02")));
        });
        get("querySellerList", false, r -> {
            JsonObject part = find("categories", "keyid", r.get("keyId"));
            JsonObject cat = part != null ? part : carType(r.get("keyId"));
            if (cat == null) return err(1, "分类不存在");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : rows("sellers", x -> x.getAsJsonArray("categories").contains(cat.get("keyid")))) l.add(sellerRow(s));
            return ok(obj("seller", l, "categoryInfo", cat));
        });
        get("sellerDetail", false, r -> {
            JsonObject s = seller(r.get("sellerId"));
            if (s == null) return err(1, "商家不存在");
            JsonObject o = sellerRow(s);
            boolean friend = r.user != null && r.user.getAsJsonArray("friends").contains(s.get("id"));
            return ok(obj("keyid", s(o, "keyid"), "name", s(o, "name"), "imgurl", s(o, "imgurl"), "tags", o.get("tags"),
                    "orderNum", s(o, "orderNum"), "isAdd", friend ? 1 : 0, "category", categoryNames(s),
                    "address", s(s, "address"), "phone", s(s, "phone"), "godRate", s(s, "godRate"), "complain", s(s, "complain"),
                    "gods", s.get("gods"), "bads", s.get("bads"), "banner", s.get("banner")));
        });
        post("addUserCon", true, r -> {
            JsonObject s = seller(r.get("sellerId"));
            if (s == null) return err(1, "商家不存在");
            JsonArray friends = r.user.getAsJsonArray("friends");
            if (friends.contains(s.get("id"))) return err(2, "已经添加过该商家");
            friends.add(s.get("id"));
            return ok("已添加好友", null);
        });
        get("querySearch", false, r -> {
            String q = r.get("name") == null ? "" : r.get("name").trim();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : rows("categories", x -> s(x, "name").contains(q))) l.add(obj("keyid", s(c, "keyid"), "name", s(c, "name"), "type", "1"));
            for (JsonObject t : carTypes()) if (s(t, "name").contains(q)) l.add(obj("keyid", s(t, "keyid"), "name", s(t, "name"), "type", "1"));
            for (JsonObject s : rows("sellers", x -> s(x, "name").contains(q))) l.add(obj("keyid", s(s, "id"), "name", s(s, "name"), "type", "2"));
            return ok(l);
        });
        get("queryRedpacket", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : rows("redPackets", x -> i(x, "userId") == i(r.user, "id") && !x.get("received").getAsBoolean())) {
                l.add(obj("id", s(p, "id"), "msg", s(p, "msg"), "amount", s(p, "amount")));
            }
            return ok(l);
        });
        post("receiveRedPacket", true, r -> {
            JsonObject p = mine(r, "redPackets", "id", r.get("id"));
            if (p == null) return err(1, "红包不存在");
            if (p.get("received").getAsBoolean()) return err(2, "红包已领取");
            p.addProperty("received", true);
            r.user.addProperty("balance", round2(d(r.user, "balance") + d(p, "amount")));
            return ok("领取成功，" + s(p, "amount") + "元已存入余额", null);
        });

        // ----- chat lookups, friends, phrases
        get("chatInitQueryInfo", true, r -> {
            JsonObject s = seller(r.get("staffId"));
            return s == null ? err(1, "商家不存在") : ok(group(r.user, s));
        });
        get("chatGroupInfo", true, r -> {
            String[] parts = String.valueOf(r.get("targetId")).split("_");
            JsonObject s = parts.length >= 3 ? seller(parts[2]) : null;
            return s == null ? err(1, "会话不存在") : ok(group(r.user, s));
        });
        get("querySellerCategoryStr", false, r -> {
            JsonObject s = seller(r.get("sellerId"));
            return s == null ? err(1, "商家不存在") : ok(String.join("、", categoryNames(s)));
        });
        get("queryUserPhone", true, r -> {
            JsonObject s = seller(r.get("sellerId"));
            return s == null ? err(1, "商家不存在") : ok(s.get("contacts"));
        });
        // A seller without a picture has no imageId (the friends list's Picasso rejects an empty path).
        Route friends = r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : r.user.getAsJsonArray("friends")) {
                JsonObject s = seller(id.getAsInt());
                if (s == null) continue;
                l.add(obj("id", i(s, "id"), "name", s(s, "name"), "categoryName", String.join("、", categoryNames(s)),
                        "imageId", blank(s(s, "imgurl")) ? null : s(s, "imgurl"), "groupId", s(group(r.user, s), "groupId")));
            }
            return ok(l);
        };
        get("queryUserRefUsers", true, friends);
        get("userFriends", true, friends);
        get("queryUserPhrases", true, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : rows("phrases", x -> i(x, "userId") == i(r.user, "id"))) mine.add(obj("id", s(p, "id"), "phrases", s(p, "phrases")));
            return ok(obj("commonPhrases", table("commonPhrases"), "userPhrases", mine));
        });
        post("addUserPhrases", true, r -> {
            if (blank(r.get("phrases"))) return err(1, "内容不能为空");
            table("phrases").add(obj("id", newId(""), "userId", i(r.user, "id"), "phrases", r.get("phrases").trim()));
            return ok("添加成功", null);
        });
        post("deleteUserPhrases", true, r -> {
            JsonObject p = mine(r, "phrases", "id", r.get("id"));
            if (p == null) return err(1, "常用语不存在");
            table("phrases").remove(p);
            return ok("删除成功", null);
        });

        // ----- orders and payment
        get("queryOrder", true, r -> ok(orderList(rows("orders", o -> i(o, "userId") == i(r.user, "id") && ofType(o, r.get("type"))), r.num("pageIndex"))));
        get("searchOrder", true, r -> {
            String q = r.get("keyword") == null ? "" : r.get("keyword").trim();
            Calendar c = Calendar.getInstance();
            long to = Long.MAX_VALUE, from;
            switch (String.valueOf(r.get("range"))) {
                case "2": from = c.getTimeInMillis() - 3 * 86400000L; break;
                case "3": from = c.getTimeInMillis() - 7 * 86400000L; break;
                case "4": from = c.getTimeInMillis() - 30 * 86400000L; break;
                case "5":
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    to = c.getTimeInMillis();
                    c.add(Calendar.MONTH, -1);
                    from = c.getTimeInMillis();
                    break;
                default: from = 0;
            }
            long f = from, t = to;
            return ok(orderList(rows("orders", o -> {
                long at = time(s(o, "createTime"));
                String text = s(o, "orderNo") + " " + s(seller(i(o, "sellerId")), "name") + " " + o.get("goods");
                return i(o, "userId") == i(r.user, "id") && i(o, "status") != 5 && at >= f && at < t && text.contains(q);
            }), r.num("pageIndex")));
        });
        post("cancelOrder", true, r -> {
            JsonObject o = mine(r, "orders", "orderNo", r.get("orderNo"));
            if (o == null) return err(1, "订单不存在");
            if (i(o, "status") != 1) return err(2, "该订单不能取消");
            o.addProperty("status", 5);
            return ok("取消订单成功", null);
        });
        post("confirmReceiveOrder", true, r -> {
            JsonObject o = mine(r, "orders", "orderNo", r.get("orderNo"));
            if (o == null) return err(1, "订单不存在");
            if (i(o, "status") != 3 || i(o, "cancelStatus") != 0) return err(2, "该订单不能确认收货");
            o.addProperty("status", 4);
            return ok("确认收货成功", null);
        });
        get("waitOrderDetail", true, r -> {
            JsonObject o = mine(r, "orders", "orderNo", r.get("orderNo"));
            if (o == null) return err(1, "订单不存在");
            JsonObject row = orderRow(o), a = orderAddress(o, r.user), lo = r.user.getAsJsonObject("lo");
            double balance = Math.min(d(r.user, "balance"), amount(o));
            String st = s(lo, "status");
            double quota = "6".equals(st) ? round2(d(lo, "quota") - d(lo, "quotaed")) : "7".equals(st) ? -2 : "4".equals(st) ? -3 : -1;
            for (String k : new String[]{"receiverName", "receiverTel", "receiverAddress"}) row.addProperty(k, s(a, k));
            row.add("rates", table("rates"));
            JsonObject extra = obj("discountAmount", balance, "discountAmountLo", balance, "freeship", s(o, "freeship"),
                    "freeshipMsg", s(o, "freeshipMsg"), "quota", quota, "isChild", i(r.user, "isChild"));
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) row.add(e.getKey(), e.getValue());
            return ok(row);
        });
        post("payOrder", true, r -> {
            JsonObject o = mine(r, "orders", "orderNo", r.get("orderNo")), u = r.user, lo = u.getAsJsonObject("lo");
            if (o == null) return err(1, "订单不存在");
            if (i(o, "status") != 1 || i(o, "cancelStatus") != 0) return err(2, "订单状态已变化，请刷新");
            if (orderAddress(o, u) == null) return err(3, "请先选择收货地址");
            String type = String.valueOf(r.get("payType"));
            if (!type.matches("[1-4]")) return err(4, "不支持的支付方式");
            double amt = amount(o), cut = r.num("isdiscount") == 1 ? Math.min(d(u, "balance"), amt) : 0, rest = round2(amt - cut);
            if ("3".equals(type)) {
                if (!"6".equals(s(lo, "status"))) return err(5, "白条未开通或已冻结");
                if (rest > d(lo, "quota") - d(lo, "quotaed")) return err(6, "白条额度不足");
                JsonObject rate = "0".equals(r.get("rateId")) || r.get("rateId") == null ? table("rates").get(0).getAsJsonObject() : find("rates", "id", r.get("rateId"));
                if (rate == null) return err(7, "分期方式不存在");
                Calendar end = Calendar.getInstance();
                end.add(Calendar.DAY_OF_MONTH, i(rate, "days"));
                lo.addProperty("quotaed", round2(d(lo, "quotaed") + rest));
                table("bills").add(obj("id", newId("B"), "userId", i(u, "id"), "orderid", s(o, "orderNo"), "ywdt", now(),
                        "enddt", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()), "days", i(rate, "days"),
                        "principal", rest, "interest", round2(rest * d(rate, "rate")), "overmoney", 0, "overdays", 0, "status", "生效"));
            }
            // WeChat (1) and Alipay (4) are paid in their own apps; here only cash on delivery,
            // balance and credit complete the order at once.
            if ("2".equals(type) || "3".equals(type)) {
                u.addProperty("balance", round2(d(u, "balance") - cut));
                o.addProperty("status", 2);
                o.addProperty("payType", Integer.parseInt(type));
                o.addProperty("payTime", now());
                o.addProperty("paidAmount", rest);
            }
            String record = newId("P"), nonce = UUID.randomUUID().toString().substring(0, 16);
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject pay = db.getAsJsonObject("pay");
            JsonObject data = "1".equals(type) ? obj("apiKey", s(pay, "apiKey"), "mchId", s(pay, "mchId"), "orderId", s(o, "orderNo"),
                    "packageStr", "Sign=WXPay", "nonceStr", nonce, "timeStamp", stamp, "recordId", record,
                    "sign", md5(s(pay, "apiKey") + s(o, "orderNo") + nonce + stamp + rest))
                    : "4".equals(type) ? obj("recordId", record, "zfbMsg", "out_trade_no=" + s(o, "orderNo") + "&total_amount=" + rest + "&record_id=" + record)
                    : null;
            return ok("支付成功", data);
        });
        post("selectOrderAddress", true, r -> {
            JsonObject o = mine(r, "orders", "orderNo", r.get("orderNo")), a = mine(r, "addresses", "keyid", r.get("keyId"));
            if (o == null || a == null) return err(1, "订单或地址不存在");
            if (i(o, "status") != 1) return err(2, "订单已支付，不能修改地址");
            o.addProperty("addressKeyId", s(a, "keyid"));
            return ok(null);
        });

        // ----- 白条 / 月结
        get("loDetail", true, r -> {
            JsonObject u = r.user, lo = u.getAsJsonObject("lo");
            long soon = System.currentTimeMillis() + 7 * 86400000L;
            List<JsonObject> unpaid = bills(u, b -> !repaid(b));
            String st = s(lo, "status");
            return ok(obj("isChild", i(u, "isChild"), "status", st, "quota", d(lo, "quota"), "quotaed", d(lo, "quotaed"),
                    "waitNum", bills(u, b -> "生效".equals(s(b, "status"))).size(),
                    "beforeNum", bills(u, b -> "生效".equals(s(b, "status")) && time(s(b, "enddt")) <= soon).size(),
                    "overNum", bills(u, b -> "逾期".equals(s(b, "status"))).size(), "repayNum", bills(u, StubServer::repaid).size(),
                    "openStatus", "6".equals(st) ? "已开通" : "7".equals(st) ? "已冻结" : "未开通", "flag", s(lo, "flag"),
                    "info", unpaid.isEmpty() ? null : unpaid.get(0), "loInfo", loInfo(u)));
        });
        get("loRefresh", true, r -> ok(loInfo(r.user)));
        get("queryLoBusidata", true, r -> {
            int type = r.num("type");
            List<JsonObject> l = bills(r.user, b -> type == 1 ? repaid(b) : (type == 2 ? "逾期" : "生效").equals(s(b, "status")));
            double sum = 0;
            for (JsonObject b : l) sum += d(b, "totalmoney");
            return ok(obj("infos", page(l, r.num("pageIndex")), "totalAmount", round2(sum), "totalNum", l.size()));
        });
        get("queryLoOrder", true, r -> {
            String type = String.valueOf(r.get("type"));
            List<JsonObject> l = rows("orders", o -> {
                if (i(o, "userId") != i(r.user, "id") || i(o, "payType") != 3 || i(o, "status") == 5) return false;
                JsonObject bill = find("bills", "orderid", s(o, "orderNo"));
                boolean paid = bill != null && repaid(bill);
                return "3".equals(type) ? i(o, "cancelStatus") > 0 : i(o, "cancelStatus") == 0 && paid == "2".equals(type);
            });
            return ok(obj("order", orderList(l, r.num("pageIndex")).get("order")));
        });

        // ----- addresses and regions
        get("queryRegions", false, r -> ok(table("regions")));
        get("queryAddress", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : rows("addresses", x -> i(x, "userId") == i(r.user, "id"))) l.add(addressRow(a));
            return ok(l);
        });
        get("queryAddressById", true, r -> {
            JsonObject a = mine(r, "addresses", "keyid", r.get("keyId"));
            return a == null ? err(1, "地址不存在") : ok(addressRow(a));
        });
        Route saveAddress = r -> {
            boolean add = r.path.endsWith("addAddress");
            JsonObject a = add ? obj("keyid", newId(""), "userId", i(r.user, "id")) : mine(r, "addresses", "keyid", r.get("keyId"));
            if (a == null) return err(1, "地址不存在");
            for (String k : new String[]{"receiverName", "receiverTel", "receiverAddress", "provinceId", "cityId"}) {
                if (blank(r.get(k))) return err(2, "请填写完整的收货信息");
            }
            a.addProperty("receiverName", r.get("receiverName").trim());
            a.addProperty("receiverTel", r.get("receiverTel").trim());
            a.addProperty("receiverAddress", r.get("receiverAddress").trim());
            a.addProperty("receiverProvinceId", r.get("provinceId"));
            a.addProperty("receiverCityId", r.get("cityId"));
            a.addProperty("receiverRegionId", blank(r.get("regionId")) ? "0" : r.get("regionId"));
            a.addProperty("status", "0".equals(r.get("status")) ? "0" : "1");
            if (add) table("addresses").add(a);
            keepOneDefault(i(r.user, "id"), a);
            return ok("地址保存成功", null);
        };
        post("addAddress", true, saveAddress);
        post("modifyAddress", true, saveAddress);
        post("deleteAddress", true, r -> {
            JsonObject a = mine(r, "addresses", "keyid", r.get("keyId"));
            if (a == null) return err(1, "地址不存在");
            table("addresses").remove(a);
            keepOneDefault(i(r.user, "id"), null);
            return ok("删除成功", null);
        });

        // ----- trade partners
        get("queryTradeUser", true, r -> {
            Map<Integer, JsonObject> bySeller = new HashMap<>();
            String q = r.get("search");
            for (JsonObject o : rows("orders", o -> i(o, "userId") == i(r.user, "id") && i(o, "status") > 1 && i(o, "status") != 5 && i(o, "cancelStatus") != 2)) {
                JsonObject s = seller(i(o, "sellerId"));
                if (!blank(q) && !s(s, "name").contains(q.trim())) continue;
                JsonObject deal = bySeller.computeIfAbsent(i(s, "id"), k -> obj("sellerName", s(s, "name"), "sellerStaffId", k,
                        "categoryName", String.join("、", categoryNames(s)), "amount", 0, "payTime", ""));
                deal.addProperty("amount", round2(d(deal, "amount") + amount(o)));
                if (s(o, "payTime").compareTo(s(deal, "payTime")) > 0) deal.addProperty("payTime", s(o, "payTime"));
            }
            List<JsonObject> l = new ArrayList<>(bySeller.values());
            String sort = blank(r.get("sort")) ? "pay_time desc" : r.get("sort").trim();
            Comparator<JsonObject> by = sort.startsWith("amount") ? Comparator.comparing((JsonObject x) -> d(x, "amount"))
                    : Comparator.comparing((JsonObject x) -> s(x, "payTime"));
            if (!sort.matches("(pay_time|amount)( (asc|desc))?")) return err(1, "排序参数错误");
            l.sort(sort.endsWith("desc") ? by.reversed() : by);
            return ok(page(l, r.num("pageIndex")));
        });

        // ----- own IM (token passed as a parameter) and files
        get("getStaff", true, r -> {
            JsonObject staff = staff(r.num("staffId"));
            return staff == null ? err(1, "用户不存在") : obj("errorCode", 0, "staff", staff);
        });
        post("sendMessage", true, r -> {
            int me = i(r.user, "id"), to = r.num("toId");
            if (staff(to) == null) return err(1, "接收人不存在");
            if (blank(r.get("localId")) || r.get("content") == null) return err(2, "消息不完整");
            JsonObject m = null;
            for (JsonObject x : rows("messages", x -> i(x, "fromId") == me && r.get("localId").equals(s(x, "localId")))) m = x;
            if (m == null) {
                long at = System.currentTimeMillis();
                m = obj("id", ++seq, "localId", r.get("localId"), "fromId", me, "toId", to,
                        "type", r.num("type"), "contentType", r.num("contentType"), "content", r.get("content"),
                        "status", 2, "createTime", at, "updateTime", at);
                table("messages").add(m);
            }
            return obj("errorCode", 0, "id", i(m, "id"), "localId", s(m, "localId"), "serverTime", m.get("createTime").getAsLong());
        });
        get("getNewMessages", true, r -> {
            int me = i(r.user, "id"), after = r.num("maxMessageId");
            List<JsonObject> l = rows("messages", m -> i(m, "toId") == me && i(m, "id") > after);
            l.sort(Comparator.comparing((JsonObject m) -> i(m, "id")).reversed());
            return obj("errorCode", 0, "list", l);
        });
        post("uploadFile", true, r -> {
            byte[] data = r.files.get("file");
            if (data == null) return obj("errorCode", 1, "success", false, "error", 1);
            String id = storeFile(data, r.fileTypes.get("file"));
            return obj("errorCode", 0, "success", true, "error", 0, "attachId", id, "url", r.base + "native/downloadFile?fileId=" + id);
        });
        get("downloadFile", false, r -> {
            byte[] data = files.get(r.get("fileId"));
            return data == null ? null : new Raw(data, fileTypes.get(r.get("fileId")));
        });
        post("uploadSignature", false, r -> {
            Integer uid = sessions.get(r.token);
            if (uid == null) return err(1001, "登录过期,请重新登录");
            if (r.files.get("file") == null || blank(r.get("timestamp"))) return err(1, "缺少签名文件");
            String expected = md5(r.token + "native/uploadSignature" + r.get("timestamp") + MD5_KEY + MD5_KEY);
            if (!expected.equalsIgnoreCase(r.get("sign"))) return err(2, "签名校验失败");
            String id = storeFile(r.files.get("file"), r.fileTypes.get("file"));
            table("signatures").add(obj("userId", uid, "fileId", id, "time", now()));
            return ok("上传成功", id);
        });

        // ----- the complaint page the web pages open (plain HTML, for a logged-in token)
        routes.put("GET app/userComplain/complaint", r -> new Raw("<html><body><h3>投诉通道</h3><p>暂无投诉记录</p></body></html>"
                .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));

        // ----- version check for the update service (plain JSON, no envelope)
        get("version", false, r -> {
            JsonObject v = db.getAsJsonObject("version");
            return obj("versionCode", i(v, "versionCode"), "updateMessage", s(v, "updateMessage"),
                    "forceUpdate", v.get("forceUpdate").getAsBoolean(), "url", r.base + "native/downloadFile?fileId=" + s(v, "fileId"));
        });
    }
}
