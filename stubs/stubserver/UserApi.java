/*
 * Part of the replacement server for the shop's HTTP API (stubs/stubserver): accounts and
 * verification codes, the user's records, prizes and their delivery, addresses, avatar and
 * messages (modules mobile_user_api, api/weixinlogin, mobile_message_api).
 */
package stubserver;

import java.util.*;

import stubserver.ShopServer.Req;
import stubserver.Store.Address;
import stubserver.Store.Buy;
import stubserver.Store.Msg;
import stubserver.Store.Period;
import stubserver.Store.User;

import static stubserver.Json.o;
import static stubserver.ShopServer.need;

/** Accounts, records, prizes, addresses and messages. */
final class UserApi {

    static final String RELOGIN = "登录信息已失效，请重新登录";
    private final Store s;

    UserApi(Store s) {
        this.s = s;
    }

    Object handle(String mod, String action, Req r) {
        if ("api/weixinlogin".equals(mod)) {
            return weixin(action, r);
        }
        if ("mobile/mobile_message_api".equals(mod)) {
            return messages(action, r);
        }
        switch (action) {
        case "login": return login(r.arg(0), r.arg(1));
        case "reg": return register(r.arg(0));
        case "reg_key": return registerWithCode(r.arg(0), r.arg(1), r.arg(2));
        case "send_code": return sendCode(r.arg(0));
        case "check_code": return resetPassword(r.arg(0), r.arg(1), r.arg(2));
        case "verify_code": return verifyCode(r.arg(0), r.arg(1));
        case "exchagePWD": return changePassword(r.arg(0), r.arg(1));
        case "mobilecheck1": return bindPhoneCode(r);
        case "mobilecheck2": return bindPhone(r);
        case "updateuser":
        case "home": return userReply(s.auth(r.arg(0), r.arg(1)));
        case "userinfo": return publicInfo(s.user(r.arg(0)));
        case "moneydetail": return moneyDetail(s.auth(r.arg(0), r.arg(1)));
        case "buyrecord": return buyRecords(r);
        case "userbuydetail": return buyDetail(r);
        case "reward": return rewards(r);
        case "tradeprogress": return progress(r);
        case "confirmaddress": return confirmAddress(r);
        case "deliverytracking": return tracking(s.period(r.arg(0)));
        case "usernameedit": return rename(s.auth(r.arg(0), r.arg(1)), r.p("username").trim());
        case "uploaduico": return setAvatar(s.auth(r.arg(0), r.arg(1)), r.p("img"));
        case "deliveryaddress": return addresses(s.auth(r.arg(0), r.arg(1)), r);
        case "deliveryaddressadd": return addAddress(s.auth(r.arg(0), r.arg(1)), r);
        case "addressdel": return deleteAddress(s.auth(r.arg(0), r.arg(1)), Store.toInt(r.arg(2)));
        case "checkUpgrade_app": return upgrade(r.arg(1));
        default: return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    /** The user fields every profile reply carries. */
    private Map<String, Object> userData(User u) {
        int coupons = 0;
        for (int[] c : u.coupons.values()) {
            coupons += c[0];
        }
        return o("uid", u.uid, "username", u.username, "mobile", u.mobile, "img", u.img,
                "money", Store.money(u.money), "cash", "0.00", "coupon", coupons);
    }

    private Object userReply(User u) {
        return u == null ? o("state", RELOGIN) : o("state", "ok", "uid", u.uid, "key", u.key, "data", userData(u));
    }

    /** Logs in by phone or nickname, with the password or the login key a WeChat bind gave. */
    private Object login(String account, String password) {
        User u = s.byMobile(account);
        for (User x : s.users) {
            if (u == null && !account.isEmpty() && account.equals(x.username)) {
                u = x;
            }
        }
        need(u != null, "用户不存在");
        need(!password.isEmpty() && (password.equals(u.password) || password.equals(u.key)), "密码错误");
        return userReply(u);
    }

    private static boolean isPhone(String p) {
        return p.matches("1\\d{10}");
    }

    private static String badPassword(String p) {
        return p.length() < 6 || p.length() > 16 ? "密码的长度在6到16位" : null;
    }

    private Object register(String phone) {
        need(isPhone(phone), "手机号格式不正确");
        need(s.byMobile(phone) == null, "该手机号已注册");
        s.sendSms(phone);
        return o("state", "ok", "check_key", tokenFor(phone, "reg:"));
    }

    /** A new verification token of the given kind for a phone (read back with phoneOf). */
    private String tokenFor(String phone, String kind) {
        String key = s.token();
        s.tokens.put(key, kind + phone);
        return key;
    }

    /** The phone a verification token of the given kind was made for; refused when there is none. */
    private String phoneOf(String token, String kind) {
        String t = s.tokens.get(token);
        need(t != null && t.startsWith(kind), "验证信息已失效，请重新获取验证码");
        return t.substring(kind.length());
    }

    private Object registerWithCode(String code, String password, String checkKey) {
        String phone = phoneOf(checkKey, "reg:");
        need(badPassword(password) == null, badPassword(password));
        need(s.byMobile(phone) == null, "该手机号已注册");
        need(s.useSms(phone, code), "验证码错误");
        s.tokens.remove(checkKey);
        s.newUser(phone, password);
        return o("state", "ok");
    }

    /** Sends a code to a registered phone, for a forgotten or changed password. */
    private Object sendCode(String phone) {
        need(isPhone(phone), "手机号格式不正确");
        need(s.byMobile(phone) != null, "该手机号未注册");
        s.sendSms(phone);
        return o("state", "ok", "key", tokenFor(phone, "pwd:"));
    }

    private Object resetPassword(String code, String token, String password) {
        String phone = phoneOf(token, "pwd:");
        need(badPassword(password) == null, badPassword(password));
        need(s.useSms(phone, code), "验证码错误");
        s.tokens.remove(token);
        User u = s.byMobile(phone);
        u.password = password;
        u.key = s.token();
        return o("state", "ok");
    }

    private Object verifyCode(String code, String token) {
        String phone = phoneOf(token, "pwd:");
        need(s.useSms(phone, code), "验证码错误");
        s.tokens.remove(token);
        return o("state", "ok", "key", tokenFor(phone, "new:"));
    }

    private Object changePassword(String password, String token) {
        String phone = phoneOf(token, "new:");
        need(badPassword(password) == null, badPassword(password));
        s.tokens.remove(token);
        User u = s.byMobile(phone);
        // The logged-in app reloads the user with its key after the change, so the key stays.
        u.password = password;
        return o("state", "ok");
    }

    /** Binds a phone to a logged-in account (e.g. a QQ one): step 1 sends the code. */
    private Object bindPhoneCode(Req r) {
        User u = s.auth(r.arg(0), r.arg(1));
        String phone = r.arg(2);
        need(u != null, RELOGIN);
        need(isPhone(phone), "手机号格式不正确");
        need(s.byMobile(phone) == null, "该手机号已被绑定");
        u.bindPhone = phone;
        s.sendSms(phone);
        return o("state", "ok");
    }

    private Object bindPhone(Req r) {
        User u = s.auth(r.arg(0), r.arg(1));
        need(u != null, RELOGIN);
        need(s.useSms(u.bindPhone, r.arg(2)), "验证码错误");
        u.mobile = u.bindPhone;
        u.key = s.token();
        return o("state", "ok", "key", u.key);
    }

    /** WeChat sign-in by openid, then phone binding by SMS code and a password. */
    private Object weixin(String action, Req r) {
        if ("weixin_register".equals(action)) {
            String openid = r.p("openid");
            need(!openid.isEmpty(), "微信授权失败");
            User u = null;
            for (User x : s.users) {
                if (openid.equals(x.wxOpenid)) {
                    u = x;
                }
            }
            if (u == null) {
                u = s.newUser("", "");
                u.username = "微信用户" + u.uid;
                u.wxOpenid = openid;
            }
            return o("state", "ok", "uid", u.uid, "key", u.key, "mobile", u.mobile,
                    "bind", u.mobile.isEmpty() ? "no" : "yes");
        }
        if (!"bindmobile".equals(action) && !"codemobile".equals(action) && !"passmobile".equals(action)) {
            return null;
        }
        // the app sends the account (uid) the sign-in answered, under the name openid
        User u = s.auth(r.arg(1), r.arg(2));
        need(u != null && u.wxOpenid != null, "微信授权已失效，请重新登录");
        if ("bindmobile".equals(action)) {
            String phone = r.arg(0);
            need(isPhone(phone), "手机号格式不正确");
            u.bindPhone = phone;
            s.sendSms(phone);
            return o("state", "ok");
        }
        if ("codemobile".equals(action)) {
            String code = r.arg(0);
            return code.equals(s.sms.get(u.bindPhone)) ? o("state", "ok") : o("state", "验证码错误");
        }
        String phone = r.arg(4);
        String password = r.arg(3);
        need(badPassword(password) == null, badPassword(password));
        need(phone.equals(u.bindPhone) && s.useSms(phone, r.arg(0)), "验证码错误");
        User target = s.byMobile(phone);
        if (target == null) {
            target = u;
            u.mobile = phone;
        } else {
            target.wxOpenid = u.wxOpenid;
            u.wxOpenid = null;
        }
        target.password = password;
        target.key = s.token();
        return o("state", "ok", "mobile", phone, "key", target.key);
    }

    private Object publicInfo(User u) {
        need(u != null, "用户不存在");
        return o("state", "ok", "data", o("uid", u.uid, "username", u.username, "img", u.img, "mobile", Store.mask(u.mobile)));
    }

    private Object rename(User u, String name) {
        need(u != null, RELOGIN);
        need(!name.isEmpty(), "昵称不能为空");
        need(name.length() <= 20, "昵称不能超过20个字");
        for (User x : s.users) {
            need(x == u || !name.equals(x.username), "该昵称已被使用");
        }
        u.username = name;
        return o("state", "ok");
    }

    /** Stores a Base64 picture posted to mobile_image.php; the avatar is set by uploaduico. */
    Object uploadImage(Req r) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(r.p("img"));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        need(data.length > 0, "图片数据错误");
        return o("state", "success", "img", s.storeFile("photo", data));
    }

    private Object setAvatar(User u, String img) {
        need(u != null, RELOGIN);
        need(s.files.containsKey(img), "头像图片不存在，请重新上传");
        u.img = img;
        return o("state", "ok");
    }

    private Object upgrade(String version) {
        if (version.isEmpty()) {
            return o("error", "版本号不能为空");
        }
        String[] a = version.split("\\."), b = s.version.split("\\.");
        int cmp = 0;
        for (int k = 0; k < Math.max(a.length, b.length) && cmp == 0; k++) {
            cmp = Integer.compare(k < a.length ? Math.max(0, Store.toInt(a[k])) : 0, k < b.length ? Store.toInt(b[k]) : 0);
        }
        return o("IsUpgrade", cmp < 0 ? "true" : "false", "IsEnforce", "false", "UpgradeInfo", s.versionInfo);
    }

    // ---------------------------------------------------------------- records and prizes

    private Object moneyDetail(User u) {
        List<Object> l = new ArrayList<Object>();
        if (u != null) {
            for (String[] m : u.moneyLog) {
                l.add(o("money", m[0], "time", m[1], "pay_type", m[2]));
            }
        }
        return o("data", l);
    }

    /** The user's purchases grouped by period, newest first; types all, in (not drawn), announced. */
    private Object buyRecords(Req r) {
        User u = s.user(r.arg(0));
        String type = r.arg(3);
        Map<Period, Integer> counts = new LinkedHashMap<Period, Integer>();
        for (int k = s.buys.size() - 1; k >= 0; k--) {
            Buy b = s.buys.get(k);
            if (b.u == u && ("in".equals(type) ? !b.p.announced() : !"announced".equals(type) || b.p.announced())) {
                Integer c = counts.get(b.p);
                counts.put(b.p, (c == null ? 0 : c) + b.count);
            }
        }
        List<Object> l = new ArrayList<Object>();
        for (Period p : Store.page(new ArrayList<Period>(counts.keySet()), r.arg(2), r.arg(1))) {
            l.add(o("id", p.id, "title", p.g.title, "thumb", p.g.thumb, "qishu", p.qishu,
                    "gonumber", counts.get(p), "zongrenshu", p.g.total, "shenyurenshu", p.remain(),
                    "q_user_code", p.announced() ? String.valueOf(p.lucky) : "", "q_end_time", Store.fmt(p.endAt),
                    "username", p.announced() ? p.winBuy.u.username : ""));
        }
        return o("record", l);
    }

    private Object buyDetail(Req r) {
        User u = s.auth(r.arg(0), r.arg(1));
        Period p = s.period(r.arg(2));
        if (u == null || p == null) {
            return o("error", u == null ? RELOGIN : "该期商品不存在");
        }
        List<Object> codes = new ArrayList<Object>();
        for (Buy b : Store.where(p.buys, x -> x.u == u)) {
            List<Object> c = new ArrayList<Object>();
            for (Long x : b.codes) {
                c.add(String.valueOf(x));
            }
            codes.add(o("gonumber", b.count, "time", Store.fmtMs(b.time), "goucode", c));
        }
        return o("record", o("id", p.id, "thumb", p.g.thumb, "title", p.g.title,
                "q_uid", p.announced() ? String.valueOf(p.winBuy.u.uid) : "",
                "q_user_code", p.announced() ? String.valueOf(p.lucky) : "", "q_end_time", Store.fmt(p.endAt),
                "allcount", Store.countOf(p, u), "username", p.announced() ? p.winBuy.u.username : "", "codes", codes));
    }

    static String rewardStatus(Period p) {
        switch (p.progress) {
        case "process1": return "ready";
        case "process2": return "wait";
        case "process3": return "receipt";
        default: return "handler";
        }
    }

    /** Periods a user won, newest first (a bare array). */
    private Object rewards(Req r) {
        User u = s.user(r.arg(0));
        List<Object> l = new ArrayList<Object>();
        for (Period p : Store.page(s.won(u), r.arg(2), r.arg(1))) {
            l.add(o("id", p.id, "title", p.g.title, "gonumber", Store.countOf(p, u), "qishu", p.qishu,
                    "q_user_code", p.lucky, "q_end_time", Store.fmt(p.endAt), "thumb", p.g.thumb,
                    "money", Store.money(p.g.money), "status", rewardStatus(p)));
        }
        return l;
    }

    private static Map<String, Object> company() {
        return o("company", "顺丰速运", "company_code", "shunfeng", "company_money", "0.00");
    }

    /** Delivery progress of a prize, or receipt confirmed with ".../confirmtrade". */
    private Object progress(Req r) {
        User u = s.auth(r.arg(0), r.arg(1));
        Period p = s.wonBy(u, r.arg(2));
        if (u == null || p == null) {
            return o("state", u == null ? RELOGIN : "该商品不是您的中奖商品", "address", new ArrayList<Object>());
        }
        if ("confirmtrade".equals(r.arg(3))) {
            need("process2".equals(p.progress), "商品尚未发货");
            p.progress = "process3";
            p.traces.add(new String[] {Store.fmt(System.currentTimeMillis()), "已签收，签收人：" + p.address.shouhuoren});
            return o("state", "ok", "company", company(), "receive_time", p.traces.get(p.traces.size() - 1)[0]);
        }
        List<Object> addr = new ArrayList<Object>();
        if (p.address != null) {
            addr.add(address(p.address));
        } else {
            for (Address a : u.addresses) {
                addr.add(address(a));
            }
        }
        Map<String, Object> m = o("state", p.progress, "address", addr,
                "data", o("id", p.id, "title", p.g.title, "thumb", p.g.thumb));
        if (p.waybill != null) {
            m.put("company", company());
        }
        if ("process3".equals(p.progress)) {
            m.put("receive_time", p.traces.get(p.traces.size() - 1)[0]);
        }
        return m;
    }

    private Object confirmAddress(Req r) {
        User u = s.auth(r.arg(0), r.arg(1));
        Period p = s.wonBy(u, r.arg(2));
        need(u != null, RELOGIN);
        need(p != null, "该商品不是您的中奖商品");
        need("process0".equals(p.progress), "收货地址已确认");
        for (Address a : u.addresses) {
            if (a.id == Store.toInt(r.arg(3))) {
                p.address = a;
                p.progress = "process1";
                p.shipAt = System.currentTimeMillis() + Store.SHIP_MS;
                return o("state", "ok");
            }
        }
        return o("state", "收货地址不存在");
    }

    private Object tracking(Period p) {
        if (p == null || p.waybill == null) {
            return o("message", "暂无物流信息");
        }
        List<Object> l = new ArrayList<Object>();
        for (int k = p.traces.size() - 1; k >= 0; k--) {
            l.add(o("time", p.traces.get(k)[0], "context", p.traces.get(k)[1]));
        }
        return o("message", "ok", "state", "process3".equals(p.progress) ? "已签收" : "运输中", "nu", p.waybill, "com", "shunfeng",
                "ischeck", "process3".equals(p.progress) ? "1" : "0", "data", l);
    }

    // ---------------------------------------------------------------- addresses

    static Map<String, Object> address(Address a) {
        return o("id", a.id, "uid", a.uid, "sheng", a.sheng, "shi", a.shi, "xian", a.xian, "jiedao", a.jiedao,
                "youbian", a.youbian, "shouhuoren", a.shouhuoren, "mobile", a.mobile, "tell", a.tell,
                "default", a.def ? "Y" : "N", "time", Store.fmt(a.time), "qq", a.qq);
    }

    private Object addresses(User u, Req r) {
        need(u != null, RELOGIN);
        List<Object> l = new ArrayList<Object>();
        for (Address a : Store.page(u.addresses, r.arg(2), "10")) {
            l.add(address(a));
        }
        return o("state", "ok", "data", l);
    }

    private Object addAddress(User u, Req r) {
        need(u != null, RELOGIN);
        Address a = new Address();
        a.sheng = r.p("sheng").trim();
        a.shi = r.p("shi").trim();
        a.xian = r.p("xian").trim();
        a.jiedao = r.p("jiedao").trim();
        a.shouhuoren = r.p("shouhuoren").trim();
        a.mobile = r.p("mobile").trim();
        a.youbian = r.p("youbian");
        a.tell = r.p("tell");
        a.qq = r.p("qq");
        need(!a.sheng.isEmpty() && !a.jiedao.isEmpty() && !a.shouhuoren.isEmpty() && !a.mobile.isEmpty(), "请填写完整的收货信息");
        need(isPhone(a.mobile), "收货人手机号格式不正确");
        a.id = s.nextAddr++;
        a.uid = u.uid;
        a.time = System.currentTimeMillis();
        a.def = "1".equals(r.arg(2)) || u.addresses.isEmpty();
        if (a.def) {
            for (Address x : u.addresses) {
                x.def = false;
            }
        }
        u.addresses.add(a);
        return o("state", "ok", "address", address(a));
    }

    private Object deleteAddress(User u, int id) {
        need(u != null, RELOGIN);
        for (Address a : u.addresses) {
            if (a.id == id) {
                u.addresses.remove(a);
                if (a.def && !u.addresses.isEmpty()) {
                    u.addresses.get(0).def = true;
                }
                return o("state", "ok");
            }
        }
        return o("state", "收货地址不存在");
    }

    // ---------------------------------------------------------------- messages

    private Object messages(String action, Req r) {
        User u = s.auth(r.arg(0), r.arg(1));
        if (!"usermsg".equals(action)) {
            return null;
        }
        if (u == null) {
            return o("state", RELOGIN, "data", new ArrayList<Object>());
        }
        List<Object> l = new ArrayList<Object>();
        for (Msg m : Store.page(u.msgs, r.arg(2), r.arg(3))) {
            l.add(o("id", m.id, "type", m.type, "msg_table", m.table, "msg_id", m.refId,
                    "from_id", m.from == null ? "0" : String.valueOf(m.from.uid), "to_userid", u.uid, "isdelete", "0",
                    "isread", "0", "time", Store.fmt(m.time),
                    "from_username", m.from == null ? "系统消息" : m.from.username,
                    "msgcotent", o("title", m.title, "img", r.base + "statics/uploads/" + m.img)));
        }
        return o("state", "ok", "pagetotal", Store.pageTotal(u.msgs.size(), r.arg(3)),
                "currentpatge", Math.max(1, Store.toInt(r.arg(2))), "data", l);
    }
}
