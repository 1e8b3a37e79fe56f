/*
 * Part of the replacement server for the shop's HTTP API (stubs/stubserver). The shop's own
 * server cannot be had, so this one stands in for it: plain JDK HttpServer, routes taken from the
 * raw query string ("/?/mobile/<module>/<action>/seg1/seg2...&uid=.."), state kept in memory.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;

/** The server: start, routing, static pictures, and the few hooks tests use. */
public final class ShopServer {

    /** One request: route segments after the action, and the query and form parameters. */
    static final class Req {
        final List<String> args = new ArrayList<String>();
        final Map<String, String> params = new HashMap<String, String>();
        String ip, base;

        /** Route segment i after the action, or "". */
        String arg(int i) {
            return i < args.size() ? args.get(i) : "";
        }

        /** Parameter from the query or the form body, or "". */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** A refusal: the request is answered {"state": message}. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message, null, false, false);
        }
    }

    /** Refuses the request with a readable state unless ok. */
    static void need(boolean ok, String state) {
        if (!ok) {
            throw new Refused(state);
        }
    }

    final Store store;
    private final HttpServer http;
    private final UserApi userApi;
    private final GoodsApi goodsApi;
    final PayApi payApi;
    private final ShareApi shareApi;

    private ShopServer(int port) throws IOException {
        store = new Store();
        userApi = new UserApi(store);
        goodsApi = new GoodsApi(store);
        payApi = new PayApi(store);
        shareApi = new ShareApi(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("shop server did not start: " + e, e);
        }
    }

    /** The address to give the app as its base URL, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code sent to a phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.sms.get(phone);
        }
    }

    /** Ends every running draw countdown now: each sold-out period is announced. */
    public void announceNow() {
        synchronized (store) {
            for (Store.Period p : store.counting()) {
                store.announce(p);
            }
        }
    }

    /**
     * The "lottery" push the server hands the push service for a sold-out period, sent now: the
     * period, its goods, the draw time and the server's time, in seconds.
     */
    public String lotteryPush(String periodId) {
        synchronized (store) {
            Store.Period p = store.period(periodId);
            return Json.write(Json.o("id", p.id, "thumb", p.g.thumb, "title", p.g.title,
                    "movie_time", Store.sec(p.announceAt), "server_time", Store.sec(System.currentTimeMillis())));
        }
    }

    /** Ships now every won prize whose address is confirmed. */
    public void shipNow() {
        synchronized (store) {
            for (Store.Period p : store.periods.values()) {
                if ("process1".equals(p.progress)) {
                    store.ship(p);
                }
            }
        }
    }

    /** Runs standalone: {@code java -cp target/classes stubserver.ShopServer [port]}. */
    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req();
            r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
            r.base = baseUrl();
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            String route = "";
            if (query != null) {
                String[] parts = query.split("&");
                int from = 0;
                if (parts[0].startsWith("/")) {
                    route = parts[0];
                    from = 1;
                }
                for (int k = from; k < parts.length; k++) {
                    form(r.params, parts[k]);
                }
            }
            if ("POST".equals(ex.getRequestMethod())) {
                for (String part : read(ex.getRequestBody()).split("&")) {
                    form(r.params, part);
                }
            }
            synchronized (store) {
                store.tick();
                if (path.startsWith("/statics/uploads/")) {
                    out = store.files.get(decode(path.substring("/statics/uploads/".length())));
                } else if (path.endsWith("/mobile_image.php")) {
                    out = userApi.uploadImage(r);
                } else {
                    out = route(route, r);
                }
            }
        } catch (Refused e) {
            out = Json.o("state", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = Json.o("state", "服务器错误：" + e);
        }
        byte[] body;
        String type;
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        } else if (out instanceof byte[]) {
            body = (byte[]) out;
            type = Store.isPng(body) ? "image/png" : body[0] == 'P' ? "application/vnd.android.package-archive" : "image/jpeg";
        } else if (out instanceof String) {
            body = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            body = Json.write(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    /** Sends "/module/controller/action/args..." to the API class that serves it. */
    private Object route(String route, Req r) {
        if (route.endsWith("?")) {
            route = route.substring(0, route.length() - 1);
        }
        List<String> seg = new ArrayList<String>(Arrays.asList(route.split("/", -1)));
        if (!seg.isEmpty() && seg.get(0).isEmpty()) {
            seg.remove(0);
        }
        while (seg.size() < 3) {
            seg.add("");
        }
        for (int k = 3; k < seg.size(); k++) {
            r.args.add(decode(seg.get(k)));
        }
        String mod = seg.get(0) + "/" + seg.get(1);
        String action = seg.get(2);
        if (ShareApi.serves(action) && seg.get(0).equals("mobile")) {
            return shareApi.handle(mod, action, r);
        }
        if ("mobile/mobile_user_api".equals(mod) || "api/weixinlogin".equals(mod)
                || "mobile/mobile_message_api".equals(mod)) {
            return userApi.handle(mod, action, r);
        }
        if ("mobile/mobilepay_api".equals(mod) || "mobile/mobile_coupon".equals(mod)
                || "api/wechatCallbackapi".equals(mod)) {
            return payApi.handle(mod, action, r);
        }
        return goodsApi.handle(mod, action, r);
    }

    private static void form(Map<String, String> m, String part) {
        int eq = part.indexOf('=');
        if (eq > 0) {
            try {
                m.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                m.put(part.substring(0, eq), part.substring(eq + 1));
            }
        }
    }

    /**
     * Percent-decodes a path segment as UTF-8 ("+" stays "+"). Raw non-ASCII bytes, which the
     * server hands over as ISO-8859-1 characters, are read as UTF-8 too.
     */
    static String decode(String s) {
        try {
            String raw = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            return URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            b.write(buf, 0, n);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }
}
