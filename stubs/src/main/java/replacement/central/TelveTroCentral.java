// Replacement for the "TelveTro Central" insurer REST server (users, cars, policies, inspections, claims, master data): in-process HTTP on 127.0.0.1.
package replacement.central;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import replacement.Servers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Every path is a JSON POST answered with HTTP 200 and {"result":{"success","cause","message"}}.
 * Master data, garages and the insurer's own policies come from central.json; users, cars,
 * policies, claims and images live in memory. System property telvetro.minAppVersion, read per
 * request, makes master/sync refuse older app versions with cause "9001".
 */
public final class TelveTroCentral {

    static final int PAGE_SIZE = 10;
    static final double NEARBY_KM = 20;
    private static final String DATE = "yyyy-MM-dd HH:mm:ss.SSS";

    private static String baseUrl;
    private static JsonObject data;
    private static final List<JsonObject> users = new ArrayList<>(), cars = new ArrayList<>(),
            policies = new ArrayList<>(), claims = new ArrayList<>(), rewards = new ArrayList<>();
    private static final Map<JsonObject, JsonObject> owners = new IdentityHashMap<>();
    private static final Map<String, byte[]> images = new HashMap<>();
    private static long nextId = 1;

    private static final class Refusal extends Exception {
        final String cause;

        Refusal(String cause, String message) {
            super(message);
            this.cause = cause;
        }
    }

