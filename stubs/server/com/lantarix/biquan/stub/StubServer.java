// Stand-in for the app's backend: an in-memory HTTP server seeded from seed.json beside this file.
package com.lantarix.biquan.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer implements HttpHandler {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();

    static class U { int id, talkCount, fansCount, followCount; String phone, password, nickName, head, signature; boolean check; }
    static class T { int id, userId, zanCount, commentCount, itemType; U user; String content, picture; long publishTime; transient String project = "CXXNews"; }
    static class C { int talkId, userId; U user; String content; long publishTime; }
    static class W { int id; String title, content, picture; }
    static class F { int id, itemType; String content; long created_at; }
    static class M { String m; double c, h, bigC; }
    static class K { long time; double open, high, low, close, volume; }
    static class Fail extends RuntimeException { Fail(String m) { super(m); } }
    static class Str extends HashMap<String, String> {}

    /** The seed; times in it are minutes before the start, calendar days are offsets from the start day. */
    static class S {
        List<U> users; List<T> talks; List<C> comments; List<int[]> follows; List<M> tickers; List<String> flash; List<W> wind;
        Map<String, List<Map<String, String>>> calendar; Map<String, String> flags, pages; Map<String, Integer> channels;
    }

    private HttpServer http;
    private final S s;
    private final Map<Integer, U> users = new LinkedHashMap<>();
    private final Map<Integer, String> pw = new HashMap<>();
    private final List<F> flash = new ArrayList<>();
    private final Set<String> zans = new HashSet<>();
    private final Map<Integer, List<Long>> signs = new HashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private final long t0 = System.currentTimeMillis();
    private final LocalDate day0 = LocalDate.now();
    private final Random rnd = new Random();
    private String base;

    StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            s = G.fromJson(new InputStreamReader(in, UTF_8), S.class);
        }
        for (U u : s.users) { users.put(u.id, u); pw.put(u.id, u.password); u.password = null; }
        for (int i = 0; i < s.talks.size(); i++) { T t = s.talks.get(i); t.id = i + 1; t.publishTime = t0 - t.publishTime * 60000; }
        for (C c : s.comments) c.publishTime = t0 - c.publishTime * 60000;
        for (int i = 0; i < s.wind.size(); i++) s.wind.get(i).id = i + 1;
        for (int i = 0; i < s.flash.size(); i++) {
            F f = new F(); f.id = i + 1; f.content = s.flash.get(i); f.created_at = t0 / 1000 - (s.flash.size() - i) * 420L; flash.add(f);
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer st = new StubServer();
        st.http = HttpServer.create(new InetSocketAddress(port), 0);
        st.http.createContext("/", st);
        st.http.start();
        return st;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last code sent to this phone (what the SMS would carry). */
    public String codeFor(String phone) { return codes.get(phone); }

    public static void main(String[] args) throws IOException {
        StubServer st = start(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
        System.out.println("stub server on http://localhost:" + st.port() + "/");
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath().substring(1), host = x.getRequestHeaders().getFirst("Host"),
                ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        base = "http://" + (host != null ? host : "localhost:" + port());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        InputStream in = x.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        byte[] body = bo.toByteArray();
        String text = new String(body, UTF_8);
        Map<String, String> q = params(x.getRequestURI().getRawQuery());
        if (text.startsWith("{")) q.putAll(G.fromJson(text, Str.class));
        else if (!ct.startsWith("multipart")) q.putAll(params(text));
        Object out;
        try {
            out = route(p, q, body, ct);
        } catch (Exception e) {
            out = res(500, e instanceof Fail ? e.getMessage() : "请求错误", null);
        }
        if (out == null) { x.sendResponseHeaders(404, -1); x.close(); return; }
        String type = p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") ? "image/jpeg" : p.endsWith(".html") ? "text/html" : out instanceof String ? "text/plain" : "application/json";
        byte[] b = out instanceof byte[] ? (byte[]) out : (out instanceof String ? (String) out : G.toJson(out)).replace("{base}", base).getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", type.startsWith("image") ? type : type + "; charset=utf-8");
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    private Object route(String p, Map<String, String> q, byte[] body, String ct) throws IOException {
        if (p.startsWith("files/")) return files.get(Integer.parseInt(p.substring(6, p.indexOf('.'))));
        if (p.startsWith("img/") || p.startsWith("flags/")) return png(URLDecoder.decode(p.substring(p.indexOf('/') + 1, p.length() - 4), "UTF-8"));
        int uid = num(q, "userId");
        switch (p) {
            case "user/sendCode": {
                String c = String.format("%06d", rnd.nextInt(1000000));
                codes.put(q.get("phone"), c);
                System.out.println("[sms] " + q.get("phone") + " " + c);
                return res(200, "发送成功", null);
            }
            case "user/register": {
                if (byPhone(q.get("phone")) != null) throw new Fail("该手机号已注册");
                code(q);
                U u = new U();
                u.id = Collections.max(users.keySet()) + 1;
                u.phone = q.get("phone");
                u.nickName = "用户" + u.phone.substring(u.phone.length() - 4);
                u.head = u.signature = "";
                users.put(u.id, u);
                pw.put(u.id, q.get("password"));
                return res(200, "注册成功", null);
            }
            case "user/login": {
                U u = byPhone(q.get("phone"));
                if (u == null) throw new Fail("用户不存在");
                if (!pw.get(u.id).equals(q.get("password"))) throw new Fail("密码错误");
                return res(200, "登录成功", out(u, 0));
            }
            case "user/resetPassword": {
                U u = byPhone(q.get("phone"));
                if (u == null) throw new Fail("用户不存在");
                code(q);
                pw.put(u.id, q.get("password"));
                return res(200, "修改成功", null);
            }
            case "user/info": return res(200, "成功", out(user(uid), 0));
            case "user/update": {
                U u = user(num(q, "id"));
                if (q.get("nickName") != null) u.nickName = q.get("nickName");
                if (q.get("signature") != null) u.signature = q.get("signature");
                if (q.get("head") != null) u.head = q.get("head");
                return res(200, "修改成功", null);
            }
            case "user/recommend": // unmarked: the app marks the followed ones from its follow list
                return res(200, "成功", users.values().stream().filter(u -> u.id != uid).map(u -> out(u, 0)).collect(Collectors.toList()));
            case "follow/follow": {
                int f = num(q, "followId");
                user(uid);
                user(f);
                if (f == uid) throw new Fail("不能关注自己");
                s.follows.removeIf(a -> a[0] == uid && a[1] == f);
                if (Boolean.parseBoolean(q.get("isFollow"))) s.follows.add(new int[]{uid, f});
                return res(200, Boolean.parseBoolean(q.get("isFollow")) ? "关注成功" : "取消关注", null);
            }
            case "follow/isFollow": return res(200, "成功", follows(uid, num(q, "followId")));
            case "follow/list": {
                int k = num(q, "type") == 1 ? 0 : 1;
                List<U> l = new ArrayList<>();
                for (int i = s.follows.size() - 1; i >= 0; i--)
                    if (s.follows.get(i)[k] == uid) l.add(out(users.get(s.follows.get(i)[1 - k]), uid));
                return res(200, "成功", page(l, num(q, "pageNumber"), num(q, "pageSize")));
            }
            case "talk/list": {
                List<T> l = s.talks.stream().filter(t -> t.project.equals(q.get("project")))
                        .sorted((a, b) -> Long.compare(b.publishTime, a.publishTime)).map(this::out).collect(Collectors.toList());
                return res(200, "成功", page(l, num(q, "pageNum"), num(q, "pageSize")));
            }
            case "talk/user": {
                List<T> l = s.talks.stream().filter(t -> t.userId == uid)
                        .sorted(Comparator.comparingLong(t -> t.publishTime)).map(this::out).collect(Collectors.toList());
                return res(200, "成功", page(l, 1, Integer.MAX_VALUE));
            }
            case "talk/publish": {
                T t = new T();
                t.userId = user(uid).id;
                t.id = s.talks.size() + 1;
                t.content = q.get("content");
                t.picture = q.get("picture");
                t.publishTime = System.currentTimeMillis();
                s.talks.add(t);
                return res(200, "发布成功", null);
            }
            case "upload": {
                String m = new String(body, ISO_8859_1), b = "\r\n--" + ct.substring(ct.indexOf("boundary=") + 9);
                int h = m.indexOf("\r\n\r\n", m.indexOf("name=\"file\"")) + 4;
                files.add(Arrays.copyOfRange(body, h, m.indexOf(b, h)));
                return base + "/files/" + (files.size() - 1) + ".jpg";
            }
            case "talk/comments": {
                int tid = num(q, "talkId");
                List<C> l = s.comments.stream().filter(c -> c.talkId == tid).sorted((a, b) -> Long.compare(b.publishTime, a.publishTime))
                        .peek(c -> c.user = out(users.get(c.userId), 0)).collect(Collectors.toList());
                return res(200, "成功", page(l, num(q, "pageNum"), num(q, "pageSize")));
            }
            case "talk/comment": {
                C c = new C();
                c.userId = user(uid).id;
                c.talkId = talk(num(q, "talkId")).id;
                c.content = q.get("content");
                c.publishTime = System.currentTimeMillis();
                s.comments.add(c);
                return res(200, "评论成功", null);
            }
            case "talk/isZan": return res(200, "成功", zans.contains(uid + "/" + num(q, "talkId")) ? 1 : 0);
            case "talk/zan": {
                T t = talk(num(q, "talkId"));
                if (!zans.add(user(uid).id + "/" + t.id)) throw new Fail("您已赞过");
                t.zanCount++;
                return res(200, "点赞成功", null);
            }
            case "sign/isSign": return res(200, signed(uid) ? "今日已签到" : "今日未签到", null);
            case "sign/now":
                if (signed(uid)) throw new Fail("今日已签到");
                signs.computeIfAbsent(user(uid).id, k -> new ArrayList<>()).add(System.currentTimeMillis());
                return res(200, "签到成功", null);
            case "sign/list": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (long t : signs.getOrDefault(uid, Collections.emptyList())) l.add(Collections.singletonMap("time", t / 1000));
                return res(200, "成功", l);
            }
            case "market/tickers": {
                int size = num(q, "size"), from = Math.min(s.tickers.size(), num(q, "page") * size);
                return s.tickers.subList(from, Math.min(s.tickers.size(), from + size));
            }
            case "market/kline": return kline(q.get("symbol"), q.get("interval"), Long.parseLong(q.get("startTime")));
            case "news/flash": {
                int bottom = num(q, "bottom_id"), limit = num(q, "limit");
                List<F> l = new ArrayList<>();
                for (int i = flash.size() - 1; i >= 0 && l.size() < limit; i--)
                    if (bottom == 0 || flash.get(i).id < bottom) l.add(flash.get(i));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("list", Collections.singletonList(Collections.singletonMap("lives", l)));
                r.put("bottom_id", l.isEmpty() ? bottom : l.get(l.size() - 1).id);
                return r;
            }
            case "news/wind": return res(200, "成功", page(s.wind, num(q, "pageNum"), num(q, "pageSize")));
            case "news/calendar": {
                LocalDate d = LocalDate.parse(q.get("date"));
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, String> e : s.calendar.getOrDefault(String.valueOf(d.toEpochDay() - day0.toEpochDay()), Collections.emptyList())) {
                    Map<String, Object> m = new LinkedHashMap<>(e);
                    m.put("time", d.atTime(LocalTime.parse(e.get("time"))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    l.add(m);
                }
                return res(200, "成功", page(l, num(q, "pageNumber"), num(q, "pageSize")).get("list"));
            }
            case "news/flags": {
                List<Map<String, String>> l = new ArrayList<>();
                for (String n : s.flags.keySet()) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("name", n);
                    m.put("flag", base + "/flags/" + URLEncoder.encode(n, "UTF-8") + ".png");
                    l.add(m);
                }
                return l;
            }
            case "privacy":
            case "agreement": return G.toJson(Collections.singletonMap("context", s.pages.get(p)));
            case "web/index.html": return s.pages.get("web").getBytes(UTF_8);
            case "app/switch": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("status", s.channels.getOrDefault(q.get("channel"), 0));
                d.put("url", base + "/web/index.html");
                return res(200, null, d);
            }
            case "app/mock/config": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", 200);
                r.put("baseUrl", base + "/");
                return r;
            }
            default: return null;
        }
    }

    private static Map<String, Object> res(int code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    private static Map<String, String> params(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static int num(Map<String, String> q, String k) {
        return q.containsKey(k) ? (int) Double.parseDouble(q.get(k)) : 0;
    }

    private static <X> Map<String, Object> page(List<X> all, int num, int size) {
        int from = Math.min(all.size(), (num - 1) * size), to = (int) Math.min(all.size(), (long) from + size);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("list", new ArrayList<>(all.subList(from, to)));
        r.put("hasMore", to < all.size());
        return r;
    }

    private U byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private U user(int id) {
        if (!users.containsKey(id)) throw new Fail("用户不存在");
        return users.get(id);
    }

    private T talk(int id) {
        if (id < 1 || id > s.talks.size()) throw new Fail("动态不存在");
        return s.talks.get(id - 1);
    }

    private void code(Map<String, String> q) {
        if (q.get("code") == null || !q.get("code").equals(codes.get(q.get("phone")))) throw new Fail("验证码错误");
        codes.remove(q.get("phone"));
    }

    private boolean follows(int a, int b) {
        return s.follows.stream().anyMatch(f -> f[0] == a && f[1] == b);
    }

    private boolean signed(int uid) {
        return signs.getOrDefault(uid, Collections.emptyList()).stream()
                .anyMatch(t -> Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now()));
    }

    /** The user with its counts and check = followed by viewer. */
    private U out(U u, int viewer) {
        u.talkCount = (int) s.talks.stream().filter(t -> t.userId == u.id).count();
        u.followCount = (int) s.follows.stream().filter(f -> f[0] == u.id).count();
        u.fansCount = (int) s.follows.stream().filter(f -> f[1] == u.id).count();
        u.check = follows(viewer, u.id);
        return u;
    }

    private T out(T t) {
        t.user = out(users.get(t.userId), 0);
        t.commentCount = (int) s.comments.stream().filter(c -> c.talkId == t.id).count();
        return t;
    }

    /** Candles from start by interval up to now: a random walk seeded by symbol and interval that ends at the ticker's price. */
    private List<K> kline(String symbol, String interval, long start) {
        M m = s.tickers.stream().filter(t -> t.m.equals(symbol)).findFirst().orElse(null);
        int unit = "mhd".indexOf(interval.charAt(interval.length() - 1));
        if (m == null || unit < 0) return new ArrayList<>();
        long step = Long.parseLong(interval.substring(0, interval.length() - 1)) * new long[]{60000, 3600000, 86400000}[unit];
        int n = (int) Math.min(200, (System.currentTimeMillis() - start) / step + 1);
        Random r = new Random((symbol + interval).hashCode());
        K[] ks = new K[Math.max(n, 0)];
        double close = m.c;
        for (int i = ks.length - 1; i >= 0; i--) {
            K k = ks[i] = new K();
            k.time = start + i * step;
            k.close = close;
            k.open = close = close / (1 + r.nextGaussian() * 0.01);
            k.high = Math.max(k.open, k.close) * (1 + r.nextDouble() * 0.005);
            k.low = Math.min(k.open, k.close) * (1 - r.nextDouble() * 0.005);
            k.volume = 10 + r.nextDouble() * 990;
        }
        return Arrays.asList(ks);
    }

    /** A small PNG of one colour: the seed's colour for a country flag, else one from the name. */
    private byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        int c = s.flags.containsKey(name) ? Integer.parseInt(s.flags.get(name), 16) : name.hashCode() & 0xffffff;
        for (int y = 0; y < 32; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, c);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }
}
