/*
 * Part of the replacement server for the shop's HTTP API (stubs/stubserver): the in-memory state
 * (accounts, goods and their periods, purchases, draws, shares, coupons, orders, messages) and
 * the draw rule, seeded from shop-data.txt.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The shop's state; every method is called under the server's single lock. */
final class Store {

    /** Share codes of a period run from this number up. */
    static final long CODE_BASE = 10000001L;
    static final String AVATAR = "photo/member.png";

    /** An account. */
    static final class User {
        int uid;
        String mobile = "", username, password = "", key, img = AVATAR, wxOpenid, qqOpenid, bindPhone;
        double money;
        final List<Address> addresses = new ArrayList<Address>();
        final Map<String, int[]> coupons = new LinkedHashMap<String, int[]>(); // sid -> {left, got}
        final List<Msg> msgs = new ArrayList<Msg>();
        final List<String[]> moneyLog = new ArrayList<String[]>(); // money, time, type
    }

    /** A delivery address. */
    static final class Address {
        int id, uid;
        String sheng, shi, xian, jiedao, youbian, shouhuoren, mobile, tell, qq;
        boolean def;
        long time;
    }

    /** A product, sold period after period. */
    static final class Goods {
        int sid, total, maxQishu;
        String cate, title, thumb, desc;
        double money, price;
        boolean chosen;
        final List<Period> periods = new ArrayList<Period>();
    }

    /** One period of a product: its shares, buys and draw. */
    static final class Period {
        int id, qishu, sold;
        Goods g;
        long created, announceAt, endAt, shipAt;
        final List<Long> pool = new ArrayList<Long>();
        final List<Buy> buys = new ArrayList<Buy>();
        String a, b, combined, progress = "process0", waybill;
        long mods, lucky;
        Buy winBuy;
        Address address;
        final List<String[]> traces = new ArrayList<String[]>(); // time, text
        final List<String> aInputs = new ArrayList<String>(); // HHmmssSSS of the purchases summed for A

        boolean open() {
            return sold < g.total;
        }

        boolean announced() {
            return winBuy != null;
        }

        int remain() {
            return g.total - sold;
        }
    }

    /** One purchase of shares in a period. */
    static final class Buy {
        int count;
        Period p;
        User u;
        long time;
        String ip;
        final List<Long> codes = new ArrayList<Long>();
    }

    /** A share order (晒单) or a shared coupon. */
    static final class Share {
        int id;
        User u;
        Period p;
        Coupon c;
        String title, content;
        final List<String> photos = new ArrayList<String>();
        long time;
        Double lat, lon;
        final Set<String> likes = new HashSet<String>();
        final List<Object[]> comments = new ArrayList<Object[]>(); // user, text, time
    }

    /** A coupon product with its exchange codes. */
    static final class Coupon {
        String sid, ckey, title, thumb;
        double price, newPrice, cash;
        int stock;
        final List<String> codes = new ArrayList<String>();
        final Set<String> used = new HashSet<String>();
        final Map<User, Integer> bought = new LinkedHashMap<User, Integer>();
    }

    /** A payment waiting for, or done by, an outside payment (cart, recharge or coupon). */
    static final class Order {
        int id;
        String trade, kind, bank, status = "unpaid";
        User u;
        double amount;
        List<Object[]> cart; // period, count
        Coupon c;
        int num;
        Address addr;
        long time, paidAt;
    }

    /** A message to a user. */
    static final class Msg {
        int id, refId;
        String type, table, title, img;
        User from;
        long time;
    }

    /** How long a sold-out period counts down to its draw, and a confirmed prize waits to ship. */
    static final long COUNTDOWN_MS = 60 * 1000L, SHIP_MS = 60 * 1000L;

    final SecureRandom rnd = new SecureRandom();

