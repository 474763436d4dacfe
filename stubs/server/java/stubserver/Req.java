// Stands in for the backend's request layer: form / multipart parsing, token session, paging and company scoping.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Db.*;

final class Req {
    static final class Err extends RuntimeException {
        final int stat, op;

        Err(int stat, String msg) { this(stat, msg, 0); }

        Err(int stat, String msg, int op) {
            super(msg);
            this.stat = stat;
            this.op = op;
        }
    }

    static Err err(String m) { return new Err(0, m); }

    final Db db;
    final String base;
    final Map<String, String> p = new HashMap<>();
    final List<Object[]> files = new ArrayList<>();
    JSONObject me;
    int total = -1;
    String msg = "";
    private final String token;

    Req(Db db, HttpExchange x, String path) throws IOException {
        this.db = db;
        String host = x.getRequestHeaders().getFirst("Host");
        base = "http://" + (host == null ? "127.0.0.1:" + x.getLocalAddress().getPort() : host) + "/";
        form(x.getRequestURI().getRawQuery());
        byte[] body = read(x.getRequestBody());
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && m.find()) multipart(body, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        else if (ct.contains("urlencoded")) form(new String(body, StandardCharsets.UTF_8));
        String t = x.getRequestHeaders().getFirst("Token");
        token = t != null && !t.isEmpty() ? t : s("token");
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8");
            p.putIfAbsent(k.toLowerCase(), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    private static int find(byte[] b, byte[] d, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String attr(String h, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(h);
        return m.find() ? m.group(1) : null;
    }

    private void multipart(byte[] b, byte[] d) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = find(b, d, 0); at >= 0; ) {
            int s = at + d.length + 2, he = find(b, sep, s), next = he < 0 ? -1 : find(b, d, he + 4);
            if (next < 0) return;
            String h = new String(b, s, he - s, StandardCharsets.UTF_8), name = attr(h, "name"), fn = attr(h, "filename");
            byte[] v = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
            if (name != null && fn != null) {
                Matcher m = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(h);
                files.add(new Object[]{name, fn, v, m.find() ? m.group(1) : "application/octet-stream"});
            } else if (name != null) p.putIfAbsent(name.toLowerCase(), new String(v, StandardCharsets.UTF_8));
            at = next;
        }
    }

    void auth(boolean open) {
        JSONObject t = token.isEmpty() ? null : first(db.find("tok", r -> token.equals(S(r, "Token"))));
        if (t != null && t.getLongValue("Exp") > System.currentTimeMillis()) me = db.get("emp", I(t, "Emp"));
        if (me != null && !B(me, "IsValid")) me = null;
        if (me == null && !open) throw new Err(4, token.isEmpty() ? "用户未登录" : "用户未登录,登录已过期,请重新登录");
    }

    String s(String k) {
        String v = p.get(k.toLowerCase());
        return v == null ? "" : v.trim();
    }

    boolean has(String k) { return p.containsKey(k.toLowerCase()); }

    double d(String k) {
        try {
            return Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String k) { return (int) d(k); }

    boolean b(String k) { return s(k).equalsIgnoreCase("true") || s(k).equals("1"); }

    List<Integer> ids(String k) { return Db.ids(s(k)); }

    JSONObject me() {
        if (me == null) throw new Err(4, "用户未登录");
        return me;
    }

    JSONObject user() {
        if (me != null) return me;
        JSONObject u = db.get("emp", i("UserId"));
        if (u == null) throw err("用户不存在");
        return u;
    }

    int cid() {
        int c = i("CompanyId");
        if (me == null) return c;
        if (c != 0 && c != I(me, "CompanyId")) throw err("无权访问该公司的数据");
        return I(me, "CompanyId");
    }

    List<JSONObject> co(String t, java.util.function.Predicate<JSONObject> f) {
        int c = cid();
        return db.find(t, r -> r.getIntValue("CompanyId") == c && f.test(r));
    }

    JSONObject own(String table, int id) {
        JSONObject r = db.get(table, id);
        if (r == null || me != null && r.containsKey("CompanyId") && I(r, "CompanyId") != I(me, "CompanyId"))
            throw err("数据不存在或已被删除");
        return r;
    }

    <T> List<T> page(List<T> l) {
        int n = Math.max(1, has("PageNumber") ? i("PageNumber") : 1), z = i("PageSize");
        total = l.size();
        if (z <= 0) return l;
        return new ArrayList<>(l.subList(Math.min(l.size(), (n - 1) * z), Math.min(l.size(), n * z)));
    }

    JSONObject fill(JSONObject r, String keys) {
        for (String k : keys.split(",")) {
            char t = k.charAt(k.length() - 1);
            String n = "#%?".indexOf(t) >= 0 ? k.substring(0, k.length() - 1) : k;
            if (!has(n)) continue;
            // Coordinates keep their precision (2 decimals would move a site by up to a kilometre).
            r.put(n, t == '#' ? (Object) (n.endsWith("itude") ? d(n) : r2(d(n))) : t == '%' ? (Object) i(n) : t == '?' ? (Object) b(n) : n.endsWith("Time") ? nt(s(n)) : s(n));
        }
        return r;
    }

    List<String> save() {
        List<String> urls = new ArrayList<>();
        for (Object[] f : files) {
            String fn = (String) f[1], ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "";
            JSONObject r = db.add("file", o("Name", fn, "Type", f[3], "B64", Base64.getEncoder().encodeToString((byte[]) f[2])));
            urls.add(base + "Upload/" + I(r, "Id") + ext);
        }
        return urls;
    }
}
