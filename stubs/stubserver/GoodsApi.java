/*
 * Part of the replacement server for the shop's HTTP API (stubs/stubserver): home (banners, hot
 * goods, newest draws), categories, search, product periods with their purchases, past draws,
 * the lucky-code computation and the static pages (modules mobile_api, mobile_goods_api,
 * mobile_othe_api, newversion_mobile/dev).
 */
package stubserver;

import java.util.*;
import java.util.function.Predicate;

import stubserver.ShopServer.Req;
import stubserver.Store.Buy;
import stubserver.Store.Goods;
import stubserver.Store.Period;
import stubserver.Store.User;

import static stubserver.Json.o;

/** Products, periods, draws and pages. */
final class GoodsApi {

    private final Store s;

    GoodsApi(Store s) {
        this.s = s;
    }

    Object handle(String mod, String action, Req r) {
        if ("mobile/mobile_api".equals(mod)) {
            return action.isEmpty() ? slides() : "item".equals(action) ? item(r) : null;
        }
        if ("newversion_mobile/dev".equals(mod)) {
            return "lottery".equals(action) ? lotteryPage(s.period(r.arg(0))) : null;
        }
        if ("mobile/mobile_othe_api".equals(mod)) {
            switch (action) {
            case "about": return page("关于我们", s.pages.get("about"));
            case "gettime": return o("time", System.currentTimeMillis() / 1000);
            case "fetchnos": return numbers(s.user(r.arg(0)), s.period(r.arg(1)));
            default: return null;
            }
        }
        if (!"mobile/mobile_goods_api".equals(mod)) {
            return null;
        }
        switch (action) {
        case "hotgoods": return goodsPage(hot(), r.arg(0), "6"); // the seeded goods fill more than one page
        case "goodslist": return categoryPage(r.arg(0), r.arg(1), r.p("p"));
        case "exquisite": return o("data", rows(Store.page(selling(p -> p.g.chosen), r.arg(1), r.arg(0))));
        case "searching": return o("data", rows(search(r.arg(0).trim())));
        case "hotkey": return o("hotkey", hotkeys());
        case "wbptr": return newest(r.arg(1), r.arg(2));
        case "item_purchase_records": return purchases(s.period(r.arg(0)), r.arg(1), r.arg(2));
        case "historyitem": return history(s.goodsOf(r.arg(2)), r.arg(0), r.arg(1));
        case "lotteryResult": return lottery(s.period(r.arg(0)));
        case "item_content": return content(s.goodsOf(r.arg(0)));
        case "help": return page("帮助", s.pages.get("help"));
        default: return null;
        }
    }

    // ---------------------------------------------------------------- lists

    /** Goods whose newest period is still selling and passes a test, in data-file order. */
    private List<Period> selling(Predicate<Period> keep) {
        List<Period> latest = new ArrayList<Period>();
        for (Goods g : s.goods) {
            latest.add(Store.latest(g));
        }
        return Store.where(latest, p -> p.open() && keep.test(p));
    }

    private static int sold(Goods g) {
        int n = 0;
        for (Period p : g.periods) {
            n += p.sold;
        }
        return n;
    }

    /** Selling goods whose title, description or category holds the word; the word is counted. */
    private List<Period> search(String word) {
        if (word.isEmpty()) {
            return new ArrayList<Period>();
        }
        Integer n = s.searches.get(word);
        s.searches.put(word, n == null ? 1 : n + 1);
        String w = word.toLowerCase(Locale.ROOT);
        return selling(p -> (p.g.title + " " + p.g.desc + " " + s.categories.get(p.g.cate)).toLowerCase(Locale.ROOT).contains(w));
    }

