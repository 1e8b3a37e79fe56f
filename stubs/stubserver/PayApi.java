/*
 * Part of the replacement server for the shop's HTTP API (stubs/stubserver): cart check, payment
 * from the balance, orders left to an outside payment (recharge, bank-paid carts, coupon orders),
 * coupons, QQ sign-in and the poster (modules mobilepay_api, mobile_coupon, api/wechatCallbackapi).
 * No outside payment is ever made here: no route completes an order, and the forms name no address
 * that does. Only tests complete one, in-process, through {@link #complete}.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.*;

import stubserver.ShopServer.Req;
import stubserver.Store.Address;
import stubserver.Store.Coupon;
import stubserver.Store.Order;
import stubserver.Store.Period;
import stubserver.Store.User;

import static stubserver.Json.o;
import static stubserver.ShopServer.need;

/** Payments, orders and coupons. */
final class PayApi {

    private final Store s;

    PayApi(Store s) {
        this.s = s;
    }

    Object handle(String mod, String action, Req r) {
        if ("api/wechatCallbackapi".equals(mod)) {
            return "CreatePoster".equals(action) ? poster(s.user(r.arg(0)), r) : null;
        }
        if ("mobile/mobilepay_api".equals(mod)) {
            switch (action) {
            case "": return post(r);
            case "checkcartlist": return checkCart(r.p("cartlist"));
            default: return null;
            }
        }
        User u = s.auth(r.arg(0), r.arg(1));
        switch (action) {
        case "buycoupon": return couponInfo(s.coupons.get(r.arg(0)), s.user(r.arg(2)));
        case "item_content": return couponContent(s.coupons.get(r.arg(0)));
        case "exchangecoupon": return exchangeList(r.arg(1), r.arg(0));
        case "changecoupon": return exchange(u, s.coupons.get(r.arg(2)), r.arg(3));
        case "mycoupon": return myCoupons(u, r.arg(2), r.arg(3));
        case "ordercoupon": return orderCoupon(u, r);
        case "couponorder": return couponOrders(u, r.arg(2), r.arg(3));
        case "orderinfo": return orderInfo(u, Store.toInt(r.arg(2)));
        default: return null;
        }
    }

    private static String str(Map<?, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v.toString();
    }

    /** The outside payments an order can be left to. */
    private static boolean isBank(String bank) {
        return "jdpay".equals(bank) || "heepay".equals(bank);
    }