    final List<User> users = new ArrayList<User>();
    final Map<String, String> categories = new LinkedHashMap<String, String>();
    final List<Goods> goods = new ArrayList<Goods>();
    final Map<Integer, Period> periods = new HashMap<Integer, Period>();
    final List<Buy> buys = new ArrayList<Buy>();
    final List<Share> shares = new ArrayList<Share>();
    final Map<String, Coupon> coupons = new LinkedHashMap<String, Coupon>();
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    final List<String[]> slides = new ArrayList<String[]>(); // goodsId, image
    final List<String> hotkeys = new ArrayList<String>();
    final Map<String, Integer> searches = new HashMap<String, Integer>();
    final Map<String, String> pages = new HashMap<String, String>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<String, String> sms = new HashMap<String, String>();     // phone -> last code
    final Map<String, String> tokens = new HashMap<String, String>();  // token -> kind:phone
    String version = "1.0", versionInfo = "";
    int nextPeriod = 1, nextShare = 1, nextAddr = 1, nextOrder = 1, nextMsg = 1, nextFile = 1;

    Store() throws IOException {
        files.put(AVATAR, png(0xb0b0b0));
        for (String line : readData().split("\r?\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            seed(line.trim().split("\\|", -1));
        }
    }

    /** The data file, shop-data.txt beside this class on the class path. */
    private static String readData() throws IOException {
        try (InputStream data = Store.class.getResourceAsStream("shop-data.txt")) {
            return ShopServer.read(data);
        }
    }

    private void seed(String[] f) {
        String t = f[0];
        if ("category".equals(t)) {
            categories.put(f[1], f[2]);
        } else if ("goods".equals(t)) {
            Goods g = new Goods();
            g.sid = Integer.parseInt(f[1]);
            g.cate = f[2];
            g.title = f[3];
            g.money = Double.parseDouble(f[4]);
            g.price = Double.parseDouble(f[5]);
            g.total = (int) Math.ceil(g.money / g.price);
            g.maxQishu = Integer.parseInt(f[6]);
            g.thumb = "goods/" + g.sid + ".png";
            files.put(g.thumb, png(Integer.parseInt(f[7], 16)));
            g.chosen = f[8].contains("chosen");
            g.desc = f[9];
            goods.add(g);
            nextPeriod = Math.max(nextPeriod, g.sid + 1);
            openPeriod(g, g.sid);
        } else if ("slide".equals(t)) {
            String img = "slide/" + (slides.size() + 1) + ".png";
            files.put(img, png(Integer.parseInt(f[2], 16)));
            slides.add(new String[] {f[1], img});
        } else if ("hotkey".equals(t)) {
            hotkeys.add(f[1]);
        } else if ("coupon".equals(t)) {
            Coupon c = new Coupon();
            c.sid = f[1];
            c.ckey = "c" + f[1];
            c.title = f[2];
            c.price = Double.parseDouble(f[3]);
            c.newPrice = Double.parseDouble(f[4]);
            c.cash = Double.parseDouble(f[5]);
            c.stock = Integer.parseInt(f[6]);
            c.thumb = "coupon/" + c.sid + ".png";
            files.put(c.thumb, png(Integer.parseInt(f[7], 16)));
            c.codes.addAll(Arrays.asList(f[8].split(",")));
            coupons.put(c.sid, c);
        } else if ("version".equals(t)) {
            version = f[1];
            versionInfo = f[2];
            files.put("updateApp.apk", apk(version, versionInfo));
        } else if ("page".equals(t)) {
            pages.put(f[1], f[2]);
        }
    }

    // ---------------------------------------------------------------- periods and the draw

    /** Opens the next period of a product, with its share codes in random order. */
    Period openPeriod(Goods g, int id) {
        Period p = new Period();
        p.id = id > 0 ? id : nextPeriod++;
        p.g = g;
        p.qishu = g.periods.size() + 1;
        p.created = System.currentTimeMillis();
        for (int k = 0; k < g.total; k++) {
            p.pool.add(CODE_BASE + k);
        }
        Collections.shuffle(p.pool, rnd);
        g.periods.add(p);
        periods.put(p.id, p);
        return p;
    }

    static Period latest(Goods g) {
        return g.periods.get(g.periods.size() - 1);
    }

    /** The period of an id, or null. */
    Period period(String id) {
        return periods.get(toInt(id));
    }

    Goods goodsOf(String id) {
        Period p = period(id);
        return p == null ? null : p.g;
    }

    /** Sells n shares of an open period to a user; a full period starts its draw. */
    Buy buy(User u, Period p, int n, String ip) {
        Buy b = new Buy();
        b.p = p;
        b.u = u;
        b.count = n;
        b.ip = ip;
        b.time = System.currentTimeMillis();
        for (int k = 0; k < n; k++) {
            b.codes.add(p.pool.remove(p.pool.size() - 1));
        }
        p.sold += n;
        p.buys.add(b);
        buys.add(b);
        if (!p.open()) {
            full(p);
        }
        return b;
    }

    /**
     * A period sold out: value A is fixed now from the times of the last 50 purchases on the site
     * (sum of their HHmmssSSS, last five digits), the countdown starts and the next period opens.
     */
    private void full(Period p) {
        long sum = 0;
        SimpleDateFormat f = new SimpleDateFormat("HHmmssSSS", Locale.ROOT);
        for (int k = Math.max(0, buys.size() - 50); k < buys.size(); k++) {
            p.aInputs.add(f.format(new Date(buys.get(k).time)));
            sum += Long.parseLong(p.aInputs.get(p.aInputs.size() - 1));
        }
        p.a = String.format(Locale.ROOT, "%05d", sum % 100000);
        p.announceAt = System.currentTimeMillis() + COUNTDOWN_MS;
        if (p.qishu < p.g.maxQishu) {
            openPeriod(p.g, 0);
        }
    }

    /**
     * Announces a sold-out period by the rule the app shows: value B (five digits, the stand-in
     * for the outside lottery's next result) is drawn now; the digits of A and B are crossed
     * (a1 b1 a2 b2 ...), "1" is put in front, and the 11-digit number modulo the total shares,
     * plus 10000001, is the lucky code. Its holder wins.
     */
    void announce(Period p) {
        p.b = String.format(Locale.ROOT, "%05d", rnd.nextInt(100000));
        StringBuilder c = new StringBuilder("1");
        for (int k = 0; k < 5; k++) {
            c.append(p.a.charAt(k)).append(p.b.charAt(k));
        }
        p.combined = c.toString();
        p.mods = new BigInteger(p.combined).mod(BigInteger.valueOf(p.g.total)).longValue();
        p.lucky = p.mods + CODE_BASE;
        for (Buy b : p.buys) {
            if (b.codes.contains(p.lucky)) {
                p.winBuy = b;
            }
        }
        p.endAt = System.currentTimeMillis();
        message(p.winBuy.u, "1", "shoplist", p.id, "恭喜您获得（第" + p.qishu + "期）" + p.g.title, p.g.thumb, null);
    }

    /** Sends the won prize of a period with a confirmed address. */
    void ship(Period p) {
        p.progress = "process2";
        p.waybill = String.valueOf(880000000000L + p.id * 1000L + rnd.nextInt(1000));
        p.traces.add(new String[] {fmt(System.currentTimeMillis()), "快件已揽收，发往" + p.address.shi});
    }

    /** Announces every draw whose countdown has run out and ships every prize due to go. */
    void tick() {
        long now = System.currentTimeMillis();
        for (Period p : new ArrayList<Period>(periods.values())) {
            if (!p.open() && !p.announced() && p.announceAt <= now) {
                announce(p);
            }
            if ("process1".equals(p.progress) && p.shipAt <= now) {
                ship(p);
            }
        }
    }

    /** The periods counting down to their draw. */
    List<Period> counting() {
        return where(periods.values(), p -> !p.open() && !p.announced());
    }

    /** The periods a user won, newest draw first. */
    List<Period> won(User u) {
        List<Period> l = where(periods.values(), p -> p.announced() && p.winBuy.u == u);
        l.sort((x, y) -> Long.compare(y.endAt, x.endAt));
        return l;
    }

    /** The period of an id if the user won it, else null. */
    Period wonBy(User u, String id) {
        Period p = period(id);
        return p != null && p.announced() && p.winBuy.u == u ? p : null;
    }

    /** The shares a user bought in a period. */
    static int countOf(Period p, User u) {
        int n = 0;
        for (Buy b : p.buys) {
            n += b.u == u ? b.count : 0;
        }
        return n;
    }

    static <T> List<T> where(Collection<T> all, Predicate<? super T> keep) {
        List<T> l = new ArrayList<T>();
        for (T t : all) {
            if (keep.test(t)) {
                l.add(t);
            }
        }
        return l;
    }

    // ---------------------------------------------------------------- accounts and helpers

    User user(String uid) {
        int n = toInt(uid);
        return n >= 1 && n <= users.size() ? users.get(n - 1) : null;
    }

    /** The user whose uid and key match, or null. */
    User auth(String uid, String key) {
        User u = user(uid);
        return u != null && u.key.equals(key) ? u : null;
    }

    User byMobile(String phone) {
        for (User u : users) {
            if (!phone.isEmpty() && phone.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String mobile, String password) {
        User u = new User();
        u.uid = users.size() + 1;
        u.mobile = mobile;
        u.password = password;
        u.username = mobile.isEmpty() ? "用户" + u.uid : mask(mobile);
        u.key = token();
        users.add(u);
        return u;
    }

    /** A phone with its middle digits hidden. */
    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : "";
    }

    String token() {
        return new BigInteger(80, rnd).toString(16);
    }

    /** Puts a new code for a phone into the SMS outbox, replacing the last one. */
    void sendSms(String phone) {
        String code = String.format(Locale.ROOT, "%06d", rnd.nextInt(1000000));
        sms.put(phone, code);
    }

    /** True, and the code used up, when it is the last one sent to the phone. */
    boolean useSms(String phone, String code) {
        if (phone != null && code != null && code.equals(sms.get(phone))) {
            sms.remove(phone);
            return true;
        }
        return false;
    }

    void message(User to, String type, String table, int refId, String title, String img, User from) {
        Msg m = new Msg();
        m.id = nextMsg++;
        m.type = type;
        m.table = table;
        m.refId = refId;
        m.title = title;
        m.img = img;
        m.from = from;
        m.time = System.currentTimeMillis();
        to.msgs.add(0, m);
    }

    void logMoney(User u, double amount, String type) {
        u.money += amount;
        u.moneyLog.add(0, new String[] {money(amount), fmt(System.currentTimeMillis()), type});
    }

    /** Stores an uploaded picture and returns its path under statics/uploads/. */
    String storeFile(String dir, byte[] data) {
        String path = dir + "/" + (nextFile++) + (isPng(data) ? ".png" : ".jpg");
        files.put(path, data);
        return path;
    }

    // ---------------------------------------------------------------- formatting

    /** One page of a list; page counts from 1, size defaults to 10. */
    static <T> List<T> page(List<T> all, String page, String size) {
        int n = toInt(size) > 0 ? toInt(size) : 10;
        int from = Math.min(all.size(), (Math.max(1, toInt(page)) - 1) * n);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + n)));
    }

    /** Number of pages (at least 1) for a list of count items. */
    static String pageTotal(int count, String size) {
        int n = toInt(size) > 0 ? toInt(size) : 10;
        return String.valueOf(Math.max(1, (count + n - 1) / n));
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String fmt(long ms) {
        return ms == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    static String fmtMs(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date(ms));
    }

    /** Seconds with milliseconds, as the countdown reads them. */
    static String sec(long ms) {
        return String.format(Locale.ROOT, "%.3f", ms / 1000.0);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String ago(long ms) {
        long s = (System.currentTimeMillis() - ms) / 1000;
        return s < 60 ? "刚刚" : s < 3600 ? s / 60 + "分钟前" : s < 86400 ? s / 3600 + "小时前" : s / 86400 + "天前";
    }

    /** Distance text between a viewer and a place, or "" when either is unknown. */
    static String distance(String lat, String lon, Double lat2, Double lon2) {
        try {
            double a = Math.toRadians(Double.parseDouble(lat)), b = Math.toRadians(lat2);
            double d = Math.toRadians(lon2 - Double.parseDouble(lon));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(d)));
            return String.format(Locale.ROOT, "%.1fkm", km);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The update package (shop.downloadUrl): a zip holding the latest version name and its notes. */
    static byte[] apk(String version, String info) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write((version + "\n" + info + "\n").getBytes(StandardCharsets.UTF_8));
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the data starts with a PNG signature (bytes 1 to 3 read "PNG"). */
    static boolean isPng(byte[] data) {
        return data.length > 4 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
    }

    /** A 32x32 PNG of one solid colour. */
    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < 32; y++) {
                z.write(0);
                for (int x = 0; x < 32; x++) {
                    z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[] {0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
