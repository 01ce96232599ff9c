/*
 * Stand-in for the app's API server (ConValues.BASE_URL) and for WeChat's sns API
 * (ConValues.BASE_URL_WX), for local runs only. This is NOT the real service: it keeps
 * everything in memory, issues fake codes and tokens, and moves no money.
 *
 * Usage: java -cp gson-2.10.1.jar:<classes> apistub.ApiStandInServer [port]
 *        (-Dstub.version=3 -Dstub.status=0 -Dstub.downUrl=... are optional)
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiStandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();   // userName -> last code
    private static final Map<String, String> wxTokens = new ConcurrentHashMap<>();   // access_token -> openid

    private static String version;
    private static String status;
    private static String downUrl;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        int actual = server.getAddress().getPort();
        version = System.getProperty("stub.version", "3");
        status = System.getProperty("stub.status", "0");
        downUrl = System.getProperty("stub.downUrl", "http://127.0.0.1:" + actual + "/download/app.apk");
        server.createContext("/", ApiStandInServer::handle);
        server.start();
        System.out.println("ApiStandInServer listening on http://127.0.0.1:" + actual + "/");
        System.out.flush();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            log(method + " " + path);
            JsonObject b = "POST".equals(method) ? readBody(ex) : new JsonObject();
            String user = str(b, "userName");
            Map<String, Object> reply;
            switch (path) {
                case "/pay/iosVersion.do":
                    reply = result(true, "ok", map("version", version, "status", status, "downUrl", downUrl));
                    break;
                case "/pay/sendSmsCode.do": reply = sendSmsCode(user); break;
                case "/pay/cashWithdraw.do": reply = cashWithdraw(user, b); break;
                case "/user/validateRealName.do": {
                    String order = str(b, "orderId");
                    reply = user.isEmpty() || order.isEmpty() ? result(false, "参数不完整", null)
                            : result(true, "ok", user + ":" + order + ":" + str(b, "type"));
                    break;
                }
                case "/pay/appAlipay.do": {
                    String order = str(b, "orderId"), price = str(b, "orderPrice");
                    reply = user.isEmpty() || order.isEmpty() || price.isEmpty() ? result(false, "参数不完整", null)
                            : result(true, "ok", "out_trade_no=" + enc(order)
                                    + "&total_amount=" + enc(price) + "&buyer_id=" + enc(user));
                    break;
                }
                case "/user/storeLogin.do":
                    reply = user.isEmpty() || str(b, "password").isEmpty() ? result(false, "用户名或密码为空", null)
                            : result(true, "登录成功", map("userName", user, "token", randomHex(16)));
                    break;
                case "/sns/oauth2/access_token": reply = wxAccessToken(query(ex)); break;
                case "/sns/userinfo": reply = wxUserInfo(query(ex)); break;
                default:
                    send(ex, 404, result(false, "not found", null));
                    return;
            }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            send(ex, 500, result(false, "server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> sendSmsCode(String user) {
        if (user.isEmpty()) return result(false, "用户名为空", null);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(user, code);
        log("SMS code for " + user + ": " + code);
        return result(true, "验证码已发送", null);
    }

    private static Map<String, Object> cashWithdraw(String user, JsonObject body) {
        String expected = smsCodes.get(user);
        if (expected == null) return result(false, "验证码不存在，请先获取验证码", null);
        if (!expected.equals(str(body, "smsCode"))) return result(false, "验证码错误", null);
        if (str(body, "paymentPassword").trim().isEmpty()) return result(false, "支付密码为空", null);
        // Forget the code only if it was not replaced meanwhile.
        smsCodes.remove(user, expected);
        return result(true, "提现成功", "提现成功");
    }

    private static Map<String, Object> wxAccessToken(Map<String, String> q) {
        String appid = q.getOrDefault("appid", ""), secret = q.getOrDefault("secret", "");
        String code = q.getOrDefault("code", "");
        if (code.isEmpty() || appid.isEmpty() || secret.isEmpty()
                || !"authorization_code".equals(q.get("grant_type"))) {
            return map("errcode", 40029, "errmsg", "invalid code");
        }
        // Unlike WeChat, where one user keeps the same openid in one app across logins, this stub
        // hashes the code into the openid, so each new code gives a new openid.
        String openid = "o" + sha256Hex(appid + "|" + code).substring(0, 27);
        String token = randomHex(24);
        wxTokens.put(token, openid);
        // expires_in goes out here as the string "7200", whereas WeChat sends it as a number.
        return map("access_token", token, "expires_in", "7200", "openid", openid,
                "scope", "snsapi_userinfo", "refresh_token", randomHex(24));
    }

    private static Map<String, Object> wxUserInfo(Map<String, String> q) {
        String openid = q.getOrDefault("openid", "");
        String known = wxTokens.get(q.getOrDefault("access_token", ""));
        if (known == null || !known.equals(openid)) return map("errcode", 40001, "errmsg", "invalid credential");
        return map("openid", openid, "nickname", "user-" + openid.substring(0, Math.min(6, openid.length())),
                "sex", "0", "province", "", "city", "", "country", "CN", "headimgurl", "");
    }

    // ---- helpers ----

    private static void log(String line) {
        synchronized (System.out) {
            System.out.println(line);
            System.out.flush();
        }
    }

    /** Builds an ordered map from key/value pairs. */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The app's HttpResult wrapper: {"status", "message", "data"}; data omitted when null. */
    private static Map<String, Object> result(boolean ok, String message, Object data) {
        Map<String, Object> m = map("status", ok, "message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, int code, Object payload) throws IOException {
        byte[] bytes = GSON.toJson(payload).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            JsonElement el = JsonParser.parseString(text);
            return el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();   // malformed JSON: treat all fields as missing
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement el = o.get(key);
        return el == null || el.isJsonNull() ? "" : el.isJsonPrimitive() ? el.getAsString() : el.toString();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> m = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String sha256Hex(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        return String.format("%0" + (b.length * 2) + "x", new BigInteger(1, b));
    }
}
