// In-memory data of the backend stand-in, seeded from stubs/backend/seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * The data is the seed's JSON tree, changed in place. In seed strings {@code {oss}} becomes the server's
 * file domain and {@code {-n}} the year-month n months before now, so the current month always has data.
 */
public final class Store {

    /** A business failure: answered with this code and message in the envelope. */
    public static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Pattern MONTH = Pattern.compile("\\{-(\\d+)\\}");
    private static final SecureRandom RANDOM = new SecureRandom();

    public final JsonObject d;
    private final Map<String, String> smsCodes = new HashMap<>();

    private Store(JsonObject d) {
        this.d = d;
    }

    /** The seed file: system property {@code backend.seed}. */
    static Path seedFile() {
        return Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json"));
    }

    static Store load(String ossDomain) throws IOException {
        Path file = seedFile();
        String text;
        if (Files.exists(file)) text = Files.readString(file);
        else try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IOException("seed not found: " + file.toAbsolutePath());
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new Store(fill(JsonParser.parseString(text), ossDomain).getAsJsonObject());
    }

    private static JsonElement fill(JsonElement e, String oss) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> x.setValue(fill(x.getValue(), oss)));
        else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, fill(a.get(i), oss));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(MONTH.matcher(e.getAsString().replace("{oss}", oss))
                    .replaceAll(m -> YearMonth.now().minusMonths(Long.parseLong(m.group(1))).toString()));
        }
        return e;
    }

    // ---- helpers ----

    static String s(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        return s(o, k).equals("true");
    }

    static double n(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private JsonArray arr(String k) {
        if (!d.has(k)) d.add(k, new JsonArray());
        return d.getAsJsonArray(k);
    }

    private List<JsonObject> list(String k, Predicate<JsonObject> filter) {
        return StreamSupport.stream(arr(k).spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(filter).collect(Collectors.toList());
    }

    private JsonObject find(String k, String field, String value, String missing) {
        return list(k, o -> s(o, field).equals(value)).stream().findFirst().orElseThrow(() -> new Fail(404, missing));
    }

    /** Newest first by createTime, then the 1-based page: {records, total}. */
    private static JsonObject page(List<JsonObject> all, int pageIndex, int length) {
        all.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
        JsonObject page = new JsonObject();
        JsonArray records = new JsonArray();
        int from = (Math.max(pageIndex, 1) - 1) * length;
        all.stream().skip(from).limit(length).forEach(records::add);
        page.add("records", records);
        page.addProperty("total", all.size());
        return page;
    }

    JsonObject add(String k, JsonObject item) {
        item.addProperty("id", k + "-" + (arr(k).size() + 1));
        item.addProperty("createTime", now());
        arr(k).add(item);
        return null;
    }

    private JsonObject user() {
        return d.getAsJsonObject("user");
    }

    // ---- user, sms, auth, version ----

    JsonObject currentUser() {
        JsonObject u = user().deepCopy();
        u.remove("password");
        u.remove("payCode");
        return u;
    }

    Object sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[backend] sms code for " + phone + ": " + code);
        return null;
    }

    /** The last SMS code sent to the phone and not yet used. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    Object forgotPassword(String phone, String code, String password) {
        if (!phone.equals(s(user(), "phone"))) throw new Fail(404, "该手机号未注册");
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Fail(400, "验证码错误");
        if (password.length() < 6) throw new Fail(400, "密码至少6位");
        smsCodes.remove(phone);
        user().addProperty("password", password);
        return null;
    }

    Object uploadIdCard(JsonObject body) {
        String[] keys = {"realName", "idCard", "cardForward", "cardBackend", "cardWithFace"};
        for (String k : keys) if (s(body, k).isEmpty()) throw new Fail(400, "请完善认证信息");
        if (!s(body, "idCard").matches("\\d{17}[\\dXx]")) throw new Fail(400, "身份证号格式不正确");
        for (String k : keys) user().addProperty(k, s(body, k));
        user().addProperty("authStatus", 1);
        return null;
    }

    /** Temporary credentials for the OSS stand-in, whose files the server serves under {@code oss/}. */
    JsonObject uploadVoucher(String type, String baseUrl) {
        JsonObject v = new JsonObject();
        String bucket = "delivery";
        v.addProperty("bucket", bucket);
        v.addProperty("ossPath", type.isEmpty() ? "image" : type.toLowerCase(Locale.ROOT));
        v.addProperty("accessKeyId", UUID.randomUUID().toString());
        v.addProperty("accessKeySecret", UUID.randomUUID().toString());
        v.addProperty("securityToken", UUID.randomUUID().toString());
        v.addProperty("region", "127.0.0.1");
        v.addProperty("regionSuffix", ":" + BackendServer.port());
        v.addProperty("domain", baseUrl + "oss/" + bucket + "/");
        return v;
    }

    JsonObject checkVersion(JsonObject body) {
        JsonObject v = d.getAsJsonObject("version").deepCopy();
        v.addProperty("inUpdate", n(body, "versionCode") < n(v, "versionCode"));
        return v;
    }

    JsonArray districts(String area) {
        String city = area.replaceFirst("市$", "");
        JsonArray out = new JsonArray();
        int cityId = 0;
        for (Map.Entry<String, JsonElement> c : d.getAsJsonObject("districts").entrySet()) {
            cityId += 100;
            if (!c.getKey().replaceFirst("市$", "").equals(city)) continue;
            JsonArray names = c.getValue().getAsJsonArray();
            for (int i = 0; i < names.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", cityId + i + 1);
                o.add("name", names.get(i));
                o.addProperty("parentId", cityId);
                o.addProperty("grade", 3);
                o.addProperty("city", c.getKey());
                out.add(o);
            }
        }
        return out;
    }

    /** A scanned device may be operated only by a deliverer serving its village. */
    JsonObject checkGrant(String code) {
        JsonObject eq = find("equipment", "code", code, "设备不存在");
        if (!served(s(eq, "villageId"))) throw new Fail(403, "您未服务该设备所在小区");
        JsonObject out = eq.deepCopy();
        out.addProperty("village", s(village(s(eq, "villageId")), "village"));
        return out;
    }

    // ---- accounts, pay code, wallet ----

    JsonElement account(String kind) {
        JsonElement a = d.getAsJsonObject("accounts").get(kind);
        return a == null ? JsonNull.INSTANCE : a;
    }

    Object bind(String kind, JsonObject body) {
        body.addProperty("bindTime", now());
        d.getAsJsonObject("accounts").add(kind, body);
        return null;
    }

    Object savePayCode(JsonObject body) {
        if (!s(body, "payCode").matches("\\d{6}")) throw new Fail(400, "支付密码须为6位数字");
        user().addProperty("payCode", s(body, "payCode"));
        return null;
    }

    private double settlementSum(String status) {
        return list("settlements", o -> s(o, "status").equals(status)).stream().mapToDouble(o -> n(o, "amount")).sum();
    }

    JsonObject wallet() {
        JsonObject w = new JsonObject();
        w.addProperty("money", n(d.getAsJsonObject("wallet"), "money"));
        w.addProperty("confirmAmount", Double.parseDouble(money(settlementSum("TO_CONFIRM"))));
        w.addProperty("paymentAmount", Double.parseDouble(money(settlementSum("RECEIVED"))));
        return w;
    }

    /** Records of one month ("yyyy-MM"; empty = all) with that month's income, expense and balance of both. */
    JsonObject walletRecords(String month, int pageIndex, int length) {
        List<JsonObject> all = list("walletRecords", o -> s(o, "createTime").startsWith(month));
        double in = all.stream().filter(o -> b(o, "inOut")).mapToDouble(o -> n(o, "amount")).sum();
        double out = all.stream().filter(o -> !b(o, "inOut")).mapToDouble(o -> n(o, "amount")).sum();
        JsonObject page = page(all, pageIndex, length);
        page.addProperty("totalIn", money(in));
        page.addProperty("totalOut", money(out));
        page.addProperty("totalCalculate", money(in - out));
        return page;
    }

    /** The balance, limits and the account withdrawals go to: Alipay if bound, else WeChat. */
    JsonObject withdrawConfig() {
        JsonObject c = d.getAsJsonObject("wallet").deepCopy();
        for (String kind : new String[]{"weixin", "alipay"}) {
            JsonElement a = account(kind);
            if (a.isJsonNull()) continue;
            c.addProperty("accountType", kind.equals("alipay") ? "ALIPAY" : "WEIXIN");
            c.addProperty("userName", s(a.getAsJsonObject(), "userName"));
            c.addProperty("account", s(a.getAsJsonObject(), "account"));
        }
        return c;
    }

    /** Body: amount, payCode (the 6-digit payment password). */
    JsonObject withdraw(JsonObject body) {
        JsonObject w = d.getAsJsonObject("wallet"), c = withdrawConfig();
        double amount = n(body, "amount");
        if (!c.has("accountType")) throw new Fail(400, "请先绑定收款账户");
        if (s(user(), "payCode").isEmpty()) throw new Fail(400, "请先设置支付密码");
        if (!s(body, "payCode").equals(s(user(), "payCode"))) throw new Fail(400, "支付密码错误");
        if (amount < n(w, "minMoney")) throw new Fail(400, "提现金额不能低于" + money(n(w, "minMoney")) + "元");
        if (amount > n(w, "money")) throw new Fail(400, "余额不足");
        w.addProperty("money", Double.parseDouble(money(n(w, "money") - amount)));
        JsonObject r = new JsonObject();
        r.addProperty("title", "提现");
        r.addProperty("amount", money(amount));
        r.addProperty("handingFee", money(amount * n(w, "ratio") / 100));
        r.addProperty("inOut", false);
        r.addProperty("isWithdraw", true);
        r.addProperty("dealStatus", 0);
        r.addProperty("applyNo", "TX" + System.currentTimeMillis());
        r.addProperty("account", s(c, "accountType") + " " + s(c, "account"));
        r.addProperty("createTime", now());
        arr("walletRecords").add(r);
        return r;
    }

    // ---- settlements ----

    JsonObject settlements(String status, String name, int pageIndex, int length) {
        return page(list("settlements", o -> (status.isEmpty() || s(o, "status").equals(status))
                && (s(o, "paymentUserName").contains(name) || s(o, "paymentId").contains(name) || s(o, "paymentUserPhone").contains(name))),
                pageIndex, length);
    }

    JsonObject settlement(String id) {
        return find("settlements", "id", id, "结算记录不存在");
    }

    /** Only a settlement waiting for confirmation can be marked received or not received. */
    Object settle(String id, String status) {
        JsonObject o = settlement(id);
        if (!s(o, "status").equals("TO_CONFIRM")) throw new Fail(400, "该结算已处理");
        o.addProperty("status", status);
        if (status.equals("RECEIVED")) o.addProperty("payeeTime", now());
        return null;
    }

    // ---- villages, records, collection points ----

    private JsonObject village(String id) {
        return find("villages", "id", id, "小区不存在");
    }

    /** A record with its village's fields filled in. */
    private JsonObject record(JsonObject r) {
        JsonObject o = r.has("villageId") ? village(s(r, "villageId")).deepCopy() : new JsonObject();
        if (r.has("villageId")) o.addProperty("address", s(o, "cityname") + s(o, "adname"));
        for (String k : new String[]{"id", "location", "platform", "deliverers", "limit"}) o.remove(k);
        r.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private List<JsonObject> records(Predicate<JsonObject> filter) {
        return list("records", o -> true).stream().map(this::record).filter(filter).collect(Collectors.toList());
    }

    private boolean served(String villageId) {
        return !records(r -> s(r, "villageId").equals(villageId) && n(r, "checkStatus") == 1).isEmpty();
    }

    /** Villages of an area ("province city district", e.g. 北京市北京市西城区) by keyword, nearest first when a location is given. */
    JsonArray villages(String area, String keywords, String location) {
        List<JsonObject> found = list("villages", v -> area.contains(s(v, "cityname")) && area.contains(s(v, "adname"))
                && s(v, "village").contains(keywords));
        JsonArray out = new JsonArray();
        for (JsonObject v : found) {
            JsonObject g = new JsonObject();
            g.addProperty("name", s(v, "village"));
            for (String k : new String[]{"pname", "cityname", "adname", "detailAddress"}) g.addProperty(k, s(v, k));
            g.addProperty("type", "商务住宅;住宅区;住宅小区");
            g.addProperty("added", served(s(v, "id")));
            if (!location.isEmpty()) g.addProperty("distance", String.valueOf(Math.round(distance(location, s(v, "location")))));
            out.add(g);
        }
        if (!location.isEmpty()) {
            List<JsonElement> sorted = new ArrayList<>();
            out.forEach(sorted::add);
            sorted.sort(Comparator.comparingLong(g -> Long.parseLong(s(g.getAsJsonObject(), "distance"))));
            out = new JsonArray();
            sorted.forEach(out::add);
        }
        return out;
    }

    /** Metres between two "longitude,latitude" points. */
    private static double distance(String a, String b) {
        String[] p = a.split(","), q = b.split(",");
        double la1 = Math.toRadians(Double.parseDouble(p[1])), la2 = Math.toRadians(Double.parseDouble(q[1]));
        double dLa = la2 - la1, dLo = Math.toRadians(Double.parseDouble(q[0]) - Double.parseDouble(p[0]));
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * EXIST_VILLAGE: already served; ADD_REPEAT: a request for it is waiting for review; COUNT_LIMIT: a platform
     * village with all deliverer places taken; APPLIED: a platform village with room, a join request is filed;
     * NONE_VILLAGE: not on the platform, to be added through saveVillage.
     */
    String villageExist(String address, String detailAddress, String name) {
        JsonObject v = list("villages", o -> s(o, "village").equals(name) && s(o, "detailAddress").equals(detailAddress))
                .stream().findFirst().orElse(null);
        if (v != null && served(s(v, "id"))) return "EXIST_VILLAGE";
        if (!records(r -> n(r, "checkStatus") == 0 && s(r, "village").equals(name) && s(r, "detailAddress").equals(detailAddress)).isEmpty())
            return "ADD_REPEAT";
        if (v == null || !b(v, "platform")) return "NONE_VILLAGE";
        if (n(v, "deliverers") >= n(v, "limit")) return "COUNT_LIMIT";
        JsonObject r = new JsonObject();
        r.addProperty("villageId", s(v, "id"));
        r.addProperty("checkStatus", 0);
        r.addProperty("createTime", now());
        arr("records").add(r);
        return "APPLIED";
    }

    /** Body: village, address, detailAddress, elevator, serviceTime; saved as a record waiting for review. */
    Object saveVillage(JsonObject body) {
        if (s(body, "village").isEmpty() || s(body, "serviceTime").isEmpty()) throw new Fail(400, "请完善小区信息");
        if (villageExist(s(body, "address"), s(body, "detailAddress"), s(body, "village")).equals("ADD_REPEAT"))
            throw new Fail(400, "该小区正在审核中");
        JsonObject r = body.deepCopy();
        r.addProperty("checkStatus", 0);
        r.addProperty("createTime", now());
        arr("records").add(r);
        return null;
    }

    /** Records by check status (-1 = all). */
    JsonObject records(int checkStatus, int pageIndex, int length) {
        return page(records(r -> checkStatus == -1 || n(r, "checkStatus") == checkStatus), pageIndex, length);
    }

    /** The served villages (passed records) by name keyword; total counts all matches. */
    JsonObject services(String keyword, int pageIndex, int length) {
        List<JsonObject> all = records(r -> n(r, "checkStatus") == 1 && r.has("villageId") && s(r, "village").contains(keyword)).stream().map(r -> {
            String id = s(r, "villageId");
            r.addProperty("createTime", s(r, "checkTime"));
            r.addProperty("equipmentNum", String.valueOf(list("equipment", e -> s(e, "villageId").equals(id)).size()));
            r.addProperty("transferNum", String.valueOf(list("points", p -> s(p, "villageId").equals(id)).size()));
            return r;
        }).collect(Collectors.toList());
        return page(all, pageIndex, length);
    }

    JsonArray points(String villageId) {
        String name = s(village(villageId), "village");
        JsonArray out = new JsonArray();
        list("points", p -> s(p, "villageId").equals(villageId)).forEach(p -> {
            JsonObject o = p.deepCopy(), v = new JsonObject();
            v.addProperty("villageId", villageId);
            v.addProperty("villageName", name);
            JsonArray l = new JsonArray();
            l.add(v);
            o.add("villageList", l);
            out.add(o);
        });
        return out;
    }

    /** Body: villageId, transferName, type (0 post station, 1 cabinet), serviceTime, detailAddress, pictureUrl. */
    Object addPoint(JsonObject body) {
        JsonObject v = village(s(body, "villageId"));
        if (s(body, "address").isEmpty()) body.addProperty("address", s(v, "cityname") + s(v, "adname"));
        if (s(body, "transferName").isEmpty() || s(body, "pictureUrl").isEmpty()) throw new Fail(400, "请完善代收点信息");
        return add("points", body);
    }
}
