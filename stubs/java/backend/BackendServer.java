/*
 * Stand-in for the app's REST backend (bgm-api), which can't be had. A small working server on the
 * JDK's com.sun.net.httpserver that serves exactly the endpoints the app's RequestBuilder calls, with
 * the state kept in memory for the run: verification codes, accounts by phone, password or WeChat,
 * account info, nickname, avatar upload and serving, meter binding (which makes the user info),
 * meal/sport/drug/test records, news, the food/sport/drug catalogues and feedback. Every answer is
 * {code, message, data}; code 20000 is success. startLocal() runs it in this JVM on a free port and
 * points the app's HttpClient at it (system property miviza.server).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class BackendServer {
    public static final int OK = 20000;
    public static final int TOO_SOON = 100001;
    public static final int WRONG_CODE = 100002;
    public static final int WRONG_PASSWORD = 100003;
    public static final int NOT_FOUND = 100004;
    public static final int BAD_REQUEST = 100005;
    public static final int PHONE_TAKEN = 100006;

    private static final long CODE_INTERVAL = 60_000;
    private static BackendServer local;

    private final HttpServer server;
    private final String base;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<Long, JsonObject> identities = new LinkedHashMap<>();
    private final Map<Long, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<Long, JsonObject> userInfos = new HashMap<>();
    private final Map<String, Map<Long, JsonObject>> records = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final JsonArray foods = new JsonArray();
    private final JsonArray sports = new JsonArray();
    private final JsonArray drugs = new JsonArray();

    /** Starts a server on 127.0.0.1 (port 0 = a free one). */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/bgm-api/";
        seed();
        server.createContext("/bgm-api/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "BackendServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Runs one server in this JVM (once), points HttpClient at it and returns its base URL. */
    public static synchronized String startLocal() {
        try {
            if (local == null) {
                local = new BackendServer(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("miviza.server", local.base);
        return local.base;
    }

    /** The code the server last made for this phone, as the phone would receive it. For tests. */
    public static String codeFor(String phone) {
        synchronized (local) {
            return local.codes.get(phone);
        }
    }

    /** The feedback received so far. For tests. */
    public static List<JsonObject> feedback() {
        synchronized (local) {
            return new ArrayList<>(local.feedback);
        }
    }

    /** Lets this phone get a new code at once (a test's login has just used its minute). For tests. */
    public static void allowNewCode(String phone) {
        synchronized (local) {
            local.codeTimes.remove(phone);
        }
    }

    // ---- seed data: catalogues, news and the password test accounts the app carries

    private void seed() {
        String[][] food = {{"米饭", "116"}, {"馒头", "223"}, {"鸡蛋", "144"}, {"苹果", "53"}, {"牛奶", "54"}, {"青菜", "15"}};
        for (String[] f : food) {
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("foodName", f[0]);
            o.addProperty("foodEnergy", Double.parseDouble(f[1]));
            foods.add(o);
        }
        String[][] sport = {{"散步", "3.5"}, {"慢跑", "7"}, {"游泳", "8"}, {"骑自行车", "6"}, {"太极拳", "4"}};
        for (String[] s : sport) {
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("sportName", s[0]);
            o.addProperty("pictureUrl", "");
            o.addProperty("sportEnergy", Double.parseDouble(s[1]));
            sports.add(o);
        }
        String[][] drug = {{"二甲双胍", "ejsg", "0"}, {"格列美脲", "glmn", "1"}, {"阿卡波糖", "akbt", "2"}, {"门冬胰岛素", "mdyds", "3"}, {"甘精胰岛素", "gjyds", "3"}};
        for (String[] d : drug) {
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("drugName", d[0]);
            o.addProperty("pinyin", d[1]);
            o.addProperty("drugType", Integer.parseInt(d[2]));
            o.addProperty("usedType", 0);
            o.addProperty("unit", 0);
            o.addProperty("pictureUrl", "");
            drugs.add(o);
        }
        String[][] items = {
                {"1", "控糖饮食的五个要点", "营养科", "少食多餐，主食定量，多吃蔬菜。"},
                {"2", "餐后散步有助于平稳血糖", "运动康复科", "饭后半小时散步二十分钟。"},
                {"1", "如何正确测量指尖血糖", "内分泌科", "测量前洗手并擦干，弃去第一滴血。"},
                {"3", "胰岛素注射部位的轮换", "内分泌科", "腹部、大腿外侧和上臂轮换注射。"},
                {"2", "糖尿病患者的运动禁忌", "运动康复科", "血糖过低或过高时不宜运动。"}};
        Color[] colors = {new Color(0x4CAF50), new Color(0x2196F3), new Color(0xFF9800), new Color(0x9C27B0), new Color(0x009688)};
        long time = System.currentTimeMillis();
        for (int i = 0; i < items.length; i++) {
            String image = "news" + (i + 1) + ".png";
            files.put(image, solidPng(colors[i]));
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("type", Integer.parseInt(items[i][0]));
            o.addProperty("title", items[i][1]);
            o.addProperty("author", items[i][2]);
            o.addProperty("content", "<p>" + items[i][3] + "</p>");
            o.addProperty("img", base + "files/" + image);
            o.addProperty("createTime", time - i * 86_400_000L);
            o.addProperty("readNum", 0);
            news.add(o);
        }
        for (String name : new String[]{"test001", "test002", "test003"}) {
            JsonObject identity = newIdentity(name, "password", newAccount(null));
            identity.addProperty("credential", "<password>");
        }
    }

    private static byte[] solidPng(Color color) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- HTTP

    private static final class Answer extends RuntimeException {
        final int code;

        Answer(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/bgm-api/".length());
        String method = exchange.getRequestMethod();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (method.equals("GET") && path.startsWith("files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(path.substring("files/".length()));
                }
                if (bytes == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
                    exchange.sendResponseHeaders(200, bytes.length);
                    exchange.getResponseBody().write(bytes);
                }
                return;
            }
            JsonObject body = null;
            if (!method.equals("GET") && !method.equals("DELETE")) {
                try (InputStream in = exchange.getRequestBody()) {
                    body = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Answer(BAD_REQUEST, "请求格式错误");
                }
            }
            Object data;
            synchronized (this) {
                data = route(method, path, query, body);
            }
            reply(exchange, OK, "成功", data);
        } catch (Answer a) {
            reply(exchange, a.code, a.getMessage(), null);
        } catch (RuntimeException e) {
            reply(exchange, BAD_REQUEST, "请求错误: " + e, null);
        } finally {
            exchange.close();
        }
    }

    private void reply(HttpExchange exchange, int code, String message, Object data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", gson.toJsonTree(data));
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String path, Map<String, String> q, JsonObject body) {
        switch (method + " " + path) {
            case "GET code": return sendCode(q.get("phone"));
            case "POST account/update/code": return sendCode(str(body, "updateValue"));
            case "POST account/update/phone": return updatePhone(body);
            case "POST account/login": return login(body);
            case "POST account/bind": return bind(body);
            case "GET acc-info/get": return account(num(q, "id"));
            case "POST acc-info/": return merge(account(num(body, "id")), body, "nickName");
            case "POST acc-info/avatar": return merge(account(num(body, "id")), body, "avatar");
            case "POST acc-info/device": return bindDevice(body);
            case "POST avatar/upload": return upload(body);
            case "GET user-info": return userInfo(num(q, "userId"));
            case "POST ": return merge(userInfo(num(body, "userId")), body, "userHeight", "userWeight", "userGender", "userDiagnoseType", "userFpg", "userBirthday");
            case "GET info/": return userInfo(num(q, "userId"));
            case "POST info/": return merge(userInfo(num(body, "userId")), body, "userUsedDurg");
            case "POST set/": return feedback(body);
            case "GET database/foods/list": return foods;
            case "GET database/sports/list": return sports;
            case "GET database/drugs/list": return drugs;
            case "GET news/page": return page(news(q.get("type"), null), q);
            case "GET news/search": return page(news(null, q.get("title")), q);
            case "GET news/detail": return newsDetail(num(q, "id"));
            default: break;
        }
        for (String kind : new String[]{"data/meal/", "data/sport/", "data/drug/", "test/"}) {
            String rest = path.startsWith(kind) ? path.substring(kind.length()) : null;
            if ("".equals(rest) && method.equals("PUT")) return addRecord(kind, body);
            if ("".equals(rest) && method.equals("POST")) return updateRecord(kind, body);
            if ("".equals(rest) && method.equals("DELETE")) return deleteRecord(kind, num(q, "id"), num(q, "userId"));
            if ("list".equals(rest) && method.equals("GET")) return records(kind, num(q, "userId"), Long.MIN_VALUE, Long.MAX_VALUE);
            if ("range".equals(rest) && method.equals("GET")) return records(kind, num(q, "userId"), num(q, "start"), num(q, "end"));
        }
        throw new Answer(NOT_FOUND, "没有这个接口: " + method + " /bgm-api/" + path);
    }

    // ---- verification codes and accounts

    private Object sendCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new Answer(BAD_REQUEST, "请输入手机号");
        }
        Long last = codeTimes.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - last < CODE_INTERVAL) {
            throw new Answer(TOO_SOON, "请一分钟后再获取验证码");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        codeTimes.put(phone, now);
        return null;
    }

    private void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            throw new Answer(WRONG_CODE, "验证码错误");
        }
        codes.remove(phone);
    }

    private long newAccount(String phone) {
        long accid = nextId++;
        JsonObject info = new JsonObject();
        info.addProperty("id", accid);
        info.addProperty("userInfoId", 0); // no user info until a meter is bound
        info.addProperty("phoneNumber", phone);
        accounts.put(accid, info);
        return accid;
    }

    /** A scanned meter code binds the account: it gets its user info, and the account names it. */
    private JsonObject bindDevice(JsonObject body) {
        JsonObject info = account(num(body, "id"));
        String code = str(body, "deviceCode");
        if (code == null || code.isEmpty()) {
            throw new Answer(BAD_REQUEST, "没有设备码");
        }
        long userId = num(info, "id");
        if (!userInfos.containsKey(userId)) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            // a new user's info starts at the values the app shows a new user (MyInfo)
            user.addProperty("userHeight", 170.0);
            user.addProperty("userWeight", 70.0);
            user.addProperty("userGender", 1);
            user.addProperty("userDiagnoseType", 0);
            user.addProperty("userFpg", 5.0);
            userInfos.put(userId, user);
        }
        info.addProperty("userInfoId", userId);
        info.addProperty("deviceCode", code);
        return info;
    }

    private JsonObject newIdentity(String identifier, String type, long accid) {
        JsonObject identity = new JsonObject();
        long id = nextId++;
        identity.addProperty("id", id);
        identity.addProperty("accid", accid);
        identity.addProperty("identifier", identifier);
        identity.addProperty("identityType", type);
        identities.put(id, identity);
        return identity;
    }

    private JsonObject findIdentity(String identifier, String type) {
        for (JsonObject identity : identities.values()) {
            if (type.equals(str(identity, "identityType")) && identifier.equals(str(identity, "identifier"))) {
                return identity;
            }
        }
        return null;
    }

    private JsonObject phoneIdentity(String phone) {
        JsonObject identity = findIdentity(phone, "phone");
        return identity != null ? identity : newIdentity(phone, "phone", newAccount(phone));
    }

    private JsonObject login(JsonObject body) {
        String type = str(body, "identityType");
        String identifier = str(body, "identifier");
        String credential = str(body, "credential");
        JsonObject identity;
        if ("phone".equals(type)) {
            checkCode(identifier, credential);
            identity = phoneIdentity(identifier);
        } else if ("password".equals(type)) {
            identity = identifier == null ? null : findIdentity(identifier, "password");
            if (identity == null || !str(identity, "credential").equals(credential)) {
                throw new Answer(WRONG_PASSWORD, "账号或者密码错误");
            }
        } else if ("wechat".equals(type) && credential != null && !credential.isEmpty()) {
            // the WeChat auth code is taken as given; the new identity has no account until a phone is bound
            identity = newIdentity("wechat-" + nextId, "wechat", 0);
        } else {
            throw new Answer(BAD_REQUEST, "不支持的登录方式");
        }
        JsonObject dto = identity.deepCopy();
        dto.remove("credential");
        dto.addProperty("accessToken", UUID.randomUUID().toString());
        return dto;
    }

    private JsonObject bind(JsonObject body) {
        JsonObject identity = identities.get(num(body, "id"));
        if (identity == null) {
            throw new Answer(NOT_FOUND, "账号不存在");
        }
        if ("wechat".equals(str(identity, "identityType"))) {
            String phone = str(body, "phoneNumber");
            checkCode(phone, str(body, "code"));
            identity.addProperty("accid", num(phoneIdentity(phone), "accid"));
        } else if (num(identity, "accid") == 0) {
            identity.addProperty("accid", newAccount(str(identity, "identifier")));
        }
        return accounts.get(num(identity, "accid"));
    }

    private Object updatePhone(JsonObject body) {
        JsonObject identity = identities.get(num(body, "id"));
        String phone = str(body, "updateValue");
        if (identity == null || !accounts.containsKey(num(identity, "accid"))) {
            throw new Answer(NOT_FOUND, "账号不存在");
        }
        checkCode(phone, str(body, "updateValue1"));
        if (findIdentity(phone, "phone") != null) {
            throw new Answer(PHONE_TAKEN, "该手机号已注册");
        }
        long accid = num(identity, "accid");
        for (JsonObject other : identities.values()) {
            if (num(other, "accid") == accid && "phone".equals(str(other, "identityType"))) {
                other.addProperty("identifier", phone);
            }
        }
        accounts.get(accid).addProperty("phoneNumber", phone);
        return null;
    }

    private JsonObject account(long accid) {
        JsonObject info = accounts.get(accid);
        if (info == null) {
            throw new Answer(NOT_FOUND, "账号不存在");
        }
        return info;
    }

    private JsonObject userInfo(long userId) {
        JsonObject info = userInfos.get(userId);
        if (info == null) {
            throw new Answer(NOT_FOUND, "用户不存在");
        }
        return info;
    }

    /** Copies the given fields that the body holds onto the stored object. */
    private static Object merge(JsonObject stored, JsonObject body, String... fields) {
        for (String field : fields) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                stored.add(field, body.get(field));
            }
        }
        return null;
    }

    private JsonObject upload(JsonObject body) {
        account(num(body, "id"));
        if (!body.has("resource")) {
            throw new Answer(BAD_REQUEST, "没有图片");
        }
        byte[] bytes = gson.fromJson(body.get("resource"), byte[].class);
        String name = "avatar-" + num(body, "id") + "-" + (nextId++) + ".jpg";
        files.put(name, bytes);
        JsonObject answer = new JsonObject();
        answer.addProperty("path", base + "files/" + name);
        return answer;
    }

    private Object feedback(JsonObject body) {
        JsonObject entry = body.deepCopy();
        entry.addProperty("time", System.currentTimeMillis());
        feedback.add(entry);
        return null;
    }

    // ---- news

    private List<JsonObject> news(String type, String title) {
        return news.stream()
                .filter(n -> type == null || type.equals("-1") || type.equals(str(n, "type")))
                .filter(n -> title == null || str(n, "title").contains(title))
                .sorted(Comparator.comparingLong((JsonObject n) -> num(n, "createTime")).reversed())
                .collect(Collectors.toList());
    }

    private static JsonObject page(List<JsonObject> items, Map<String, String> q) {
        int page = (int) num(q, "page");
        int size = (int) num(q, "size");
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
            list.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("total", items.size());
        return answer;
    }

    private JsonObject newsDetail(long id) {
        for (JsonObject n : news) {
            if (num(n, "id") == id) {
                n.addProperty("readNum", num(n, "readNum") + 1);
                return n;
            }
        }
        throw new Answer(NOT_FOUND, "资讯不存在");
    }

    // ---- records: meal, sport, drug and test

    private Map<Long, JsonObject> store(String kind) {
        return records.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    /** A test result arrives as TestResultParam with the measurement as a JSON string in test_data. */
    private JsonObject testRecord(JsonObject body) {
        JsonObject record = new JsonObject();
        String[][] names = {{"id", "id"}, {"userId", "userId"}, {"remarks", "remark"}, {"client_type", "clientType"}, {"mealTime", "mealTime"}};
        for (String[] n : names) {
            if (body.has(n[0])) {
                record.add(n[1], body.get(n[0]));
            }
        }
        if (body.has("test_data")) {
            JsonObject metric = JsonParser.parseString(str(body, "test_data")).getAsJsonObject();
            record.add("testTime", metric.has("time") ? metric.get("time") : body.get("mealTime"));
            record.add("testValue", metric.get("valGlu"));
            record.add("testType", metric.get("metricType"));
            record.add("mealType", metric.get("metricType"));
        }
        return record;
    }

    private long addRecord(String kind, JsonObject body) {
        JsonObject record = kind.equals("test/") ? testRecord(body) : body.deepCopy();
        num(record, "userId");
        num(record, kind.equals("test/") ? "testTime" : "time");
        long id = nextId++;
        record.addProperty("id", id);
        store(kind).put(id, record);
        return id;
    }

    private Object updateRecord(String kind, JsonObject body) {
        JsonObject record = store(kind).get(num(body, "id"));
        if (record == null || num(record, "userId") != num(body, "userId")) {
            throw new Answer(NOT_FOUND, "记录不存在");
        }
        JsonObject changes = kind.equals("test/") ? testRecord(body) : body;
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                record.add(e.getKey(), e.getValue());
            }
        }
        return null;
    }

    private Object deleteRecord(String kind, long id, long userId) {
        JsonObject record = store(kind).get(id);
        if (record == null || num(record, "userId") != userId) {
            throw new Answer(NOT_FOUND, "记录不存在");
        }
        store(kind).remove(id);
        return null;
    }

    private List<JsonObject> records(String kind, long userId, long start, long end) {
        String time = kind.equals("test/") ? "testTime" : "time";
        return store(kind).values().stream()
                .filter(r -> num(r, "userId") == userId && num(r, time) >= start && num(r, time) < end)
                .sorted(Comparator.comparingLong(r -> num(r, time)))
                .collect(Collectors.toList());
    }

    // ---- small helpers

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (IOException e) {
                        throw new Answer(BAD_REQUEST, "参数错误");
                    }
                }
            }
        }
        return q;
    }

    private static long num(Map<String, String> q, String key) {
        try {
            return Long.parseLong(q.get(key));
        } catch (NumberFormatException e) {
            throw new Answer(BAD_REQUEST, "参数错误: " + key);
        }
    }

    private static long num(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            throw new Answer(BAD_REQUEST, "缺少参数: " + key);
        }
        return o.get(key).getAsLong();
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
