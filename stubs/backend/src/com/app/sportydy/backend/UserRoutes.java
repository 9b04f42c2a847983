/*
 * Wires the user and wallet routes onto BackendServer; every route except the login routes looks
 * up the caller by r.uid in the shared Store and answers notLoggedIn when that gives no user. SMS
 * codes are kept by the server per mobile and purpose ("login" or "account") and are cleared after
 * a successful use. createOrder asks the PayHook for the orderType how much is due. Only the
 * wallet method settles here: it lowers the balance, adds a flowType 2 bill and calls markPaid.
 */
package com.app.sportydy.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.app.sportydy.backend.BackendServer.failA;
import static com.app.sportydy.backend.BackendServer.map;
import static com.app.sportydy.backend.BackendServer.notLoggedIn;
import static com.app.sportydy.backend.BackendServer.okA;

/** api/user/* (SMS and one-click login, profile, pay password) and api/pay/* (wallet, bills, pay orders) of the stand-in. */
final class UserRoutes {
    private UserRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;
        Map<?, ?> app = BackendServer.load("app.json", Map.class);

        s.route("POST", "api/user/send_login_sms", r -> {
            String mobile = r.q("mobile");
            if (!isMobile(mobile)) return failA("请输入正确的手机号");
            s.sendSms(mobile, "login");
            return okA("验证码已发送");
        });
        s.route("POST", "api/user/mobile_login", r -> {
            String mobile = r.q("mobile"), code = r.q("code");
            if (!isMobile(mobile)) return failA("请输入正确的手机号");
            String expected = s.smsCode(mobile, "login");
            if (expected == null || !expected.equals(code)) return failA("验证码错误");
            s.clearSms(mobile, "login");
            return loginResult(st.login(mobile));
        });
        // one-click login: the carrier SDK stand-in hands the app "onekey:<mobile>" for this device's number
        s.route("POST", "api/user/token_login", r -> {
            String token = r.q("token");
            if (token == null || !token.startsWith("onekey:") || !isMobile(token.substring(7))) return failA("一键登录失败，请使用验证码登录");
            return loginResult(st.login(token.substring(7)));
        });
        s.route("GET", "api/user/userinfo/select", r -> {
            User u = r.uid == null ? null : st.user(r.uid);
            if (u == null) return notLoggedIn();
            Map<String, Object> m = userMap(u);
            m.put("vipNo", u.vipNo);
            m.put("vipEndTime", u.vipEndTime);
            m.put("customerServiceTel", app.get("customerServiceTel"));
            m.put("vipGoodsId", ((Number) app.get("vipGoodsId")).intValue());
            return okA(m);
        });
        s.route("POST", "api/user/userinfo/update", r -> {
            User u = r.uid == null ? null : st.user(r.uid);
            if (u == null) return notLoggedIn();
            String nickname = r.q("nickname");
            if (nickname != null) {
                if (nickname.trim().isEmpty()) return failA("昵称不能为空");
                u.nickname = nickname.trim();
            }
            if (r.q("gender") != null) {
                int g = r.i("gender", -1);
                if (g < 0 || g > 2) return failA("性别不正确");
                u.gender = g;
            }
            if (r.q("birthday") != null) u.birthday = r.q("birthday");
            if (r.q("avatar") != null) u.avatar = r.q("avatar");
            return okA("修改成功");
        });
        s.route("GET", "api/user/useraccount/sms", r -> {
            User u = r.uid == null ? null : st.user(r.uid);
            if (u == null) return notLoggedIn();
            String mobile = r.q("mobile");
            if (mobile == null || mobile.isEmpty()) mobile = u.mobile;
            if (!mobile.equals(u.mobile)) return failA("请使用本账号绑定的手机号");
            s.sendSms(mobile, "account");
            return okA("验证码已发送");
        });
        s.route("POST", "api/user/useraccount/updatepwd", r -> {
            User u = r.uid == null ? null : st.user(r.uid);
            if (u == null) return notLoggedIn();
            String code = r.q("validcode"), pwd = r.q("password"), pwd2 = r.q("confirmPassword");
            String expected = s.smsCode(u.mobile, "account");
            if (expected == null || !expected.equals(code)) return failA("验证码错误");
            if (pwd == null || pwd.isEmpty()) return failA("请输入密码");
            if (!pwd.equals(pwd2)) return failA("两次密码不一致");
            u.payPassword = pwd;
            s.clearSms(u.mobile, "account");
            return okA("设置成功");
        });

