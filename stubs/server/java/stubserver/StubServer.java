// Stands in for the app's backend server: HTTP API on 127.0.0.1 (JDK HttpServer), uploaded files, and the Netty TCP listener.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class StubServer {
    interface H { Object run(Req q) throws Exception; }

    static final Map<String, H> ROUTES = new HashMap<>();
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("users/appregisterold", "users/appsendmobilecodeold",
            "users/appcheckmobilecodeold", "users/changepasswordold"));

    static final SerializeConfig NUMBERS = new SerializeConfig();

    static void on(String path, H h) { ROUTES.put(path.toLowerCase(), h); }

    static {
        ObjectSerializer n = (w, o, name, t, f) -> {
            double d = ((Number) o).doubleValue();
            w.out.append(Double.isNaN(d) || Double.isInfinite(d) ? "0" : d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : BigDecimal.valueOf(d).toPlainString());
        };
        NUMBERS.put(Double.class, n);
        NUMBERS.put(Float.class, n);
        NUMBERS.put(BigDecimal.class, n);
        Accounts.routes();
        Messages.routes();
        Orders.routes();
        Vehicles.routes();
        Staff.routes();
        Projects.routes();
        Expenses.routes();
        Stats.routes();
    }

    final Db db;
    private final HttpServer http;
    private final ServerSocket tcp;
    /** Lines received on the TCP listener, in order. */
    public final List<String> tcpLines = Collections.synchronizedList(new ArrayList<>());
    /** Paths of the HTTP calls served, in order. */
    public final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    private StubServer(int port, int tcpPort, File data) throws IOException {
        db = new Db(data);
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        http.createContext("/", this::serve);
        http.start();
        tcp = new ServerSocket(tcpPort, 50, lo);
        Thread t = new Thread(this::accept, "stub-tcp");
        t.setDaemon(true);
        t.start();
        log("HTTP on 127.0.0.1:" + port() + ", TCP on 127.0.0.1:" + tcpPort() + (data == null ? "" : ", data " + data));
    }

    public static StubServer start(int port) { return start(port, 0, null); }

    public static StubServer start(int port, int tcpPort, File data) {
        try {
            return new StubServer(port, tcpPort, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public int tcpPort() { return tcp.getLocalPort(); }

    public void expireTokens() {
        synchronized (db) { db.t("tok").clear(); }
    }

    /** The SMS code last sent to the account (the replacement prints it instead of texting it), or null. */
    public String smsCode(String account) {
        synchronized (db) {
            JSONObject r = Db.first(db.find("sms", x -> account.equals(x.getString("Account"))));
            return r == null ? null : r.getString("Code");
        }
    }

    public void stop() {
        http.stop(0);
        try { tcp.close(); } catch (IOException ignored) { }
        synchronized (db) { db.save(); }
    }

    public static void main(String[] a) throws Exception {
        start(a.length > 0 ? Integer.parseInt(a[0]) : 8099, a.length > 1 ? Integer.parseInt(a[1]) : 8670,
                a.length > 2 ? new File(a[2]) : null);
        Thread.currentThread().join();
    }

    static void log(String s) { System.out.println("[stubserver] " + s); }

    private void accept() {
        while (!tcp.isClosed()) {
            try {
                Socket s = tcp.accept();
                new Thread(() -> {
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
                        log("TCP " + s.getRemoteSocketAddress() + " connected");
                        for (String line; (line = r.readLine()) != null; tcpLines.add(line)) log("TCP line: " + line);
                    } catch (IOException ignored) {
                    }
                    log("TCP " + s.getRemoteSocketAddress() + " closed");
                }, "stub-tcp-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        synchronized (db) {
            if (x.getRequestMethod().equals("GET")) {
                JSONObject f = path.startsWith("Upload/") ? db.get("file", Db.num(path.replaceAll("\\D+", " ").trim().split(" ")[0])) : null;
                if (f != null) {
                    out = Base64.getDecoder().decode(f.getString("B64"));
                    type = f.getString("Type");
                } else if (path.equalsIgnoreCase("Andriod/pg/ApkVersion.txt")) {
                    out = clean(JSON.toJSONString(db.root.get("apk"), NUMBERS));
                } else if (path.equalsIgnoreCase("User/Agreement.html")) {
                    out = db.root.getString("agreement").getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                    code = 404;
                }
            } else {
                out = clean(call(path, x));
                db.save();
            }
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        try (OutputStream o = x.getResponseBody()) { o.write(out); }
    }

    private String call(String path, HttpExchange x) {
        JSONObject env = new JSONObject(true);
        int stat = 1, op = 0;
        String msg = "";
        Object data = null;
        Req q = null;
        paths.add(path);
        try {
            q = new Req(db, x, path);
            H h = ROUTES.get(path.toLowerCase());
            if (h == null) throw new Req.Err(0, "接口不存在: " + path);
            q.auth(path.toLowerCase().startsWith("nonauth/") || OPEN.contains(path.toLowerCase()));
            data = h.run(q);
            msg = q.msg;
        } catch (Req.Err e) {
            stat = e.stat;
            op = e.op;
            msg = e.getMessage();
        } catch (Throwable e) {
            stat = 0;
            msg = "服务器错误: " + e;
            e.printStackTrace();
        }
        env.put("Stat", stat);
        env.put("Msg", msg);
        if (data != null) env.put("Data", data);
        env.put("OpCode", op);
        env.put("Time", 0);
        env.put("ModelState", "");
        env.put("total", q == null || q.total < 0 ? (data instanceof List ? ((List<?>) data).size() : 0) : q.total);
        log(x.getRequestMethod() + " " + path + " -> " + stat + (msg.isEmpty() ? "" : " " + msg));
        return JSON.toJSONString(env, NUMBERS, SerializerFeature.DisableCircularReferenceDetect);
    }

    static byte[] clean(String s) {
        StringBuilder b = new StringBuilder(s.length() + 16);
        boolean str = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (str && c == '\\') {
                b.append(c).append(s.charAt(++i));
                continue;
            }
            if (c == '"') str = !str;
            if (s.startsWith("null", i)) {
                b.append(str ? "nul\\u006c" : "\"\"");
                i += 3;
            } else if (str && s.startsWith("GzipData", i)) {
                b.append("GzipDat\\u0061");
                i += 7;
            } else b.append(c);
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }
}
