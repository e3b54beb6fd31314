// Stands in for the app's backend: the in-memory data (seeded from seed.json) behind BackendStandIn.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the app's backend: the one in-memory store behind {@link BackendStandIn}.
 * The catalogue comes from seed.json (beside this class); users, codes, tokens, uploads, orders,
 * bills, money and dealer applications follow from what the app (or a test) does. Amounts are
 * in yuan. Review steps that staff take on the real service are {@link #review}.
 */
public final class Store {

    public final String base;
    public final JSONObject seed;
    public final List<JSONObject> users = new ArrayList<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** The latest SMS code per phone, until it is used. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<Integer, byte[]> files = new HashMap<>();
    public final List<JSONObject> addresses = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();
    public final List<JSONObject> infos = new ArrayList<>();
    public final List<JSONObject> bills = new ArrayList<>();
    public final List<JSONObject> earnings = new ArrayList<>();
    public final List<JSONObject> withdrawals = new ArrayList<>();
    public final List<JSONObject> couponOrders = new ArrayList<>();
    public final List<JSONObject> receives = new ArrayList<>();
    public final List<JSONObject> applications = new ArrayList<>();
    public final List<JSONObject> messages = new ArrayList<>();
    private int nextId = 100;

    Store(String base) {
        this.base = base;
        seed = (JSONObject) resolve(JSON.parseObject(readSeed()));
        for (Object o : seed.getJSONArray("users")) {
            JSONObject s = (JSONObject) o;
            JSONObject u = addUser(s.getString("mobile"), s.getString("password"), null, s.getString("username"), null);
            u.put("role", s.getIntValue("role"));
            u.put("code", s.getString("code"));
        }
    }

    private static String readSeed() {
        try (InputStream in = openSeed()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not readable", e);
        }
    }

    private static InputStream openSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        return in != null ? in : new FileInputStream(new File(System.getProperty("user.dir"), "stubs/java/backend/seed.json"));
    }

    /** Seed pictures are named "img/<kind>.png": served by the stand-in itself. */
    private Object resolve(Object v) {
        if (v instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
                e.setValue(resolve(e.getValue()));
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (v instanceof String && ((String) v).startsWith("img/")) {
            return base + v;
        }
        return v;
    }

    int nextId() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONObject find(List<JSONObject> list, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (JSONObject o : list) {
            if (String.valueOf(value).equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    static List<JSONObject> where(List<JSONObject> list, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) {
            if (String.valueOf(value).equals(o.getString(key))) {
                out.add(o);
            }
        }
        return out;
    }

    List<JSONObject> seedList(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : seed.getJSONArray(name)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    JSONObject user(Object id) {
        return find(users, "id", id);
    }

    public JSONObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    String fileUrl(int id) {
        return id > 0 ? base + "api/upload/file/" + id : "";
    }

    // ---- users, codes, tokens

    JSONObject addUser(String mobile, String password, JSONObject parent, String username, String avatar) {
        int id = nextId();
        JSONObject account = obj("uid", id, "total", 0d, "usable", 0d, "disabled", 0d, "unsettled", 0d,
                "agent_income", 0d, "friend_income", 0d, "user_income", 0d);
        JSONObject u = obj("id", id, "mobile", mobile, "password", password,
                "username", username != null && !username.isEmpty() ? username : "用户" + mobile.substring(mobile.length() - 4),
                "avatar", avatar != null && !avatar.isEmpty() ? avatar : base + "img/avatar.png",
                "role", 1, "code", "HS" + id, "parent_id", parent == null ? 0 : parent.getIntValue("id"),
                "openid", "", "alipay_account", "", "alipay_username", "", "bank_account", "", "bank_username", "",
                "created_at", now(), "account", account);
        users.add(u);
        return u;
    }

    String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getIntValue("id"));
        return token;
    }

    String sendCode(String mobile) {
        // The code is four random digits from 1000 to 9999. The stub does not deliver it as a text
        // message: it prints it to standard output next to the phone number and also returns it,
        // so a tester reads it from the console, whereas the real service sends it to the phone by
        // SMS. A new request for the same phone overwrites the earlier code in smsCodes, so only
        // the latest code passes checkCode.
        String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    void checkCode(String mobile, String code) {
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new BackendStandIn.Fail(400, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    List<JSONObject> children(int uid) {
        return where(users, "parent_id", uid);
    }

    List<JSONObject> descendants(int uid) {
        List<JSONObject> out = new ArrayList<>(children(uid));
        for (int i = 0; i < out.size(); i++) {
            out.addAll(children(out.get(i).getIntValue("id")));
        }
        return out;
    }

    JSONObject publicUser(JSONObject u) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(u));
        v.remove("password");
        JSONObject a = new JSONObject(new LinkedHashMap<>(u.getJSONObject("account")));
        for (Map.Entry<String, Object> e : a.entrySet()) {
            if (e.getValue() instanceof Double) {
                e.setValue(money((Double) e.getValue()));
            }
        }
        v.put("account", a);
        return v;
    }

    static void add(JSONObject account, String key, double amount) {
        account.put(key, account.getDoubleValue(key) + amount);
    }

    // ---- orders, infos, bills

    void expireOrders() {
        long now = System.currentTimeMillis();
        for (JSONObject o : orders) {
            if (o.getIntValue("status") == 1 && now > o.getLongValue("deadline")) {
                o.put("status", 5);
                o.put("updated_at", now());
            }
        }
    }

    JSONObject infoView(int infoId) {
        JSONObject i = find(infos, "id", infoId);
        if (i == null) {
            return null;
        }
        JSONObject v = new JSONObject(new LinkedHashMap<>(i));
        v.put("personal_path", fileUrl(i.getIntValue("identity_front")));
        v.put("credit_path", fileUrl(i.getIntValue("identity_behind")));
        v.put("archives_path", fileUrl(i.getIntValue("identity_persion")));
        v.put("job_path", fileUrl(i.getIntValue("license")));
        v.put("price_path", fileUrl(i.getIntValue("car_persion")));
        v.put("power_status", i.getIntValue("car_persion") > 0 ? 2 : 1);
        return v;
    }

    JSONObject orderView(JSONObject o) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(o));
        v.put("info", infoView(o.getIntValue("info_id")));
        v.put("cancel_time", o.getIntValue("status") == 1
                ? Math.max(0, (o.getLongValue("deadline") - System.currentTimeMillis()) / 1000) : 0);
        JSONObject u = user(o.get("uid"));
        JSONObject p = user(u.get("parent_id"));
        v.put("user", obj("username", u.getString("username"), "parent", p == null ? null : obj("username", p.getString("username"))));
        return v;
    }

    /** A mortgage: an order whose payment was approved, with its periods repaid, waived and left. */
    JSONObject anjieView(JSONObject o) {
        int periods = JSON.parseObject(o.getString("goods")).getIntValue("periods");
        int repaid = 0;
        for (JSONObject b : where(bills, "order_id", o.get("id"))) {
            repaid += b.getIntValue("status") == 3 ? 1 : 0;
        }
        int friends = 0;
        for (JSONObject c : children(o.getIntValue("uid"))) {
            for (JSONObject co : where(orders, "uid", c.get("id"))) {
                friends += co.getIntValue("status") >= 3 && co.getIntValue("status") <= 4 ? 1 : 0;
            }
        }
        int reduct = Math.min(friends, periods - repaid);
        return obj("id", o.get("id"), "created_at", o.get("created_at"), "goods", o.get("goods"),
                "username", user(o.get("uid")).getString("username"), "repaid_periods", repaid,
                "reduct_periods", reduct, "surplus_periods", periods - repaid - reduct);
    }

    JSONObject newOrder(JSONObject u, JSONObject car, int type, String address, String remark, boolean agent) {
        long now = System.currentTimeMillis();
        int id = nextId();
        JSONObject goods = obj("id", car.get("id"), "thumb", car.get("thumb"), "name", car.get("name"),
                "periods", car.get("periods"), "payments", car.get("payments"), "supply", car.get("supply"),
                "freight", car.get("freight"));
        double price = car.getDoubleValue("payments") + (type == 1 ? car.getDoubleValue("freight") : 0);
        JSONObject o = obj("id", id, "order_no", "HS" + now + id, "uid", u.get("id"), "gid", car.get("id"),
                "goods", goods.toJSONString(), "type", type, "address", address, "remark", remark,
                "price", money(price), "status", agent ? 3 : 1, "pay_status", agent ? 2 : 1, "pay_image", 0,
                "info_id", 0, "is_agent", agent ? 1 : 0, "created_at", now(), "updated_at", now(),
                "deadline", now + 24L * 3600 * 1000);
        orders.add(0, o);
        return o;
    }

    /** Personal (identity) info for an order or a coupon: type 1, reviewed next. */
    void submitInfo(JSONObject owner, String ownerKind, JSONObject p) {
        JSONObject info = find(infos, "id", owner.getIntValue("info_id"));
        if (info != null && !(info.getIntValue("type") == 1 && info.getIntValue("status") == 3)) {
            throw new BackendStandIn.Fail(400, "资料已提交");
        }
        checkCode(p.getString("mobile"), p.getString("smsCode"));
        for (String k : new String[]{"identity_front", "identity_behind", "identity_persion", "license"}) {
            if (!files.containsKey(p.getIntValue(k))) {
                throw new BackendStandIn.Fail(400, "请上传证件照片");
            }
        }
        if (info == null) {
            info = obj("id", nextId(), "uid", owner.get("uid"), "owner", ownerKind, "owner_id", owner.get("id"));
            infos.add(info);
            owner.put("info_id", info.get("id"));
        }
        for (String k : new String[]{"username", "identity", "account", "mobile", "identity_front", "identity_behind", "identity_persion", "license"}) {
            info.put(k, p.get(k));
        }
        info.put("type", 1);
        info.put("status", 1);
        owner.put("updated_at", now());
    }

    /** Pickup info (licence number, photo with the car) once the personal info passed: type 2. */
    void submitPickup(JSONObject info, JSONObject p) {
        int type = info.getIntValue("type"), status = info.getIntValue("status");
        if (!(type == 1 && status == 2) && !(type == 2 && status == 3)) {
            throw new BackendStandIn.Fail(400, "当前状态不能提交提车资料");
        }
        if (p.getString("license_no") == null || p.getString("license_no").isEmpty()) {
            throw new BackendStandIn.Fail(400, "请输入车牌号");
        }
        if (!files.containsKey(p.getIntValue("car_persion"))) {
            throw new BackendStandIn.Fail(400, "请上传人车合照");
        }
        info.put("license_no", p.getString("license_no"));
        info.put("car_persion", p.getIntValue("car_persion"));
        info.put("type", 2);
        info.put("status", 1);
    }

    // ---- staff review

    /**
     * A staff decision on the real service. kind: "order" (payment voucher), "info", "bill"
     * (repayment), "withdraw", "dealer" (application), "coupon_order" (id = order_no: the payment
     * arrived). Returns false when nothing waits for review under that id.
     */
    public boolean review(String kind, Object id, boolean pass) {
        switch (kind) {
            case "order": {
                JSONObject o = find(orders, "id", id);
                if (o == null || o.getIntValue("status") != 2 || o.getIntValue("pay_status") != 2) {
                    return false;
                }
                o.put("updated_at", now());
                if (!pass) {
                    o.put("pay_status", 3);
                    return true;
                }
                o.put("status", 3);
                JSONObject goods = JSON.parseObject(o.getString("goods"));
                Calendar c = Calendar.getInstance();
                for (int i = 1; i <= goods.getIntValue("periods"); i++) {
                    c.add(Calendar.MONTH, 1);
                    bills.add(obj("id", nextId(), "order_id", o.get("id"), "uid", o.get("uid"), "periods", String.valueOf(i),
                            "amount", goods.getString("supply"), "pay_amount", "0.00",
                            "pay_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()),
                            "status", 1, "remark", ""));
                }
                JSONObject buyer = user(o.get("uid"));
                JSONObject parent = user(buyer.get("parent_id"));
                if (parent != null) {
                    double reward = seed.getDoubleValue("reward");
                    int role = buyer.getIntValue("role");
                    JSONObject a = parent.getJSONObject("account");
                    add(a, "usable", reward);
                    add(a, "total", reward);
                    add(a, role == 3 ? "agent_income" : role == 2 ? "friend_income" : "user_income", reward);
                    earnings.add(0, obj("id", nextId(), "uid", parent.get("id"), "avatar", buyer.get("avatar"),
                            "username", buyer.get("username"), "role", role, "amount", money(reward), "created_at", now()));
                }
                return true;
            }
            case "info": {
                JSONObject i = find(infos, "id", id);
                if (i == null || i.getIntValue("status") != 1) {
                    return false;
                }
                i.put("status", pass ? 2 : 3);
                if (pass && i.getIntValue("type") == 2 && "order".equals(i.getString("owner"))) {
                    JSONObject o = find(orders, "id", i.get("owner_id"));
                    o.put("status", 4);
                    o.put("updated_at", now());
                }
                return true;
            }
            case "bill": {
                JSONObject b = find(bills, "id", id);
                if (b == null || b.getIntValue("status") != 2) {
                    return false;
                }
                b.put("status", pass ? 3 : 4);
                if (!pass) {
                    b.put("remark", "审核拒绝");
                }
                return true;
            }
            case "withdraw": {
                JSONObject w = find(withdrawals, "id", id);
                if (w == null || w.getIntValue("status") != 1) {
                    return false;
                }
                w.put("status", pass ? 2 : 3);
                JSONObject a = user(w.get("uid")).getJSONObject("account");
                add(a, "disabled", -w.getDoubleValue("amount"));
                if (!pass) {
                    add(a, "usable", w.getDoubleValue("amount"));
                }
                return true;
            }
            case "dealer": {
                JSONObject d = find(applications, "id", id);
                if (d == null || d.getIntValue("status") != 1) {
                    return false;
                }
                d.put("status", pass ? 2 : 3);
                if (pass) {
                    JSONObject u = user(d.get("uid"));
                    int type = d.getIntValue("type");
                    u.put("role", Math.max(u.getIntValue("role"), type == 1 ? 3 : 2));
                    if (type == 1) {
                        JSONObject car = null;
                        for (JSONObject c : seedList("cars")) {
                            if (c.getIntValue("brand_id") == d.getIntValue("brand_id")
                                    && (car == null || c.getIntValue("cate_id") == d.getIntValue("cate"))) {
                                car = c;
                            }
                        }
                        newOrder(u, carDetail(car != null ? car : seedList("cars").get(0)), 2,
                                obj("address", seed.getJSONObject("company").getString("address")).toJSONString(), "", true);
                    }
                }
                return true;
            }
            case "coupon_order": {
                JSONObject co = find(couponOrders, "order_no", id);
                if (co == null || co.getIntValue("status") != 1) {
                    return false;
                }
                co.put("status", pass ? 2 : 3);
                if (!pass) {
                    return true;
                }
                JSONObject coupon = find(seedList("coupons"), "id", co.get("coupon_id"));
                coupon.put("sales", coupon.getIntValue("sales") + 1);
                receives.add(0, obj("id", nextId(), "uid", co.get("uid"), "coupon_id", co.get("coupon_id"),
                        "order_no", co.get("order_no"), "info_id", 0, "created_at", now(), "updated_at", now()));
                return true;
            }
            default:
                throw new IllegalArgumentException(kind);
        }
    }

    // ---- catalogue

    JSONObject carSummary(JSONObject c) {
        return obj("id", c.get("id"), "name", c.get("name"), "thumb", base + "img/car.png", "payments", c.get("payments"),
                "supply", c.get("supply"), "periods", c.get("periods"), "price", c.get("price"), "sales", c.get("sales"),
                "tags", c.get("tags"));
    }

    JSONObject carDetail(JSONObject c) {
        JSONObject d = new JSONObject(new LinkedHashMap<>(c));
        d.putAll(carSummary(c));
        JSONArray images = new JSONArray();
        for (int i = 0; i < 3; i++) {
            images.add(obj("url", base + "img/car.png"));
        }
        d.put("image", images.toJSONString());
        d.put("info_image", base + "img/detail.png");
        d.put("config_image", base + "img/config.png");
        JSONObject brand = find(seedList("brands"), "id", c.get("brand_id"));
        d.put("brand", obj("id", brand.get("id"), "name", brand.get("name")));
        List<JSONObject> relation = new ArrayList<>();
        for (JSONObject o : seedList("cars")) {
            if (o.getIntValue("id") != c.getIntValue("id")
                    && (o.getIntValue("brand_id") == c.getIntValue("brand_id") || o.getIntValue("cate_id") == c.getIntValue("cate_id"))) {
                relation.add(carSummary(o));
            }
        }
        d.put("relation", relation);
        return d;
    }
}
