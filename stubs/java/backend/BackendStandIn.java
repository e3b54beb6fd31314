// Stands in for the app's backend (the HTTP API behind ApiUrls): a loopback server over an in-memory store, for runs and tests.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the app's backend (the HTTP API named in app.common.base.config.ApiUrls): a small
 * server on 127.0.0.1 (JDK com.sun.net.httpserver) over one in-memory {@link Store}. Replies are
 * the envelope {code, msg, data}, code 200 on success; a token travels as
 * "Authorization: Bearer <token>". Params are read from the query string and from a JSON or form
 * body. Seed pictures and uploads are served back by URL.
 * Tests call {@link #ensureRunning()} before ApiUrls is first used: it sets the system property
 * "huasuanhaoche.base.url" to this server.
 */
public final class BackendStandIn {

    /** A request refused with a code other than 200 and a message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        JSONObject handle(Req r);
    }

    private static BackendStandIn instance;
    private final HttpServer server;
    private final Store s;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final Set<String> unreachable = ConcurrentHashMap.newKeySet();

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        s = new Store(base);
        routes();
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.setProperty("huasuanhaoche.base.url", base);
        System.out.println("[backend] listening on " + base);
    }

    // ---- test hooks

    /** Starts the stand-in on a free loopback port once; returns its base URL. */
    public static synchronized String ensureRunning() {
        if (instance == null) {
            try {
                instance = new BackendStandIn(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance.s.base;
    }

    public static String start() {
        return ensureRunning();
    }

    /**
     * Paths (as "api/order/list") whose requests get no reply: the connection closes, as when the
     * network fails. A test adds to it; AppTestCase clears it after each test.
     */
    public static Set<String> unreachable() {
        ensureRunning();
        return instance.unreachable;
    }

    public static Store store() {
        ensureRunning();
        return instance.s;
    }

    /** The SMS code last sent to this phone and not used yet (null if none). */
    public static String smsCode(String mobile) {
        synchronized (store()) {
            return store().smsCodes.get(mobile);
        }
    }

    /** A staff decision, see {@link Store#review}. */
    public static boolean review(String kind, Object id, boolean pass) {
        synchronized (store()) {
            return store().review(kind, id, pass);
        }
    }

    /** A user made directly (no SMS), invited by the holder of inviteCode (may be null). */
    public static JSONObject createUser(String mobile, String password, String inviteCode) {
        Store st = store();
        synchronized (st) {
            return st.addUser(mobile, password, Store.find(st.users, "code", inviteCode), null, null);
        }
    }

    /** A fresh token for the user with this phone. */
    public static String tokenFor(String mobile) {
        Store st = store();
        synchronized (st) {
            return st.login(st.userByMobile(mobile));
        }
    }

    /** Runs the stand-in on its own: port from the first argument, default 8090. */
    public static void main(String[] args) throws IOException {
        instance = new BackendStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    // ---- HTTP

    static final class Req {
        final JSONObject p = new JSONObject();
        final String id;
        final String token;
        final Store s;

        Req(Store s, String id, String query, String body, String auth) {
            this.s = s;
            this.id = id;
            this.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            form(query);
            if (body.trim().startsWith("{")) {
                p.putAll(JSON.parseObject(body));
            } else {
                form(body);
            }
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        String str(String k) {
            Object v = p.get(k);
            return v == null ? "" : String.valueOf(v).trim();
        }

        String need(String k, String msg) {
            String v = str(k);
            if (v.isEmpty()) {
                throw new Fail(400, msg);
            }
            return v;
        }

        int num(String k, int def) {
            try {
                return (int) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JSONObject userOrNull() {
            return token == null ? null : s.user(s.tokens.get(token));
        }

        JSONObject user() {
            JSONObject u = userOrNull();
            if (u == null) {
                throw new Fail(401, "请先登录");
            }
            return u;
        }

        /** {data: one page of the list, total_page}, from page (from 1) and limit. */
        JSONObject page(List<?> all, int defLimit) {
            int limit = Math.max(1, num("limit", defLimit)), page = Math.max(1, num("page", 1));
            int from = Math.min(all.size(), (page - 1) * limit);
            return Store.obj("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))),
                    "total_page", Math.max(1, (all.size() + limit - 1) / limit));
        }
    }

    static JSONObject ok(Object data, String msg) {
        return Store.obj("code", 200, "msg", msg, "data", data);
    }

    static JSONObject ok(Object data) {
        return ok(data, "ok");
    }

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (unreachable.contains(path)) {
            ex.close();
            return;
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("img/")) {
                out = pictures.computeIfAbsent(path, BackendStandIn::picture);
                type = "image/png";
            } else if (path.startsWith("api/upload/file/")) {
                synchronized (s) {
                    out = s.files.get(Integer.parseInt(path.substring(16)));
                }
                type = out != null && out.length > 2 && out[0] == (byte) 0xFF && out[1] == (byte) 0xD8 ? "image/jpeg" : "image/png";
            } else {
                out = JSON.toJSONBytes(dispatch(method, path, ex.getRequestURI().getRawQuery(), body,
                        ex.getRequestHeaders().getFirst("Authorization")), SerializerFeature.WriteMapNullValue);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = null;
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private JSONObject dispatch(String method, String path, String query, String body, String auth) {
        Handler h = routes.get(method + " " + path);
        String id = null;
        int slash = path.lastIndexOf('/');
        if (h == null && slash > 0) {
            h = routes.get(method + " " + path.substring(0, slash) + "/*");
            id = path.substring(slash + 1);
        }
        JSONObject reply;
        synchronized (s) {
            try {
                if (h == null) {
                    throw new Fail(404, "接口不存在");
                }
                s.expireOrders();
                reply = h.handle(new Req(s, id, query, body, auth));
            } catch (Fail f) {
                reply = Store.obj("code", f.code, "msg", f.getMessage(), "data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Store.obj("code", 500, "msg", "服务器错误", "data", null);
            }
        }
        System.out.println("[backend] " + method + " /" + path + " -> " + reply.get("code"));
        return reply;
    }

    private void on(String key, Handler h) {
        routes.put(key, h);
    }

    private JSONObject own(List<JSONObject> list, Object id, JSONObject u, String what) {
        JSONObject o = Store.find(list, "id", id);
        if (o == null || o.getIntValue("uid") != u.getIntValue("id")) {
            throw new Fail(404, what + "不存在");
        }
        return o;
    }

    private JSONObject token(JSONObject u) {
        return Store.obj("token", s.login(u));
    }

    private JSONObject parentByCode(String code) {
        if (code.isEmpty()) {
            return null;
        }
        JSONObject p = Store.find(s.users, "code", code);
        if (p == null) {
            throw new Fail(400, "推广码不存在");
        }
        return p;
    }

    private static String phone(Req r, String key) {
        String m = r.need(key, "请输入手机号");
        if (!m.matches("1\\d{10}")) {
            throw new Fail(400, "手机号不合法");
        }
        return m;
    }

    private void routes() {
        // sign-up and sign-in
        on("POST api/sms/send", r -> {
            String m = phone(r, "mobile");
            int type = r.num("type", 0);
            if (type == 1 && s.userByMobile(m) != null) {
                throw new Fail(400, "该手机号已注册");
            }
            if (type == 3 && s.userByMobile(m) == null) {
                throw new Fail(400, "该手机号未注册");
            }
            s.sendCode(m);
            return ok(null, "验证码已发送");
        });
        on("POST api/user/register", r -> {
            String m = phone(r, "mobile");
            if (s.userByMobile(m) != null) {
                throw new Fail(400, "该手机号已注册");
            }
            String pw = r.need("password", "请输入密码");
            JSONObject parent = parentByCode(r.str("code"));
            s.checkCode(m, r.str("smsCode"));
            return ok(token(s.addUser(m, pw, parent, null, null)), "注册成功");
        });
        on("POST api/user/register/wechat", r -> {
            String m = phone(r, "mobile");
            String openid = r.need("openid", "微信授权信息缺失");
            if (Store.find(s.users, "openid", openid) != null) {
                throw new Fail(400, "该微信已注册");
            }
            JSONObject parent = parentByCode(r.str("code"));
            JSONObject u = s.userByMobile(m);
            if (u != null && !u.getString("openid").isEmpty()) {
                throw new Fail(400, "该手机号已绑定其他微信");
            }
            String pw = r.need("password", "请输入密码");
            s.checkCode(m, r.str("smsCode"));
            if (u == null) {
                u = s.addUser(m, pw, parent, r.str("username"), r.str("avatar"));
            } else if (u.getIntValue("parent_id") == 0 && parent != null && parent != u) {
                u.put("parent_id", parent.get("id"));
            }
            u.put("openid", openid);
            return ok(token(u), "注册成功");
        });
        on("POST api/user/login", r -> {
            JSONObject u = s.userByMobile(r.str("mobile"));
            if (u == null || !u.getString("password").equals(r.str("password"))) {
                throw new Fail(400, "手机号或密码错误");
            }
            return ok(token(u), "登录成功");
        });
        on("POST api/user/login/code", r -> {
            String m = phone(r, "phone");
            JSONObject u = s.userByMobile(m);
            if (u == null) {
                throw new Fail(400, "该手机号未注册");
            }
            s.checkCode(m, r.str("code"));
            return ok(token(u), "登录成功");
        });
        on("GET api/user/login/wechat", r -> {
            JSONObject u = Store.find(s.users, "openid", r.need("openid", "微信授权信息缺失"));
            return ok(u == null ? Store.obj("is_reg", 0) : Store.obj("is_reg", 1, "token", s.login(u)));
        });
        on("PUT api/user/password/forget", r -> {
            String m = phone(r, "mobile");
            JSONObject u = s.userByMobile(m);
            if (u == null) {
                throw new Fail(400, "该手机号未注册");
            }
            String pw = r.need("password", "请输入新密码");
            s.checkCode(m, r.str("smsCode"));
            u.put("password", pw);
            return ok(null, "密码已重置");
        });
        on("PUT api/user/password", r -> {
            JSONObject u = r.user();
            if (!u.getString("password").equals(r.str("old_password"))) {
                throw new Fail(400, "原密码错误");
            }
            String pw = r.str("password");
            if (pw.length() < 6) {
                throw new Fail(400, "新密码至少6位");
            }
            if (!pw.equals(r.str("re_password"))) {
                throw new Fail(400, "两次输入的密码不一致");
            }
            u.put("password", pw);
            return ok(null, "密码修改成功");
        });

        // the signed-in user
        on("GET api/user/info", r -> ok(s.publicUser(r.user())));
        on("PUT api/user/info", r -> {
            JSONObject u = r.user();
            if (!r.str("avatar").isEmpty()) {
                u.put("avatar", r.str("avatar"));
            }
            if (!r.str("username").isEmpty()) {
                u.put("username", r.str("username"));
            }
            return ok(s.publicUser(u), "修改成功");
        });
        on("PUT api/user/account", r -> {
            JSONObject u = r.user();
            String kind = r.p.containsKey("alipay_account") ? "alipay" : r.p.containsKey("bank_account") ? "bank" : null;
            if (kind == null) {
                throw new Fail(400, "请填写账户");
            }
            u.put(kind + "_account", r.need(kind + "_account", "请填写账号"));
            u.put(kind + "_username", r.need(kind + "_username", "请填写姓名"));
            return ok(null, "绑定成功");
        });
        on("PUT api/user/invite-code", r -> {
            JSONObject u = r.user();
            JSONObject p = parentByCode(r.need("code", "请输入推广码"));
            if (u.getIntValue("parent_id") != 0) {
                throw new Fail(400, "已绑定推广码");
            }
            if (p == u || s.descendants(u.getIntValue("id")).contains(p)) {
                throw new Fail(400, "不能绑定该推广码");
            }
            u.put("parent_id", p.get("id"));
            return ok(null, "绑定成功");
        });
        on("PUT api/user/mobile", r -> {
            JSONObject u = r.user();
            String m = phone(r, "mobile");
            if (s.userByMobile(m) != null) {
                throw new Fail(400, "该手机号已绑定其他账号");
            }
            s.checkCode(m, r.str("smsCode"));
            u.put("mobile", m);
            return ok(null, "绑定成功");
        });
        on("PUT api/user/wechat", r -> {
            JSONObject u = r.user();
            JSONObject other = Store.find(s.users, "openid", r.need("openid", "微信授权信息缺失"));
            if (other != null && other != u) {
                throw new Fail(400, "该微信已绑定其他账号");
            }
            u.put("openid", r.str("openid"));
            return ok(null, "绑定成功");
        });
        on("POST api/upload/image", r -> {
            r.user();
            String image = r.need("image", "请选择图片");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                bytes = image.getBytes(StandardCharsets.UTF_8);
            }
            int id = s.nextId();
            s.files.put(id, bytes);
            return ok(Store.obj("id", id, "url", s.fileUrl(id)), "上传成功");
        });
        on("GET api/address", r -> ok(Store.where(s.addresses, "uid", r.user().get("id"))));
        on("GET api/address/default", r -> {
            for (JSONObject a : Store.where(s.addresses, "uid", r.user().get("id"))) {
                if (a.getIntValue("status") == 1) {
                    return ok(a);
                }
            }
            return ok(null);
        });
        on("POST api/address", r -> {
            JSONObject u = r.user();
            return saveAddress(r, Store.obj("id", s.nextId(), "uid", u.get("id"), "status", 2), "添加成功");
        });
        on("PUT api/address/*", r -> saveAddress(r, own(s.addresses, r.id, r.user(), "地址"), "修改成功"));
        on("DELETE api/address/*", r -> {
            s.addresses.remove(own(s.addresses, r.id, r.user(), "地址"));
            return ok(null, "删除成功");
        });

        // company, pages, news, questions, messages, sharing
        on("GET api/company", r -> ok(s.seed.getJSONObject("company")));
        on("GET api/page/*", r -> {
            String content = s.seed.getJSONObject("pages").getString(r.id);
            if (content == null) {
                throw new Fail(404, "页面不存在");
            }
            return ok(Store.obj("type", r.id, "content", content));
        });
        on("GET api/news", r -> ok(r.page(s.seedList("news"), 10)));
        on("GET api/news/*", r -> found(Store.find(s.seedList("news"), "id", r.id), "文章"));
        on("GET api/question", r -> ok(r.page(s.seedList("questions"), 20)));
        on("GET api/question/*", r -> found(Store.find(s.seedList("questions"), "id", r.id), "问题"));
        on("POST api/message", r -> {
            JSONObject u = r.user();
            int image = r.num("image", 0);
            s.messages.add(Store.obj("id", s.nextId(), "uid", u.get("id"), "content", r.need("content", "请输入内容"),
                    "image", image, "image_url", s.fileUrl(image), "created_at", Store.now()));
            return ok(null, "留言成功");
        });
        on("GET api/share", r -> {
            JSONObject u = r.userOrNull();
            String code = u == null ? "" : u.getString("code");
            JSONObject share = s.seed.getJSONObject("share");
            return ok(Store.obj("android_share_image", share.get("image"), "img", share.get("image"),
                    "content", share.getString("text") + code, "code", code));
        });

        // catalogue
        on("GET api/banner", r -> ok(s.seed.get("banners")));
        on("GET api/brand", r -> ok(s.seed.get("brands")));
        on("GET api/category", r -> ok(s.seed.get("categories")));
        on("GET api/price-range", r -> ok(s.seed.get("price_ranges")));
        on("GET api/car", r -> {
            JSONObject range = Store.find(s.seedList("price_ranges"), "id", r.num("price_id", -1));
            List<JSONObject> cars = new ArrayList<>();
            for (JSONObject c : s.seedList("cars")) {
                double pay = c.getDoubleValue("payments");
                if ((r.num("brand", -1) == -1 || r.num("brand", -1) == c.getIntValue("brand_id"))
                        && (r.num("cate", -1) == -1 || r.num("cate", -1) == c.getIntValue("cate_id"))
                        && (range == null || pay >= range.getDoubleValue("start_price")
                        && (range.getDoubleValue("end_price") == 0 || pay < range.getDoubleValue("end_price")))
                        && c.getString("name").toLowerCase().contains(r.str("name").toLowerCase())) {
                    cars.add(s.carSummary(c));
                }
            }
            JSONObject page = r.page(cars, 10);
            JSONObject reply = ok(page.get("data"));
            reply.put("total_page", page.get("total_page"));
            return reply;
        });
        on("GET api/car/*", r -> {
            JSONObject c = Store.find(s.seedList("cars"), "id", r.id);
            if (c == null) {
                throw new Fail(404, "车辆不存在");
            }
            return ok(s.carDetail(c));
        });

        // coupons
        on("GET api/coupon", r -> ok(s.seedList("coupons").get(0)));
        on("POST api/coupon/order", r -> {
            JSONObject u = r.user();
            JSONObject coupon = Store.find(s.seedList("coupons"), "id", r.str("coupon_id"));
            if (coupon == null) {
                throw new Fail(404, "优惠券不存在");
            }
            int type = r.num("type", 0);
            if (type != 1 && type != 2) {
                throw new Fail(400, "请选择支付方式");
            }
            int id = s.nextId();
            String no = "CP" + System.currentTimeMillis() + id;
            s.couponOrders.add(Store.obj("id", id, "order_no", no, "uid", u.get("id"), "coupon_id", coupon.get("id"),
                    "type", type, "amount", coupon.get("amount"), "status", 1, "created_at", Store.now()));
            JSONObject reply = ok(Store.obj("order_no", no), "下单成功");
            reply.put("order_no", no);
            return reply;
        });
        on("PUT api/coupon/order/*", r -> {
            JSONObject o = Store.find(s.couponOrders, "order_no", r.id);
            if (o == null || o.getIntValue("uid") != r.user().getIntValue("id")) {
                throw new Fail(404, "订单不存在");
            }
            if (o.getIntValue("status") != 1) {
                throw new Fail(400, "订单已支付");
            }
            if (o.getIntValue("type") == 2) {
                // The order string here carries fixed values and no sign or sign_type field, with
                // total_amount copied from the coupon. The Alipay app SDK checks a signed order
                // string made with the merchant's key, so on a device this reply cannot complete a
                // payment. A real backend has to return such a signed string for the app's Alipay
                // path to work.
                return ok("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.get("order_no")
                        + "&total_amount=" + o.get("amount") + "&subject=coupon");
            }
            return ok(Store.obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", o.get("order_no"),
                    "package", "Sign=WXPay", "noncestr", String.valueOf(o.get("id")),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
        });
        on("GET api/coupon/receive", r -> {
            JSONObject u = r.user();
            int status = r.num("status", 0);
            List<JSONObject> list = new ArrayList<>();
            Object pending = null;
            for (JSONObject rec : Store.where(s.receives, "uid", u.get("id"))) {
                JSONObject info = s.infoView(rec.getIntValue("info_id"));
                boolean used = info != null && info.getIntValue("type") == 2 && info.getIntValue("status") == 2;
                if (info == null) {
                    pending = pending == null ? rec.get("id") : pending;
                } else if (status == 0 || (status == 2) == used) {
                    JSONObject v = new JSONObject(new java.util.LinkedHashMap<>(rec));
                    v.put("info", info);
                    v.put("coupon", Store.find(s.seedList("coupons"), "id", rec.get("coupon_id")));
                    list.add(v);
                }
            }
            JSONObject data = r.page(list, 10);
            data.put("id", pending);
            data.put("info", null);
            return ok(data);
        });
        on("POST api/coupon/info", r -> {
            JSONObject rec = own(s.receives, r.str("coupon_receive_id"), r.user(), "优惠券");
            s.submitInfo(rec, "receive", r.p);
            return ok(null, "提交成功，等待审核");
        });
        on("PUT api/coupon/info/*", r -> {
            s.submitPickup(own(s.infos, r.id, r.user(), "资料"), r.p);
            return ok(null, "提交成功，等待审核");
        });

        // car orders, mortgages, bills
        on("POST api/order", r -> {
            JSONObject u = r.user();
            if (u.getIntValue("parent_id") == 0) {
                throw new Fail(403, "请先绑定推广码");
            }
            JSONObject car = Store.find(s.seedList("cars"), "id", r.str("gid"));
            if (car == null) {
                throw new Fail(404, "车辆不存在");
            }
            int type = r.num("type", 0);
            String address;
            if (type == 1) {
                JSONObject a = Store.find(Store.where(s.addresses, "uid", u.get("id")), "id", r.str("address_id"));
                if (a == null) {
                    throw new Fail(400, "请选择收货地址");
                }
                address = Store.obj("username", a.get("username"), "mobile", a.get("mobile"),
                        "location", a.get("location"), "area", a.get("area")).toJSONString();
            } else if (type == 2) {
                address = Store.obj("address", s.seed.getJSONObject("company").get("address")).toJSONString();
            } else {
                throw new Fail(400, "请选择配送方式");
            }
            JSONObject o = s.newOrder(u, s.carDetail(car), type, address, r.str("remark"), false);
            return ok(Store.obj("order_id", o.get("id"), "order_no", o.get("order_no")), "下单成功");
        });
        on("GET api/order", r -> ok(orderPage(r, Store.where(Store.where(s.orders, "uid", r.user().get("id")), "is_agent", 0))));
        on("GET api/order/*", r -> ok(s.orderView(own(s.orders, r.id, r.user(), "订单"))));
        on("PUT api/order/voucher/*", r -> {
            JSONObject o = own(s.orders, r.id, r.user(), "订单");
            int status = o.getIntValue("status");
            if (status != 1 && !(status == 2 && o.getIntValue("pay_status") == 3)) {
                throw new Fail(400, "当前订单不能上传凭证");
            }
            if (!s.files.containsKey(r.num("pay_image", 0))) {
                throw new Fail(400, "请上传转账截图");
            }
            o.put("pay_image", r.num("pay_image", 0));
            o.put("status", 2);
            o.put("pay_status", 2);
            o.put("updated_at", Store.now());
            return ok(null, "提交成功，等待审核");
        });
        on("POST api/order/info", r -> {
            JSONObject o = own(s.orders, r.str("order_id"), r.user(), "订单");
            if (o.getIntValue("status") != 3) {
                throw new Fail(400, "订单付款尚未审核通过");
            }
            s.submitInfo(o, "order", r.p);
            return ok(null, "提交成功，等待审核");
        });
        on("PUT api/order/info/*", r -> {
            s.submitPickup(own(s.infos, r.id, r.user(), "资料"), r.p);
            return ok(null, "提交成功，等待审核");
        });
        on("GET api/team/order", r -> {
            List<JSONObject> team = new ArrayList<>();
            for (JSONObject m : s.descendants(r.user().getIntValue("id"))) {
                team.addAll(Store.where(Store.where(s.orders, "uid", m.get("id")), "is_agent", 0));
            }
            team.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            return ok(orderPage(r, team));
        });
        on("GET api/anjie", r -> ok(r.page(anjies(r.user()), 10)));
        on("GET api/team/anjie", r -> {
            List<JSONObject> team = new ArrayList<>();
            for (JSONObject m : s.descendants(r.user().getIntValue("id"))) {
                team.add(fan(m));
            }
            return ok(r.page(team, 10));
        });
        on("GET api/team/anjie/*", r -> {
            JSONObject member = s.user(r.id);
            if (member == null || !s.descendants(r.user().getIntValue("id")).contains(member)) {
                throw new Fail(403, "不是您的团队成员");
            }
            return ok(r.page(anjies(member), 10));
        });
        on("GET api/bill", r -> {
            JSONObject o = own(s.orders, r.str("order_id"), r.user(), "订单");
            boolean records = r.num("status", 1) == 2;
            List<JSONObject> list = new ArrayList<>();
            double left = 0;
            String next = "";
            for (JSONObject b : Store.where(s.bills, "order_id", o.get("id"))) {
                int st = b.getIntValue("status");
                if (st != 3) {
                    left += b.getDoubleValue("amount");
                }
                if ((st == 1 || st == 4) && next.isEmpty()) {
                    next = b.getString("pay_date");
                }
                if (records == (st == 2 || st == 3)) {
                    list.add(b);
                }
            }
            JSONObject data = r.page(list, 10);
            data.put("total_amount", Store.money(left));
            data.put("pay_date", next);
            data.put("periods", JSON.parseObject(o.getString("goods")).get("periods"));
            return ok(data);
        });
        on("PUT api/bill/repay/*", r -> {
            JSONObject b = own(s.bills, r.id, r.user(), "账单");
            if (b.getIntValue("status") != 1 && b.getIntValue("status") != 4) {
                throw new Fail(400, "该期已还款或正在审核");
            }
            if (!s.files.containsKey(r.num("pay_image", 0))) {
                throw new Fail(400, "请上传转账截图");
            }
            b.put("pay_image", r.num("pay_image", 0));
            b.put("status", 2);
            b.put("remark", "");
            return ok(null, "提交成功，等待审核");
        });

        // money, fans, stock, dealers
        on("GET api/account", r -> {
            JSONObject u = r.user();
            int role = r.num("role", 0);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject e : Store.where(s.earnings, "uid", u.get("id"))) {
                if (role == 0 || e.getIntValue("role") == role) {
                    list.add(e);
                }
            }
            JSONObject data = r.page(list, 10);
            data.put("account", s.publicUser(u).get("account"));
            return ok(data);
        });
        on("POST api/withdraw", r -> {
            JSONObject u = r.user();
            double amount;
            try {
                amount = Double.parseDouble(r.str("amount"));
            } catch (NumberFormatException e) {
                throw new Fail(400, "请输入正确的提现金额");
            }
            int type = r.num("type", 0);
            String account = type == 1 ? u.getString("alipay_account") : type == 2 ? u.getString("bank_account") : "";
            if (account.isEmpty()) {
                throw new Fail(400, "请先绑定提现账户");
            }
            JSONObject a = u.getJSONObject("account");
            if (amount <= 0 || amount > a.getDoubleValue("usable") + 1e-9) {
                throw new Fail(400, "提现金额超过可用余额");
            }
            Store.add(a, "usable", -amount);
            Store.add(a, "disabled", amount);
            s.withdrawals.add(0, Store.obj("id", s.nextId(), "uid", u.get("id"), "type", type, "status", 1,
                    "amount", Store.money(amount), "account", account,
                    "account_username", u.getString(type == 1 ? "alipay_username" : "bank_username"), "created_at", Store.now()));
            return ok(null, "提现申请已提交");
        });
        on("GET api/withdraw", r -> {
            JSONObject page = r.page(Store.where(s.withdrawals, "uid", r.user().get("id")), 20);
            JSONObject reply = ok(page.get("data"));
            reply.put("total_page", page.get("total_page"));
            return reply;
        });
        on("GET api/fans/info", r -> {
            JSONObject u = r.user();
            List<JSONObject> fans = s.descendants(u.getIntValue("id"));
            String today = Store.now().substring(0, 10);
            String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
            int t = 0, y = 0;
            for (JSONObject f : fans) {
                t += f.getString("created_at").startsWith(today) ? 1 : 0;
                y += f.getString("created_at").startsWith(yesterday) ? 1 : 0;
            }
            JSONObject p = s.user(u.get("parent_id"));
            return ok(Store.obj("fans_count", fans.size(), "today_count", t, "yesterday_count", y,
                    "my_parent_user", p == null ? "无" : p.getString("username")));
        });
        on("GET api/fans", r -> {
            JSONObject u = r.user();
            int type = r.num("type", 0);
            List<JSONObject> direct = s.children(u.getIntValue("id"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : s.descendants(u.getIntValue("id"))) {
                if (type == 0 || (type == 1) == direct.contains(m)) {
                    list.add(fan(m));
                }
            }
            JSONObject page = r.page(list, 10);
            return ok(Store.obj("fans", page.get("data"), "total_page", page.get("total_page")));
        });
        on("GET api/stock", r -> {
            JSONObject u = r.user();
            JSONObject so = Store.find(Store.where(s.orders, "uid", u.get("id")), "is_agent", 1);
            if (so == null) {
                throw new Fail(404, "暂无库存车辆");
            }
            int sold = 0;
            for (JSONObject m : s.descendants(u.getIntValue("id"))) {
                for (JSONObject o : Store.where(s.orders, "uid", m.get("id"))) {
                    int st = o.getIntValue("status");
                    sold += (st == 3 || st == 4) && o.getIntValue("is_agent") == 0 ? 1 : 0;
                }
            }
            JSONObject view = s.orderView(so);
            view.put("goods", JSON.parseObject(so.getString("goods")));
            view.put("error_remark", "");
            return ok(Store.obj("id", so.get("id"), "stock", Math.max(0, 6 - sold), "role", u.get("role"), "stock_order", view));
        });
        on("GET api/dealer", r -> {
            JSONObject u = r.user();
            List<JSONObject> apps = Store.where(s.applications, "uid", u.get("id"));
            return ok(Store.obj("status", apps.isEmpty() ? 0 : apps.get(apps.size() - 1).get("status"), "role", u.get("role")));
        });
        on("GET api/dealer/fee", r -> ok(fee(r.num("type", 1), r.num("brand_id", 0), r.num("cate", 0))));
        on("POST api/dealer", r -> {
            JSONObject u = r.user();
            int costId = r.num("friendCostId", 0);
            JSONObject fee = fee(costId / 10000, costId / 100 % 100, costId % 100);
            String name = r.need("username", "请输入姓名");
            String m = phone(r, "mobile");
            String identity = r.need("identity", "请输入身份证号");
            if (!s.files.containsKey(r.num("image", 0))) {
                throw new Fail(400, "请上传转账截图");
            }
            for (JSONObject a : Store.where(s.applications, "uid", u.get("id"))) {
                if (a.getIntValue("status") == 1) {
                    throw new Fail(400, "您的申请正在审核中");
                }
            }
            int type = costId / 10000;
            if (u.getIntValue("role") >= (type == 1 ? 3 : 2)) {
                throw new Fail(400, "您已拥有该身份");
            }
            s.applications.add(Store.obj("id", s.nextId(), "uid", u.get("id"), "username", name, "mobile", m,
                    "identity", identity, "type", type, "brand_id", costId / 100 % 100, "cate", costId % 100,
                    "amount", fee.get("amount"), "image", r.num("image", 0), "status", 1, "created_at", Store.now()));
            return ok(null, "提交成功，等待审核");
        });
    }

    /** Checks the address as the request leaves it, then stores it (a new one is added). */
    private JSONObject saveAddress(Req r, JSONObject a, String msg) {
        JSONObject next = (JSONObject) a.clone();
        for (String k : new String[]{"username", "mobile", "location", "area"}) {
            if (r.p.containsKey(k)) {
                next.put(k, r.str(k));
            }
        }
        if (next.getString("username") == null || next.getString("username").isEmpty()
                || next.getString("location") == null || next.getString("location").isEmpty()) {
            throw new Fail(400, "请填写完整的收货信息");
        }
        a.putAll(next);
        if (!s.addresses.contains(a)) {
            s.addresses.add(a);
        }
        List<JSONObject> mine = Store.where(s.addresses, "uid", a.get("uid"));
        if (r.num("status", 0) == 1 || mine.size() == 1) {
            for (JSONObject o : mine) {
                o.put("status", o == a ? 1 : 2);
            }
        }
        return ok(a, msg);
    }

    private static JSONObject found(JSONObject o, String what) {
        if (o == null) {
            throw new Fail(404, what + "不存在");
        }
        return ok(o);
    }

    private JSONObject orderPage(Req r, List<JSONObject> orders) {
        int status = r.num("status", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders) {
            if (status == 0 || o.getIntValue("status") == status) {
                list.add(s.orderView(o));
            }
        }
        return r.page(list, 10);
    }

    private List<JSONObject> anjies(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : Store.where(Store.where(s.orders, "uid", u.get("id")), "is_agent", 0)) {
            if (o.getIntValue("status") == 3 || o.getIntValue("status") == 4) {
                list.add(s.anjieView(o));
            }
        }
        return list;
    }

    private JSONObject fan(JSONObject m) {
        int id = m.getIntValue("id");
        int direct = s.children(id).size();
        return Store.obj("id", id, "child_id", id, "direct_count", direct,
                "indirect_count", s.descendants(id).size() - direct, "created_at", m.get("created_at"),
                "child_user", Store.obj("id", id, "username", m.get("username"), "role", m.get("role"), "avatar", m.get("avatar")));
    }

    /** The dealer (type 1) or partner (type 2) fee for a brand and category; its id encodes all three. */
    private JSONObject fee(int type, int brandId, int cate) {
        JSONObject brand = Store.find(s.seedList("brands"), "id", brandId);
        JSONObject category = Store.find(s.seedList("categories"), "id", cate);
        Object base = s.seed.getJSONObject("dealer_fee").get(String.valueOf(type));
        if (brand == null || category == null || base == null) {
            throw new Fail(400, "请选择品牌和车型");
        }
        long amount = ((Number) base).longValue() + brand.getLongValue("fee") + category.getLongValue("fee");
        return Store.obj("id", type * 10000 + brandId * 100 + cate, "amount", String.valueOf(amount));
    }

    // ---- placeholder pictures: one solid colour per kind

    private static byte[] picture(String path) {
        String kind = path.substring(4).replace(".png", "");
        Map<String, Integer> colours = Map.of("car", 0x4A90D9, "brand", 0xF5A623, "banner", 0x00873B,
                "news", 0x7B61FF, "question", 0x9B9B9B, "coupon", 0xF15019, "share", 0xE94B3C,
                "avatar", 0xC8C8C8, "detail", 0x50E3C2, "config", 0x8B572A);
        return png(colours.getOrDefault(kind, 0x888888), 320, 200);
    }

    static byte[] png(int rgb, int w, int h) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
