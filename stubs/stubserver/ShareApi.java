/*
 * Part of the replacement server for the shop's HTTP API (stubs/stubserver): share orders (晒单)
 * and shared coupons: feeds, a user's shares, publishing with photos, detail, comments and likes.
 */
package stubserver;

import java.util.*;

import stubserver.ShopServer.Req;
import stubserver.Store.Coupon;
import stubserver.Store.Goods;
import stubserver.Store.Period;
import stubserver.Store.Share;
import stubserver.Store.User;

import static stubserver.Json.o;
import static stubserver.ShopServer.need;

/** Share feeds, publishing, comments and likes. */
final class ShareApi {

    private final Store s;

    ShareApi(Store s) {
        this.s = s;
    }

    /** True for the actions this class serves, in whatever module they come. */
    static boolean serves(String action) {
        return action.matches("shaidan|addshoworder|item_share|item_share_content|item_share_comment|comment|admire|share");
    }

    Object handle(String mod, String action, Req r) {
        switch (action) {
        case "shaidan": return "mobile/mobile_user_api".equals(mod) ? userShares(r) : feed(r);
        case "addshoworder": return publish(r);
        case "item_share": return productShares(r);
        case "item_share_content": return detail(r);
        case "item_share_comment": return comments(r);
        case "comment": return comment(r);
        case "admire": return like(r);
        default: return shareCoupon(r);
        }
    }

