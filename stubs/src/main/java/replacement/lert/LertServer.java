// Replacement for the insurer's SOAP alert service (SearchPolicy, registerService, lertService) on 127.0.0.1.
package replacement.lert;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import replacement.Servers;
import replacement.central.TelveTroCentral;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Each method takes one string parameter, data, holding JSON, and answers JSON as its result text.
 * Policies are looked up among the insurer's policies that the main replacement server holds.
 */
public final class LertServer {

    static final String NAMESPACE = "http://tempuri.org/";
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final Gson GSON = new Gson();

    private static String url;
    /** registered reference id -> policy number */
    private static final Map<String, String> registrations = new ConcurrentHashMap<>();
    private static final AtomicInteger nextRef = new AtomicInteger(1);

    private LertServer() {
    }

    /** Starts the service once and returns its address. */
    public static synchronized String start() {
        if (url == null) {
            TelveTroCentral.start();
            url = Servers.serve("/service.asmx", LertServer::handle);
        }
        return url;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Element method = firstElement(request.getElementsByTagNameNS(ENV, "Body").item(0));
            String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            if (method == null || !NAMESPACE.equals(method.getNamespaceURI())
                    || !action.equals(NAMESPACE + method.getLocalName())) {
                throw new IllegalArgumentException("Unknown SOAPAction " + action);
            }
            Node data = method.getElementsByTagNameNS(NAMESPACE, "data").item(0);
            JsonObject in = JsonParser.parseString(data == null ? "" : data.getTextContent()).getAsJsonObject();
            String name = method.getLocalName();
            JsonObject out;
            if (name.equals("SearchPolicy")) {
                out = searchPolicy(in);
            } else if (name.equals("registerService")) {
                out = registerService(in);
            } else if (name.equals("lertService")) {
                out = lertService(in);
            } else {
                throw new IllegalArgumentException("Unknown method " + name);
            }
            body = "<" + name + "Response xmlns=\"" + NAMESPACE + "\"><" + name + "Result>" + escape(GSON.toJson(out))
                    + "</" + name + "Result></" + name + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
        Servers.send(exchange, status, "text/xml; charset=utf-8", bytes);
    }

    /** {policyNo, language} -> searchStatus, searchStatusMsg, PolicyNo, LicenseNo, LicenseProvince */
    private static JsonObject searchPolicy(JsonObject in) {
        JsonObject out = new JsonObject();
        String policyNo = string(in, "policyNo").trim();
        JsonObject policy = TelveTroCentral.insuredPolicy(policyNo);
        if (policy == null) {
            out.addProperty("searchStatus", "Fail");
            out.addProperty("searchStatusMsg", "Policy not found");
            return out;
        }
        out.addProperty("searchStatus", "Success");
        out.addProperty("searchStatusMsg", "");
        JsonObject car = policy.getAsJsonObject("car");
        out.addProperty("PolicyNo", policyNo);
        out.addProperty("LicenseNo", string(car, "licenseNo"));
        out.addProperty("LicenseProvince", string(car.getAsJsonObject("province"), "name"));
        return out;
    }

    /** {policies[], License_no[], License_province_name[], ilertu_username, ilertuTel[], ...} -> policies[{registerStatus, registerrefId}] */
    private static JsonObject registerService(JsonObject in) {
        JsonArray policies = array(in, "policies");
        JsonArray licenses = array(in, "License_no");
        JsonArray answers = new JsonArray();
        boolean all = policies.size() > 0;
        for (int i = 0; i < policies.size(); i++) {
            String policyNo = policies.get(i).getAsString();
            JsonObject policy = TelveTroCentral.insuredPolicy(policyNo);
            JsonObject answer = new JsonObject();
            answer.addProperty("PolicyNo", policyNo);
            if (policy == null || i >= licenses.size() || !string(policy.getAsJsonObject("car"), "licenseNo").equals(licenses.get(i).getAsString())) {
                answer.addProperty("registerStatus", "Fail");
                answer.addProperty("caption1", policy == null ? "Policy not found" : "License number does not match the policy");
                all = false;
            } else {
                String refId = "REF" + nextRef.getAndIncrement();
                registrations.put(refId, policyNo);
                answer.addProperty("registerStatus", "Success");
                answer.addProperty("registerrefId", refId);
            }
            answers.add(answer);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", all ? "Success" : "Fail");
        out.addProperty("message", all ? "" : "Not every policy could be registered");
        for (String key : new String[]{"ilertu_username", "insured_card_id", "insured_tel_no", "Insured_email"}) {
            out.addProperty(key, string(in, key));
        }
        out.add("policies", answers);
        return out;
    }

    /** {registerrefId, serviceCode, latitude, longitude, deviceId, deviceOs} -> lertStatus, lertStatusMsg */
    private static JsonObject lertService(JsonObject in) {
        String refused = null;
        String code = string(in, "serviceCode");
        if (!registrations.containsKey(string(in, "registerrefId"))) {
            refused = "Reference id is not registered";
        } else if (!"227".equals(code) && !"228".equals(code)) {
            refused = "Unknown service code " + code;
        } else if (!isNumber(string(in, "latitude")) || !isNumber(string(in, "longitude"))) {
            refused = "Location is missing";
        }
        JsonObject out = new JsonObject();
        out.addProperty("lertStatus", refused == null ? "Success" : "Fail");
        out.addProperty("lertStatusMsg", refused == null ? "Alert received" : refused);
        return out;
    }

    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String string(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray array(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static Element firstElement(Node parent) {
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
