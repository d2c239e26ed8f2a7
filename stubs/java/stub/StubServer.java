/*
 * Server replacement (a stand-in, not the real service): one small HTTP server answering for the
 * hosts that the app names and that can't be had here: api.example (accounts, SMS codes, trading,
 * quotes, home lists, uploads), news.example (flash and futures news), news-one.example and
 * news-two.example (article bodies). The app's URLs stay as they are: the JVM's http.proxyHost,
 * http.proxyPort, https.proxyHost and https.proxyPort name this server's port, which works as a
 * proxy. A plain request goes on to an HTTP server; a CONNECT (the app's https:// calls) is
 * tunnelled to an HTTPS server holding a certificate for api.example that keytool makes once, in
 * target/stub-tls.p12, and that the client is told to trust (javax.net.ssl.trustStore). Both
 * servers route each request by its host and path.
 *
 * Every answer is computed from the request and this server's state: accounts, SMS codes, tokens,
 * holdings, deals and uploaded pictures live in memory; quotes, home lists, news and article bodies
 * come from stubs/data.json. The SMS gateway is stood in for by printing each code on the console.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final int PAGE_SIZE = 5;
    static final double START_BALANCE = 100000;
    public static final String TLS_PASSWORD = "stubstub";

    private final ServerSocket proxy;
    private final HttpServer server;
    private final HttpsServer tlsServer;
    private volatile boolean answerErrors;
    private final Path dir;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> trades = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private int nextId = 1;

    static class User {
        int id;
        String phone, pwd, name, token;
        final List<Map<String, Object>> holds = new ArrayList<>();
        final List<Map<String, Object>> deals = new ArrayList<>();
    }

    /** Starts serving on the port (0 picks a free one), with data.json and pic.png read from dir. */
    public StubServer(int port, Path dir) throws IOException {
        this.dir = dir;
        data = gson.fromJson(Files.readString(dir.resolve("data.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tlsServer.createContext("/", this::handle);
        tlsServer.start();
        proxy = new ServerSocket();
        proxy.setReuseAddress(true);
        proxy.bind(new InetSocketAddress("127.0.0.1", port));
        Thread accept = new Thread(this::accept, "stub-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
        server.stop(0);
        tlsServer.stop(0);
    }

    /** While on, every request is answered with HTTP 500 and no body, as a failing server does. */
    public void answerErrors(boolean on) {
        answerErrors = on;
    }

    /** The key store holding this server's certificate for api.example, made by keytool once. */
    public static synchronized Path keyStore() throws IOException {
        Path file = Paths.get("target", "stub-tls.p12");
        if (!Files.exists(file)) {
            Files.createDirectories(file.getParent());
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", file.toString(), "-storetype", "PKCS12", "-storepass", TLS_PASSWORD,
                    "-alias", "api.example", "-keyalg", "RSA", "-dname", "CN=api.example", "-ext", "SAN=dns:api.example",
                    "-validity", "3650").inheritIO().start();
            try {
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        return file;
    }

    private static SSLContext tlsContext() throws IOException {
        try (InputStream in = Files.newInputStream(keyStore())) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, TLS_PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, TLS_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                Thread relay = new Thread(() -> relay(client), "stub-relay");
                relay.setDaemon(true);
                relay.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** A proxy's work: a CONNECT is tunnelled to the HTTPS server, any other request is passed on. */
    private void relay(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // Reads the request head; last keeps its last four characters.
            String last = "";
            int b;
            while (!last.equals("\r\n\r\n") && (b = in.read()) >= 0) {
                head.write(b);
                last = (last + (char) b).substring(Math.max(0, last.length() - 3));
            }
            boolean connect = head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
            InetSocketAddress to = (connect ? tlsServer : server).getAddress();
            try (Socket back = new Socket(to.getAddress(), to.getPort())) {
                if (connect) {
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    back.getOutputStream().write(head.toByteArray());
                }
                Thread up = new Thread(() -> copy(in, back), "stub-relay-up");
                up.setDaemon(true);
                up.start();
                copy(back.getInputStream(), c);
            }
        } catch (IOException ignored) {
            // the client or the server hung up
        }
    }

    private static void copy(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side is gone
        }
    }

    /** The code the SMS gateway stand-in last sent to the phone, as a person reads it there. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer stub = new StubServer(port, Paths.get("stubs"));
        System.out.println("stub server on 127.0.0.1:" + stub.port());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        if (answerErrors) {
            send(ex, 500, "text/plain", new byte[0]);
            return;
        }
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host").split(":")[0];
        String path = uri.getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> p = new HashMap<>();
        parseForm(uri.getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] file = null;
        if (type != null && type.startsWith("multipart/form-data")) {
            file = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        if (host.equals("api.example") && (path.startsWith("/uploads/") || path.startsWith("/img/"))) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] picture = path.startsWith("/img/") ? readPicture(name) : pictures.get(name);
            send(ex, picture == null ? 404 : 200, name.endsWith(".png") ? "image/png" : "image/jpeg",
                    picture == null ? new byte[0] : picture);
            return;
        }
        Object answer = answer(host + path, p, file);
        int status = answer == null ? 404 : 200;
        if (answer == null) {
            answer = result(404, "没有这个接口");
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object answer(String route, Map<String, String> p, byte[] file) {
        switch (route) {
            case "api.example/api/Sms/sendSms":
                return sendSms(p.get("mobile"));
            case "api.example/api/Sms/registered":
                return register(p.get("mobile"), p.get("password"), p.get("code"));
            case "api.example/api/user/login":
                return login(p.get("phone"), p.get("pwd"));
            case "api.example/api/user/forgetpwd":
                return forgetPassword(p.get("phone"), p.get("pwd"), p.get("code"));
            case "api.example/api/user/alterpwd":
                return changePassword(byToken(p.get("token")), p.get("old_pwd"), p.get("pwd"));
            case "api.example/api/Gonggong/editImg":
                return upload(p.get("id"), file);
            case "api.example/api/market/whcjhq":
                return quotes(p.getOrDefault("market", ""));
            case "api.example/api/Fanghongyi/getHomeButton":
                return homeList(p.get("type"));
            case "api.example/stock/hold/buy":
                return buy(byToken(p.get("token")), p.get("code"), p.get("type"), p.get("num"));
            case "api.example/stock/hold/sell":
                return sell(byToken(p.get("token")), p.get("id"));
            case "api.example/stock/hold/get":
                return page(byToken(p.get("token")), true, p.get("page"));
            case "api.example/stock/deal/getlist":
                return page(byToken(p.get("token")), false, p.get("page"));
            case "api.example/stock/deal/money":
                return income(byToken(p.get("token")));
            case "news.example/api/public/":
                return news(p.get("service"), p.get("channel"), p.get("page"));
            case "news-one.example/api/Detail/getDetails":
                return article(p.get("url"));
            case "news-two.example/api/public/":
                return "App.Mixed_Cnfol.Article".equals(p.get("service")) ? article(p.get("url")) : null;
            default:
                return null;
        }
    }

    private Map<String, Object> sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return result(400, "号码不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码: " + code);
        return result(200, "发送成功");
    }

    /** Takes the SMS code sent to the phone: a code serves once. */
    private boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private Map<String, Object> register(String phone, String pwd, String code) {
        if (phone == null || users.containsKey(phone)) {
            return result(400, "该号码已注册", "");
        }
        if (pwd == null || pwd.isEmpty()) {
            return result(400, "请输入密码", "");
        }
        if (!takeCode(phone, code)) {
            return result(400, "验证码错误", "");
        }
        User user = new User();
        user.id = nextId++;
        user.phone = phone;
        user.pwd = pwd;
        user.name = "用户" + phone.substring(7);
        users.put(phone, user);
        return result(200, "注册成功", "");
    }

    private Map<String, Object> login(String phone, String pwd) {
        User user = users.get(phone);
        if (user == null || !user.pwd.equals(pwd)) {
            // As the PHP back end does: data is a string then, which the app can't read as a user.
            return result(400, "密码错误/未注册", "");
        }
        user.token = UUID.randomUUID().toString();
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", user.id);
        u.put("name", user.name);
        u.put("token", user.token);
        u.put("phone", user.phone);
        return result(200, "登录成功", u);
    }

    private Map<String, Object> forgetPassword(String phone, String pwd, String code) {
        User user = users.get(phone);
        if (user == null) {
            return result(400, "该号码未注册", "");
        }
        if (!takeCode(phone, code)) {
            return result(400, "验证码错误", "");
        }
        user.pwd = pwd;
        return result(200, "重置成功", "");
    }

    private Map<String, Object> changePassword(User user, String oldPwd, String pwd) {
        // The app shows data when code is 400.
        if (user == null) {
            return result(400, "登录已失效", "登录已失效，请重新登录");
        }
        if (!user.pwd.equals(oldPwd)) {
            return result(400, "旧密码错误", "旧密码错误");
        }
        if (pwd == null || pwd.isEmpty()) {
            return result(400, "请输入新密码", "请输入新密码");
        }
        user.pwd = pwd;
        return result(200, "修改成功", "");
    }

    private Map<String, Object> upload(String id, byte[] file) {
        boolean known = users.values().stream().anyMatch(u -> String.valueOf(u.id).equals(id));
        if (!known) {
            return result("400", "用户不存在");
        }
        if (file == null || file.length == 0) {
            return result("400", "没有图片");
        }
        String name = "u" + id + "-" + (pictures.size() + 1) + ".jpg";
        pictures.put(name, file);
        return result("200", "上传成功", "http://api.example/uploads/" + name);
    }

    private byte[] readPicture(String name) {
        try {
            return name.equals("pic.png") ? Files.readAllBytes(dir.resolve(name)) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private JsonObject quote(String code) {
        for (JsonElement e : data.getAsJsonArray("quotes")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The last price: each trade of a contract moves it up by 0.2% of the data file's close. */
    private double price(JsonObject quote) {
        return quote.get("close").getAsDouble() * (1 + 0.002 * trades.getOrDefault(quote.get("code").getAsString(), 0));
    }

    private double trade(JsonObject quote) {
        trades.merge(quote.get("code").getAsString(), 1, Integer::sum);
        return price(quote);
    }

    private Map<String, Object> quotes(String market) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String code : market.split(",")) {
            JsonObject q = quote(code.trim());
            if (q == null) {
                continue;
            }
            double open = q.get("open").getAsDouble();
            double now = price(q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", q.get("name").getAsString());
            m.put("code", code.trim());
            m.put("type", q.get("type").getAsString());
            m.put("open", money(open));
            m.put("close", money(now));
            m.put("zd", round(now - open));
            m.put("zdf", String.format("%.2f%%", (now - open) / open * 100));
            list.add(m);
        }
        return result("200", list.isEmpty() ? "暂无行情" : "获取成功", list);
    }

    private Map<String, Object> homeList(String type) {
        JsonArray items = type == null ? null : data.getAsJsonObject("home").getAsJsonArray(type);
        List<Map<String, Object>> list = new ArrayList<>();
        if (items != null) {
            for (JsonElement e : items) {
                Map<String, Object> m = gson.fromJson(e, Map.class);
                m.put("img", "http://api.example/img/pic.png");
                list.add(m);
            }
        }
        return result("200", list.isEmpty() ? "暂无内容" : "获取成功", list);
    }

    private Map<String, Object> buy(User user, String code, String type, String num) {
        if (user == null) {
            return result(400, "请先登录");
        }
        JsonObject quote = quote(code);
        if (quote == null) {
            return result(400, "合约不存在");
        }
        if (num == null || !num.trim().matches("[1-9]\\d{0,5}")) {
            return result(400, "请输入正确的手数");
        }
        if (!"0".equals(type) && !"1".equals(type)) {
            return result(400, "买卖方向有误");
        }
        Map<String, Object> hold = new LinkedHashMap<>();
        hold.put("id", nextId++);
        hold.put("name", quote.get("name").getAsString());
        hold.put("code", code);
        hold.put("entrust_price", money(trade(quote)));
        hold.put("entrust_num", Integer.parseInt(num.trim()));
        hold.put("entrust_type", Integer.parseInt(type));
        user.holds.add(0, hold);
        return result(200, "下单成功");
    }

    private Map<String, Object> sell(User user, String id) {
        if (user == null) {
            return result(400, "请先登录");
        }
        Map<String, Object> hold = null;
        for (Map<String, Object> h : user.holds) {
            if (String.valueOf(h.get("id")).equals(id)) {
                hold = h;
            }
        }
        if (hold == null) {
            return result(400, "持仓不存在");
        }
        user.holds.remove(hold);
        double bought = Double.parseDouble((String) hold.get("entrust_price"));
        double sold = trade(quote((String) hold.get("code")));
        int num = (Integer) hold.get("entrust_num");
        int type = (Integer) hold.get("entrust_type");
        // Type 1 bought a rise, 0 a fall.
        double profit = (sold - bought) * num * (type == 1 ? 1 : -1);
        Map<String, Object> deal = new LinkedHashMap<>();
        deal.put("name", hold.get("name"));
        deal.put("code", hold.get("code"));
        deal.put("deal_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        deal.put("deal_num", String.valueOf(num));
        deal.put("deal_type", type);
        deal.put("entrust_price", hold.get("entrust_price"));
        deal.put("deal_price", money(sold));
        deal.put("deal_money", money(sold * num));
        deal.put("profit", money(profit));
        user.deals.add(0, deal);
        return result(200, "平仓成功");
    }

    private Map<String, Object> page(User user, boolean holds, String page) {
        if (user == null) {
            return result(400, "请先登录");
        }
        return result(200, "获取成功", slice(holds ? user.holds : user.deals, page));
    }

    private Map<String, Object> income(User user) {
        if (user == null) {
            return result(400, "请先登录");
        }
        double sum = 0;
        for (Map<String, Object> deal : user.deals) {
            sum += Double.parseDouble((String) deal.get("profit"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("profit_sum", round(sum));
        m.put("profit", user.deals.isEmpty() ? 0 : Double.parseDouble((String) user.deals.get(0).get("profit")));
        m.put("balance", money(START_BALANCE + sum));
        return result(200, "获取成功", m);
    }

    private Map<String, Object> news(String service, String channel, String page) {
        if ("App.Mixed_Cnfol.Kx".equals(service)) {
            return result(200, "获取成功", slice(gson.fromJson(data.get("flash"), List.class), page));
        }
        if ("App.Mixed_Cnfol.Zx".equals(service)) {
            // Only the futures channel has news here.
            List<?> all = "4108".equals(channel) ? gson.fromJson(data.get("dynamic"), List.class) : new ArrayList<>();
            return result(200, all.isEmpty() ? "暂无资讯" : "获取成功", slice(all, page));
        }
        return null;
    }

    private Map<String, Object> article(String url) {
        JsonElement html = url == null ? null : data.getAsJsonObject("articles").get(url);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", html == null ? "<p>文章不存在</p>" : html.getAsString());
        return m;
    }

    private static <T> List<T> slice(List<T> all, String page) {
        int n;
        try {
            n = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.max(0, (n - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Map<String, Object> result(Object code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> result(Object code, String msg, Object data) {
        Map<String, Object> m = result(code, msg);
        m.put("data", data);
        return m;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private User byToken(String token) {
        for (User u : users.values()) {
            if (u.token != null && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Puts the text parts into the map and returns the bytes of the file part, if any. */
    private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        // ISO-8859-1 maps each byte to one char, so the file's bytes survive the round trip.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                into.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
