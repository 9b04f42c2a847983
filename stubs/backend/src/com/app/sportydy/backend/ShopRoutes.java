/*
 * Serves the shop part of the backend from in-memory data: the constructor loads the catalogue,
 * brands, categories, regions, welfare, topics, banners and app settings from seed JSON, and
 * register wires every route plus two pay hooks, "shop" and "invoice", onto the BackendServer. The
 * handlers share mutable lists of cart lines, addresses, orders, invoices, footprints and uploaded
 * files, so every change lives only as long as this instance. An order follows the cart: checkout
 * and submit split the chosen lines into one order per brand and first-level category at status
 * 101, deducting stock. The pay hook then moves an order to 201, to 301 with a generated express
 * number if it has physical goods, or to 401 if it holds only member cards. Unpaid orders are not
 * closed by a timer; age is applied whenever an order is looked up, and after 30 minutes it sets
 * status 103 and returns the stock.
 */
package com.app.sportydy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.app.sportydy.backend.BackendServer.failB;
import static com.app.sportydy.backend.BackendServer.map;
import static com.app.sportydy.backend.BackendServer.notLoggedIn;
import static com.app.sportydy.backend.BackendServer.okA;
import static com.app.sportydy.backend.BackendServer.okB;
import static com.app.sportydy.backend.Store.money;

/**
 * api/shop/* of the stand-in: home feed, catalogue, goods with specs and stock, carts, orders through their states,
 * refunds, express traces, addresses, regions, invoices, welfare, topics and news, footprints, version check; also
 * the image upload, uploaded files, placeholder images, the app download and the web pages.
 */
final class ShopRoutes {
    // ------------------------------------------------------------------ seed shapes
    static final class Spec { String name; List<String> values; }
    static final class Prod { int id; List<String> values; double price, memberPrice; int stock; }
    static final class Attr { String attribute, value; }
    static final class Detail { String type, value; }
    static final class Goods {
        int id, brandId, category1Id, categoryId, goodsType, sales;
        String name, brief, unit, keywords, pic;
        double retailPrice, memberPrice, counterPrice;
        boolean isHot, isNew, isScheduleDate;
        Integer applyStartDays, applyEndDays, matchStartDays;
        List<String> gallery;
        List<Spec> specs;
        List<Prod> products;
        List<Attr> attributes;
        List<Detail> detail;
    }
    static final class Brand { int id; String name, desc, picUrl, commpany, address, adminMobile; double freightPrice, floorPrice; }
    static final class Category { int id, pid; String name, picUrl, keywords; }
    static final class Region { int id, pid, type; String name; }
    static final class Welfare { int id; boolean activity; String title, subtitle, picUrl, addTime, readCount; List<Detail> detail; List<Integer> goods; }
    static final class News { int id, showType; String categoryId, title, subtitle, readCount, body; List<String> imgs; }
    static final class Topics { List<Map<String, String>> categories; List<News> news; }
    static final class Page { String title, body; }
    static final class App {
        String versionNo, customerServiceTel;
        boolean isForcedUpdate;
        int vipGoodsId;
        List<String> recommendWords;
        Map<String, Page> pages;
    }

    // ------------------------------------------------------------------ state
    static final class CartLine { int id, uid, goodsId, productId, number; boolean checked = true, fast; String scheduledDate; }
    static final class Address { int id, uid, provinceId, cityId, areaId; String name, mobile, address; boolean isDefault; }
    static final class OrderLine { int id, goodsId, productId, number, goodsType; String goodsName, picUrl, scheduledDate; BigDecimal price; List<String> specs; }
    static final class Refund {
        int id, orderId, sourceOrderStatus, status; // 0 审核中, 1 审核通过, 2 审核拒绝
        String refundSn, orderSn, reason, addTime, updateTime, refundTime, approveMsg;
        List<String> picUrls = new ArrayList<>();
        BigDecimal amount;
    }
    static final class Invoice {
        int id, uid, orderId, brandId, invoiceSource, invoiceType, invoiceStatus, payChannel, goodsType; // status 0 待付邮费, 10 开票中, 20 已开票
        String orderKey, invoiceSn, orderSn, title, taxNo, name, mobile, address, email, addTime, updateTime, payTime;
        BigDecimal invoiceMoney, payAmount;
    }
    static final class Order {
        int id, uid, brandId, category1Id, status;
        String orderSn, consignee, mobile, address, message, addTime, expNo, payMethod;
        long createdAt, payAt, shipAt, confirmAt;
        BigDecimal goodsPrice, freightPrice, actualPrice;
        List<OrderLine> lines = new ArrayList<>();
        boolean deleted;
        Refund refund;
        Invoice invoice;
    }
    static final class Footprint { int uid, goodsId; long time; }

    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;
    static final int POSTAGE = 10;
    static final String[] COURIER = {"顺丰速运", "SF"};

    final BackendServer s;
    final App app;
    final List<Goods> goods;
    final List<Brand> brands;
    final List<Category> categories;
    final List<Region> regions;
    final List<Welfare> welfare;
    final Topics topics;
    final List<Map<String, Object>> banners;
    final Map<String, Object> homeConfig;
    final List<CartLine> cart = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<Footprint> footprints = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();

    private ShopRoutes(BackendServer s) {
        this.s = s;
        app = s.seed("app.json", App.class);
        goods = s.seed("goods.json", new TypeToken<List<Goods>>() {}.getType());
        brands = s.seed("brands.json", new TypeToken<List<Brand>>() {}.getType());
        categories = s.seed("categories.json", new TypeToken<List<Category>>() {}.getType());
        regions = s.seed("regions.json", new TypeToken<List<Region>>() {}.getType());
        welfare = s.seed("welfare.json", new TypeToken<List<Welfare>>() {}.getType());
        topics = s.seed("topics.json", Topics.class);
        banners = s.seed("banners.json", new TypeToken<List<Map<String, Object>>>() {}.getType());
        homeConfig = s.seed("home_config.json", new TypeToken<Map<String, Object>>() {}.getType());
    }

    static void register(BackendServer s) {
        new ShopRoutes(s).routes();
    }

    // ------------------------------------------------------------------ helpers
    String img(String name) { return name.startsWith("http") ? name : s.baseUrl() + "static/" + name + ".png"; }

    String picJson(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("url", img(name));
        o.addProperty("w", 400);
        o.addProperty("h", 400);
        return o.toString();
    }

    static String now() { return fmt(System.currentTimeMillis()); }

    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    Goods goods(int id) { for (Goods g : goods) if (g.id == id) return g; return null; }

    Brand brand(int id) { for (Brand b : brands) if (b.id == id) return b; return null; }

    Category category(int id) { for (Category c : categories) if (c.id == id) return c; return null; }

    Region region(int id) { for (Region r : regions) if (r.id == id) return r; return null; }

    static Prod product(Goods g, int productId) { for (Prod p : g.products) if (p.id == productId) return p; return null; }

    static int toInt(String v, int def) {
        if (v == null || v.trim().isEmpty()) return def;
        try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    static List<Integer> ints(String commaList) {
        List<Integer> out = new ArrayList<>();
        if (commaList != null) for (String p : commaList.split(",")) { int v = toInt(p, -1); if (v >= 0) out.add(v); }
        return out;
    }

    static List<Integer> intList(JsonElement body, String name) {
        List<Integer> out = new ArrayList<>();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has(name) || !body.getAsJsonObject().get(name).isJsonArray()) return out;
        for (JsonElement e : body.getAsJsonObject().getAsJsonArray(name)) out.add(toInt(e.getAsString(), -1));
        return out;
    }