    /** The form field "data" holds a JSON request: payOrder, qqLogin or (anything else) recharge. */
    private Object post(Req r) {
        Map<?, ?> d;
        try {
            d = (Map<?, ?>) Json.parse(r.p("data"));
        } catch (RuntimeException e) {
            return o("state", "请求数据错误");
        }
        String action = str(d, "action");
        if ("qqLogin".equals(action)) {
            return qqLogin(str(d, "openid"), str(d, "nickname"));
        }
        User u = s.auth(str(d, "user_id"), str(d, "key"));
        need(u != null, "loginfail");
        if ("payOrder".equals(action)) {
            return payOrder(u, d, r);
        }
        double money;
        try {
            money = Double.parseDouble(str(d, "money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        String bank = str(d, "pay_bank");
        need(money > 0, "充值金额不正确");
        need(isBank(bank), "请选择支付方式");
        return payForm(newOrder("recharge", u, money, bank), r);
    }

    private Object qqLogin(String openid, String nickname) {
        if (openid.isEmpty()) {
            return o("response", "fail");
        }
        for (User x : s.users) {
            if (openid.equals(x.qqOpenid)) {
                return o("response", "login", "uid", x.uid, "key", x.key);
            }
        }
        User u = s.newUser("", "");
        u.username = nickname.isEmpty() ? "QQ用户" + u.uid : nickname;
        u.qqOpenid = openid;
        return o("response", "add", "uid", u.uid, "key", u.key);
    }

    /** Pays a cart: from the balance when asked and enough, else leaves it to the chosen bank. */
    private Object payOrder(User u, Map<?, ?> d, Req r) {
        Map<Period, Integer> cart = new LinkedHashMap<Period, Integer>();
        Object list = d.get("cartlist");
        for (Object o : list instanceof List ? (List<?>) list : new ArrayList<Object>()) {
            Map<?, ?> item = (Map<?, ?>) o;
            Period p = s.period(str(item, "shopid"));
            int n = Store.toInt(str(item, "num"));
            need(p != null, "商品不存在");
            need(n > 0, "购买人次不正确");
            Integer had = cart.get(p);
            cart.put(p, (had == null ? 0 : had) + n);
        }
        need(!cart.isEmpty(), "购物车为空");
        double cost = 0;
        for (Map.Entry<Period, Integer> e : cart.entrySet()) {
            Period p = e.getKey();
            String name = p.g.title + "（第" + p.qishu + "期）";
            need(p.open(), name + "已满员，请购买最新一期");
            need(e.getValue() <= p.remain(), name + "仅剩" + p.remain() + "人次");
            cost += e.getValue() * p.g.price;
        }
        // With the balance ticked, the balance pays what it can and the bank the rest.
        double own = "1".equals(str(d, "balance")) ? Math.min(u.money, cost) : 0;
        if (own + 1e-9 >= cost) {
            for (Map.Entry<Period, Integer> e : cart.entrySet()) {
                s.buy(u, e.getKey(), e.getValue(), r.ip);
            }
            s.logMoney(u, -cost, "购买商品");
            return o("state", "ok");
        }
        String bank = str(d, "pay_bank");
        need(isBank(bank), "福币余额不足，请先充值");
        Order order = newOrder("cart", u, cost - own, bank);
        order.cart = new ArrayList<Object[]>();
        for (Map.Entry<Period, Integer> e : cart.entrySet()) {
            order.cart.add(new Object[] {e.getKey(), e.getValue()});
        }
        return payForm(order, r);
    }

    private Order newOrder(String kind, User u, double amount, String bank) {
        Order o = new Order();
        o.id = s.nextOrder++;
        o.time = System.currentTimeMillis();
        o.trade = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(o.time)) + o.id;
        o.kind = kind;
        o.u = u;
        o.amount = amount;
        o.bank = bank;
        s.orders.put(o.trade, o);
        return o;
    }

    /** The form the app hands to the payment SDK; it names no address that completes the order. */
    private Object payForm(Order order, Req r) {
        String name = "coupon".equals(order.kind) ? order.c.title : "recharge".equals(order.kind) ? "福币充值" : "商品";
        Map<String, Object> form;
        if ("heepay".equals(order.bank)) {
            form = o("version", "1", "pay_type", "30", "agent_id", "1", "agent_bill_id", order.trade,
                    "pay_amt", Store.money(order.amount), "return_url", "", "notify_url", "", "user_ip", r.ip,
                    "agent_bill_time", order.trade.substring(0, 14), "goods_name", name, "goods_num", Math.max(1, order.num),
                    "remark", order.kind, "goods_note", "", "key", "", "sign", "", "pay_url", "", "token_id", s.token());
        } else {
            form = o("currency", "CNY", "merchantNum", "1", "merchantRemark", order.kind, "notifyUrl", "",
                    "tradeAmount", Math.round(order.amount * 100), "tradeDescription", name, "tradeName", name,
                    "tradeNum", order.trade, "tradeTime", Store.fmt(order.time), "token", s.token(), "merchantSign", "");
        }
        return o("state", order.bank, "bank", order.bank, "postdata", form, "postdatas", form);
    }

    /** Completes a paid order once, as the payment's callback would; what can no longer be had is refunded to the balance. */
    boolean complete(String trade) {
        Order o = s.orders.get(trade);
        if (o == null || !"unpaid".equals(o.status)) {
            return false;
        }
        o.status = "ready";
        o.paidAt = System.currentTimeMillis();
        if ("recharge".equals(o.kind)) {
            s.logMoney(o.u, o.amount, "充值");
        } else if ("cart".equals(o.kind)) {
            // The bank's part lands on the balance, which then pays each line it still can.
            s.logMoney(o.u, o.amount, "充值");
            for (Object[] item : o.cart) {
                Period p = (Period) item[0];
                int n = (Integer) item[1];
                if (p.open() && n <= p.remain() && o.u.money + 1e-9 >= n * p.g.price) {
                    s.buy(o.u, p, n, "");
                    s.logMoney(o.u, -n * p.g.price, "购买商品");
                }
            }
        } else {
            int[] mine = o.u.coupons.get(o.c.sid);
            if (mine == null || mine[0] < o.num || o.c.stock < o.num) {
                o.status = "refund";
                s.logMoney(o.u, o.amount, "折扣券订单失败，退回福币");
            } else {
                mine[0] -= o.num;
                o.c.stock -= o.num;
                Integer had = o.c.bought.get(o.u);
                o.c.bought.put(o.u, (had == null ? 0 : had) + o.num);
            }
        }
        return true;
    }

    /** Each cart line: still on sale ("yes"/"no") and how many shares are left (a bare array). */
    private Object checkCart(String json) {
        List<Object> out = new ArrayList<Object>();
        Object cart;
        try {
            cart = ((Map<?, ?>) Json.parse(json)).get("cartlist");
        } catch (RuntimeException e) {
            return out;
        }
        for (Object item : cart instanceof List ? (List<?>) cart : new ArrayList<Object>()) {
            String id = str((Map<?, ?>) item, "shopid");
            Period p = s.period(id);
            boolean on = p != null && p.open();
            out.add(o("shopid", id, "state", on ? "yes" : "no", "maxbuy", on ? p.remain() : 0));
        }
        return out;
    }

    private Object poster(User u, Req r) {
        need(u != null, "用户不存在");
        String path = "poster/" + u.uid + ".png";
        if (!s.files.containsKey(path)) {
            s.files.put(path, Store.png(0x204060 + (u.uid * 0x1f3d5b & 0x7f7f7f)));
        }
        return o("state", "ok", "poster_url", r.base + "statics/uploads/" + path);
    }

    // ---------------------------------------------------------------- coupons

    private static Map<String, Object> coupon(Coupon c) {
        return o("sid", c.sid, "ckey", c.ckey, "title", c.title, "thumb", c.thumb,
                "yunjiage", Store.money(c.price), "newyunjiage", Store.money(c.newPrice), "cash", Store.money(c.cash),
                "exchange", 1); // 福券 one exchange takes: a code gives one coupon
    }

    private Object couponInfo(Coupon c, User viewer) {
        need(c != null, "该折扣券不存在");
        need(c.stock > 0, "该折扣券已抢完");
        List<Object> buyers = new ArrayList<Object>();
        // "send" marks the line the app shows on top: the viewer's own, else the first buyer's.
        User top = c.bought.containsKey(viewer) || c.bought.isEmpty() ? viewer : c.bought.keySet().iterator().next();
        for (Map.Entry<User, Integer> e : c.bought.entrySet()) {
            Map<String, Object> b = o("username", e.getKey().username, "img", e.getKey().img, "counts", e.getValue());
            if (e.getKey() == top) {
                b.put("send", "1");
            }
            buyers.add(b);
        }
        int[] mine = viewer == null ? null : viewer.coupons.get(c.sid);
        Map<String, Object> data = coupon(c);
        data.put("counts", Math.min(c.stock, mine == null ? 0 : mine[0])); // how many the viewer can order
        List<Object> pics = new ArrayList<Object>();
        pics.add(c.thumb);
        data.put("picarr", pics);
        return o("state", "available", "available", mine != null && mine[0] > 0 ? "yes" : "no", "userinfo", buyers,
                "data", data);
    }

    private Object couponContent(Coupon c) {
        return c == null ? GoodsApi.page("商品详情", "<p>该折扣券不存在</p>") : GoodsApi.page(c.title,
                "<p>" + GoodsApi.esc(c.title) + "：原价 ￥" + Store.money(c.price) + "，用券价 ￥" + Store.money(c.newPrice)
                        + "。</p><p><img src=\"/statics/uploads/" + c.thumb + "\" width=\"100%\"/></p>");
    }

    private Object exchangeList(String page, String size) {
        List<Object> l = new ArrayList<Object>();
        for (Coupon c : Store.page(new ArrayList<Coupon>(s.coupons.values()), page, size)) {
            l.add(coupon(c));
        }
        return o("data", l);
    }

    /** Redeems an exchange code for one coupon of the product. */
    private Object exchange(User u, Coupon c, String code) {
        need(u != null, "请先登录");
        need(c != null, "该折扣券不存在");
        need(c.codes.contains(code.trim()), "兑换码错误");
        need(c.used.add(code.trim()), "该兑换码已被使用");
        int[] mine = u.coupons.get(c.sid);
        if (mine == null) {
            u.coupons.put(c.sid, mine = new int[2]);
        }
        mine[0]++;
        mine[1]++;
        return o("state", "ok");
    }

    private Object myCoupons(User u, String page, String size) {
        if (u == null) {
            return o("state", UserApi.RELOGIN, "data", new ArrayList<Object>());
        }
        List<Coupon> have = new ArrayList<Coupon>();
        for (String sid : u.coupons.keySet()) {
            have.add(s.coupons.get(sid));
        }
        List<Object> l = new ArrayList<Object>();
        for (Coupon c : Store.page(have, page, size)) {
            Map<String, Object> m = coupon(c);
            m.put("key", c.ckey);
            m.put("counts", String.valueOf(u.coupons.get(c.sid)[0]));
            m.put("origincount", String.valueOf(u.coupons.get(c.sid)[1]));
            l.add(m);
        }
        return o("state", "ok", "data", l);
    }

    /** ordercoupon/{uid}/{key}/{sid}/{ckey}/{quantity}/{bank}/{amount}/{addressId}. */
    private Object orderCoupon(User u, Req r) {
        Coupon c = s.coupons.get(r.arg(2));
        int num = Store.toInt(r.arg(4));
        String bank = r.arg(5);
        need(u != null, UserApi.RELOGIN);
        need(c != null, "该折扣券不存在");
        need(num > 0, "购买数量不正确");
        int[] mine = u.coupons.get(c.sid);
        need(mine != null && mine[0] >= num, "您的折扣券不足");
        need(c.stock >= num, "库存不足，仅剩" + c.stock + "件");
        Address addr = null;
        for (Address a : u.addresses) {
            addr = a.id == Store.toInt(r.arg(7)) ? a : addr;
        }
        need(addr != null, "请先填写收货地址");
        need(isBank(bank), "请选择支付方式");
        Order order = newOrder("coupon", u, num * c.newPrice, bank);
        order.c = c;
        order.num = num;
        order.addr = addr;
        return payForm(order, r);
    }

    private List<Order> couponOrdersOf(User u) {
        List<Order> l = Store.where(s.orders.values(), x -> x.u == u && "coupon".equals(x.kind) && "ready".equals(x.status));
        Collections.reverse(l);
        return l;
    }

    private Object couponOrders(User u, String page, String size) {
        need(u != null, UserApi.RELOGIN);
        List<Object> l = new ArrayList<Object>();
        for (Order x : Store.page(couponOrdersOf(u), page, size)) {
            l.add(o("id", x.id, "sid", x.c.sid, "status", x.status, "title", x.c.title, "money", Store.money(x.amount),
                    "num", x.num, "thumb", x.c.thumb));
        }
        return o("state", "ok", "data", l);
    }

    private Object orderInfo(User u, int id) {
        for (Order x : u == null ? new ArrayList<Order>() : couponOrdersOf(u)) {
            if (x.id == id) {
                Coupon c = x.c;
                return o("data", o("id", x.id, "sid", c.sid, "uid", u.uid, "money", Store.money(x.amount), "num", x.num,
                        "pay_type", x.bank, "status", x.status, "code", x.trade, "cash", Store.money(c.cash * x.num),
                        "trade_time", Store.fmt(x.paidAt), "trade_status", x.status, "key", c.ckey, "title", c.title,
                        "newyunjiage", Store.money(c.newPrice), "yunjiage", Store.money(c.price), "thumb", c.thumb,
                        "time", Store.fmt(x.time), "discount", Store.money((c.price - c.newPrice) * x.num),
                        "offshelves", "0", "addressinfo", UserApi.address(x.addr)));
            }
        }
        return o("error", u == null ? UserApi.RELOGIN : "订单不存在");
    }
}
