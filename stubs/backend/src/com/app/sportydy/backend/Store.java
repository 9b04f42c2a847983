package com.app.sportydy.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** In-memory users, wallets, bills and id sequences of the stand-in. */
public final class Store {
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sequences = new HashMap<>();
    /** wallet records: flowType 1 recharge, 2 payment, 3 refund */
    public final List<Bill> bills = new ArrayList<>();

    public static final class Bill {
        public int id, uid, flowType;
        public BigDecimal amount;
        public long createTime;
        public String title, orderType, orderIds;
    }

    public User user(int id) { return users.get(id); }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    /** 1, 2, 3... per sequence name */
    public int nextId(String sequence) {
        return sequences.merge(sequence, 1, Integer::sum);
    }

    /** logs the mobile in: creates the user (balance 10000.00, no pay password) on first login; the token stays the user's until the stand-in stops */
    public User login(String mobile) {
        User u = userByMobile(mobile);
        if (u == null) {
            u = new User();
            u.id = nextId("user");
            u.mobile = mobile;
            u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.avatar = "";
            u.birthday = "";
            u.gender = 0;
            u.userLevel = 0;
            u.balance = 10000.00;
            u.vipNo = "";
            u.vipEndTime = "";
            users.put(u.id, u);
        }
        if (u.token == null) u.token = UUID.randomUUID().toString().replace("-", "");
        return u;
    }

    /** writes a wallet record; amount positive */
    public Bill addBill(int uid, int flowType, double amount, String title, String orderType, String orderIds) {
        Bill b = new Bill();
        b.id = nextId("bill");
        b.uid = uid;
        b.flowType = flowType;
        b.amount = money(amount);
        b.createTime = System.currentTimeMillis();
        b.title = title;
        b.orderType = orderType;
        b.orderIds = orderIds;
        bills.add(b);
        return b;
    }

    /** refunds an amount into the wallet with a refund record (flowType 3) */
    public void refund(int uid, double amount, String title, String orderType, String orderIds) {
        User u = user(uid);
        if (u == null || amount <= 0) return;
        u.balance = money(u.balance + amount).doubleValue();
        addBill(uid, 3, amount, title, orderType, orderIds);
    }

    public static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }
}