    static List<String> strList(JsonElement body, String name) {
        List<String> out = new ArrayList<>();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has(name) || !body.getAsJsonObject().get(name).isJsonArray()) return out;
        for (JsonElement e : body.getAsJsonObject().getAsJsonArray(name)) if (!e.isJsonNull()) out.add(e.getAsString());
        return out;
    }

    static <T> Map<String, Object> paged(String listKey, List<T> all, int page, int size) {
        Map<String, Object> m = map(listKey, UserRoutes.page(all, page, size), "count", all.size(), "currentPage", page,
                "totalPages", (all.size() + size - 1) / size);
        return m;
    }

    boolean isMember(int uid) {
        User u = s.store.user(uid);
        return u != null && u.userLevel == 1;
    }

    /** the unit price the user pays for a product */
    BigDecimal unitPrice(int uid, Prod p) { return money(isMember(uid) ? p.memberPrice : p.price); }

    /** match status: 1 报名未开始, 2 报名中, 3 报名已结束, 4 比赛已开始 */
    static String matchStatus(Goods g) {
        if (g.applyStartDays == null) return "";
        if (g.applyStartDays > 0) return "1";
        if (g.applyEndDays >= 0) return "2";
        return g.matchStartDays > 0 ? "3" : "4";
    }

    static String day(int offset) { return LocalDate.now().plusDays(offset) + " 00:00:00"; }

    /** a goods as the list beans read it (ProductDataBean) */
    Map<String, Object> goodsItem(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        Brand b = brand(g.brandId);
        m.put("id", g.id);
        m.put("goodsId", g.id);
        m.put("name", g.name);
        m.put("brief", g.brief);
        m.put("brandId", String.valueOf(g.brandId));
        m.put("brandName", b == null ? "" : b.name);
        m.put("category1Id", g.category1Id);
        m.put("categoryId", g.categoryId);
        m.put("picUrl", picJson(g.pic));
        m.put("retailPrice", money(g.retailPrice));
        m.put("memberPrice", money(g.memberPrice));
        m.put("counterPrice", money(g.counterPrice));
        m.put("sales", g.sales);
        m.put("detailType", g.goodsType == 2 ? 2 : 1);
        m.put("goodsType", g.goodsType);
        boolean match = g.applyStartDays != null;
        m.put("applyStartDate", match ? day(g.applyStartDays) : "");
        m.put("applyEndDate", match ? day(g.applyEndDays) : "");
        m.put("matchStartTime", match ? day(g.matchStartDays) : "");
        m.put("applyEndDiffDay", match ? Math.max(0, g.applyEndDays) : 0);
        m.put("matchStatus", matchStatus(g));
        return m;
    }

    List<Map<String, Object>> goodsItems(List<Goods> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Goods g : list) out.add(goodsItem(g));
        return out;
    }

    static Map<String, Object> specPair(String name, String value) {
        Map<String, Object> m = map("specification", name, "value", value);
        return m;
    }

    static List<Map<String, Object>> specPairs(Goods g, List<String> values) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) out.add(specPair(g.specs.get(i).name, values.get(i)));
        return out;
    }

    static List<Map<String, Object>> specPairs(OrderLine l, Goods g) {
        return g == null ? new ArrayList<>() : specPairs(g, l.specs);
    }

    // ------------------------------------------------------------------ routes
    void routes() {
        home();
        catalogue();
        carts();
        orderRoutes();
        addressRoutes();
        invoiceRoutes();
        misc();
        s.onPay("shop", new BackendServer.PayHook() {
            public double amountDue(int uid, String orderIds) {
                double due = 0;
                for (Order o : payOrders(uid, orderIds)) {
                    if (o.status != 101) return 0;
                    due += o.actualPrice.doubleValue();
                }
                return due;
            }

            public void markPaid(int uid, String orderIds, String method) {
                for (Order o : payOrders(uid, orderIds)) paid(o, method);
            }
        });
        s.onPay("invoice", new BackendServer.PayHook() {
            public double amountDue(int uid, String invoiceSns) {
                double due = 0;
                for (String sn : invoiceSns.split(",")) {
                    Invoice v = invoiceBySn(uid, sn.trim());
                    if (v == null || v.invoiceStatus != 0) return 0;
                    due += v.payAmount.doubleValue();
                }
                return due;
            }

            public void markPaid(int uid, String invoiceSns, String method) {
                for (String sn : invoiceSns.split(",")) {
                    Invoice v = invoiceBySn(uid, sn.trim());
                    v.invoiceStatus = 10;
                    v.payTime = now();
                    v.updateTime = v.payTime;
                    v.payChannel = "wallet".equals(method) ? 3 : "wxpay".equals(method) ? 2 : 1;
                }
            }
        });
    }

    // ---- home
    void home() {
        s.route("GET", "api/shop/home/adlist", r -> {
            int position = r.i("position", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : banners) {
                if (((Number) b.get("position")).intValue() != position) continue;
                Map<String, Object> m = new LinkedHashMap<>(b);
                m.put("id", ((Number) b.get("id")).intValue());
                m.put("position", position);
                out.add(m);
            }
            return okA(out);
        });
        s.route("GET", "api/shop/home/config", r -> okA(homeConfig));
        s.route("GET", "api/shop/home/indexGoods", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Brand b : brands) {
                List<Goods> list = new ArrayList<>();
                for (Goods g : goods) if (g.brandId == b.id && g.goodsType == 1) list.add(g);
                if (list.isEmpty()) continue;
                Map<String, Object> m = map("id", b.id, "brandId", String.valueOf(b.id), "name", b.name,
                        "picUrl", img("brand" + b.id + "_cover"), "logoUrl", b.picUrl, "goodsList", goodsItems(list));
                out.add(m);
            }
            return okA(out);
        });
        s.route("GET", "api/shop/home/recommendMatch", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Category c : categories) {
                List<Goods> list = new ArrayList<>();
                for (Goods g : goods) if (g.categoryId == c.id && g.goodsType == 2) list.add(g);
                if (list.isEmpty()) continue;
                Map<String, Object> m = map("id", c.id, "categoryId", c.pid, "name", c.name, "picUrl", c.picUrl,
                        "goodsList", goodsItems(list));
                out.add(m);
            }
            return okA(out);
        });
        s.route("GET", "api/shop/home/search/recommendWords", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String w : app.recommendWords) out.add(Map.of("keyword", w));
            return okB(out);
        });
        s.route("GET", "api/shop/topic/categorys", r -> okB(topics.categories));
        s.route("GET", "api/shop/topic/list", r -> {
            boolean index = "index".equals(r.q("categoryId"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Welfare w : welfare) {
                if (index && !w.activity) continue;
                Map<String, Object> m = map("id", w.id, "title", w.title, "subtitle", w.subtitle, "picUrl", w.picUrl);
                all.add(m);
            }
            return okB(UserRoutes.page(all, Math.max(1, r.i("page", 1)), Math.max(1, r.i("limit", 10))));
        });
        s.route("GET", "api/shop/topicInformation/list", r -> {
            String cat = r.q("categoryId");
            List<Map<String, Object>> all = new ArrayList<>();
            for (News n : topics.news) {
                if (cat != null && !cat.isEmpty() && !cat.equals(n.categoryId)) continue;
                Map<String, Object> m = map("id", n.id, "title", n.title, "subtitle", n.subtitle, "readCount", n.readCount,
                        "showType", n.showType, "topicType", 1);
                List<Map<String, Object>> imgs = new ArrayList<>();
                for (String i : n.imgs) {
                    Map<String, Object> im = map("w", 690, "h", 386, "type", "IMG", "value", img(i));
                    imgs.add(im);
                }
                m.put("showImgs", imgs);
                m.put("picUrl", n.imgs.isEmpty() ? "" : img(n.imgs.get(0)));
                m.put("detailUrl", s.baseUrl() + "newsDetail?id=" + n.id);
                all.add(m);
            }
            return okB(UserRoutes.page(all, Math.max(1, r.i("page", 1)), Math.max(1, r.i("size", 10))));
        });
        s.route("GET", "api/shop/welfare/list", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Welfare w : welfare) {
                Map<String, Object> m = map("id", w.id, "title", w.title, "subtitle", w.subtitle, "picUrl", w.picUrl,
                        "addTime", w.addTime);
                all.add(m);
            }
            return okB(UserRoutes.page(all, Math.max(1, r.i("page", 1)), Math.max(1, r.i("limit", 10))));
        });
        s.route("GET", "api/shop/welfare/detail", r -> {
            Welfare w = null;
            for (Welfare x : welfare) if (x.id == r.i("id", -1)) w = x;
            if (w == null) return failB(404, "福利不存在");
            Map<String, Object> m = map("id", w.id, "title", w.title, "subtitle", w.subtitle, "picUrl", w.picUrl,
                    "addTime", w.addTime, "updateTime", w.addTime, "readCount", w.readCount,
                    "shareUrl", s.baseUrl() + "welfareDetail?id=" + w.id, "deleted", false, "sortOrder", w.id, "price", 0);
            StringBuilder content = new StringBuilder();
            List<Map<String, Object>> details = new ArrayList<>();
            for (Detail d : w.detail) {
                Map<String, Object> dm = map("type", d.type, "value", d.value, "w", 690, "h", "IMG".equals(d.type) ? 386 : 0);
                details.add(dm);
                if ("TEXT".equals(d.type)) content.append("<p>").append(d.value).append("</p>");
            }
            m.put("content", content.toString());
            m.put("androidDetail", details);
            List<String> ids = new ArrayList<>();
            List<Goods> list = new ArrayList<>();
            for (int id : w.goods) { ids.add(String.valueOf(id)); if (goods(id) != null) list.add(goods(id)); }
            m.put("goods", ids);
            m.put("goodsList", goodsItems(list));
            return okB(m);
        });
    }

    // ---- catalogue
    void catalogue() {
        s.route("GET", "api/shop/catalog/current", r -> {
            Category c = category(r.i("id", -1));
            if (c == null) return failB(404, "分类不存在");
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Category x : categories) if (x.pid == c.id) subs.add(categoryMap(x));
            Map<String, Object> m = map("currentCategory", categoryMap(c), "currentSubCategory", subs);
            return okB(m);
        });
        s.route("GET", "api/shop/goods/list", r -> {
            List<Goods> list = new ArrayList<>();
            int c1 = toInt(r.q("category1Id"), -1), c2 = toInt(r.q("categoryId"), -1), brand = toInt(r.q("brandId"), -1);
            String kw = r.q("keyword");
            for (Goods g : goods) {
                if (c1 >= 0 && g.category1Id != c1) continue;
                if (c2 >= 0 && g.categoryId != c2 && g.category1Id != c2) continue;
                if (brand >= 0 && g.brandId != brand) continue;
                if (truthy(r.q("isHot")) && !g.isHot) continue;
                if (truthy(r.q("isNew")) && !g.isNew) continue;
                if (kw != null && !kw.isEmpty() && !matches(g, kw)) continue;
                list.add(g);
            }
            String sort = r.q("sort");
            boolean asc = "asc".equalsIgnoreCase(r.q("order"));
            if ("retail_price".equals(sort) || "retailPrice".equals(sort) || "price".equals(sort)) list.sort((a, b) -> Double.compare(a.retailPrice, b.retailPrice));
            else if ("sales".equals(sort)) list.sort((a, b) -> Integer.compare(a.sales, b.sales));
            else list.sort((a, b) -> Integer.compare(a.id, b.id));
            if (sort != null && !asc) java.util.Collections.reverse(list);
            int size = Math.max(1, r.i("size", r.i("limit", 10)));
            return okB(paged("goodsList", goodsItems(list), Math.max(1, r.i("page", 1)), size));
        });
        s.route("GET", "api/shop/goods/search", r -> {
            String kw = r.q("keyword");
            List<Goods> list = new ArrayList<>();
            for (Goods g : goods) if (kw == null || kw.trim().isEmpty() || matches(g, kw.trim())) list.add(g);
            return okB(paged("items", goodsItems(list), Math.max(1, r.i("page", 1)), Math.max(1, r.i("limit", 10))));
        });
        s.route("GET", "api/shop/goods/detail", r -> {
            Goods g = goods(r.i("id", -1));
            if (g == null) return failB(404, "商品不存在");
            if (r.uid != null) {
                footprints.removeIf(f -> f.uid == r.uid && f.goodsId == g.id);
                Footprint f = new Footprint();
                f.uid = r.uid;
                f.goodsId = g.id;
                f.time = System.currentTimeMillis();
                footprints.add(f);
            }
            return okB(detail(g, r.uid));
        });
        s.route("GET", "api/shop/brand/detail", r -> {
            Brand b = brand(r.i("id", -1));
            if (b == null) return failB(404, "品牌不存在");
            Map<String, Object> bm = brandMap(b);
            int count = 0;
            for (Goods g : goods) if (g.brandId == b.id) count++;
            Map<String, Object> m = map("brand", bm, "totalPages", (count + 9) / 10);
            return okB(m);
        });
        s.route("GET", "api/shop/footprint/list", r -> {
            if (r.uid == null) return notLoggedIn();
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = footprints.size() - 1; i >= 0; i--) {
                Footprint f = footprints.get(i);
                if (f.uid != r.uid || goods(f.goodsId) == null) continue;
                Map<String, Object> m = goodsItem(goods(f.goodsId));
                m.put("updateTime", fmt(f.time).substring(0, 16));
                all.add(m);
            }
            return okB(UserRoutes.page(all, Math.max(1, r.i("page", 1)), Math.max(1, r.i("size", 10))));
        });
        s.route("POST", "api/shop/footprint/clean", r -> {
            if (r.uid == null) return notLoggedIn();
            footprints.removeIf(f -> f.uid == r.uid);
            return okB(null);
        });
    }

    static boolean truthy(String v) { return v != null && (v.equals("1") || v.equalsIgnoreCase("true")); }

    boolean matches(Goods g, String kw) {
        Brand b = brand(g.brandId);
        return g.name.contains(kw) || (g.keywords != null && g.keywords.contains(kw)) || (g.brief != null && g.brief.contains(kw))
                || (b != null && b.name.contains(kw));
    }

    Map<String, Object> categoryMap(Category c) {
        Map<String, Object> m = map("id", c.id, "name", c.name, "pid", c.pid, "level", c.pid == 0 ? "L1" : "L2",
                "picUrl", c.picUrl, "keywords", c.keywords);
        return m;
    }

    Map<String, Object> brandMap(Brand b) {
        Map<String, Object> m = map("id", b.id, "name", b.name, "desc", b.desc, "picUrl", b.picUrl, "commpany", b.commpany,
                "address", b.address, "adminMobile", b.adminMobile, "floorPrice", money(b.floorPrice),
                "shareUrl", s.baseUrl() + "brandDetail?id=" + b.id, "shopUrl", s.baseUrl() + "brandDetail?id=" + b.id,
                "sortOrder", b.id, "deleted", false);
        return m;
    }

    /** goods/detail data (ProductDetailResponce.DetailData) */
    Map<String, Object> detail(Goods g, Integer uid) {
        Map<String, Object> info = goodsItem(g);
        info.remove("detailType");
        info.put("brandId", String.valueOf(g.brandId));
        info.put("goodsSn", "G" + g.id);
        info.put("keywords", g.keywords);
        info.put("unit", g.unit);
        info.put("isOnSale", 1);
        info.put("goodsType", g.goodsType);
        info.put("gallery", galleryUrls(g));
        info.put("shareUrl", s.baseUrl() + "productDetails?id=" + g.id);
        info.put("isScheduleDate", g.isScheduleDate);
        StringBuilder html = new StringBuilder();
        List<Map<String, Object>> details = new ArrayList<>();
        for (Detail d : g.detail) {
            Map<String, Object> dm = map("type", d.type, "value", "IMG".equals(d.type) ? img(d.value) : d.value, "w", 750,
                    "h", "IMG".equals(d.type) ? 750 : 0);
            details.add(dm);
            html.append("IMG".equals(d.type) ? "<img src=\"" + img(d.value) + "\"/>" : "<p>" + d.value + "</p>");
        }
        info.put("detail", html.toString());
        info.put("androidDetail", details);
        List<Map<String, Object>> specs = new ArrayList<>();
        for (int i = 0; i < g.specs.size(); i++) {
            Spec sp = g.specs.get(i);
            List<Map<String, Object>> values = new ArrayList<>();
            for (int j = 0; j < sp.values.size(); j++) {
                Map<String, Object> v = map("id", String.valueOf(g.id * 100 + i * 10 + j), "goodsId", String.valueOf(g.id),
                        "specification", sp.name, "value", sp.values.get(j), "picUrl", img(g.pic));
                values.add(v);
            }
            specs.add(Map.of("name", sp.name, "valueList", values));
        }
        List<Map<String, Object>> products = new ArrayList<>();
        for (Prod p : g.products) {
            Map<String, Object> pm = map("id", p.id, "goodsId", g.id, "number", p.stock, "price", money(p.price),
                    "memberPrice", money(p.memberPrice));
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < p.values.size(); i++) ids.add(String.valueOf(g.id * 100 + i * 10 + g.specs.get(i).values.indexOf(p.values.get(i))));
            pm.put("specificationids", ids);
            pm.put("specifications", p.values);
            pm.put("url", img(g.pic));
            products.add(pm);
        }
        List<Map<String, Object>> attrs = new ArrayList<>();
        int n = 0;
        for (Attr a : g.attributes) {
            Map<String, Object> am = map("id", String.valueOf(g.id * 10 + n++), "goodsId", String.valueOf(g.id),
                    "attribute", a.attribute, "value", a.value);
            attrs.add(am);
        }
        Map<String, Object> data = map("info", info, "specificationList", specs, "productList", products, "attribute", attrs,
                "brand", brandMap(brand(g.brandId)), "comment", Map.of("count", "0", "data", new ArrayList<>()),
                "issue", new ArrayList<>());
        return data;
    }

    List<String> galleryUrls(Goods g) {
        List<String> out = new ArrayList<>();
        for (String p : g.gallery) out.add(img(p));
        return out;
    }

    // ---- cart
    void carts() {
        s.route("GET", "api/shop/cart/index", r -> r.uid == null ? notLoggedIn() : okB(cartData(r.uid)));
        s.route("POST", "api/shop/cart/add", r -> {
            if (r.uid == null) return notLoggedIn();
            Object err = addLine(r, false);
            if (err != null) return err;
            int count = 0;
            for (CartLine l : cart) if (l.uid == r.uid && !l.fast) count += l.number;
            return okB(count);
        });
        s.route("POST", "api/shop/cart/fastadd", r -> {
            if (r.uid == null) return notLoggedIn();
            Object err = addLine(r, true);
            if (err != null) return err;
            CartLine fast = null;
            for (CartLine l : cart) if (l.uid == r.uid && l.fast) fast = l;
            return okB(fast.id);
        });
        s.route("POST", "api/shop/cart/update", r -> {
            if (r.uid == null) return notLoggedIn();
            CartLine line = lineOf(r.uid, toInt(r.q("id"), -1), toInt(r.q("productId"), -1));
            if (line == null) return failB(404, "购物车中没有该商品");
            int number = toInt(r.q("number"), 0);
            if (number < 1) return failB(402, "数量不正确");
            Prod p = product(goods(line.goodsId), line.productId);
            if (p == null || number > p.stock) return failB(711, "库存不足");
            line.number = number;
            return okB(cartData(r.uid));
        });
        s.route("POST", "api/shop/cart/delete", r -> {
            if (r.uid == null) return notLoggedIn();
            Set<Integer> ids = new HashSet<>(intList(r.body, "productIds"));
            if (ids.isEmpty()) ids.add(toInt(r.q("productId"), -1));
            cart.removeIf(l -> l.uid == r.uid && !l.fast && ids.contains(l.productId));
            return okB(cartData(r.uid));
        });
        s.route("POST", "api/shop/cart/checked", r -> {
            if (r.uid == null) return notLoggedIn();
            Set<Integer> ids = new HashSet<>(intList(r.body, "productIds"));
            if (ids.isEmpty()) ids.add(toInt(r.q("productId"), -1));
            boolean checked = truthy(r.q("isChecked")) || truthy(r.q("checked"));
            for (CartLine l : cart) if (l.uid == r.uid && !l.fast && ids.contains(l.productId)) l.checked = checked;
            return okB(cartData(r.uid));
        });
        s.route("POST", "api/shop/cart/checkout", r -> {
            if (r.uid == null) return notLoggedIn();
            List<CartLine> lines = orderLines(r.uid, toInt(r.q("cartId"), 0));
            if (lines.isEmpty()) return failB(710, "请选择要结算的商品");
            Map<String, Object> m = new LinkedHashMap<>();
            List<Map<String, Object>> groups = brandGroups(r.uid, lines);
            BigDecimal goodsTotal = BigDecimal.ZERO, freight = BigDecimal.ZERO;
            for (Map<String, Object> gm : groups) {
                goodsTotal = goodsTotal.add((BigDecimal) gm.get("bandGoodsTotalPrice"));
                freight = freight.add((BigDecimal) gm.get("bandFreightPrice"));
            }
            m.put("brandCartgoods", groups);
            m.put("goodsTotalPrice", goodsTotal);
            m.put("freightTotalPrice", freight);
            m.put("orderTotalPrice", goodsTotal.add(freight));
            m.put("actualPrice", goodsTotal.add(freight));
            Address a = address(r.uid, toInt(r.q("addressId"), 0));
            if (a != null) m.put("checkedAddress", addressMap(a));
            return okB(m);
        });
    }

    /** adds the body's goods/product/number to the cart (merging), or makes it the user's one fast-buy line */
    Object addLine(Req r, boolean fast) {
        Goods g = goods(toInt(r.q("goodsId"), -1));
        if (g == null) return failB(404, "商品不存在");
        int productId = toInt(r.q("productId"), -1);
        if (productId < 0 && g.products.size() == 1) productId = g.products.get(0).id;
        Prod p = product(g, productId);
        if (p == null) return failB(402, "请选择商品规格");
        int number = toInt(r.q("number"), 1);
        if (number < 1) return failB(402, "数量不正确");
        if (g.goodsType == 2 && "2".equals(matchStatus(g)) == false) return failB(712, "当前不在报名时间内");
        CartLine line = null;
        if (fast) cart.removeIf(l -> l.uid == r.uid && l.fast);
        else for (CartLine l : cart) if (l.uid == r.uid && !l.fast && l.productId == p.id) line = l;
        int total = number + (line == null ? 0 : line.number);
        if (total > p.stock) return failB(711, "库存不足");
        if (line == null) {
            line = new CartLine();
            line.id = s.store.nextId("cart");
            line.uid = r.uid;
            line.goodsId = g.id;
            line.productId = p.id;
            line.fast = fast;
            cart.add(line);
        }
        line.number = total;
        line.checked = true;
        String date = r.q("scheduledDate");
        if (date != null && !date.isEmpty()) line.scheduledDate = date;
        return null;
    }

    CartLine lineOf(int uid, int id, int productId) {
        for (CartLine l : cart) if (l.uid == uid && !l.fast && (l.id == id || (id < 0 && l.productId == productId))) return l;
        return null;
    }

    /** cartId 0: the checked cart lines; else that line (the fast-buy line or a cart line) */
    List<CartLine> orderLines(int uid, int cartId) {
        List<CartLine> out = new ArrayList<>();
        for (CartLine l : cart) {
            if (l.uid != uid) continue;
            if (cartId == 0 ? (!l.fast && l.checked) : l.id == cartId) out.add(l);
        }
        return out;
    }

    Map<String, Object> cartLineMap(int uid, CartLine l) {
        Goods g = goods(l.goodsId);
        Prod p = product(g, l.productId);
        Map<String, Object> m = map("id", l.id, "userId", uid, "goodsId", g.id, "productId", p.id, "goodsSn", "G" + g.id,
                "goodsName", g.name, "brandId", g.brandId, "category1Id", g.category1Id, "number", l.number,
                "stockNumber", p.stock, "price", unitPrice(uid, p), "memberPrice", money(p.memberPrice), "isOnSale", 1,
                "picUrl", picJson(g.pic));
        if (l.scheduledDate != null) m.put("scheduledDate", l.scheduledDate);
        m.put("goodsType", g.goodsType);
        m.put("checked", l.checked);
        m.put("specifications", specPairs(g, p.values));
        return m;
    }

    BigDecimal freight(Brand b, List<Goods> items, BigDecimal total) {
        boolean physical = false;
        for (Goods g : items) physical |= g.goodsType == 1;
        return physical && total.compareTo(money(b.floorPrice)) < 0 ? money(b.freightPrice) : money(0);
    }

    /** the lines grouped by brand and first-level category (one order each), with goods total and freight */
    List<Map<String, Object>> brandGroups(int uid, List<CartLine> lines) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Brand b : brands) {
            for (Category c : categories) {
                if (c.pid != 0) continue;
                List<Map<String, Object>> list = new ArrayList<>();
                List<Goods> items = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO;
                int goodsType = 1;
                for (CartLine l : lines) {
                    Goods g = goods(l.goodsId);
                    if (g.brandId != b.id || g.category1Id != c.id) continue;
                    list.add(cartLineMap(uid, l));
                    items.add(g);
                    goodsType = g.goodsType;
                    if (l.checked || l.fast) total = total.add(unitPrice(uid, product(g, l.productId)).multiply(BigDecimal.valueOf(l.number)));
                }
                if (list.isEmpty()) continue;
                Map<String, Object> m = map("brandId", b.id, "brandName", b.name, "brandPicUrl", b.picUrl,
                        "brandCommpany", b.commpany, "category1Id", c.id, "category1Name", c.name, "key", b.id + "-" + c.id,
                        "goodsType", goodsType, "bandGoodsTotalPrice", total,
                        "bandFreightPrice", total.signum() == 0 ? money(0) : freight(b, items, total), "cartList", list);
                out.add(m);
            }
        }
        return out;
    }

    Map<String, Object> cartData(int uid) {
        List<CartLine> lines = new ArrayList<>();
        int count = 0, checkedCount = 0;
        BigDecimal amount = BigDecimal.ZERO, checkedAmount = BigDecimal.ZERO;
        for (CartLine l : cart) {
            if (l.uid != uid || l.fast) continue;
            lines.add(l);
            BigDecimal sum = unitPrice(uid, product(goods(l.goodsId), l.productId)).multiply(BigDecimal.valueOf(l.number));
            count += l.number;
            amount = amount.add(sum);
            if (l.checked) { checkedCount += l.number; checkedAmount = checkedAmount.add(sum); }
        }
        Map<String, Object> total = map("goodsCount", count, "checkedGoodsCount", checkedCount, "goodsAmount", amount,
                "checkedGoodsAmount", checkedAmount);
        Map<String, Object> m = map("cartTotal", total, "brandCartgoods", brandGroups(uid, lines));
        return m;
    }

    // ---- orders
    static String statusText(int status) {
        switch (status) {
            case 101: return "待付款";
            case 102: return "已取消";
            case 103: return "已取消(超时未付款)";
            case 201: return "已付款";
            case 202: return "退款审核中";
            case 203: return "已退款";
            case 301: return "已发货";
            case 401: return "已完成";
            case 402: return "已完成(系统确认)";
            default: return "";
        }
    }

    /** showType tabs: 0 全部, 1 待付款, 2 进行中 (paid / shipped), 3 待收货, 4 已完成, 5 退款/售后 */
    static boolean shown(int showType, int status) {
        switch (showType) {
            case 1: return status == 101;
            case 2: return status == 201 || status == 301;
            case 3: return status == 301;
            case 4: return status == 401 || status == 402;
            case 5: return status == 202 || status == 203;
            default: return true;
        }
    }

    /** lazily applies what time does: unpaid orders close after the pay window */
    void age(Order o) {
        if (o.status == 101 && System.currentTimeMillis() - o.createdAt > PAY_WINDOW_MS) {
            o.status = 103;
            restock(o);
        }
    }

    void restock(Order o) {
        for (OrderLine l : o.lines) {
            Goods g = goods(l.goodsId);
            Prod p = g == null ? null : product(g, l.productId);
            if (p != null) p.stock += l.number;
        }
    }

    Order order(int uid, int id) {
        for (Order o : orders) if (o.uid == uid && o.id == id && !o.deleted) { age(o); return o; }
        return null;
    }

    /** the orders named by a comma list of ids or order sns */
    List<Order> payOrders(int uid, String idsOrSns) {
        List<Order> out = new ArrayList<>();
        for (String k : idsOrSns.split(",")) {
            String key = k.trim();
            for (Order o : orders) {
                if (o.uid != uid || o.deleted || !(o.orderSn.equals(key) || String.valueOf(o.id).equals(key))) continue;
                age(o);
                out.add(o);
            }
        }
        return out;
    }

    boolean physical(Order o) {
        for (OrderLine l : o.lines) if (l.goodsType == 1) return true;
        return false;
    }

    void paid(Order o, String method) {
        o.payAt = System.currentTimeMillis();
        o.payMethod = method;
        o.status = 201;
        for (OrderLine l : o.lines) {
            Goods g = goods(l.goodsId);
            if (g != null) g.sales += l.number;
            if (l.goodsType == 3) { // the member card: a year of membership
                User u = s.store.user(o.uid);
                LocalDate from = LocalDate.now();
                if (u.userLevel == 1 && !u.vipEndTime.isEmpty()) from = LocalDate.parse(u.vipEndTime.substring(0, 10)).isAfter(from) ? LocalDate.parse(u.vipEndTime.substring(0, 10)) : from;
                u.userLevel = 1;
                if (u.vipNo.isEmpty()) u.vipNo = String.format("VIP%08d", u.id);
                u.vipEndTime = from.plusYears(l.number) + " 23:59:59";
            }
        }
        boolean cardsOnly = true;
        for (OrderLine l : o.lines) cardsOnly &= l.goodsType == 3;
        if (cardsOnly) { // a member card is used up when paid
            o.status = 401;
            o.confirmAt = o.payAt;
        } else if (physical(o)) { // the brand ships at once
            o.status = 301;
            o.shipAt = o.payAt;
            o.expNo = "SF" + (1000000000L + BackendServer.RANDOM.nextInt(900000000));
        }
    }

    Map<String, Object> handleOption(Order o) {
        Map<String, Object> m = map("orderId", o.id, "orderSn", o.orderSn, "goodsPrice", o.goodsPrice,
                "freightPrice", o.freightPrice, "actualPrice", o.actualPrice, "cancel", o.status == 101, "pay", o.status == 101,
                "delete", o.status == 102 || o.status == 103 || o.status == 203 || o.status == 401 || o.status == 402,
                "confirm", o.status == 301, "refund", o.status == 201 || o.status == 301,
                "rebuy", o.status == 401 || o.status == 402, "comment", false, "giftSend", false, "giftRecive", false);
        return m;
    }

    Map<String, Object> orderGoodMap(Order o, OrderLine l) {
        Map<String, Object> m = map("id", l.id, "orderId", o.id, "goodsId", l.goodsId, "productId", l.productId,
                "goodsName", l.goodsName, "number", l.number, "price", l.price, "picUrl", l.picUrl,
                "detailType", l.goodsType == 2 ? 2 : 1);
        if (l.scheduledDate != null) m.put("scheduledDate", l.scheduledDate);
        m.put("specifications", specPairs(l, goods(l.goodsId)));
        return m;
    }

    Map<String, Object> orderMap(Order o) {
        Brand b = brand(o.brandId);
        Map<String, Object> m = map("id", o.id, "orderSn", o.orderSn, "orderStatus", o.status,
                "orderStatusText", statusText(o.status), "brandId", o.brandId, "brandName", b.name, "brandPicUrl", b.picUrl,
                "category1Id", o.category1Id, "consignee", o.consignee, "mobile", o.mobile, "address", o.address,
                "goodsPrice", o.goodsPrice, "freightPrice", o.freightPrice, "actualPrice", o.actualPrice,
                "discountPrice", money(0), "freightType", 0, "orderGoodsType", o.lines.get(0).goodsType, "addTime", o.addTime);
        if (o.expNo != null) { m.put("expNo", o.expNo); m.put("expCode", COURIER[1]); }
        m.put("handleOption", handleOption(o));
        List<Map<String, Object>> list = new ArrayList<>();
        for (OrderLine l : o.lines) list.add(orderGoodMap(o, l));
        m.put("goodsList", list);
        return m;
    }

    Map<String, Object> refundMap(Refund f, int uid) {
        Map<String, Object> m = map("id", f.id, "refundSn", f.refundSn, "orderId", f.orderId, "orderSn", f.orderSn,
                "userId", uid, "refundReason", f.reason, "picUrls", f.picUrls, "refundApplyAmount", f.amount, "refundType", 1,
                "sourceOrderStatus", f.sourceOrderStatus, "status", f.status, "addTime", f.addTime, "updateTime", f.updateTime);
        if (f.refundTime != null) m.put("refundTime", f.refundTime);
        if (f.approveMsg != null) { m.put("approveMsg", f.approveMsg); m.put("approveTime", f.updateTime); }
        return m;
    }

    void orderRoutes() {
        s.route("POST", "api/shop/order/submit", r -> {
            if (r.uid == null) return notLoggedIn();
            int uid = r.uid;
            Address a = address(uid, toInt(r.q("addressId"), 0));
            if (a == null) return failB(720, "请选择收货地址");
            int cartId = toInt(r.q("cartId"), 0);
            List<CartLine> lines = orderLines(uid, cartId);
            if (lines.isEmpty()) return failB(710, "请选择要结算的商品");
            for (CartLine l : lines) {
                Goods g = goods(l.goodsId);
                Prod p = product(g, l.productId);
                if (p.stock < l.number) return failB(711, g.name + " 库存不足");
                if (g.goodsType == 2 && !"2".equals(matchStatus(g))) return failB(712, g.name + " 当前不在报名时间内");
            }
            String message = r.q("message");
            List<String> ids = new ArrayList<>(), sns = new ArrayList<>();
            BigDecimal pay = BigDecimal.ZERO;
            for (Map<String, Object> group : brandGroups(uid, lines)) {
                Order o = new Order();
                o.id = s.store.nextId("order");
                o.uid = uid;
                o.brandId = (Integer) group.get("brandId");
                o.category1Id = (Integer) group.get("category1Id");
                o.orderSn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", o.id);
                o.status = 101;
                o.createdAt = System.currentTimeMillis();
                o.addTime = fmt(o.createdAt);
                o.consignee = a.name;
                o.mobile = a.mobile;
                o.address = addressText(a);
                o.message = message == null ? "" : message;
                o.goodsPrice = (BigDecimal) group.get("bandGoodsTotalPrice");
                o.freightPrice = (BigDecimal) group.get("bandFreightPrice");
                o.actualPrice = o.goodsPrice.add(o.freightPrice);
                for (CartLine l : lines) {
                    Goods g = goods(l.goodsId);
                    if (g.brandId != o.brandId || g.category1Id != o.category1Id) continue;
                    Prod p = product(g, l.productId);
                    OrderLine ol = new OrderLine();
                    ol.id = s.store.nextId("orderGoods");
                    ol.goodsId = g.id;
                    ol.productId = p.id;
                    ol.number = l.number;
                    ol.goodsType = g.goodsType;
                    ol.goodsName = g.name;
                    ol.picUrl = picJson(g.pic);
                    ol.scheduledDate = l.scheduledDate;
                    ol.price = unitPrice(uid, p);
                    ol.specs = p.values;
                    o.lines.add(ol);
                    p.stock -= l.number;
                }
                orders.add(o);
                ids.add(String.valueOf(o.id));
                sns.add(o.orderSn);
                pay = pay.add(o.actualPrice);
            }
            cart.removeAll(lines);
            Map<String, Object> m = map("orderIds", ids, "orderSns", sns, "payMoney", pay);
            return okB(m);
        });
        s.route("GET", "api/shop/order/list", r -> {
            if (r.uid == null) return notLoggedIn();
            int showType = r.i("showType", 0), c1 = r.i("category1Id", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.uid != r.uid || o.deleted) continue;
                age(o);
                if ((c1 > 0 && o.category1Id != c1) || !shown(showType, o.status)) continue;
                all.add(orderMap(o));
            }
            return okB(paged("data", all, Math.max(1, r.i("page", 1)), Math.max(1, r.i("size", 10))));
        });
        s.route("GET", "api/shop/order/detail", r -> {
            if (r.uid == null) return notLoggedIn();
            Order o = order(r.uid, r.i("orderId", -1));
            if (o == null) return failB(404, "订单不存在");
            Brand b = brand(o.brandId);
            Map<String, Object> info = orderMap(o);
            List<?> goodsList = (List<?>) info.remove("goodsList");
            info.put("brandTel", b.adminMobile);
            info.put("customerServiceTel", app.customerServiceTel);
            info.put("message", o.message);
            Map<String, Object> m = map("orderInfo", info, "orderGoods", goodsList, "sourceOrderStatus", o.status);
            if (o.status == 101) m.put("needPayRemaining", (int) Math.max(0, (o.createdAt + PAY_WINDOW_MS - System.currentTimeMillis()) / 1000));
            m.put("isCreateInvoice", o.status == 201 || o.status == 301 || o.status == 401 || o.status == 402);
            if (o.invoice != null) m.put("invoice", invoiceMap(o.invoice));
            if (o.refund != null) m.put("refund", refundMap(o.refund, o.uid));
            return okB(m);
        });
        s.route("POST", "api/shop/order/cancel", r -> orderAction(r, o -> {
            if (o.status != 101) return failB(730, "订单当前状态不能取消");
            o.status = 102;
            restock(o);
            return null;
        }));
        s.route("POST", "api/shop/order/delete", r -> orderAction(r, o -> {
            if (!(Boolean) handleOption(o).get("delete")) return failB(730, "订单当前状态不能删除");
            o.deleted = true;
            return null;
        }));
        s.route("POST", "api/shop/order/confirm", r -> orderAction(r, o -> {
            if (o.status != 301) return failB(730, "订单当前状态不能确认收货");
            o.status = 401;
            o.confirmAt = System.currentTimeMillis();
            return null;
        }));
        s.route("POST", "api/shop/order/refund", r -> orderAction(r, o -> {
            if (o.status != 201 && o.status != 301) return failB(730, "订单当前状态不能申请退款");
            String reason = r.q("refundReason");
            if (reason == null || reason.trim().isEmpty()) return failB(402, "请填写退款原因");
            Refund f = new Refund();
            f.id = s.store.nextId("refund");
            f.refundSn = "R" + o.orderSn + f.id;
            f.orderId = o.id;
            f.orderSn = o.orderSn;
            f.reason = reason.trim();
            f.picUrls.addAll(strList(r.body, "picUrls"));
            f.amount = o.actualPrice;
            f.sourceOrderStatus = o.status;
            f.addTime = now();
            f.updateTime = f.addTime;
            o.refund = f;
            o.status = 202;
            if (f.sourceOrderStatus == 201) { // not shipped yet: the brand approves at once, the money goes back to the wallet
                f.status = 1;
                f.approveMsg = "未发货订单，退款已通过";
                f.refundTime = now();
                o.status = 203;
                restock(o);
                if ("wallet".equals(o.payMethod)) s.store.refund(o.uid, o.actualPrice.doubleValue(), "商城退款", "shop", o.orderSn);
            }
            return null;
        }));
        s.route("POST", "api/shop/order/refundUndo", r -> refundAction(r, (o, f) -> {
            if (f.status != 0) return failB(731, "退款已处理，不能撤回");
            o.status = f.sourceOrderStatus;
            o.refund = null;
            return null;
        }));
        s.route("POST", "api/shop/order/addRefundMsg", r -> refundAction(r, (o, f) -> {
            if (f.status != 0) return failB(731, "退款已处理，不能补充");
            String reason = r.q("refundReason");
            if (reason != null && !reason.trim().isEmpty()) f.reason = f.reason + "\n" + reason.trim();
            f.picUrls.addAll(strList(r.body, "picUrls"));
            f.updateTime = now();
            return null;
        }));
        s.route("GET", "api/shop/order/expressTrace", r -> {
            if (r.uid == null) return notLoggedIn();
            Order o = order(r.uid, r.i("orderId", -1));
            if (o == null) return failB(404, "订单不存在");
            if (o.expNo == null) return failB(740, "订单尚未发货");
            long h = 3600_000L, nowMs = System.currentTimeMillis();
            Object[][] steps = {
                {0L, "【" + brand(o.brandId).name + "】商家已发货，" + COURIER[0] + "已揽收"},
                {6 * h, "快件已到达转运中心，正在发往目的地"},
                {20 * h, "快件已到达目的地网点"},
                {24 * h, "快递员正在派送，请保持电话畅通"}};
            // newest first: the steps whose time has come (signed for when the user confirmed)
            List<Map<String, Object>> trace = new ArrayList<>();
            long until = o.confirmAt != 0 ? o.confirmAt : nowMs;
            for (Object[] st : steps) {
                long t = o.shipAt + (Long) st[0];
                if (t <= until || trace.isEmpty()) trace.add(0, Map.of("time", fmt(t), "context", st[1]));
            }
            if (o.confirmAt != 0) trace.add(0, Map.of("time", fmt(o.confirmAt), "context", "已签收，感谢使用" + COURIER[0]));
            Map<String, Object> m = map("companyName", COURIER[0], "shipperCode", o.expNo, "data", trace);
            return okB(m);
        });
        s.route("GET", "api/shop/order/orderPayInfo", r -> {
            if (r.uid == null) return notLoggedIn();
            List<Order> list = payOrders(r.uid, r.q("orderIds") == null ? "" : r.q("orderIds"));
            if (list.isEmpty()) return failB(404, "订单不存在");
            BigDecimal goodsTotal = BigDecimal.ZERO, freight = BigDecimal.ZERO;
            List<Map<String, Object>> goodsList = new ArrayList<>();
            List<String> sns = new ArrayList<>();
            for (Order o : list) {
                goodsTotal = goodsTotal.add(o.goodsPrice);
                freight = freight.add(o.freightPrice);
                sns.add(o.orderSn);
                for (OrderLine l : o.lines) goodsList.add(orderGoodMap(o, l));
            }
            Order first = list.get(0);
            Map<String, Object> m = map("consignee", first.consignee, "mobile", first.mobile, "address", first.address,
                    "totalGoodsPrice", goodsTotal, "totalFreightPrice", freight, "totalActualPrice", goodsTotal.add(freight),
                    "orderGoods", goodsList, "orderSns", sns);
            return okB(m);
        });
    }

    interface OrderOp { Object apply(Order o) throws Exception; }

    interface RefundOp { Object apply(Order o, Refund f) throws Exception; }

    Object orderAction(Req r, OrderOp op) throws Exception {
        if (r.uid == null) return notLoggedIn();
        Order o = order(r.uid, toInt(r.q("orderId"), -1));
        if (o == null) return failB(404, "订单不存在");
        Object err = op.apply(o);
        return err != null ? err : okB(null);
    }

    Object refundAction(Req r, RefundOp op) throws Exception {
        if (r.uid == null) return notLoggedIn();
        int refundId = toInt(r.q("refundId"), -1), orderId = toInt(r.q("orderId"), -1);
        for (Order o : orders) {
            if (o.uid != r.uid || o.deleted || o.refund == null || (o.refund.id != refundId && o.id != orderId)) continue;
            Object err = op.apply(o, o.refund);
            return err != null ? err : okB(null);
        }
        return failB(404, "退款申请不存在");
    }

    // ---- addresses
    Address address(int uid, int id) {
        for (Address a : addresses) if (a.uid == uid && a.id == id) return a;
        return null;
    }

    String addressText(Address a) {
        Region p = region(a.provinceId), c = region(a.cityId), d = region(a.areaId);
        return (p == null ? "" : p.name) + (c == null ? "" : c.name) + (d == null ? "" : d.name) + " " + a.address;
    }

    Map<String, Object> addressMap(Address a) {
        Region p = region(a.provinceId), c = region(a.cityId), d = region(a.areaId);
        Map<String, Object> m = map("id", a.id, "userId", a.uid, "name", a.name, "mobile", a.mobile, "provinceId", a.provinceId,
                "provinceName", p == null ? "" : p.name, "cityId", a.cityId, "cityName", c == null ? "" : c.name,
                "areaId", a.areaId, "areaName", d == null ? "" : d.name, "address", a.address, "detailedAddress", addressText(a),
                "isDefault", a.isDefault, "deleted", false);
        return m;
    }

    void addressRoutes() {
        s.route("GET", "api/shop/address/list", r -> {
            if (r.uid == null) return notLoggedIn();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Address a : addresses) if (a.uid == r.uid && a.isDefault) out.add(addressMap(a));
            for (Address a : addresses) if (a.uid == r.uid && !a.isDefault) out.add(addressMap(a));
            return okB(out);
        });
        s.route("POST", "api/shop/address/save", r -> {
            if (r.uid == null) return notLoggedIn();
            int id = toInt(r.q("id"), 0);
            Address a = id > 0 ? address(r.uid, id) : new Address();
            if (a == null) return failB(404, "地址不存在");
            String name = r.q("name"), mobile = r.q("mobile"), street = r.q("address");
            if (name == null || name.trim().isEmpty()) return failB(402, "请填写收货人");
            if (!UserRoutes.isMobile(mobile)) return failB(402, "请填写正确的手机号");
            if (street == null || street.trim().isEmpty()) return failB(402, "请填写详细地址");
            Region p = region(toInt(r.q("provinceId"), -1)), c = region(toInt(r.q("cityId"), -1)), d = region(toInt(r.q("areaId"), -1));
            if (p == null || c == null || d == null || c.pid != p.id || d.pid != c.id) return failB(402, "请选择所在地区");
            a.name = name.trim();
            a.mobile = mobile;
            a.address = street.trim();
            a.provinceId = p.id;
            a.cityId = c.id;
            a.areaId = d.id;
            boolean first = true;
            for (Address x : addresses) if (x.uid == r.uid && x != a) first = false;
            a.isDefault = truthy(r.q("isDefault")) || first;
            if (a.isDefault) for (Address x : addresses) if (x.uid == r.uid && x != a) x.isDefault = false;
            if (id == 0) {
                a.id = s.store.nextId("address");
                a.uid = r.uid;
                addresses.add(a);
            }
            return okB(a.id);
        });
        s.route("POST", "api/shop/address/delete", r -> {
            if (r.uid == null) return notLoggedIn();
            Address a = address(r.uid, toInt(r.q("id"), -1));
            if (a == null) return failB(404, "地址不存在");
            addresses.remove(a);
            if (a.isDefault) for (Address x : addresses) if (x.uid == r.uid) { x.isDefault = true; break; }
            return okB(null);
        });
        s.route("GET", "api/shop/region/list", r -> {
            int pid = r.i("pid", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Region g : regions) {
                if (g.pid != pid) continue;
                Map<String, Object> m = map("id", g.id, "pid", g.pid, "name", g.name, "code", g.id, "type", g.type);
                out.add(m);
            }
            return okB(out);
        });
    }

    // ---- invoices
    Invoice invoiceBySn(int uid, String sn) {
        for (Invoice v : invoices) if (v.uid == uid && v.invoiceSn.equals(sn)) return v;
        return null;
    }

    Map<String, Object> invoiceMap(Invoice v) {
        Map<String, Object> m = map("id", v.id, "invoiceSn", v.invoiceSn, "userId", v.uid, "orderId", v.orderId,
                "orderSn", v.orderSn, "brandId", v.brandId, "invoiceSource", v.invoiceSource, "invoiceType", v.invoiceType,
                "invoiceMoney", v.invoiceMoney, "title", v.title, "taxNo", v.taxNo, "name", v.name, "mobile", v.mobile,
                "address", v.address, "email", v.email, "invoiceStatus", v.invoiceStatus,
                "orderStatusText", v.invoiceStatus == 0 ? "待支付邮费" : v.invoiceStatus == 10 ? "开票中" : "已开票",
                "payAmount", v.payAmount, "payChannel", v.payChannel, "addTime", v.addTime, "updateTime", v.updateTime);
        if (v.payTime != null) m.put("payTime", v.payTime);
        m.put("goodsType", v.goodsType);
        m.put("deleted", false);
        return m;
    }

    void invoiceRoutes() {
        // shop orders (invoiceSource 1) here; other sources (2 = flight orders) through the hook their route file registers
        s.onInvoice(1, (uid, orderId) -> {
            Order o = order(uid, toInt(orderId, -1));
            if (o == null || !(o.status == 201 || o.status == 301 || o.status == 401 || o.status == 402)) return null;
            return o.actualPrice.doubleValue();
        });
        s.invoiceLookup = (source, orderId) -> {
            for (Invoice v : invoices) if (v.invoiceSource == source && v.orderKey.equals(orderId)) return invoiceMap(v);
            return null;
        };
        s.route("POST", "api/shop/invoice/create", r -> {
            if (r.uid == null) return notLoggedIn();
            int source = toInt(r.q("invoiceSource"), 1);
            String orderId = r.q("orderId") == null ? "" : r.q("orderId").trim();
            BackendServer.InvoiceHook hook = s.invoiceHooks.get(source);
            if (hook == null) return failB(750, "该订单不支持开票");
            Double amount = hook.invoiceAmount(r.uid, orderId);
            if (amount == null) return failB(750, "订单不存在或当前状态不能开票");
            Invoice old = null;
            for (Invoice x : invoices) if (x.uid == r.uid && x.invoiceSource == source && x.orderKey.equals(orderId)) old = x;
            if (old != null && old.invoiceStatus != 0) return failB(751, "该订单已申请开票");
            Order o = source == 1 ? order(r.uid, toInt(orderId, -1)) : null;
            int type = toInt(r.q("invoiceType"), 1);
            String title = r.q("title"), taxNo = r.q("taxNo"), mobile = r.q("mobile");
            if (title == null || title.trim().isEmpty() || taxNo == null || taxNo.trim().isEmpty()) return failB(402, "请填写发票抬头和税号");
            if (!UserRoutes.isMobile(mobile)) return failB(402, "请填写正确的手机号");
            if (type == 1 && (r.q("email") == null || !r.q("email").contains("@"))) return failB(402, "请填写正确的邮箱");
            if (type != 1 && (empty(r.q("name")) || empty(r.q("address")))) return failB(402, "请填写收票人姓名和地址");
            Invoice v = old != null ? old : new Invoice();
            if (old == null) {
                v.id = s.store.nextId("invoice");
                v.uid = r.uid;
                v.invoiceSource = source;
                v.orderKey = orderId;
                v.orderId = toInt(orderId, 0);
                v.orderSn = o != null ? o.orderSn : orderId;
                v.invoiceSn = "INV" + v.orderSn + v.id;
                v.brandId = o != null ? o.brandId : 0;
                v.goodsType = o != null ? o.lines.get(0).goodsType : 0;
                v.addTime = now();
                invoices.add(v);
                if (o != null) o.invoice = v;
            }
            v.invoiceType = type == 1 ? 1 : 2;
            v.title = title.trim();
            v.taxNo = taxNo.trim();
            v.mobile = mobile;
            v.email = r.q("email");
            v.name = r.q("name");
            v.address = r.q("address");
            v.invoiceMoney = money(amount);
            v.payAmount = money(v.invoiceType == 2 ? POSTAGE : 0);
            v.invoiceStatus = v.invoiceType == 2 ? 0 : 10;
            v.updateTime = now();
            Map<String, Object> m = map("invoiceSn", v.invoiceSn, "payAmount", v.payAmount.intValue());
            return okB(m);
        });
        s.route("GET", "api/shop/invoice/last", r -> {
            if (r.uid == null) return notLoggedIn();
            for (int i = invoices.size() - 1; i >= 0; i--) if (invoices.get(i).uid == r.uid) return okB(invoiceMap(invoices.get(i)));
            return okB(null);
        });
    }

    static boolean empty(String v) { return v == null || v.trim().isEmpty(); }

    // ---- version, uploads, files, pages
    void misc() {
        s.route("GET", "api/shop/version/check", r -> {
            boolean newer = compareVersions(app.versionNo, r.q("versionNo")) > 0;
            Map<String, Object> m = map("isUpdate", newer ? 1 : 0, "isForcedUpdate", newer && app.isForcedUpdate,
                    "versionNo", app.versionNo);
            if (newer) m.put("versionUrl", s.baseUrl() + "download/app.apk");
            m.put("desc", "修复已知问题，优化使用体验");
            return okB(m);
        });
        s.route("GET", "download/app.apk", r -> {
            byte[] b = new byte[4096];
            b[0] = 'P'; b[1] = 'K'; b[2] = 3; b[3] = 4;
            for (int i = 4; i < b.length; i++) b[i] = (byte) (i * 31);
            return new BackendServer.Raw(b, "application/vnd.android.package-archive");
        });
        s.route("POST", "file/impl/fdfs/upload", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            if (r.files.isEmpty()) {
                m.put("status", 1);
                m.put("msg", "没有上传文件");
                return m;
            }
            List<Map<String, Object>> body = new ArrayList<>();
            for (int i = 0; i < r.files.size(); i++) {
                String ext = r.fileNames.get(i).contains(".") ? r.fileNames.get(i).substring(r.fileNames.get(i).lastIndexOf('.')) : ".png";
                String name = "u" + s.store.nextId("file") + ext.replaceAll("[^.A-Za-z0-9]", "");
                files.put(name, r.files.get(i));
                body.add(Map.of("uri", s.baseUrl() + "files/" + name));
            }
            m.put("status", 0);
            m.put("msg", "上传成功");
            m.put("body", body);
            return m;
        });
        s.route("GET", "files/*", r -> {
            byte[] b = files.get(r.path.substring("files/".length()));
            if (b == null) return new BackendServer.Raw("not found".getBytes(), "text/plain");
            return new BackendServer.Raw(b, r.path.endsWith(".jpg") || r.path.endsWith(".jpeg") ? "image/jpeg" : "image/png");
        });
        s.route("GET", "static/*", r -> new BackendServer.Raw(Placeholder.png(r.path), "image/png"));
        for (String page : app.pages.keySet()) s.route("GET", page, r -> html(app.pages.get(page).title, "<p>" + app.pages.get(page).body + "</p>"));
        s.route("GET", "newsDetail", r -> {
            for (News n : topics.news) {
                if (n.id != r.i("id", -1)) continue;
                StringBuilder b = new StringBuilder("<p>" + n.body + "</p>");
                for (String i : n.imgs) b.append("<img src=\"").append(img(i)).append("\" style=\"width:100%\"/>");
                return html(n.title, b.toString());
            }
            return html("资讯不存在", "<p>资讯不存在或已下线</p>");
        });
        s.route("GET", "productDetails", r -> {
            Goods g = goods(r.i("id", -1));
            if (g == null) return html("商品不存在", "<p>商品不存在或已下架</p>");
            StringBuilder b = new StringBuilder("<img src=\"" + img(g.pic) + "\" style=\"width:100%\"/><p>¥" + money(g.retailPrice) + "</p><p>" + g.brief + "</p>");
            for (Detail d : g.detail) b.append("IMG".equals(d.type) ? "<img src=\"" + img(d.value) + "\" style=\"width:100%\"/>" : "<p>" + d.value + "</p>");
            return html(g.name, b.toString());
        });
        s.route("GET", "welfareDetail", r -> {
            for (Welfare w : welfare) {
                if (w.id != r.i("id", -1)) continue;
                StringBuilder b = new StringBuilder();
                for (Detail d : w.detail) b.append("IMG".equals(d.type) ? "<img src=\"" + d.value + "\" style=\"width:100%\"/>" : "<p>" + d.value + "</p>");
                return html(w.title, b.toString());
            }
            return html("福利不存在", "<p>福利不存在或已下线</p>");
        });
        s.route("GET", "brandDetail", r -> {
            Brand b = brand(r.i("id", -1));
            return b == null ? html("品牌不存在", "<p>品牌不存在</p>") : html(b.name, "<img src=\"" + b.picUrl + "\"/><p>" + b.desc + "</p><p>" + b.address + "</p>");
        });
    }

    static BackendServer.Raw html(String title, String body) {
        return BackendServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\."), y = (b == null || b.isEmpty() ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** solid-colour placeholder PNGs for the seed images, one colour per name */
    static final class Placeholder {
        static final Map<String, byte[]> cache = new LinkedHashMap<>();

        static byte[] png(String name) throws java.io.IOException {
            byte[] b = cache.get(name);
            if (b != null) return b;
            java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) im.setRGB(x, y, rgb);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(im, "png", out);
            cache.put(name, out.toByteArray());
            return out.toByteArray();
        }
    }
}
