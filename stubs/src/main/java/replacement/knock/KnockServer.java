// Replacement for the knock-for-knock module's server (secret key, k4k matching, tasks, photos): in-process HTTP on 127.0.0.1.
package replacement.knock;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class KnockServer {

    /** Two requests are "the same accident" within this distance and time of each other. */
    static final double NEAR_METERS = 500;
    static final long NEAR_MILLIS = 30 * 60 * 1000L;

    private static final Gson GSON = new Gson();
    private static final Map<String, String> FAULTS = new HashMap<>();
    private static HttpServer server;
    private static String baseUrl;
    private static Path imageDir;

    private static final Map<String, String> clients = new HashMap<>();       // user_key -> password
    private static final Map<String, String> secretKeys = new HashMap<>();    // secret key -> user_key
    private static final List<JsonObject> insuredCars = new ArrayList<>();    // carInfo with its policy
    private static final Map<Integer, String> accountByUser = new HashMap<>();
    private static final Map<Long, JsonObject> cars = new HashMap<>();        // carId -> {accountId, carInfo}
    private static final Map<String, Token> tokens = new LinkedHashMap<>();
    private static final Map<String, Task> tasks = new LinkedHashMap<>();
    private static final Map<Long, Path> images = new HashMap<>();
    private static long nextId = 1;

    static {
        FAULTS.put("1", "ฝ่ายถูก");
        FAULTS.put("2", "ฝ่ายผิด");
        FAULTS.put("3", "ประมาทร่วม");
        clients.put("YOUR_CLIENT_ID", "api.consumer");
        addInsuredCar("1กข", "1234", "กรุงเทพมหานคร", "Toyota", "Vios", "K4K-0001", "สมชาย", "ใจดี", "0810000001", "IN0045", "Insurer 45", "021000045");
        addInsuredCar("2ขค", "5678", "กรุงเทพมหานคร", "Honda", "City", "K4K-0002", "สมหญิง", "รักดี", "0810000002", "IN0012", "Insurer 12", "021000012");
    }

    static final class Token {
        String id, accountId, partner;
        long carId, time;
        double lat, lon;
        Boolean accept;
        boolean cancelled;
        JsonObject request;
    }

    static final class Task {
        String id, noticeCode, date, time;
        String[] tokens;
        List<JsonObject> pictures = new ArrayList<>();
        JsonObject signature;
        boolean uploaded;
    }

    private static final class Reply extends Exception {
        final String code;
        Reply(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts the server once; returns its base URL (ending in "/"). */
    public static synchronized String start() {
        if (server == null) {
            try {
                imageDir = Files.createTempDirectory("knock-images");
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", KnockServer::handle);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    /** Makes every secret key issued so far stale: the next call carrying one gets 401. */
    public static synchronized void expireSecretKeys() {
        secretKeys.clear();
    }

    /** Adds a car with its policy that validate_policy will accept. */
    public static synchronized void addInsuredCar(String regisFront, String regisBack, String province, String brand, String model,
                                                  String policyCode, String ownerFirstName, String ownerLastName, String ownerPhone,
                                                  String insurerId, String insurerName, String insurerTel) {
        JsonObject insurer = obj("id", insurerId, "name", insurerName, "tel", insurerTel);
        JsonObject policy = obj("code", policyCode, "ownerFirstName", ownerFirstName, "ownerLastName", ownerLastName, "ownerPhoneNumber", ownerPhone);
        policy.add("insurer", insurer);
        JsonObject car = obj("regisFront", regisFront, "regisBack", regisBack);
        car.add("province", obj("name", province));
        car.add("brand", obj("name", brand));
        car.add("model", obj("name", model));
        car.add("policy", policy);
        insuredCars.add(car);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith("image/") && images.containsKey(parseLong(path.substring(6)))) {
            byte[] bytes = Files.readAllBytes(images.get(parseLong(path.substring(6))));
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
            return;
        }
        byte[] raw = readAll(ex.getRequestBody());
        JsonObject reply = new JsonObject();
        try {
            Object result;
            synchronized (KnockServer.class) {
                result = route(ex, path, raw);
            }
            reply.addProperty("status_code", "200");
            reply.addProperty("title_message", "สำเร็จ");
            reply.addProperty("body_message", "");
            reply.add("result", result == null ? null : GSON.toJsonTree(result));
        } catch (Reply r) {
            reply.addProperty("status_code", r.code);
            reply.addProperty("title_message", "ขออภัย");
            reply.addProperty("body_message", r.getMessage());
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object route(HttpExchange ex, String path, byte[] raw) throws Reply, IOException {
        if (path.equals("authentication/secret_key")) {
            String user = ex.getRequestHeaders().getFirst("user_key");
            String password = ex.getRequestHeaders().getFirst("password");
            if (isEmpty(ex.getRequestHeaders().getFirst("app_key")) || user == null || !clients.containsKey(user) || !clients.get(user).equals(password))
                throw new Reply("403", "app key, user key or password is wrong");
            String key = UUID.randomUUID().toString();
            secretKeys.put(key, user);
            return obj("secretKey", key);
        }
        String key = ex.getRequestHeaders().getFirst("secret_key");
        if (key == null || !secretKeys.containsKey(key))
            throw new Reply("401", "secret key is missing or expired");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (path.equals("taskinfo/upload_image") && type != null && type.contains("boundary="))
            return uploadImage(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        JsonObject b = raw.length == 0 ? new JsonObject() : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        switch (path) {
            case "mtiintergration/validate_k4k_profile": return validateProfile(b);
            case "k4k/validate_policy": return validatePolicy(b);
            case "k4k/request_k4k": return requestK4K(b);
            case "k4k/update_matching": {
                Token me = myToken(b, "myToken"), party = token(str(b, "partyToken"));
                if (party.partner != null && !party.partner.equals(me.id))
                    throw new Reply("403", "the other party is busy with someone else");
                me.partner = party.id;
                return null;
            }
            case "k4k/k4k_matching": return matching(token(q.get("token")));
            case "k4k/update_k4k_accept": return updateAccept(myToken(b, "myToken"), b.get("accept").getAsBoolean());
            case "k4k/task_by_owner": {
                Task task = taskOf(token(q.get("token")).id);
                if (task == null) throw new Reply("403", "no task for this token");
                return obj("taskId", task.id);
            }
            case "k4k/task_k4k_detail": return taskDetail(q.get("accId"), q.get("taskId"));
            case "k4k/cancel_token": {
                Token me = myToken(b, "myTokenId");
                if (taskOf(me.id) != null) throw new Reply("403", "the task already exists");
                me.cancelled = true;
                return null;
            }
            case "k4k/clear_action_token": {
                Token me = myToken(b, "myTokenId");
                Task task = taskOf(me.id);
                if (task != null) return obj("taskId", task.id);
                me.accept = null;
                return null;
            }
            case "k4k/k4k_matching_latest": {
                Token latest = null;
                for (Token t : tokens.values())
                    if (t.accountId.equals(str(b, "accountId")) && !t.cancelled && t.partner != null
                            && distance(t.lat, t.lon, parseDouble(str(b, "latitude")), parseDouble(str(b, "longitude"))) <= NEAR_METERS)
                        latest = t;
                if (latest == null) throw new Reply("403", "no matching near this place");
                return matching(latest);
            }
            case "taskinfo/update_flag_upload_image": {
                Task task = tasks.get(str(b, "taskId"));
                if (task == null || !ownsTask(str(b, "accountId"), task)) throw new Reply("403", "task not found");
                if (task.pictures.isEmpty()) throw new Reply("403", "the task has no photo");
                task.uploaded = true;
                return null;
            }
            default: throw new Reply("404", "unknown path " + path);
        }
    }

    private static Object validateProfile(JsonObject b) throws Reply {
        if (isEmpty(str(b, "regisFront")) || isEmpty(str(b, "regisBack")) || isEmpty(str(b, "driverFirstName")))
            throw new Reply("400", "driver name and plate are required");
        int userId = b.has("userId") ? b.get("userId").getAsInt() : 0;
        String accountId = accountByUser.get(userId);
        if (accountId == null) accountByUser.put(userId, accountId = String.valueOf(100000 + nextId++));
        long carId = 0;
        for (Map.Entry<Long, JsonObject> e : cars.entrySet()) {
            JsonObject car = e.getValue();
            if (str(car, "accountId").equals(accountId) && samePlate(car, str(b, "regisFront"), str(b, "regisBack"), str(b, "regisProvinceName")))
                carId = e.getKey();
        }
        if (carId == 0) {
            cars.put(carId = nextId++, obj("accountId", accountId, "regisFront", str(b, "regisFront"),
                    "regisBack", str(b, "regisBack"), "provinceName", str(b, "regisProvinceName")));
        }
        JsonObject result = obj("accountId", accountId);
        result.addProperty("carId", carId);
        return result;
    }

    private static Object validatePolicy(JsonObject b) throws Reply {
        JsonObject car = cars.get(b.has("carId") ? b.get("carId").getAsLong() : 0);
        if (car == null || !str(car, "accountId").equals(str(b, "accountId"))) throw new Reply("403", "car not found");
        JsonObject insured = insuredCar(car);
        JsonObject result = new JsonObject();
        result.add("result", obj("success", insured != null ? "true" : "false",
                "message", insured != null ? "" : "ไม่พบกรมธรรม์ของรถทะเบียน " + str(car, "regisFront") + " " + str(car, "regisBack")));
        if (insured != null) result.add("policy", insured.get("policy"));
        return result;
    }

    private static Object requestK4K(JsonObject b) throws Reply {
        JsonObject car = cars.get(b.has("carId") ? b.get("carId").getAsLong() : 0);
        if (car == null || !str(car, "accountId").equals(str(b, "accountId")) || insuredCar(car) == null)
            throw new Reply("403", "the car has no valid policy");
        Token me = new Token();
        me.id = UUID.randomUUID().toString();
        me.accountId = str(b, "accountId");
        me.carId = b.get("carId").getAsLong();
        me.lat = parseDouble(str(b, "latitude"));
        me.lon = parseDouble(str(b, "longitude"));
        me.time = System.currentTimeMillis();
        me.request = b;
        List<Object> parties = new ArrayList<>();
        for (Token t : tokens.values()) {
            if (t.accountId.equals(me.accountId) && t.partner == null) t.cancelled = true;   // a new request replaces my open ones
            else if (!t.cancelled && t.partner == null && me.time - t.time <= NEAR_MILLIS && distance(t.lat, t.lon, me.lat, me.lon) <= NEAR_METERS)
                parties.add(party(t));
        }
        tokens.put(me.id, me);
        JsonObject result = new JsonObject();
        result.add("parties", GSON.toJsonTree(parties));
        result.addProperty("myTokenId", me.id);
        return result;
    }

    private static Object matching(Token me) throws Reply {
        if (me.partner == null) throw new Reply("403", "no party matched yet");
        JsonObject result = new JsonObject();
        result.add("myInfo", party(me));
        result.add("partiesInfo", party(token(me.partner)));
        return result;
    }

    private static Object updateAccept(Token me, boolean accept) throws Reply {
        if (me.partner == null) throw new Reply("403", "no party matched yet");
        Token party = token(me.partner);
        me.accept = accept;
        Task task = taskOf(me.id);
        if (task == null && accept && Boolean.TRUE.equals(party.accept) && me.id.equals(party.partner)) {
            task = new Task();
            task.id = "K4K" + (1000 + nextId++);
            task.noticeCode = "N" + task.id.substring(3);
            Date now = new Date();
            task.date = new SimpleDateFormat("dd/MM/yyyy").format(now);
            task.time = new SimpleDateFormat("HH:mm").format(now);
            task.tokens = new String[]{party.id, me.id};
            tasks.put(task.id, task);
        }
        return task == null ? null : obj("taskId", task.id);
    }

    private static Object taskDetail(String accountId, String taskId) throws Reply {
        Task task = tasks.get(taskId);
        if (task == null || !ownsTask(accountId, task)) throw new Reply("403", "task not found");
        boolean first = tokens.get(task.tokens[0]).accountId.equals(accountId);
        JsonObject result = obj("taskId", task.id, "noticeCode", task.noticeCode, "accidentDate", task.date, "accidentTime", task.time);
        result.add("carOwner", side(tokens.get(task.tokens[first ? 0 : 1])));
        result.add("carParties", side(tokens.get(task.tokens[first ? 1 : 0])));
        result.add("pictureSignature", task.signature);
        result.add("pictures", GSON.toJsonTree(task.pictures));
        return result;
    }

    private static Object uploadImage(byte[] raw, String boundary) throws Reply, IOException {
        Map<String, String> f = new HashMap<>();
        byte[] file = null;
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) file = value.getBytes(StandardCharsets.ISO_8859_1);
            else f.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        Task task = tasks.get(f.get("task_id"));
        if (task == null) throw new Reply("403", "task not found");
        if (file == null || file.length == 0) throw new Reply("400", "no image");
        long id = nextId++, parent = parseLong(f.get("picture_parent_id"));
        Path path = imageDir.resolve(id + ".jpg");
        Files.write(path, file);
        images.put(id, path);
        JsonObject picture = obj("name", f.get("picture_name"), "description", f.get("picture_desc"), "path", baseUrl + "image/" + id,
                "picture_token", f.get("picture_token"), "damage_level_code", f.get("damage_level_code"));
        picture.addProperty("pictureId", id);
        picture.addProperty("seq", (int) parseLong(f.get("sequence")));
        picture.addProperty("latitude", parseDouble(f.get("latitude")));
        picture.addProperty("longitude", parseDouble(f.get("longitude")));
        picture.add("type", obj("id", f.get("picture_type_id")));
        if ("PT05".equals(f.get("picture_type_id"))) {
            task.signature = obj("picturePath", baseUrl + "image/" + id);
        } else {
            task.pictures.removeIf(p -> p.get("pictureId").getAsLong() == parent || str(p, "picture_token").equals(f.get("picture_token")));
            task.pictures.add(picture);
        }
        JsonObject result = new JsonObject();
        result.addProperty("pictureId", id);
        return result;
    }

    // ---- data helpers

    private static JsonObject party(Token t) {
        JsonObject r = t.request, p = obj("tokenId", t.id, "fisrtName", str(r, "driverFirstName"), "lastName", str(r, "driverLastName"),
                "phoneNumber", str(r, "driverNumber"));
        p.add("partyFault", obj("id", str(r, "partyFaultId"), "name", FAULTS.get(str(r, "partyFaultId"))));
        p.add("carInfo", carInfo(t));
        return p;
    }

    private static JsonObject side(Token t) {
        JsonObject r = t.request, s = obj("driverFirstName", str(r, "driverFirstName"), "driverLastName", str(r, "driverLastName"),
                "driverNumber", str(r, "driverNumber"));
        s.add("partyFault", obj("id", str(r, "partyFaultId"), "name", FAULTS.get(str(r, "partyFaultId"))));
        s.add("carInfo", carInfo(t));
        return s;
    }

    private static JsonObject carInfo(Token t) {
        JsonObject info = insuredCar(cars.get(t.carId)).deepCopy();
        info.addProperty("carId", t.carId);
        return info;
    }

    private static JsonObject insuredCar(JsonObject car) {
        for (JsonObject insured : insuredCars)
            if (samePlate(car, str(insured, "regisFront"), str(insured, "regisBack"), str(insured.getAsJsonObject("province"), "name")))
                return insured;
        return null;
    }

    private static boolean samePlate(JsonObject car, String front, String back, String province) {
        return str(car, "regisFront").trim().equalsIgnoreCase(front.trim()) && str(car, "regisBack").trim().equals(back.trim())
                && (str(car, "provinceName").isEmpty() || province.isEmpty() || str(car, "provinceName").trim().equals(province.trim()));
    }

    private static Token token(String id) throws Reply {
        Token t = id == null ? null : tokens.get(id);
        if (t == null || t.cancelled) throw new Reply("411", "the k4k token has expired, please start again");
        return t;
    }

    private static Token myToken(JsonObject b, String key) throws Reply {
        Token t = token(str(b, key));
        if (!t.accountId.equals(str(b, "accountId"))) throw new Reply("403", "the token belongs to another account");
        return t;
    }

    private static Task taskOf(String tokenId) {
        for (Task task : tasks.values())
            if (task.tokens[0].equals(tokenId) || task.tokens[1].equals(tokenId)) return task;
        return null;
    }

    private static boolean ownsTask(String accountId, Task task) {
        return tokens.get(task.tokens[0]).accountId.equals(accountId) || tokens.get(task.tokens[1]).accountId.equals(accountId);
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
