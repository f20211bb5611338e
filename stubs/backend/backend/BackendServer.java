// Stand-in for the REST backend behind Urls.getBaseUrl(): BaseApi, MineApi and AuthApi on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Port: system property {@code backend.port} (0 = any free port). {@link #start()} returns the base URL and
 * sets {@code app.baseUrl} to it; files under {@code backend.ossRoot} are served at {@code oss/}. Unset, that
 * setting becomes the folder {@code oss} beside the seed, which holds the seed's pictures.
 */
public final class BackendServer {

    private static HttpServer server;
    private static Store store;
    private static int lastPort;
    private static final Gson GSON = new Gson();
    private static final Map<String, Function<Req, Object>> ROUTES = new LinkedHashMap<>();

    /** One request: query parameters, JSON (or form) body and the values of the path's {@code *} segments. */
    public static final class Req {
        final Map<String, String> query = new HashMap<>();
        final List<String> args = new ArrayList<>();
        JsonObject body = new JsonObject();

        String q(String k) {
            String v = query.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            String v = q(k);
            return v.isEmpty() ? def : Integer.parseInt(v);
        }
    }

    static {
        // BaseApi
        route("POST third/verifycode/smsCodeApp/v2", r -> store.sendSms(r.q("phone")));
        route("POST delivery/user/forgotPassword", r -> store.forgotPassword(Store.s(r.body, "phone"), Store.s(r.body, "code"), Store.s(r.body, "password")));
        route("GET third/file/getUploadVoucher", r -> store.uploadVoucher(r.q("type"), baseUrl()));
        route("PUT base/version/add/users", r -> store.add("versionReports", r.body));
        route("POST base/version/verifyNewVersion", r -> store.checkVersion(r.body));
        route("GET third/area/loadChildByName", r -> store.districts(r.q("area")));
        route("GET base/agreement/config", r -> store.d.get("agreement"));
        route("GET delivery/user/loadCurUserInfo", r -> store.currentUser());
        route("GET delivery/user/checkGrantOnService", r -> store.checkGrant(r.q("code")));
        // AuthApi
        route("POST delivery/user/uploadIdCard", r -> store.uploadIdCard(r.body));
        // MineApi
        route("GET delivery/bindChannel/loadBindAlipay", r -> store.account("alipay"));
        route("GET delivery/bindChannel/loadBindWeixin", r -> store.account("weixin"));
        route("PUT delivery/bindChannel/bindAlipay", r -> store.bind("alipay", r.body));
        route("PUT delivery/bindChannel/bindWeixin", r -> store.bind("weixin", r.body));
        route("PUT delivery/user/savePayCode", r -> store.savePayCode(r.body));
        route("GET user/payment/v2", r -> store.settlements(r.q("status"), r.q("queryName"), r.i("pageIndex", 1), r.i("length", 10)));
        route("GET user/payment/v2/*", r -> store.settlement(r.args.get(0)));
        route("PUT user/payment/*/receive", r -> store.settle(r.args.get(0), "RECEIVED"));
        route("PUT user/payment/*/noReceive", r -> store.settle(r.args.get(0), "NOT_RECEIVED"));
        route("GET delivery/userWallet/currWalletView", r -> store.wallet());
        route("GET delivery/userWalletLogs/loadCurrUserPage", r -> store.walletRecords(r.q("date"), r.i("pageIndex", 1), r.i("length", 10)));
        route("GET delivery/userWallet/applyWithdrawView", r -> store.withdrawConfig());
        route("PUT delivery/withdrawApply/submitDeliveryWithdraw", r -> store.withdraw(r.body));
        route("GET user/villageManage/deliver/allVillage", r -> store.villages(r.q("address"), r.q("keywords"), r.q("location")));
        route("GET user/villageManage/deliver/villageExist", r -> store.villageExist(r.q("address"), r.q("detailAddress"), r.q("village")));
        route("POST user/villageManage/v2", r -> store.saveVillage(r.body));
        route("GET user/villageManage/deliver/villages", r -> store.services(r.q("village"), r.i("pageIndex", 1), r.i("length", 10)));
        route("GET user/villageManage/villageRecord", r -> store.records(r.i("checkStatus", -1), r.i("pageIndex", 1), r.i("length", 10)));
        route("GET user/transferPoint/deliver/transfer", r -> store.points(r.q("villageId")));
        route("POST user/transferPoint/deliver/add", r -> store.addPoint(r.body));
        route("POST user/problem/listProblemEnums", r -> store.d.get("problemTypes"));
        route("POST user/problem/add", r -> store.add("problems", r.body));
    }

    private static void route(String key, Function<Req, Object> handler) {
        ROUTES.put(key, handler);
    }

    /** Starts the server (once) and returns its base URL, e.g. {@code http://127.0.0.1:40123/}. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            int port = Integer.getInteger("backend.port", 0);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? lastPort : port), 0);
            lastPort = server.getAddress().getPort();
            if (store == null) store = Store.load(baseUrl() + "oss/");
            server.createContext("/", BackendServer::handle);
            server.start();
            System.setProperty("app.baseUrl", baseUrl());
            System.setProperty("backend.ossRoot", System.getProperty("backend.ossRoot", Store.seedFile().resolveSibling("oss").toString()));
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Drops every change and reloads the seed data. */
    public static synchronized void reset() throws IOException {
        store = Store.load(baseUrl() + "oss/");
    }

    public static int port() {
        return lastPort;
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + lastPort + "/";
    }

    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] path = ex.getRequestURI().getPath().replaceFirst("^/+", "").split("/");
        if (method.equals("GET") && path[0].equals("oss")) {
            File f = new File(System.getProperty("backend.ossRoot"), String.join("/", path).substring(4));
            send(ex, f.isFile() ? 200 : 404, f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0], "application/octet-stream");
            return;
        }
        Req req = new Req();
        Function<Req, Object> handler = null;
        for (Map.Entry<String, Function<Req, Object>> e : ROUTES.entrySet()) {
            String[] key = e.getKey().split("[ /]");
            if (!key[0].equals(method) || key.length - 1 != path.length) continue;
            req.args.clear();
            boolean match = true;
            for (int i = 0; i < path.length && match; i++) {
                if (key[i + 1].equals("*")) req.args.add(path[i]);
                else match = key[i + 1].equals(path[i]);
            }
            if (match) {
                handler = e.getValue();
                break;
            }
        }
        if (handler == null) {
            send(ex, 404, new byte[0], "text/plain");
            return;
        }
        parse(ex.getRequestURI().getRawQuery(), req.query);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) req.body = JsonParser.parseString(body).getAsJsonObject();
        else {
            Map<String, String> form = new HashMap<>();
            parse(body, form);
            form.forEach(req.body::addProperty);
        }
        JsonObject env = new JsonObject();
        try {
            Object result;
            synchronized (BackendServer.class) {
                result = handler.apply(req);
            }
            env.addProperty("code", 200);
            env.addProperty("msg", "success");
            env.add("resultObj", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        } catch (Store.Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            env.addProperty("code", 500);
            env.addProperty("msg", String.valueOf(e));
        }
        send(ex, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
