// Replacement for the knock-for-knock module's server (secret key, k4k matching, tasks, photos): in-process HTTP on 127.0.0.1.
package replacement.knock;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import replacement.Servers;
import replacement.central.TelveTroCentral;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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
    private static String baseUrl;

    private static final Map<String, String> clients = new HashMap<>();       // user_key -> password
    private static final Map<String, String> secretKeys = new HashMap<>();    // secret key -> user_key
    private static final List<JsonObject> insuredCars = new ArrayList<>();    // car_info with its policy
    private static final Map<Integer, String> accountByUser = new HashMap<>();
    private static final Map<Long, JsonObject> cars = new HashMap<>();        // car id -> {account_id, regis_front, regis_back, province_name}
    private static final Map<String, Token> tokens = new LinkedHashMap<>();
    private static final Map<String, Task> tasks = new LinkedHashMap<>();
    private static final Map<Long, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();
    private static long nextId = 1;

    static {
        FAULTS.put("1", "The other party was at fault");
        FAULTS.put("2", "I was at fault");
        FAULTS.put("3", "We share the fault");
        clients.put("YOUR_CLIENT_ID", "api.consumer");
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
        if (baseUrl == null) {
            loadInsuredCars();
            baseUrl = Servers.serve("/", KnockServer::handle);
        }
        return baseUrl;
    }

    /** Makes every secret key issued so far stale: the next call carrying one gets 401. */
    public static synchronized void expireSecretKeys() {
        secretKeys.clear();
    }

    /** The insurer's own policies (the data of replacement.central): each car with a voluntary policy in force. */
    private static void loadInsuredCars() {
        TelveTroCentral.start();
        JsonObject insurer = null;
        for (JsonObject e : TelveTroCentral.list("insurances"))
            if (e.get("isK4K").getAsBoolean()) insurer = e;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        for (JsonObject e : TelveTroCentral.list("policies")) {
            JsonObject policy = e.getAsJsonObject("policy"), car = e.getAsJsonObject("car");
            if (str(policy, "voluntaryNo").isEmpty() || str(policy, "voluntaryExpiration").compareTo(now) < 0) continue;
            String plate = str(car, "licenseNo"), owner = str(policy, "owner");
            JsonObject p = obj("code", str(policy, "voluntaryNo"), "owner_first_name", owner.replaceAll(" .*", ""),
                    "owner_last_name", owner.replaceAll("^\\S+ ?", ""), "owner_phone_number", "");
            p.add("insurer", obj("id", String.format("IN%04d", insurer.get("id").getAsInt()), "name", str(insurer, "name"), "tel", str(insurer, "phone"),
                    "logo", TelveTroCentral.logoUrl("insurances", insurer)));
            JsonObject info = obj("regis_front", plate.replaceAll(" \\S+$", ""), "regis_back", plate.replaceAll(".* ", ""));
            for (String key : new String[]{"province", "brand", "model"}) info.add(key, car.get(key));
            info.add("policy", p);
            insuredCars.add(info);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith("image/") && images.containsKey(parseLong(path.substring(6)))) {
            Servers.send(ex, 200, "image/jpeg", images.get(parseLong(path.substring(6))));
            return;
        }
        byte[] raw = Servers.body(ex);
        JsonObject reply = new JsonObject();
        try {
            Object result;
            synchronized (KnockServer.class) {
                result = route(ex, path, raw);
            }
            reply.addProperty("status_code", "200");
            reply.addProperty("title_message", "Success");
            reply.addProperty("body_message", "");
            reply.add("result", result == null ? null : GSON.toJsonTree(result));
        } catch (Reply r) {
            reply.addProperty("status_code", r.code);
            reply.addProperty("title_message", "Sorry");
            reply.addProperty("body_message", r.getMessage());
        }
        Servers.send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Object route(HttpExchange ex, String path, byte[] raw) throws Reply, IOException {
        if (path.equals("authentication/secret_key")) {
            String user = ex.getRequestHeaders().getFirst("user_key");
            String password = ex.getRequestHeaders().getFirst("password");
            if (isEmpty(ex.getRequestHeaders().getFirst("app_key")) || user == null || !clients.containsKey(user) || !clients.get(user).equals(password))
                throw new Reply("403", "app key, user key or password is wrong");
            String key = UUID.randomUUID().toString();
            secretKeys.put(key, user);
            return obj("secret_key", key);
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
                Token me = myToken(b, "my_token"), party = token(str(b, "party_token"));
                if (party.partner != null && !party.partner.equals(me.id))
                    throw new Reply("403", "the other party is busy with someone else");
                me.partner = party.id;
                return null;
            }
            case "k4k/k4k_matching": return matching(token(q.get("token")));
            case "k4k/update_k4k_accept": return updateAccept(myToken(b, "my_token"), b.get("accept").getAsBoolean());
            case "k4k/task_by_owner": {
                Task task = taskOf(token(q.get("token")).id);
                if (task == null) throw new Reply("403", "no task for this token");
                return obj("task_id", task.id);
            }
            case "k4k/task_k4k_detail": return taskDetail(q.get("accId"), q.get("taskId"));
            case "k4k/cancel_token": {
                Token me = myToken(b, "my_token_id");
                if (taskOf(me.id) != null) throw new Reply("403", "the task already exists");
                me.cancelled = true;
                return null;
            }
            case "k4k/clear_action_token": {
                Token me = myToken(b, "my_token_id");
                Task task = taskOf(me.id);
                if (task != null) return obj("task_id", task.id);
                me.accept = null;
                return null;
            }
            case "k4k/k4k_matching_latest": {
                Token latest = null;
                for (Token t : tokens.values())
                    if (t.accountId.equals(str(b, "account_id")) && !t.cancelled && t.partner != null
                            && Servers.meters(t.lat, t.lon, parseDouble(str(b, "latitude")), parseDouble(str(b, "longitude"))) <= NEAR_METERS)
                        latest = t;
                if (latest == null) throw new Reply("403", "no matching near this place");
                return matching(latest);
            }
            case "taskinfo/update_flag_upload_image": {
                Task task = tasks.get(str(b, "task_id"));
                if (task == null || !ownsTask(str(b, "account_id"), task)) throw new Reply("403", "task not found");
                if (task.pictures.isEmpty()) throw new Reply("403", "the task has no photo");
                return null;
            }
            default: throw new Reply("404", "unknown path " + path);
        }
    }

    private static Object validateProfile(JsonObject b) throws Reply {
        if (isEmpty(str(b, "regis_front")) || isEmpty(str(b, "regis_back")) || isEmpty(str(b, "driver_first_name")))
            throw new Reply("400", "driver name and plate are required");
        int userId = b.has("user_id") ? b.get("user_id").getAsInt() : 0;
        String accountId = accountByUser.get(userId);
        if (accountId == null) accountByUser.put(userId, accountId = String.valueOf(100000 + nextId++));
        long carId = 0;
        for (Map.Entry<Long, JsonObject> e : cars.entrySet()) {
            JsonObject car = e.getValue();
            if (str(car, "account_id").equals(accountId) && samePlate(car, str(b, "regis_front"), str(b, "regis_back"), str(b, "regis_province_name")))
                carId = e.getKey();
        }
        if (carId == 0) {
            cars.put(carId = nextId++, obj("account_id", accountId, "regis_front", str(b, "regis_front"),
                    "regis_back", str(b, "regis_back"), "province_name", str(b, "regis_province_name")));
        }
        JsonObject result = obj("account_id", accountId);
        result.addProperty("car_id", carId);
        return result;
    }

    private static Object validatePolicy(JsonObject b) throws Reply {
        JsonObject car = cars.get(b.has("car_id") ? b.get("car_id").getAsLong() : 0);
        if (car == null || !str(car, "account_id").equals(str(b, "account_id"))) throw new Reply("403", "car not found");
        JsonObject insured = insuredCar(car);
        JsonObject result = new JsonObject();
        result.add("result", obj("success", insured != null ? "true" : "false",
                "message", insured != null ? "" : "No valid policy for the car " + str(car, "regis_front") + " " + str(car, "regis_back")));
        if (insured != null) result.add("policy", insured.get("policy"));
        return result;
    }

    private static Object requestK4K(JsonObject b) throws Reply {
        JsonObject car = cars.get(b.has("car_id") ? b.get("car_id").getAsLong() : 0);
        if (car == null || !str(car, "account_id").equals(str(b, "account_id")) || insuredCar(car) == null)
            throw new Reply("403", "the car has no valid policy");
        Token me = new Token();
        me.id = UUID.randomUUID().toString();
        me.accountId = str(b, "account_id");
        me.carId = b.get("car_id").getAsLong();
        me.lat = parseDouble(str(b, "latitude"));
        me.lon = parseDouble(str(b, "longitude"));
        me.time = System.currentTimeMillis();
        me.request = b;
        List<Object> parties = new ArrayList<>();
        for (Token t : tokens.values()) {
            if (t.accountId.equals(me.accountId) && t.partner == null) t.cancelled = true;   // a new request replaces my open ones
            else if (!t.cancelled && t.partner == null && me.time - t.time <= NEAR_MILLIS && Servers.meters(t.lat, t.lon, me.lat, me.lon) <= NEAR_METERS)
                parties.add(party(t));
        }
        tokens.put(me.id, me);
        JsonObject result = new JsonObject();
        result.add("parties", GSON.toJsonTree(parties));
        result.addProperty("my_token_id", me.id);
        return result;
    }

    private static Object matching(Token me) throws Reply {
        if (me.partner == null) throw new Reply("403", "no party matched yet");
        JsonObject result = new JsonObject();
        result.add("my_info", party(me));
        result.add("parties_info", party(token(me.partner)));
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
        return task == null ? null : obj("task_id", task.id);
    }

    private static Object taskDetail(String accountId, String taskId) throws Reply {
        Task task = tasks.get(taskId);
        if (task == null || !ownsTask(accountId, task)) throw new Reply("403", "task not found");
        boolean first = tokens.get(task.tokens[0]).accountId.equals(accountId);
        JsonObject result = obj("task_id", task.id, "notice_code", task.noticeCode, "accident_date", task.date, "accident_time", task.time);
        result.add("car_owner", side(tokens.get(task.tokens[first ? 0 : 1])));
        result.add("car_parties", side(tokens.get(task.tokens[first ? 1 : 0])));
        result.add("picture_signature", task.signature);
        result.add("pictures", GSON.toJsonTree(task.pictures));
        return result;
    }

    private static Object uploadImage(byte[] raw, String boundary) throws Reply {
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
        images.put(id, file);
        JsonObject picture = obj("name", f.get("picture_name"), "description", f.get("picture_desc"), "path", baseUrl + "image/" + id,
                "picture_token", f.get("picture_token"), "damage_level_code", f.get("damage_level_code"));
        picture.addProperty("picture_id", id);
        picture.addProperty("seq", (int) parseLong(f.get("sequence")));
        picture.addProperty("latitude", parseDouble(f.get("latitude")));
        picture.addProperty("longitude", parseDouble(f.get("longitude")));
        picture.add("type", obj("id", f.get("picture_type_id")));
        if ("PT05".equals(f.get("picture_type_id"))) {
            task.signature = obj("picture_path", baseUrl + "image/" + id);
        } else {
            task.pictures.removeIf(p -> p.get("picture_id").getAsLong() == parent || str(p, "picture_token").equals(f.get("picture_token")));
            task.pictures.add(picture);
        }
        JsonObject result = new JsonObject();
        result.addProperty("picture_id", id);
        return result;
    }

    // ---- data helpers

    private static JsonObject party(Token t) {
        JsonObject r = t.request, p = obj("token_id", t.id, "first_name", str(r, "driver_first_name"), "last_name", str(r, "driver_last_name"),
                "phone_number", str(r, "driver_number"));
        p.add("party_fault", obj("id", str(r, "party_fault_id"), "name", FAULTS.get(str(r, "party_fault_id"))));
        p.add("car_info", carInfo(t));
        return p;
    }

    private static JsonObject side(Token t) {
        JsonObject r = t.request, s = obj("driver_first_name", str(r, "driver_first_name"), "driver_last_name", str(r, "driver_last_name"),
                "driver_number", str(r, "driver_number"));
        s.add("party_fault", obj("id", str(r, "party_fault_id"), "name", FAULTS.get(str(r, "party_fault_id"))));
        s.add("car_info", carInfo(t));
        return s;
    }

    private static JsonObject carInfo(Token t) {
        JsonObject info = insuredCar(cars.get(t.carId)).deepCopy();
        info.addProperty("car_id", t.carId);
        return info;
    }

    private static JsonObject insuredCar(JsonObject car) {
        for (JsonObject insured : insuredCars)
            if (samePlate(car, str(insured, "regis_front"), str(insured, "regis_back"), str(insured.getAsJsonObject("province"), "name")))
                return insured;
        return null;
    }

    private static boolean samePlate(JsonObject car, String front, String back, String province) {
        return str(car, "regis_front").trim().equalsIgnoreCase(front.trim()) && str(car, "regis_back").trim().equals(back.trim())
                && str(car, "province_name").trim().equals(province.trim());
    }

    private static Token token(String id) throws Reply {
        Token t = id == null ? null : tokens.get(id);
        if (t == null || t.cancelled) throw new Reply("411", "the k4k token has expired, please start again");
        return t;
    }

    private static Token myToken(JsonObject b, String key) throws Reply {
        Token t = token(str(b, key));
        if (!t.accountId.equals(str(b, "account_id"))) throw new Reply("403", "the token belongs to another account");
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
}