    private static double distanceKm(Share sh, Req r) {
        String d = Store.distance(r.p("latitude"), r.p("longitude"), sh.lat, sh.lon);
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d.replace("km", ""));
    }

    /** One share with the keys every share list of the app reads. */
    private Map<String, Object> row(Share sh, String viewer, Req r) {
        List<Object> photos = new ArrayList<Object>(sh.photos);
        return o("sd_id", sh.id, "sd_userid", sh.u.uid, "uid", sh.u.uid, "userid", sh.u.uid,
                "sd_shopid", sh.p != null ? String.valueOf(sh.p.id) : sh.c.sid, "sd_type", sh.p != null ? "1" : "2",
                "sd_title", sh.title, "sd_content", sh.content, "sd_time", Store.fmt(sh.time), "timeBefore", Store.ago(sh.time),
                "sd_zhan", sh.likes.size(), "sd_ping", sh.comments.size(), "username", sh.u.username, "img", sh.u.img,
                "userico", sh.u.img, "state", sh.likes.contains(viewer) ? "yes" : "no",
                "distance", Store.distance(r.p("latitude"), r.p("longitude"), sh.lat, sh.lon), "sd_photolist", photos);
    }

    private List<Object> rows(List<Share> l, String viewer, Req r) {
        List<Object> out = new ArrayList<Object>();
        for (Share sh : l) {
            out.add(row(sh, viewer, r));
        }
        return out;
    }

    private List<Share> newest() {
        List<Share> l = new ArrayList<Share>(s.shares);
        l.sort((a, b) -> b.id - a.id);
        return l;
    }

    /** The public feed: by time, by likes (zhan) or by distance, 10 a page. */
    private Object feed(Req r) {
        List<Share> l = newest();
        if ("zhan".equals(r.arg(0))) {
            l.sort((a, b) -> b.likes.size() - a.likes.size());
        } else if ("distance".equals(r.arg(0))) {
            l.sort((a, b) -> Double.compare(distanceKm(a, r), distanceKm(b, r)));
        }
        return o("pagetotal", Store.pageTotal(l.size(), "10"),
                "data", rows(Store.page(l, r.arg(1), "10"), "u" + r.p("uid"), r));
    }

    /** shaidan/{uid}/{key}/{hassun|nosun}/{page}/{size}, or another user's: shaidan/{uid}/{size}/{page}. */
    private Object userShares(Req r) {
        String kind = r.arg(2);
        if (!"hassun".equals(kind) && !"nosun".equals(kind)) {
            User u = s.user(r.arg(0));
            List<Share> l = Store.where(newest(), sh -> sh.u == u);
            return o("user", u == null ? o() : o("uid", u.uid, "username", u.username, "img", u.img),
                    "data", rows(Store.page(l, r.arg(2), r.arg(1)), "u" + r.p("vid"), r));
        }
        User u = s.auth(r.arg(0), r.arg(1));
        if (u == null) {
            return o("error", UserApi.RELOGIN);
        }
        if ("hassun".equals(kind)) {
            List<Share> l = Store.where(newest(), sh -> sh.u == u);
            return o("username", u.username, "userico", u.img, "data", rows(Store.page(l, r.arg(3), r.arg(4)), "u" + u.uid, r));
        }
        List<Period> won = Store.where(s.won(u), p -> sharedOf(p) == null);
        List<Object> l = new ArrayList<Object>();
        for (Period p : Store.page(won, r.arg(3), r.arg(4))) {
            l.add(o("id", p.id, "thumb", p.g.thumb, "qishu", p.qishu, "title", p.g.title, "q_user_code", p.lucky,
                    "q_end_time", Store.fmt(p.endAt), "gonumber", Store.countOf(p, u)));
        }
        return o("data", l);
    }

    private Share sharedOf(Period p) {
        for (Share sh : s.shares) {
            if (sh.p == p) {
                return sh;
            }
        }
        return null;
    }

    private Share make(User u, String title, String content, Req r) {
        Share sh = new Share();
        sh.id = s.nextShare++;
        sh.u = u;
        sh.title = title;
        sh.content = content;
        sh.time = System.currentTimeMillis();
        try {
            sh.lat = Double.valueOf(r.p("latitude"));
            sh.lon = Double.valueOf(r.p("longitude"));
        } catch (NumberFormatException e) {
            sh.lat = sh.lon = null;
        }
        s.shares.add(sh);
        return sh;
    }

    /** Publishes a share order of a won period, with Base64 photos separated by commas. */
    private Object publish(Req r) {
        User u = s.auth(r.arg(0), r.arg(1));
        Period p = s.wonBy(u, r.arg(2));
        need(u != null, UserApi.RELOGIN);
        need(p != null, "您没有获得该商品，不能晒单");
        need(sharedOf(p) == null, "该商品已经晒过单了");
        need(!r.p("content").trim().isEmpty(), "晒单内容不能为空");
        List<byte[]> pics = new ArrayList<byte[]>();
        for (String b64 : r.p("img").split(",")) {
            if (!b64.trim().isEmpty()) {
                try {
                    pics.add(Base64.getMimeDecoder().decode(b64.trim()));
                } catch (IllegalArgumentException e) {
                    return o("state", "图片数据错误");
                }
            }
        }
        Share sh = make(u, p.g.title, r.p("content").trim(), r);
        sh.p = p;
        for (byte[] pic : pics) {
            sh.photos.add(s.storeFile("shaidan", pic));
        }
        return o("state", "ok");
    }

    /** Shares of one product, over all its periods; the key is any of its period ids. */
    private Object productShares(Req r) {
        Goods g = s.goodsOf(r.arg(0));
        List<Share> l = Store.where(newest(), sh -> g != null && sh.p != null && sh.p.g == g);
        return o("item", rows(Store.page(l, r.arg(1), r.arg(2)), "u" + r.p("uid"), r));
    }

    private Share find(String id) {
        for (Share sh : s.shares) {
            if (sh.id == Store.toInt(id)) {
                return sh;
            }
        }
        return null;
    }

    private Object detail(Req r) {
        Share sh = find(r.arg(0));
        if (sh == null) {
            return o("error", "晒单不存在");
        }
        Map<String, Object> goods;
        if (sh.p != null) {
            goods = o("id", sh.p.id, "qishu", sh.p.qishu, "title", sh.p.g.title, "thumb", sh.p.g.thumb,
                    "q_user_code", sh.p.announced() ? String.valueOf(sh.p.lucky) : "", "q_end_time", Store.fmt(sh.p.endAt));
        } else {
            goods = o("id", sh.c.sid, "qishu", "", "title", sh.c.title, "thumb", sh.c.thumb, "q_user_code", "",
                    "q_end_time", "");
        }
        goods.put("sd_zan", String.valueOf(sh.likes.size()));
        goods.put("sd_ping", String.valueOf(sh.comments.size()));
        return o("user_msg", row(sh, "u" + r.p("uid"), r), "goods", goods);
    }

    /** Comments of a share, newest first (a bare array). */
    private Object comments(Req r) {
        Share sh = find(r.arg(0));
        List<Object> l = new ArrayList<Object>();
        if (sh != null) {
            List<Object[]> all = new ArrayList<Object[]>(sh.comments);
            Collections.reverse(all);
            for (Object[] c : Store.page(all, r.arg(1), r.arg(2))) {
                User u = (User) c[0];
                l.add(o("userid", u.uid, "username", u.username, "userico", u.img,
                        "timeBefore", Store.ago((Long) c[2]), "sd_content", c[1]));
            }
        }
        return l;
    }

    private Object comment(Req r) {
        User u = s.auth(r.p("uid"), r.p("key"));
        Share sh = find(r.p("id"));
        String text = r.p("content").trim();
        need(u != null, "请先登录");
        need(sh != null, "晒单不存在");
        need(!text.isEmpty(), "评论内容不能为空");
        sh.comments.add(new Object[] {u, text, System.currentTimeMillis()});
        if (sh.u != u) {
            s.message(sh.u, "2", "shaidan", sh.id, u.username + " 评论了您的晒单：" + text, u.img, u);
        }
        return o("state", "ok");
    }

    /** admire/add or admire/cancel, by the logged-in user. */
    private Object like(Req r) {
        Share sh = find(r.p("id"));
        need(s.auth(r.p("uid"), r.p("key")) != null, UserApi.RELOGIN);
        need(sh != null, "晒单不存在");
        String who = "u" + r.p("uid");
        if ("cancel".equals(r.arg(0))) {
            return sh.likes.remove(who) ? o("state", "cancel_ok", "count", sh.likes.size()) : o("state", "您还没有赞过");
        }
        return sh.likes.add(who) ? o("state", "ok", "count", sh.likes.size()) : o("state", "您已经赞过了");
    }

    /** mobile_coupon/share/{uid}/{key}/{ckey}: puts a coupon (or a product) on the share list. */
    private Object shareCoupon(Req r) {
        User u = s.auth(r.arg(0), r.arg(1));
        need(u != null, "请先登录");
        Coupon c = null;
        for (Coupon x : s.coupons.values()) {
            if (x.ckey.equals(r.arg(2)) || x.sid.equals(r.arg(2))) {
                c = x;
            }
        }
        Period p = s.period(r.arg(2));
        need(c != null || p != null, "分享的商品不存在");
        need(!r.p("content").trim().isEmpty(), "分享内容不能为空");
        String title = r.p("title").trim();
        Share sh = make(u, title.isEmpty() ? (c != null ? c.title : p.g.title) : title, r.p("content").trim(), r);
        sh.c = c;
        sh.p = c == null ? p : null;
        sh.photos.add(c != null ? c.thumb : p.g.thumb);
        return o("state", "ok");
    }
}