    /** Starts the server once; returns its base URL, ending in "/". */
    public static synchronized String start() {
        if (baseUrl == null) {
            try (Reader in = new InputStreamReader(TelveTroCentral.class.getResourceAsStream("central.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            baseUrl = Servers.serve("/", TelveTroCentral::handle);
        }
        return baseUrl;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = Servers.body(ex);
        if (path.startsWith("image/") || path.startsWith("logo/")) {
            byte[] image = path.startsWith("logo/") ? logo(path) : images.get(path.substring(6));
            Servers.send(ex, image == null ? 404 : 200, path.startsWith("logo/") ? "image/png" : "image/jpeg", image == null ? new byte[0] : image);
            return;
        }
        JsonObject res = new JsonObject();
        try {
            JsonElement req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!req.isJsonObject()) throw new Refusal("400", "The request is not a JSON object");
            route(path, req.getAsJsonObject(), res);
            res.add("result", result("true", null, "Success"));
        } catch (Refusal r) {
            res = new JsonObject();
            res.add("result", result("false", r.cause, r.getMessage()));
        } catch (RuntimeException e) {
            res = new JsonObject();
            res.add("result", result("false", "400", "Malformed request: " + e.getMessage()));
        }
        Servers.send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void route(String path, JsonObject req, JsonObject res) throws Refusal {
        JsonObject user;
        JsonObject item;
        switch (path) {
            // ---- users ----
            case "user/sign-in":
                String name = str(obj(req, "auth"), "username");
                res.add("user", name == null || name.isEmpty() ? newUser(null, null) : user(req));
                break;
            case "user/sign-up":
                item = need(req, "user");
                String email = needStr(item, "email");
                if (find(users, "email", email) != null) throw new Refusal("409", "This e-mail is already registered");
                res.add("user", profile(newUser(email, needStr(item, "password")), item, req));
                break;
            case "user/facebook/access":
                item = need(req, "user");
                // The Facebook account id names the user; without one, the e-mail Facebook gave.
                String facebookId = str(obj(item, "facebook"), "id");
                user = facebookId == null ? find(users, "email", needStr(item, "email")) : null;
                for (JsonObject u : users) if (facebookId != null && facebookId.equals(str(obj(u, "facebook"), "id"))) user = u;
                res.add("user", profile(user != null ? user : newUser(str(item, "email"), null), item, req));
                break;
            case "user/edit":
                res.add("user", profile(user(req), need(req, "user"), req));
                break;
            case "user/password/change":
                user = user(req);
                if (!needStr(req, "currentPassword").equals(str(obj(user, "auth"), "password"))) throw new Refusal("401", "The current password is wrong");
                obj(user, "auth").addProperty("password", needStr(req, "newPassword"));
                res.add("user", user);
                break;
            case "user/sign-out":
                res.add("user", user(req));
                break;
            case "user/password/reset":
                if (find(users, "email", needStr(req, "email")) == null) throw new Refusal("404", "No user has this e-mail");
                break;
            case "notice/subscribe":
                user(req);
                JsonObject subscription = need(req, "device").deepCopy();
                subscription.addProperty(bool(req, "sandbox") ? "sandboxToken" : "productionToken", needStr(req, "id"));
                needStr(subscription, "id");
                res.add("subscription", subscription);
                break;
            // ---- cars ----
            case "car/add":
                user = user(req);
                item = need(req, "car");
                if (duplicate(user, item)) throw new Refusal("409", "This car is already registered");
                String policyNo = str(item, "policyNo");
                JsonObject insured = policyNo == null || policyNo.isEmpty() ? null : insured(policyNo);
                JsonObject car = item.deepCopy();
                car.remove("things");
                car.remove("image");
                if (insured == null) car.remove("policyNo"); // added without a policy: "" is kept as none
                car.addProperty("id", nextId++);
                putLink(car, "licenseNoLinks", req);
                add(cars, car, user);
                if (insured != null) {
                    JsonObject policy = obj(insured, "policy").deepCopy();
                    policy.addProperty("id", nextId++);
                    policy.add("car", car.deepCopy());
                    add(policies, policy, user);
                }
                res.add("car", car);
                break;
            case "car/book/attach":
                car = owned(cars, req, "car", user(req));
                if (!putLink(car, "bookLinks", req)) throw new Refusal("400", "Missing image");
                res.add("car", car);
                break;
            case "car/get":
                res.add("car", owned(cars, req, "car", user(req)));
                break;
            case "car/list":
                page(req, mine(cars, user(req)), "cars", res);
                break;
            case "car/delete":
                cars.remove(owned(cars, req, "car", user(req)));
                break;
            case "car/check-duplicate":
                if (duplicate(user(req), need(req, "car"))) throw new Refusal("409", "This car is already registered");
                break;
            // ---- policies and inspections ----
            case "mti/policy/get":
                user(req);
                JsonObject asked = need(req, "policy");
                String number = str(asked, "policy_no") != null ? str(asked, "policy_no") : str(asked, "voluntaryNo");
                if (number == null) number = needStr(asked, "compulsoryNo");
                insured = insured(number);
                res.add("policy", obj(insured, "policy").deepCopy());
                res.add("car", obj(insured, "car").deepCopy());
                break;
            case "policy/list":
                page(req, mine(policies, user(req)), "policies", res);
                break;
            case "policy/list/assign":
                user(req);
                List<JsonObject> open = new ArrayList<>();
                for (JsonObject p : policies) if ("1001".equals(statusId(p)) && str(p, "appointDateTime") != null) open.add(p);
                page(req, open, "policies", res);
                break;
            case "policy/get":
                res.add("policy", owned(policies, req, "policy", user(req)));
                break;
            case "policy/reference":
                user(req);
                asked = need(req, "policy");
                String reference = str(asked, "reference1") != null ? str(asked, "reference1") : needStr(asked, "reference2");
                for (JsonObject p : policies) {
                    if (id(p) != id(asked) && (reference.equals(str(p, "reference1")) || reference.equals(str(p, "reference2")))) {
                        throw new Refusal("409", "This reference is already used");
                    }
                }
                break;
            case "policy/inspection/add":
                user = user(req);
                JsonObject policy = need(req, "policy").deepCopy();
                car = owned(cars, policy, "car", user);
                policy.remove("status");
                policy.addProperty("id", nextId++);
                policy.addProperty("created", now());
                policy.add("car", car.deepCopy());
                add(policies, policy, user);
                res.add("policy", policy);
                break;
            case "policy/inspection/edit":
                policy = editable(owned(policies, req, "policy", user(req)));
                for (Map.Entry<String, JsonElement> e : need(req, "policy").entrySet()) {
                    if (!e.getKey().matches("id|car|status|signatureLinks")) policy.add(e.getKey(), e.getValue().deepCopy());
                }
                policy.addProperty("lastedUpdate", now());
                res.add("policy", policy);
                break;
            case "policy/car/part/add":
            case "policy/car/damage/add":
            case "policy/car/accessory/add":
                String kind = path.split("/")[2];
                policy = editable(owned(policies, req, "policy", user(req)));
                addItem(obj(policy, "car"), kind.equals("accessory") ? "accessories" : kind + "s", need(req, kind), req);
                res.add("policy", policy);
                break;
            case "policy/inspection/submit":
                user = user(req);
                policy = editable(owned(policies, req, "policy", user));
                if (!putLink(policy, "signatureLinks", req)) throw new Refusal("400", "Missing signature");
                JsonArray photos = new JsonArray();
                for (String key : new String[]{"parts", "damages", "accessories"}) {
                    if (obj(policy, "car").has(key)) photos.addAll(obj(policy, "car").getAsJsonArray(key));
                }
                if (photos.size() == 0) throw new Refusal("400", "The inspection has no photos");
                policy.add("status", status(allHavePhotos(photos) ? "1001" : "1003"));
                policy.addProperty("lastedUpdate", now());
                if ("1001".equals(statusId(policy))) {
                    JsonObject reward = new JsonObject();
                    reward.addProperty("id", nextId++);
                    reward.addProperty("amount", data.get("rewardPerInspection").getAsDouble());
                    reward.addProperty("created", now());
                    JsonObject ref = new JsonObject();
                    ref.addProperty("id", id(policy));
                    reward.add("policy", ref);
                    add(rewards, reward, user);
                }
                res.add("policy", policy);
                break;
            case "policy/inspection/start":
                user(req);
                asked = need(req, "policy");
                policy = find(policies, "id", String.valueOf(id(asked)));
                if (policy == null) throw new Refusal("404", "Policy not found");
                if (!"1001".equals(statusId(policy))) throw new Refusal("409", "The inspection is not waiting for an inspector");
                policy.add("location", need(asked, "location"));
                policy.add("status", status("1002"));
                res.add("policy", policy);
                break;
            case "loyalty/reward/balance":
                double amount = 0;
                List<JsonObject> earned = mine(rewards, user(req));
                for (JsonObject r : earned) amount += r.get("amount").getAsDouble();
                JsonObject balance = new JsonObject();
                balance.addProperty("amount", amount);
                balance.addProperty("count", earned.size());
                res.add("balance", balance);
                break;
            case "policy/inspection/income/history":
                page(req, mine(rewards, user(req)), "reward", res);
                break;
            // ---- non-accident claims ----
            case "claim/na/add/new":
                user = user(req);
                JsonObject claim = need(req, "claim").deepCopy();
                JsonObject claimPolicy = obj(claim, "policy");
                car = owned(cars, claim.has("car") ? claim : claimPolicy, "car", user);
                if (str(claim, "occurrence") == null) throw new Refusal("400", "Missing occurrence");
                number = str(claimPolicy, "voluntaryNo") != null ? str(claimPolicy, "voluntaryNo")
                        : str(claimPolicy, "compulsoryNo") != null ? str(claimPolicy, "compulsoryNo") : str(car, "policyNo");
                if (number == null) throw new Refusal("400", "Missing policy number");
                policy = obj(insured(number), "policy").deepCopy();
                String expiry = str(policy, "voluntaryExpiration") != null ? str(policy, "voluntaryExpiration") : str(policy, "compulsoryExpiration");
                if (expiry != null && parse(expiry).before(new Date())) throw new Refusal("409", "The policy has expired");
                claim.addProperty("id", nextId++);
                claim.addProperty("created", now());
                claim.add("status", status("EDIT"));
                claim.add("car", car.deepCopy());
                claim.add("policy", policy);
                claim.add("damages", new JsonArray());
                claim.addProperty("numberOfDamages", 0);
                add(claims, claim, user);
                res.add("claim", claim);
                break;
            case "claim/na/edit":
                claim = draft(owned(claims, req, "claim", user(req)));
                for (Map.Entry<String, JsonElement> e : need(req, "claim").entrySet()) {
                    if (!e.getKey().matches("id|car|policy|status|damages|claimNo")) claim.add(e.getKey(), e.getValue().deepCopy());
                }
                res.add("claim", claim);
                break;
            case "woplc/claim/damage/add":
                claim = draft(owned(claims, req, "claim", user(req)));
                addItem(claim, "damages", need(req, "damage"), req);
                claim.addProperty("numberOfDamages", claim.getAsJsonArray("damages").size());
                res.add("claim", claim);
                break;
            case "woplc/claim/submit":
                claim = draft(owned(claims, req, "claim", user(req)));
                if (claim.getAsJsonArray("damages").size() == 0) throw new Refusal("400", "The claim has no damage photos");
                if (!putLink(claim, "signatureLinks", req)) throw new Refusal("400", "Missing signature");
                if (str(req, "occurrence") != null) claim.addProperty("occurrence", str(req, "occurrence"));
                claim.addProperty("lastedUpdate", now());
                // a photo taken where the device had no position (0,0) can't be checked: it is rejected
                boolean rejected = false;
                for (JsonElement d : claim.getAsJsonArray("damages")) {
                    JsonObject at = obj(d.getAsJsonObject(), "location");
                    if (at != null && (coordinate(at, "latitude", "lat") == 0 || coordinate(at, "longitude", "lng") == 0)) {
                        d.getAsJsonObject().add("status", status("REJECT"));
                        rejected = true;
                    }
                }
                if (rejected || !allHavePhotos(claim.getAsJsonArray("damages"))) {
                    claim.add("status", status("EDIT"));
                    obj(claim, "status").addProperty("note", "Please take the missing photos and send again");
                } else {
                    approve(claim);
                }
                res.add("claim", claim);
                break;
            case "claim/na/list/new":
                page(req, mine(claims, user(req)), "claims", res);
                break;
            case "claim/na/get":
                res.add("claim", owned(claims, req, "claim", user(req)));
                break;
            case "woplc/claim/get/eslip":
                claim = owned(claims, req, "claim", user(req));
                if (str(claim, "claimNo") == null) throw new Refusal("409", "The claim is not approved yet");
                res.add("claim", claim);
                break;
            // ---- alerts, master data, garages ----
            case "ilertu/add":
                user = user(req);
                String code = str(req, "insuredCode");
                JsonObject insurer = code == null || code.isEmpty() ? null : find(list("insurances"), "id", code);
                if (code != null && !code.isEmpty() && insurer == null) throw new Refusal("404", "Unknown insurer " + code);
                need(need(req, "lertParams"), "lert");
                res.addProperty("id", String.valueOf(nextId++));
                res.addProperty("insuredTel", insurer != null ? str(insurer, "phone") : str(data, "alertPhone"));
                res.addProperty("userId", String.valueOf(id(user)));
                break;
            case "master/sync":
                String minimum = System.getProperty("telvetro.minAppVersion", "");
                if (!minimum.isEmpty() && older(str(obj(obj(req, "device"), "app"), "version"), minimum)) {
                    throw new Refusal("9001", "This version of the application is no longer supported. Please update it.");
                }
                String version = str(data, "version");
                if (!version.equals(str(req, "criteria"))) {
                    for (String key : new String[]{"brands", "causes", "documents", "insurances", "models", "provinces", "relations", "statuses", "types"}) {
                        JsonArray rows = data.getAsJsonArray(key).deepCopy();
                        if (key.equals("insurances") || key.equals("brands")) {
                            for (JsonElement row : rows) row.getAsJsonObject().addProperty("logo", logoUrl(key, row.getAsJsonObject()));
                        }
                        res.add(key, rows);
                    }
                }
                res.addProperty("criteria", version);
                break;
            case "garage/search":
            case "garage/nearby":
                user(req);
                boolean nearby = path.equals("garage/nearby");
                JsonObject at = nearby ? need(req, "location") : obj(req, "location");
                String keyword = str(req, "keyword") == null ? "" : str(req, "keyword").toLowerCase();
                String insurerId = str(obj(req, "insurance"), "id");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : list("garages")) {
                    JsonObject garage = g.deepCopy();
                    if (!(str(g, "name") + " " + str(g, "address")).toLowerCase().contains(keyword)) continue;
                    if (insurerId != null && !insurerId.isEmpty() && !g.getAsJsonArray("insurances").toString().contains("\"" + insurerId + "\"")) continue;
                    if (at != null) garage.addProperty("distance", km(at, obj(g, "location")));
                    if (!nearby || garage.get("distance").getAsDouble() <= NEARBY_KM) found.add(garage);
                }
                if (at != null) found.sort(Comparator.comparingDouble(g -> g.get("distance").getAsDouble()));
                if (nearby) res.add("garages", toArray(found));
                else page(req, found, "garages", res);
                break;
            default:
                throw new Refusal("404", "Unknown path " + path);
        }
    }

    /** The insurer's back office deciding on a submitted inspection: its status, and the fields of the policy it issues. */
    public static synchronized void decide(long policyId, String statusId, JsonObject issued) {
        JsonObject policy = find(policies, "id", String.valueOf(policyId));
        policy.add("status", status(statusId));
        for (Map.Entry<String, JsonElement> e : issued.entrySet()) policy.add(e.getKey(), e.getValue().deepCopy());
    }

    /** The insurer's back office returning a submitted inspection (1003) for new photos of the given parts, damages or accessories. */
    public static synchronized void returnForPhotos(long policyId, String note, long... itemIds) {
        JsonObject policy = find(policies, "id", String.valueOf(policyId));
        for (String key : new String[]{"parts", "damages", "accessories"}) {
            if (!obj(policy, "car").has(key)) continue;
            for (JsonElement e : obj(policy, "car").getAsJsonArray(key)) {
                for (long id : itemIds) {
                    if (id(e.getAsJsonObject()) != id) continue;
                    e.getAsJsonObject().add("status", status("1003"));
                    obj(e.getAsJsonObject(), "status").addProperty("note", note);
                }
            }
        }
        policy.add("status", status("1003"));
    }

    // ---- rules ----

    private static JsonObject newUser(String email, String password) {
        JsonObject user = new JsonObject();
        long id = nextId++;
        user.addProperty("id", id);
        if (email != null) user.addProperty("email", email);
        JsonObject auth = new JsonObject();
        auth.addProperty("username", email != null ? email : "guest" + id);
        auth.addProperty("password", password != null ? password : UUID.randomUUID().toString().substring(0, 12));
        user.add("auth", auth);
        users.add(user);
        return user;
    }

    private static JsonObject user(JsonObject req) throws Refusal {
        JsonObject auth = obj(req, "auth");
        for (JsonObject u : users) {
            JsonObject a = obj(u, "auth");
            if (str(a, "username").equals(str(auth, "username")) && str(a, "password").equals(str(auth, "password"))) return u;
        }
        throw new Refusal("401", "Wrong username or password");
    }

    /** Copies the profile fields of the request's user onto the stored one; the image becomes its picture. */
    private static JsonObject profile(JsonObject user, JsonObject given, JsonObject req) throws Refusal {
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            if (!e.getKey().matches("id|auth|password|links")) user.add(e.getKey(), e.getValue().deepCopy());
        }
        putLink(user, "links", req);
        return user;
    }

    private static boolean duplicate(JsonObject user, JsonObject car) throws Refusal {
        String license = plate(needStr(car, "licenseNo"));
        String province = needStr(need(car, "province"), "id");
        for (JsonObject c : mine(cars, user)) {
            if (plate(str(c, "licenseNo")).equals(license) && province.equals(str(obj(c, "province"), "id"))) return true;
        }
        return false;
    }

    private static String plate(String license) {
        return license == null ? "" : license.replace('-', ' ').trim();
    }

    /** The insurer's own record {policy, car} whose voluntary or compulsory number is the one given. */
    private static JsonObject insured(String number) throws Refusal {
        for (JsonObject entry : list("policies")) {
            JsonObject p = obj(entry, "policy");
            if (number.trim().equalsIgnoreCase(str(p, "voluntaryNo")) || number.trim().equalsIgnoreCase(str(p, "compulsoryNo"))) return entry;
        }
        throw new Refusal("404", "Policy " + number + " not found");
    }

    /** For the alert service (replacement.lert): the insurer's {policy, car} with this number, or null. */
    public static JsonObject insuredPolicy(String number) {
        try {
            return insured(number).deepCopy();
        } catch (Refusal e) {
            return null;
        }
    }

    /** The insurer's back office publishing an approved claim's e-slip document at the given address. */
    public static synchronized void publishESlip(long claimId, String url) {
        find(claims, "id", String.valueOf(claimId)).addProperty("eslip", url);
    }

    private static JsonObject editable(JsonObject policy) throws Refusal {
        String status = statusId(policy);
        if (status != null && !status.equals("1003")) throw new Refusal("409", "The inspection has been submitted");
        return policy;
    }

    private static JsonObject draft(JsonObject claim) throws Refusal {
        if (!"EDIT".equals(statusId(claim))) throw new Refusal("409", "The claim has been submitted");
        return claim;
    }

    /** Adds a photographed item; a new photo with the same seq replaces the old one as its next revision. */
    private static void addItem(JsonObject owner, String key, JsonObject given, JsonObject req) throws Refusal {
        JsonArray items = owner.has(key) ? owner.getAsJsonArray(key) : new JsonArray();
        JsonObject item = given.deepCopy();
        int revision = 1;
        for (int i = 0; i < items.size(); i++) {
            JsonObject old = items.get(i).getAsJsonObject();
            if (given.has("seq") && given.get("seq").getAsInt() > 0 && given.get("seq").equals(old.get("seq"))) {
                revision = old.get("revision").getAsInt() + 1;
                items.remove(i--);
            }
        }
        item.addProperty("id", nextId++);
        item.addProperty("revision", revision);
        item.addProperty("created", now());
        item.addProperty("lastedUpdate", now());
        boolean photo = putLink(item, "links", req);
        item.add("status", status(photo ? "1001" : "1003"));
        if (!photo) obj(item, "status").addProperty("note", "A photo is required");
        items.add(item);
        owner.add(key, items);
    }

    private static boolean allHavePhotos(JsonArray items) {
        for (JsonElement e : items) if (!e.getAsJsonObject().has("links")) return false;
        return true;
    }

    private static void approve(JsonObject claim) {
        claim.add("status", status("APPR"));
        claim.addProperty("claimNo", String.format("NA%s%06d", now().substring(0, 4), id(claim)));
        claim.addProperty("claimed", now());
        JsonArray claimItems = new JsonArray();
        for (JsonElement d : claim.getAsJsonArray("damages")) {
            JsonObject claimItem = new JsonObject();
            claimItem.add("part", d.getAsJsonObject().get("part"));
            claimItem.addProperty("isActive", true);
            claimItem.addProperty("active", true);
            claimItems.add(claimItem);
        }
        claim.add("claimItem", claimItems);
        JsonObject driver = obj(claim, "driver");
        JsonObject slipDriver = new JsonObject();
        slipDriver.add("firstName", driver == null ? null : driver.get("firstName"));
        slipDriver.add("lastName", driver == null ? null : driver.get("lastName"));
        claim.add("driverEslip", slipDriver);
        claim.addProperty("footerEslip", str(data, "footerEslip"));
        claim.addProperty("insuranceRemark", str(data, "insuranceRemark"));
    }

    private static JsonObject status(String id) {
        JsonObject status = new JsonObject();
        status.addProperty("id", id);
        status.add("name", find(list("statuses"), "id", id).get("name"));
        status.addProperty("note", "");
        return status;
    }

    private static String statusId(JsonObject o) {
        return str(obj(o, "status"), "id");
    }

    /** True when version is older than minimum, comparing the dotted numbers one by one; no version is older. */
    static boolean older(String version, String minimum) {
        if (version == null) return true;
        String[] v = version.split("\\D+"), m = minimum.split("\\D+");
        for (int i = 0; i < Math.max(v.length, m.length); i++) {
            long a = i < v.length && !v[i].isEmpty() ? Long.parseLong(v[i]) : 0;
            long b = i < m.length && !m[i].isEmpty() ? Long.parseLong(m[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    private static double km(JsonObject a, JsonObject b) {
        double meters = Servers.meters(coordinate(a, "latitude", "lat"), coordinate(a, "longitude", "lng"),
                coordinate(b, "latitude", "lat"), coordinate(b, "longitude", "lng"));
        return Math.round(meters / 10) / 100.0;
    }

    private static double coordinate(JsonObject location, String key, String shortKey) {
        return (location.has(key) ? location.get(key) : location.get(shortKey)).getAsDouble();
    }

    // ---- storage and JSON helpers ----

    private static void add(List<JsonObject> list, JsonObject o, JsonObject owner) {
        list.add(o);
        owners.put(o, owner);
    }

    private static List<JsonObject> mine(List<JsonObject> list, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (owners.get(o) == user) out.add(o);
        return out;
    }

    /** The user's record whose id is given in req's key object. */
    private static JsonObject owned(List<JsonObject> list, JsonObject req, String key, JsonObject user) throws Refusal {
        long id = id(need(req, key));
        for (JsonObject o : mine(list, user)) if (id(o) == id) return o;
        throw new Refusal("404", Character.toUpperCase(key.charAt(0)) + key.substring(1) + " " + id + " not found");
    }

    private static void page(JsonObject req, List<JsonObject> all, String key, JsonObject res) throws Refusal {
        String criteria = str(req, "criteria");
        int from;
        try {
            from = criteria == null || criteria.isEmpty() ? 0 : Integer.parseInt(criteria);
        } catch (NumberFormatException e) {
            throw new Refusal("400", "Unknown criteria " + criteria);
        }
        int to = Math.min(all.size(), from + PAGE_SIZE);
        res.add(key, toArray(all.subList(Math.min(from, to), to)));
        res.addProperty("haveMore", to < all.size());
        res.addProperty("criteria", String.valueOf(to));
    }

    /** Stores the request's Base64 image and sets key to its {source, thumb}; false when there is none. */
    private static boolean putLink(JsonObject target, String key, JsonObject req) throws Refusal {
        String text = str(obj(req, "image"), "text");
        if (text == null || text.isEmpty()) return false;
        String name = nextId++ + ".jpg";
        try {
            images.put(name, Base64.getMimeDecoder().decode(text));
        } catch (IllegalArgumentException e) {
            throw new Refusal("400", "The image is not Base64");
        }
        JsonObject links = new JsonObject();
        links.addProperty("source", baseUrl + "image/" + name);
        links.addProperty("thumb", baseUrl + "image/" + name);
        target.add(key, links);
        return true;
    }

    /** The address of the logo drawn for a row of the master data (brands, insurances). */
    public static String logoUrl(String key, JsonObject row) {
        return baseUrl + "logo/" + key + "-" + str(row, "id") + ".png";
    }

    private static byte[] logo(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f)));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The rows of central.json under key, for reading (replacement.knock reads the insurer's policies here). */
    public static List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) array.add(o);
        return array;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static JsonObject need(JsonObject o, String key) throws Refusal {
        JsonObject value = obj(o, key);
        if (value == null) throw new Refusal("400", "Missing " + key);
        return value;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static String needStr(JsonObject o, String key) throws Refusal {
        String value = str(o, key);
        if (value == null || value.isEmpty()) throw new Refusal("400", "Missing " + key);
        return value;
    }

    private static boolean bool(JsonObject o, String key) {
        return Boolean.parseBoolean(str(o, key));
    }

    private static long id(JsonObject o) {
        String id = str(o, "id");
        return id == null || id.isEmpty() ? 0 : Long.parseLong(id);
    }

    private static String now() {
        return new SimpleDateFormat(DATE).format(new Date());
    }

    private static Date parse(String date) throws Refusal {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
        } catch (ParseException e) {
            throw new Refusal("400", "Unknown date " + date);
        }
    }

    private static JsonObject result(String success, String cause, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("cause", cause);
        result.addProperty("message", message);
        return result;
    }
}