        // ---- wallet
        s.route("POST", "api/pay/user/account", r -> {
            User u = r.uid == null ? null : st.user(r.uid);
            if (u == null) return notLoggedIn();
            double income = 0;
            for (Store.Bill b : st.bills) if (b.uid == u.id && b.flowType != 2) income += b.amount.doubleValue();
            Map<String, Object> m = map("userId", u.id, "remainAmount", Store.money(u.balance),
                    "totalAmount", Store.money(10000.00 + income), "isSet", u.payPassword != null, "status", 1,
                    "settlementRate", 0, "shareUrl", "", "createTime", u.createTime);
            return okA(m);
        });
        s.route("POST", "api/pay/user/record", r -> {
            if (r.uid == null) return notLoggedIn();
            int flowType = r.i("flowType", 0), page = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, r.i("pageSize", 10));
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = st.bills.size() - 1; i >= 0; i--) {
                Store.Bill b = st.bills.get(i);
                // the income tab (1) shows recharges and refunds; the expense tab (2) payments
                boolean match = flowType == 0 || (flowType == 2 ? b.flowType == 2 : b.flowType != 2);
                if (b.uid != r.uid || !match) continue;
                Map<String, Object> m = map("id", b.id, "amount", b.amount, "createTime", b.createTime, "flowType", b.flowType,
                        "title", b.title, "orderType", b.orderType);
                all.add(m);
            }
            Map<String, Object> res = map("items", page(all, page, size), "total", all.size(), "pageNo", page, "pageSize", size);
            return okA(res);
        });
        s.route("POST", "api/pay/mobile/createOrder", r -> {
            User u = r.uid == null ? null : st.user(r.uid);
            if (u == null) return notLoggedIn();
            String orderType = r.q("orderType"), orderIds = r.q("orderIds"), method = r.q("method");
            BackendServer.PayHook hook = orderType == null ? null : s.payHook(orderType);
            if (hook == null) return failA("不支持的订单类型");
            if (orderIds == null || orderIds.trim().isEmpty()) return failA("订单不存在");
            double due = hook.amountDue(u.id, orderIds);
            if (due <= 0) return failA("订单不存在或无需支付");
            if ("wallet".equals(method)) {
                if (u.payPassword == null) return failA("请先设置支付密码");
                if (!u.payPassword.equals(r.q("password"))) return failA("支付密码错误");
                if (Store.money(u.balance).compareTo(Store.money(due)) < 0) return failA("余额不足");
                u.balance = Store.money(u.balance - due).doubleValue();
                st.addBill(u.id, 2, due, payTitle(orderType), orderType, orderIds);
                hook.markPaid(u.id, orderIds, "wallet");
                return okA("支付成功");
            }
            // For alipay and wxpay, only order parameters carrying the fixed sign "standin" go
            // back, and nothing in this route marks the order paid.
            String outTradeNo = orderType + System.currentTimeMillis() + BackendServer.RANDOM.nextInt(1000);
            if ("alipay".equals(method)) {
                return okA("app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\""
                        + Store.money(due) + "\",\"subject\":\"" + payTitle(orderType) + "\"}&charset=utf-8&method=alipay.trade.app.pay"
                        + "&sign_type=RSA2&timestamp=" + System.currentTimeMillis() / 1000 + "&version=1.0&sign=standin");
            }
            if ("wxpay".equals(method)) {
                JsonObject o = new JsonObject();
                o.addProperty("appid", "YOUR_WECHAT_APP_ID");
                o.addProperty("partnerid", "1900000109");
                o.addProperty("prepayid", "wx" + outTradeNo);
                o.addProperty("noncestr", Long.toHexString(BackendServer.RANDOM.nextLong()));
                o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                o.addProperty("package", "Sign=WXPay");
                o.addProperty("sign", "standin");
                return okA(o.toString());
            }
            return failA("不支持的支付方式");
        });
    }

    static String payTitle(String orderType) {
        switch (orderType) {
            case "hotel": return "酒店预订";
            case "airplane": return "机票预订";
            case "change": return "机票改签";
            case "invoice": return "发票邮寄费";
            default: return "商城购物";
        }
    }

    static boolean isMobile(String m) { return m != null && m.matches("1\\d{10}"); }

    static Map<String, Object> userMap(User u) {
        Map<String, Object> m = map("id", u.id, "nickname", u.nickname, "userLevel", u.userLevel, "mobile", u.mobile,
                "gender", u.gender, "avatar", u.avatar, "birthday", u.birthday);
        return m;
    }

    static Map<String, Object> loginResult(User u) {
        Map<String, Object> m = map("token", u.token, "user", userMap(u));
        return okA(m);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