    /** The most searched words first, then the seeded ones; ten at most. */
    private List<Object> hotkeys() {
        List<Map.Entry<String, Integer>> e = new ArrayList<Map.Entry<String, Integer>>(s.searches.entrySet());
        e.sort((a, b) -> b.getValue() - a.getValue());
        LinkedHashSet<String> keys = new LinkedHashSet<String>();
        for (Map.Entry<String, Integer> x : e) {
            keys.add(x.getKey());
        }
        keys.addAll(s.hotkeys);
        List<Object> l = new ArrayList<Object>(keys);
        return l.subList(0, Math.min(10, l.size()));
    }

    /** A selling period as the goods lists read it. */
    private static Map<String, Object> row(Period p) {
        Goods g = p.g;
        return o("id", p.id, "sid", g.sid, "title", g.title, "money", Store.money(g.money), "yunjiage", Store.money(g.price),
                "zongrenshu", g.total, "canyurenshu", p.sold, "shenyurenshu", p.remain(), "qishu", p.qishu,
                "xsjx_time", "0", "thumb", g.thumb, "goods_msg", g.desc);
    }

    private static List<Object> rows(List<Period> l) {
        List<Object> out = new ArrayList<Object>();
        for (Period p : l) {
            out.add(row(p));
        }
        return out;
    }

    private static Object goodsPage(List<Period> l, String page, String size) {
        return o("pagetotal", Store.pageTotal(l.size(), size), "data", rows(Store.page(l, page, size)));
    }

    /** Selling goods, most shares sold over all periods first. */
    private List<Period> hot() {
        List<Period> l = selling(p -> true);
        l.sort((a, b) -> sold(b.g) - sold(a.g));
        return l;
    }

    /** goodslist/{category}/{page size}/&p={page}: the category's selling goods, in data-file order. */
    private Object categoryPage(String cat, String size, String page) {
        return goodsPage(selling(p -> cat.equals(p.g.cate)), page, size);
    }

    private Object slides() {
        List<Object> l = new ArrayList<Object>();
        for (String[] sl : s.slides) {
            Goods g = s.goodsOf(sl[0]);
            l.add(o("id", l.size() + 1, "img", sl[1], "link", "", "goods_id", Store.latest(g).id, "gtype", "1"));
        }
        return o("slide_list", l);
    }

    /** Sold-out periods: counting down first (soonest draw first), then announced, newest first. */
    private Object newest(String page, String size) {
        List<Period> counting = s.counting();
        counting.sort((a, b) -> Long.compare(a.announceAt, b.announceAt));
        long now = System.currentTimeMillis();
        // The same on every page: the soonest draw of all that are counting down.
        long movie = counting.isEmpty() ? now : counting.get(0).announceAt;
        List<Period> done = Store.where(s.periods.values(), Period::announced);
        done.sort((a, b) -> Long.compare(b.endAt, a.endAt));
        counting.addAll(done);
        List<Object> l = new ArrayList<Object>();
        for (Period p : Store.page(counting, page, size)) {
            boolean c = !p.announced();
            Map<String, Object> m = row(p);
            m.keySet().removeAll(Arrays.asList("xsjx_time", "goods_msg")); // the draw lists don't carry them
            m.putAll(o("q_end_time", Store.fmt(p.endAt), "timeBefore", c ? "" : Store.ago(p.endAt), "judge", c ? "1" : "0",
                    "q_username", c ? "" : p.winBuy.u.username, "q_userbuycount", c ? "" : String.valueOf(Store.countOf(p, p.winBuy.u))));
            l.add(m);
        }
        return o("movie_time", Store.sec(movie), "server_time", Store.sec(now),
                "pagetotal", Store.pageTotal(counting.size(), size), "data", l);
    }

    // ---------------------------------------------------------------- one period

    /** item/{periodId}/{period number or ""}/?&uid=: a period with its buyers and draw. */
    private Object item(Req r) {
        Period p = s.period(r.arg(0));
        if (p != null && !r.arg(1).isEmpty()) {
            int q = Store.toInt(r.arg(1));
            p = q >= 1 && q <= p.g.periods.size() ? p.g.periods.get(q - 1) : null;
        }
        if (p == null) {
            return "";
        }
        Goods g = p.g;
        User v = s.user(r.p("uid"));
        int mine = v == null ? 0 : Store.countOf(p, v);
        long now = System.currentTimeMillis();
        Period prev = null;
        for (Period x : g.periods) {
            if (x.qishu < p.qishu && x.announced()) {
                prev = x;
            }
        }
        List<Object> loops = new ArrayList<Object>();
        for (int k = g.periods.size() - 1; k >= 0; k--) {
            Period x = g.periods.get(k);
            loops.add(o("id", x.id, "qishu", x.qishu, "q_uid", x.announced() ? String.valueOf(x.winBuy.u.uid) : ""));
        }
        List<Object> pics = new ArrayList<Object>();
        pics.add(g.thumb);
        return o("id", p.id, "sid", g.sid, "title", g.title, "money", Store.money(g.money),
                "q_uid", p.announced() ? String.valueOf(p.winBuy.u.uid) : "",
                "zongrenshu", g.total, "canyurenshu", p.sold, "shenyurenshu", p.remain(), "qishu", p.qishu,
                "maxqishu", g.maxQishu, "nper", g.periods.size(), "currentqishu", Store.latest(g).qishu,
                "thumb", g.thumb, "server_time", Store.sec(now),
                "movie_time", Store.sec(p.open() ? now : p.announced() ? p.endAt : p.announceAt),
                "time", Store.fmt(p.created), "xsjx_time", "0", "time_error", "0", "bought", mine > 0 ? "yes" : "no",
                "bought_count", mine, "picarr", pics, "honor", honor(p), "loopqishu", loops,
                "pre_luckyer", prev == null ? "" : winner(prev), "code_user", p.announced() ? winner(p) : "");
    }

    /** The winner of an announced period, as a purchase record. */
    private static Map<String, Object> winner(Period p) {
        int n = Store.countOf(p, p.winBuy.u);
        Map<String, Object> m = record(p, p.winBuy, p.lucky, n, p.lucky);
        m.putAll(o("time", Store.fmtMs(p.winBuy.time), "q_end_time", Store.fmt(p.endAt), "moneycount", n));
        return m;
    }

    /** A purchase record with the given codes, share count and winning code ("huode"). */
    private static Map<String, Object> record(Period p, Buy b, Object code, int count, Object huode) {
        return o("code", code, "code_tmp", "", "username", b.u.username, "uphoto", b.u.img, "uid", b.u.uid,
                "shopid", p.id, "shopname", p.g.title, "shopqishu", p.qishu, "gonumber", count, "huode", huode,
                "pay_type", "福币支付", "ip", b.ip, "status", "已付款");
    }

    /** The biggest, the first and the last buyer of a period (empty names while nobody is). */
    private static List<Object> honor(Period p) {
        User max = null;
        for (Buy b : p.buys) {
            if (max == null || Store.countOf(p, b.u) > Store.countOf(p, max)) {
                max = b.u;
            }
        }
        User first = p.buys.isEmpty() ? null : p.buys.get(0).u;
        User last = p.buys.isEmpty() ? null : p.buys.get(p.buys.size() - 1).u;
        List<Object> l = new ArrayList<Object>();
        Object[][] slots = {{"max", max}, {"first", first}, {"last", last}};
        for (Object[] slot : slots) {
            User u = (User) slot[1];
            l.add(o("id", u == null ? "" : String.valueOf(u.uid), "username", u == null ? "" : u.username,
                    "img", u == null ? "" : u.img, "classify", slot[0], "gonumber", u == null ? "0" : String.valueOf(Store.countOf(p, u))));
        }
        return l;
    }

    /** Purchases of a period, newest first. */
    private Object purchases(Period p, String page, String size) {
        List<Object> l = new ArrayList<Object>();
        if (p != null) {
            List<Buy> all = new ArrayList<Buy>(p.buys);
            Collections.reverse(all);
            for (Buy b : Store.page(all, page, size)) {
                StringBuilder codes = new StringBuilder();
                for (Long c : b.codes) {
                    codes.append(codes.length() == 0 ? "" : ",").append(c);
                }
                Map<String, Object> m = record(p, b, codes, b.count, b.codes.contains(p.lucky) ? String.valueOf(p.lucky) : "0");
                m.put("timeBefore", Store.ago(b.time));
                l.add(m);
            }
        }
        return o("item", l);
    }

    /** Announced periods of a product, newest first. */
    private Object history(Goods g, String page, String size) {
        List<Period> done = Store.where(g == null ? new ArrayList<Period>() : g.periods, Period::announced);
        Collections.reverse(done);
        List<Object> l = new ArrayList<Object>();
        for (Period p : Store.page(done, page, size)) {
            User w = p.winBuy.u;
            l.add(o("id", p.id, "qishu", p.qishu, "q_uid", w.uid, "q_user_code", p.lucky, "username", w.username,
                    "img", w.img, "time", Store.fmt(p.endAt), "count", Store.countOf(p, w)));
        }
        return o("pagetotal", Store.pageTotal(done.size(), size), "data", l);
    }

    /** A user's codes in a period. */
    private static Object numbers(User u, Period p) {
        List<Object> l = new ArrayList<Object>();
        for (Buy b : Store.where(p == null ? new ArrayList<Buy>() : p.buys, x -> x.u == u)) {
            for (Long c : b.codes) {
                l.add(String.valueOf(c));
            }
        }
        return o("data", l);
    }

    // ---------------------------------------------------------------- the computation

    /** The inputs and steps of a period's lucky code. */
    private Object lottery(Period p) {
        if (p == null || !p.announced()) {
            return o("error", p == null ? "该期商品不存在" : p.open() ? "该期尚未满员" : "正在计算，请等待揭晓");
        }
        return o("data", o("firstlottery", p.a, "lastlottery", p.b, "finalcode", p.combined, "countPeople", p.g.total,
                "mods", p.mods, "luckyCode", p.lucky, "mixcode", new ArrayList<Object>(p.aInputs)));
    }

    private Object lotteryPage(Period p) {
        if (p == null) {
            return page("计算详情", "<p>该期商品不存在</p>");
        }
        StringBuilder b = new StringBuilder("<h3>" + esc(p.g.title) + "（第" + p.qishu + "期）</h3>");
        if (p.open()) {
            b.append("<p>本期尚未满员，还需 ").append(p.remain()).append(" 人次。</p>");
        } else if (!p.announced()) {
            b.append("<p>数值A：").append(p.a).append("</p><p>正在等待数值B，预计 ")
                    .append(Store.fmt(p.announceAt)).append(" 揭晓。</p>");
        } else {
            b.append("<p>最后").append(p.aInputs.size()).append("条购买时间之和：").append(String.join(" + ", p.aInputs))
                    .append("，取后五位为数值A：").append(p.a).append("；数值B：").append(p.b).append("</p>")
                    .append("<p>交叉组合并在前面加1：").append(p.combined).append("</p>")
                    .append("<p>").append(p.combined).append(" % ").append(p.g.total).append(" = ").append(p.mods)
                    .append("（余数）</p><p>").append(p.mods).append(" + ").append(Store.CODE_BASE).append(" = <b>").append(p.lucky)
                    .append("</b>（幸运号码）</p><p>获得者：").append(esc(p.winBuy.u.username)).append("</p>");
        }
        return page("计算详情", b.toString());
    }

    private Object content(Goods g) {
        if (g == null) {
            return page("商品详情", "<p>商品不存在</p>");
        }
        return page(g.title, "<p>" + esc(g.desc) + "</p><p><img src=\"/statics/uploads/" + g.thumb
                + "\" width=\"100%\"/></p>");
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** An HTML page (the reply type of a String). */
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title>"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + body + "</body></html>";
    }
}
