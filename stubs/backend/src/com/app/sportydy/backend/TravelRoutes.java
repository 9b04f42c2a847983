package com.app.sportydy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The flight and hotel half of the backend stand-in: api/ticket/flight/**, api/ticket/insurance/list and
 * api/ticket/hotel/**, with envelope A. Seeds: flights.json (cities, airports, airlines, a weekly flight
 * template that is rolled out over the next 30 days), flight_rules.json (seat classes, taxes, insurances,
 * refund/change rules), hotels.json (cities, hotels, rooms with prices and inventory), hotel_facilities.json.
 * Orders move unpaid -> paid (through the pay hooks "airplane", "hotel", "change") -> cancelled/closed,
 * refunded or changed; money goes back to the wallet through Store.refund.
 */
public final class TravelRoutes {
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** unpaid orders close after this */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;
    static final int SELL_DAYS = 30;
    static final String SERVICE_TEL = "400-800-1234";

    // ------------------------------------------------------------------ seed shapes

    static final class FlightSeed { List<FCity> cities; Map<String, String> airports; Map<String, Airline> airlines; List<Flight> flights; }
    static final class FCity { String code, name, pinyin; boolean hot; }
    static final class Airline { String name, logo; }
    static final class Flight { String no, dep, depAirport, arr, arrAirport, depTime, arrTime, plane, size; int meal, minutes, eco, biz; List<Integer> days; }
    static final class RuleSeed {
        int airportTax, fuelTax, chdAirportTax, chdFuelTax; double childRate; double[] weekFactor;
        Map<String, List<Seat>> seats; List<Insurance> insurances; Luggage luggage;
        Map<String, Rule> rules; Map<String, String> ruleOfSeat;
    }
    static final class Seat { String code, msg; double discount; int count; }
    static final class Insurance { int insuranceId; String insuranceName, price; List<String> content; List<Integer> productIds; boolean isSelect; }
    static final class Luggage { int luggageKg, luggageNum, checkInLuggageKg, checkInLuggageNum; String luggageCm, checkInLuggageCm; }
    static final class Rule { int isModify; String refundInfo, luggageInfo, refundFile, changeFile; List<Window> refunds, changes; }
    static final class Window { int startTime, endTime; String rate; }

    static final class HotelSeed { List<HCity> cities; List<Hotel> hotels; }
    static final class HCity { int id; String cityCode, cityNameCn, cityName, countryCode, cityLongName, cityLongNameCn; boolean deleted; long createTime, updateTime; }
    static final class Hotel {
        int hotelId, sold; String cityCode, nameCn, name, addressCn, starRating, latitude, longitude, telephone, description;
        List<String> images, facilities; List<Room> rooms;
    }
    static final class Room {
        int roomTypeId, bedType, standardOccupancy, maxOccupancy, breakfastType, price, inventory; double size;
        String nameCn, bedTypeName; boolean hasWindow, hasWifi, freeCancel; List<String> images;
    }

    // ------------------------------------------------------------------ state

    static final class Passenger { int passengerId, userId, identityType; String name, birthday, identityNo, phoneNum; }

    /** one flight leg of an order; a round trip has two legs sharing mergeOutOrderNo */
    static final class FOrder {
        int id, uid, cabin, adults, chds, status = 10, refundStatus, changeStatus, payChannel, refundReason;
        String outOrderNo, merge, seatCode, seatMsg, phone, refundMsg, payMethod;
        Flight f; LocalDate date;
        double price, chdPrice, airportTax, fuelTax, chdAirportTax, chdFuelTax, insurance, payAmount, refundFee, refundAmount;
        long createTime, deadline, applyTime, refundTime;
        boolean deleted;
        List<Passenger> pax = new ArrayList<>();
        Change change;
        int count() { return adults + chds; }
    }

    static final class Change {
        int id, status; String changeOrderNo, seatCode; FOrder order; Flight f; LocalDate date;
        double perPerson, payPrice; long addTime, payTime, successTime; int payChannel;
    }

    static final class HOrder {
        int id, uid, rooms, persons, status; String orderNo, contact, phone, confirmId, reason, directions, payMethod;
        Hotel h; Room r; LocalDate in, out; List<Double> nightly = new ArrayList<>(); double price;
        long createTime, deadline, payTime, refundTime; boolean deleted;
    }

    final BackendServer s;
    final FlightSeed fs;
    final RuleSeed rs;
    final HotelSeed hs;
    final Map<String, Object> facilities;
    final Map<Integer, List<Passenger>> passengers = new HashMap<>();
    final List<FOrder> forders = new ArrayList<>();
    final List<Change> changes = new ArrayList<>();
    final List<HOrder> horders = new ArrayList<>();
    /** flightNo|date|seatCode -> seats sold */
    final Map<String, Integer> sold = new HashMap<>();
    /** roomTypeId|date -> rooms booked */
    final Map<String, Integer> booked = new HashMap<>();

    private TravelRoutes(BackendServer s) {
        this.s = s;
        fs = BackendServer.load("flights.json", FlightSeed.class);
        rs = BackendServer.load("flight_rules.json", RuleSeed.class);
        hs = BackendServer.load("hotels.json", HotelSeed.class);
        facilities = BackendServer.load("hotel_facilities.json", new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
    }

    public static void register(BackendServer s) {
        new TravelRoutes(s).routes();
    }

    /** GET and POST both answer (the app's verbs differ per path) */
    private void on(String path, BackendServer.Handler h) {
        BackendServer.Handler ticking = r -> {
            tick();
            return h.handle(r);
        };
        s.route("GET", path, ticking);
        s.route("POST", path, ticking);
    }

    /** like on(), for paths that need a logged-in user */
    interface UserHandler { Object handle(Req r, int uid) throws Exception; }

    private void onUser(String path, UserHandler h) {
        on(path, r -> {
            if (r.uid == null) return BackendServer.notLoggedIn();
            return h.handle(r, r.uid);
        });
    }

    private void routes() {
        String f = "api/ticket/flight/", h = "api/ticket/hotel/";
        on(f + "city/list", r -> cityList());
        on(f + "select", this::select);
        on(f + "detail", this::flightDetail);
        on(f + "roundTripDetail", this::roundTripDetail);
        on(f + "getModifyAndRefundStipulate", this::rules);
        on("api/ticket/insurance/list", r -> BackendServer.okA(rs.insurances));
        onUser(f + "passenger/list", (r, uid) -> BackendServer.okA(listOf(pax(uid), this::paxMap)));
        onUser(f + "passenger/add", (r, uid) -> savePassenger(r, uid, null));
        onUser(f + "passenger/update", (r, uid) -> savePassenger(r, uid, r.q("passengerId")));
        onUser(f + "passenger/delete", this::deletePassenger);
        onUser(f + "order/create", this::createFlightOrder);
        onUser(f + "order/list", this::flightOrderList);
        onUser(f + "order/detail", (r, uid) -> {
            FOrder o = forder(uid, r.q("outOrderNo"));
            return o == null ? BackendServer.failA("订单不存在") : BackendServer.okA(flightOrderDetail(o));
        });
        onUser(f + "order/payment/data/select", this::paymentData);
        onUser(f + "order/cancel", this::cancelFlightOrder);
        onUser(f + "order/delete", this::deleteFlightOrder);
        onUser(f + "refund/apply", this::applyRefund);
        onUser(f + "order/refund/detail", this::refundDetail);
        onUser(f + "changelist", this::changeList);
        onUser(f + "change/create", this::createChange);
        onUser(f + "change/detail", this::changeDetail);

        on(h + "getCityList", r -> BackendServer.okA(hs.cities));
        on(h + "search", this::searchHotels);
        on(h + "detail", this::hotelDetail);
        on(h + "facilities", this::hotelFacilities);
        on(h + "room/detail", this::roomDetail);
        onUser(h + "booking/confirm", this::confirmBooking);
        onUser(h + "booking/search", this::hotelOrderList);
        onUser(h + "booking/details", (r, uid) -> {
            HOrder o = horder(uid, r.q("orderNo"));
            return o == null ? BackendServer.failA("订单不存在") : BackendServer.okA(hotelOrderMap(o));
        });
        onUser(h + "booking/notPayCancel", this::notPayCancel);
        onUser(h + "booking/payCancel", this::payCancel);
        onUser(h + "booking/payConfirmCancel", this::payConfirmCancel);
        onUser(h + "booking/delete", this::deleteHotelOrder);

        s.onPay("airplane", new BackendServer.PayHook() {
            public double amountDue(int uid, String ids) {
                tick();
                double sum = 0;
                for (FOrder o : payableLegs(uid, ids)) sum += o.payAmount;
                return sum;
            }
            public void markPaid(int uid, String ids, String method) {
                for (FOrder o : payableLegs(uid, ids)) {
                    o.status = 30; // issued right away
                    o.payMethod = method;
                    o.payChannel = channel(method);
                }
            }
        });
        s.onPay("hotel", new BackendServer.PayHook() {
            public double amountDue(int uid, String ids) {
                tick();
                double sum = 0;
                for (HOrder o : payableHotelOrders(uid, ids)) sum += o.price;
                return sum;
            }
            public void markPaid(int uid, String ids, String method) {
                for (HOrder o : payableHotelOrders(uid, ids)) {
                    o.status = 20;
                    o.payTime = now();
                    o.payMethod = method;
                }
            }
        });
        s.onPay("change", new BackendServer.PayHook() {
            public double amountDue(int uid, String ids) {
                Change c = payableChange(uid, ids);
                return c == null ? 0 : c.payPrice;
            }
            public void markPaid(int uid, String ids, String method) {
                Change c = payableChange(uid, ids);
                if (c == null) return;
                c.payTime = now();
                c.payChannel = channel(method);
                completeChange(c);
            }
        });
    }

    // ------------------------------------------------------------------ helpers

    static long now() { return System.currentTimeMillis(); }

    static LocalDate today() { return LocalDate.now(ZONE); }

    static String time(long ms) { return ms == 0 ? "" : LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(DT); }

    static long millis(LocalDateTime t) { return t.atZone(ZONE).toInstant().toEpochMilli(); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    interface Fn<A> { Object map(A a); }

    static <A> List<Object> listOf(List<A> in, Fn<A> fn) {
        List<Object> out = new ArrayList<>();
        for (A a : in) out.add(fn.map(a));
        return out;
    }

    /** money as the beans print it: "1240", "1240.5" */
    static String money(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    /** a whole amount as a JSON integer (BigDecimal.intValueExact in the app), else as it is */
    static Number num(double v) { return v == Math.rint(v) ? (Number) (long) v : (Number) v; }

    static long round10(double v) { return Math.round(v / 10.0) * 10; }

    static JsonObject obj(Req r) { return r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject(); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static int num(JsonObject o, String k, int def) {
        String v = str(o, k);
        try { return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
    }

    static LocalDate date(String v) {
        if (v == null || v.isEmpty()) return null;
        try { return LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v, D); } catch (RuntimeException e) { return null; }
    }

    static boolean empty(String v) { return v == null || v.trim().isEmpty(); }

    static int channel(String method) { return "alipay".equals(method) ? 1 : "wxpay".equals(method) ? 2 : 3; }

    /** closes unpaid orders whose pay window has passed and completes hotel stays that are over */
    void tick() {
        long t = now();
        for (FOrder o : forders) {
            if (o.status == 10 && t > o.deadline) { o.status = 31; release(o.f, o.date, o.seatCode, o.count()); }
        }
        for (HOrder o : horders) {
            if (o.status == 0 && t > o.deadline) { o.status = 51; unbook(o); }
            if (o.status == 20 && !o.out.isAfter(today())) o.status = 10;
        }
    }

    // ------------------------------------------------------------------ flights: catalogue

    String cityName(String code) {
        for (FCity c : fs.cities) if (c.code.equals(code)) return c.name;
        return code;
    }

    String airport(String code) { return fs.airports.getOrDefault(code, code); }

    Airline airline(Flight f) {
        for (Map.Entry<String, Airline> e : fs.airlines.entrySet()) if (f.no.startsWith(e.getKey())) return e.getValue();
        Airline a = new Airline();
        a.name = "";
        a.logo = "";
        return a;
    }

    Flight flight(String no) {
        for (Flight f : fs.flights) if (f.no.equalsIgnoreCase(no == null ? "" : no)) return f;
        return null;
    }

    LocalDateTime departure(Flight f, LocalDate d) { return LocalDateTime.of(d, LocalTime.parse(f.depTime)); }

    /** whether the flight is sold on that day: within the next 30 days, on its weekdays, not departed */
    boolean flies(Flight f, LocalDate d) {
        return d != null && !d.isBefore(today()) && d.isBefore(today().plusDays(SELL_DAYS))
                && f.days.contains(d.getDayOfWeek().getValue()) && millis(departure(f, d)) > now();
    }

    List<Seat> seats(int cabin) { return rs.seats.getOrDefault(String.valueOf(cabin), new ArrayList<>()); }

    Seat seat(String code) {
        for (List<Seat> l : rs.seats.values()) for (Seat st : l) if (st.code.equalsIgnoreCase(code == null ? "" : code)) return st;
        return null;
    }

    int cabinOf(Seat st) { return seats(1).contains(st) ? 1 : 2; }

    int left(Flight f, LocalDate d, Seat st) { return st.count - sold.getOrDefault(f.no + "|" + d + "|" + st.code, 0); }

    void reserve(Flight f, LocalDate d, String seat, int n) { sold.merge(f.no + "|" + d + "|" + seat, n, Integer::sum); }

    void release(Flight f, LocalDate d, String seat, int n) { reserve(f, d, seat, -n); }

    /** the seat's share of the full fare: discounted seats follow the weekday factor, full fares don't */
    double discount(Seat st, LocalDate d) {
        return st.discount >= 1 ? 1.0 : Math.min(1.0, st.discount * rs.weekFactor[d.getDayOfWeek().getValue() - 1]);
    }

    long price(Flight f, LocalDate d, Seat st) { return round10((cabinOf(st) == 1 ? f.eco : f.biz) * discount(st, d)); }

    long chdPrice(Flight f, Seat st) { return round10((cabinOf(st) == 1 ? f.eco : f.biz) * rs.childRate); }

    Rule rule(String seatCode) { return rs.rules.get(rs.ruleOfSeat.getOrDefault(seatCode, "full")); }

    /** the rate (percent) of a refund or change made now, from the rule windows (hours before departure) */
    double rate(List<Window> windows, Flight f, LocalDate d) {
        double hours = (millis(departure(f, d)) - now()) / 3_600_000.0;
        Window best = null, after = null;
        double max = 0;
        for (Window w : windows) {
            max = Math.max(max, Double.parseDouble(w.rate));
            if (w.endTime > 0 && hours >= w.endTime && (best == null || w.endTime > best.endTime)) best = w;
            if (w.endTime <= 0) after = w;
        }
        Window w = best != null ? best : after;
        return w == null ? max : Double.parseDouble(w.rate);
    }

    Map<String, Object> seatBean(Flight f, LocalDate d, Seat st) {
        long p = price(f, d, st), cp = chdPrice(f, st);
        double disc = discount(st, d);
        Rule rule = rule(st.code);
        String left = String.valueOf(left(f, d, st));
        return m("seatCode", st.code, "seatNum", left, "cabinClass", cabinOf(st), "seatMsg", st.msg, "seatType", 1,
                "discount", disc >= 1 ? "1" : String.format("%.2f", disc), "policyId", f.no + st.code, "productType", "1",
                "workStartTime", "00:00", "workEndTime", "23:59", "vtWorkStartTime", "00:00", "vtWorkEndTime", "23:59",
                "applyPassenger", 0, "price", String.valueOf(p), "settlement", String.valueOf(p),
                "airportTax", String.valueOf(rs.airportTax), "fuelTax", String.valueOf(rs.fuelTax), "isSwitchPnr", 0,
                "policyType", "1", "ticketSpeed", "10分钟出票",
                "chdSeatCode", st.code, "chdSeatNum", left, "chdPrice", String.valueOf(cp), "chdSettlement", String.valueOf(cp),
                "chdAirportTax", String.valueOf(rs.chdAirportTax), "chdFuelTax", String.valueOf(rs.chdFuelTax),
                "chdIsSwitchPnr", 0, "chdPolicyType", "1", "chdTicketSpeed", "10分钟出票",
                "luggageInfo", rule.luggageInfo, "refundInfo", rule.refundInfo);
    }

    /** the seats of a cabin with tickets left, dearest first */
    List<Seat> open(Flight f, LocalDate d, int cabin) {
        List<Seat> out = new ArrayList<>();
        for (Seat st : seats(cabin)) if (left(f, d, st) > 0) out.add(st);
        out.sort(Comparator.comparingLong((Seat st) -> price(f, d, st)).reversed());
        return out;
    }

    Map<String, Object> flightBean(Flight f, LocalDate d) {
        Map<String, Object> b = m("airlineLogo", airline(f).logo, "airlineName", airline(f).name,
                "arrAirportCode", f.arrAirport, "arrAirportName", airport(f.arrAirport), "arrCityCode", f.arr, "arrCityName", cityName(f.arr),
                "arrTime", f.arrTime, "depAirportCode", f.depAirport, "depAirportName", airport(f.depAirport),
                "depCityCode", f.dep, "depCityName", cityName(f.dep), "depTime", f.depTime,
                "flightDayOfWeek", String.valueOf(d.getDayOfWeek().getValue()), "flightNo", f.no, "flightTime", d.format(D),
                "meal", f.meal, "planeCnName", f.plane, "planeSize", f.size);
        for (int cabin = 1; cabin <= 2; cabin++) {
            String k = cabin == 1 ? "economyClass" : "businessClass", ck = cabin == 1 ? "chdEconomyClass" : "chdBusinessClass";
            List<Seat> open = open(f, d, cabin);
            int left = 0;
            boolean disc = false;
            for (Seat st : open) { left += left(f, d, st); disc |= discount(st, d) < 1; }
            Seat cheapest = open.isEmpty() ? null : open.get(open.size() - 1);
            b.put(k + "Price", cheapest == null ? "0" : String.valueOf(price(f, d, cheapest)));
            b.put(k + "SeatNum", String.valueOf(left));
            b.put(ck + "Price", cheapest == null ? "0" : String.valueOf(chdPrice(f, cheapest)));
            b.put(ck + "SeatNum", String.valueOf(left));
            b.put(cabin == 1 ? "hasEconomyClassDiscountSeat" : "hasBusinessClassDiscountSeat", disc ? "1" : "0");
        }
        return b;
    }

    Object cityList() {
        List<Object> hot = new ArrayList<>(), all = new ArrayList<>();
        for (FCity c : fs.cities) {
            Map<String, Object> b = m("name", c.name, "code", c.code, "pinyin", c.pinyin);
            all.add(b);
            if (c.hot) hot.add(b);
        }
        return BackendServer.okA(m("hl", hot, "pl", all));
    }

    /** body: a list of TicketSelectRequest (one entry per leg); one result entry per request */
    Object select(Req r) {
        JsonArray reqs = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray();
        if (r.body != null && r.body.isJsonObject()) reqs.add(r.body);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : reqs) {
            JsonObject q = e.getAsJsonObject();
            String dep = str(q, "depCityCode"), arr = str(q, "arrCityCode");
            int cabin = num(q, "cabinClass", 0);
            LocalDate d = date(str(q, "flightTime"));
            List<Flight> found = new ArrayList<>();
            for (Flight f : fs.flights) {
                if (f.dep.equals(dep) && f.arr.equals(arr) && flies(f, d) && (cabin == 0 ? !open(f, d, 1).isEmpty() || !open(f, d, 2).isEmpty() : !open(f, d, cabin).isEmpty())) found.add(f);
            }
            found.sort(Comparator.comparing(f -> f.depTime));
            out.add(m("arrCityCode", arr, "arrCityName", cityName(arr), "cabinClass", cabin, "depCityCode", dep, "depCityName", cityName(dep),
                    "flightTime", str(q, "flightTime"), "passengerType", num(q, "passengerType", 1),
                    "flights", listOf(found, f -> flightBean(f, d))));
        }
        return BackendServer.okA(out);
    }

    Object flightDetail(Req r) {
        JsonObject q = obj(r);
        Flight f = flight(str(q, "flightNo"));
        LocalDate d = date(str(q, "flightTime"));
        if (f == null || !flies(f, d)) return BackendServer.failA("航班不存在或已停售");
        List<Object> eco = listOf(open(f, d, 1), st -> seatBean(f, d, st)), biz = listOf(open(f, d, 2), st -> seatBean(f, d, st));
        // the app's bean reads the business list as businessClassFlightSeat(s): both names are sent
        return BackendServer.okA(m("economyClassFlightSeats", eco, "businessClassFlightSeats", biz, "businessClassFlightSeat", biz));
    }

    /** body: [outbound, return]; every seat class open on both legs makes one combined row, cheapest first */
    Object roundTripDetail(Req r) {
        if (r.body == null || !r.body.isJsonArray() || r.body.getAsJsonArray().size() < 2) return BackendServer.failA("请选择去程和返程航班");
        JsonObject a = r.body.getAsJsonArray().get(0).getAsJsonObject(), b = r.body.getAsJsonArray().get(1).getAsJsonObject();
        Flight fa = flight(str(a, "flightNo")), fb = flight(str(b, "flightNo"));
        LocalDate da = date(str(a, "flightTime")), db = date(str(b, "flightTime"));
        if (fa == null || fb == null || !flies(fa, da) || !flies(fb, db)) return BackendServer.failA("航班不存在或已停售");
        Map<String, Object> out = new LinkedHashMap<>();
        for (int cabin = 1; cabin <= 2; cabin++) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Seat st : open(fa, da, cabin)) {
                if (left(fb, db, st) <= 0) continue;
                rows.add(m("fromFlightSeatVo", seatBean(fa, da, st), "backFlightSeatVo", seatBean(fb, db, st),
                        "price", String.valueOf(price(fa, da, st) + price(fb, db, st)), "chdPrice", String.valueOf(chdPrice(fa, st) + chdPrice(fb, st))));
            }
            rows.sort(Comparator.comparingLong(x -> Long.parseLong((String) x.get("price"))));
            out.put(cabin == 1 ? "economyClassFlightSeats" : "businessClassFlightSeats", rows);
        }
        return BackendServer.okA(out);
    }

    Object rules(Req r) {
        JsonObject q = obj(r);
        String seatNo = str(q, "seatNo");
        if (seat(seatNo) == null) return BackendServer.failA("舱位不存在");
        Rule rule = rule(seat(seatNo).code);
        double minRefund = 100, minChange = 100;
        for (Window w : rule.refunds) minRefund = Math.min(minRefund, Double.parseDouble(w.rate));
        for (Window w : rule.changes) minChange = Math.min(minChange, Double.parseDouble(w.rate));
        return BackendServer.okA(m("isModify", rule.isModify, "refundFile", rule.refundFile, "changeFile", rule.changeFile, "seatNo", seatNo,
                "minRefundRate", money(minRefund), "minChangeRate", money(minChange), "luggage", rs.luggage,
                "changes", rule.changes, "refunds", rule.refunds));
    }

    // ------------------------------------------------------------------ passengers

    List<Passenger> pax(int uid) { return passengers.computeIfAbsent(uid, k -> new ArrayList<>()); }

    Map<String, Object> paxMap(Passenger p) {
        return m("passengerId", p.passengerId, "userId", p.userId, "name", p.name, "birthday", p.birthday, "identityType", p.identityType,
                "identityNo", p.identityNo, "phoneNum", p.phoneNum, "crewType", isChild(p, today()) ? 2 : 1, "deleted", 0, "isSelect", false);
    }

    /** birthday as given, else from an 18-digit ID card number, else "" */
    static String birthday(String given, int type, String idNo) {
        if (!empty(given)) return given.length() > 10 ? given.substring(0, 10) : given;
        if (type == 1 && idNo != null && idNo.length() == 18) {
            String b = idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14);
            if (date(b) != null) return b;
        }
        return "";
    }

    /** under 12 on the day (no birthday = adult), the rule the order form uses */
    static boolean isChild(Passenger p, LocalDate on) {
        LocalDate b = date(p.birthday);
        return b != null && b.plusYears(12).isAfter(on);
    }

    Object savePassenger(Req r, int uid, String id) {
        String name = r.q("name"), idNo = r.q("identityNo"), phone = r.q("phoneNum");
        int type = r.i("identityType", 1);
        if (empty(name)) return BackendServer.failA("请输入乘机人姓名");
        if (empty(idNo)) return BackendServer.failA("请输入证件号码");
        if (type == 1 && !idNo.trim().matches("\\d{17}[\\dXx]|\\d{15}")) return BackendServer.failA("身份证号码格式不正确");
        if (type != 1 && empty(r.q("birthday"))) return BackendServer.failA("请选择出生日期");
        Passenger p = null;
        if (id != null) {
            for (Passenger x : pax(uid)) if (String.valueOf(x.passengerId).equals(id.trim())) p = x;
            if (p == null) return BackendServer.failA("乘机人不存在");
        }
        for (Passenger x : pax(uid)) {
            if (x != p && x.identityNo.equalsIgnoreCase(idNo.trim())) return BackendServer.failA("该证件号码的乘机人已存在");
        }
        if (p == null) {
            p = new Passenger();
            p.passengerId = s.store.nextId("passenger");
            p.userId = uid;
            pax(uid).add(p);
        }
        p.name = name.trim();
        p.identityType = type;
        p.identityNo = idNo.trim().toUpperCase();
        p.phoneNum = phone == null ? "" : phone.trim();
        p.birthday = birthday(r.q("birthday"), type, p.identityNo);
        return BackendServer.okA(String.valueOf(p.passengerId));
    }

    Object deletePassenger(Req r, int uid) {
        String id = r.q("passengerId");
        boolean removed = pax(uid).removeIf(p -> String.valueOf(p.passengerId).equals(id));
        return removed ? BackendServer.okA(id) : BackendServer.failA("乘机人不存在");
    }

    // ------------------------------------------------------------------ flight orders

    String orderNo(String prefix, String seq) {
        return prefix + LocalDateTime.now(ZONE).format(NO) + String.format("%04d", s.store.nextId(seq));
    }

    Object createFlightOrder(Req r, int uid) {
        JsonObject q = obj(r);
        String route = str(q, "routeType"), phone = str(q, "phone");
        JsonObject from = q.has("fromSeat") && q.get("fromSeat").isJsonObject() ? q.getAsJsonObject("fromSeat") : null;
        JsonObject back = q.has("backSeat") && q.get("backSeat").isJsonObject() ? q.getAsJsonObject("backSeat") : null;
        if (from == null || ("RT".equals(route) && back == null)) return BackendServer.failA("请选择航班舱位");
        if (empty(phone) || !phone.matches("1[3-9]\\d{9}")) return BackendServer.failA("请输入正确的手机号");
        List<Passenger> chosen = new ArrayList<>();
        String ids = str(q, "passengerIds");
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (id.trim().isEmpty()) continue;
            Passenger p = null;
            for (Passenger x : pax(uid)) if (String.valueOf(x.passengerId).equals(id.trim())) p = x;
            if (p == null) return BackendServer.failA("乘机人不存在");
            if (!chosen.contains(p)) chosen.add(p);
        }
        if (chosen.isEmpty()) return BackendServer.failA("请添加乘机人");
        int insuranceId = num(q, "insuranceId", 0);
        double insurance = 0;
        if (insuranceId != 0) {
            Insurance ins = null;
            for (Insurance x : rs.insurances) if (x.insuranceId == insuranceId) ins = x;
            if (ins == null) return BackendServer.failA("保险产品不存在");
            insurance = Double.parseDouble(ins.price);
        }
        List<JsonObject> legSeats = new ArrayList<>();
        legSeats.add(from);
        if ("RT".equals(route)) legSeats.add(back);
        // check every leg before anything is reserved
        for (JsonObject ls : legSeats) {
            Flight f = flight(str(ls, "flightNo"));
            LocalDate d = date(str(ls, "flightTime"));
            Seat st = seat(str(ls, "seatCode"));
            if (f == null || st == null || !flies(f, d)) return BackendServer.failA("航班不存在或已停售");
            if (left(f, d, st) < chosen.size()) return BackendServer.failA("余票不足");
        }
        String merge = orderNo("M", "flightMerge");
        List<FOrder> legs = new ArrayList<>();
        for (JsonObject ls : legSeats) {
            FOrder o = new FOrder();
            o.id = s.store.nextId("flightOrder");
            o.uid = uid;
            o.outOrderNo = orderNo("F", "flightOut");
            o.merge = merge;
            o.f = flight(str(ls, "flightNo"));
            o.date = date(str(ls, "flightTime"));
            Seat st = seat(str(ls, "seatCode"));
            o.seatCode = st.code;
            o.seatMsg = st.msg;
            o.cabin = cabinOf(st);
            o.phone = phone;
            for (Passenger p : chosen) {
                Passenger copy = new Passenger();
                copy.passengerId = p.passengerId; copy.userId = p.userId; copy.identityType = p.identityType;
                copy.name = p.name; copy.birthday = p.birthday; copy.identityNo = p.identityNo; copy.phoneNum = p.phoneNum;
                o.pax.add(copy);
                if (isChild(p, o.date)) o.chds++; else o.adults++;
            }
            o.price = price(o.f, o.date, st);
            o.chdPrice = chdPrice(o.f, st);
            o.airportTax = rs.airportTax; o.fuelTax = rs.fuelTax; o.chdAirportTax = rs.chdAirportTax; o.chdFuelTax = rs.chdFuelTax;
            o.insurance = insurance;
            o.payAmount = o.adults * (o.price + o.airportTax + o.fuelTax) + o.chds * (o.chdPrice + o.chdAirportTax + o.chdFuelTax) + o.count() * insurance;
            o.createTime = now();
            o.deadline = o.createTime + PAY_WINDOW_MS;
            reserve(o.f, o.date, o.seatCode, o.count());
            legs.add(o);
        }
        forders.addAll(legs);
        double total = 0;
        for (FOrder o : legs) total += o.payAmount;
        String asked = str(q, "orderAmount");
        if (asked != null && asked.matches("[\\d.]+") && Math.abs(Double.parseDouble(asked) - total) > 0.01) {
            System.out.println("[backend] flight order " + merge + ": the app showed " + asked + ", the total is " + money(total));
        }
        return BackendServer.okA(payData(legs));
    }

    Map<String, Object> segment(FOrder o) {
        return m("outOrderNo", o.outOrderNo, "flightNo", o.f.no, "depAirportName", airport(o.f.depAirport), "arrAirportName", airport(o.f.arrAirport),
                "depCity", cityName(o.f.dep), "arrCity", cityName(o.f.arr), "flightTime", o.date.format(D),
                "week", WEEK[o.date.getDayOfWeek().getValue() - 1], "depTime", o.f.depTime, "arrTime", o.f.arrTime);
    }

    /** CreateOrderData.result: the legs of one merged order, amounts per person summed over the legs */
    Map<String, Object> payData(List<FOrder> legs) {
        FOrder a = legs.get(0);
        double price = 0, tax = 0, fuel = 0, cp = 0, ctax = 0, cfuel = 0, ins = 0, pay = 0;
        for (FOrder o : legs) {
            price += o.price; tax += o.airportTax; fuel += o.fuelTax; cp += o.chdPrice; ctax += o.chdAirportTax; cfuel += o.chdFuelTax;
            ins += o.insurance; pay += o.payAmount;
        }
        return m("routeType", legs.size() > 1 ? "RT" : "OW", "mergeOutOrderNo", a.merge,
                "fromSegment", segment(a), "backSegment", legs.size() > 1 ? segment(legs.get(1)) : null,
                "adultNum", a.adults, "chdNum", a.chds, "price", money(price), "airportTax", money(tax), "fuelTax", money(fuel),
                "chdPrice", money(cp), "chdAirportTax", money(ctax), "chdFuelTax", money(cfuel), "tempAmount", money(ins),
                "lastTime", Math.max(0, a.deadline - now()), "payAmount", money(pay),
                "passengerList", listOf(a.pax, p -> m("name", p.name, "identityNo", p.identityNo, "identityType", p.identityType, "passengerId", p.passengerId)));
    }

    List<FOrder> legs(int uid, String merge) {
        List<FOrder> out = new ArrayList<>();
        for (FOrder o : forders) if (o.uid == uid && o.merge.equals(merge)) out.add(o);
        return out;
    }

    /** the unpaid legs of the merged orders (or legs) listed; none = nothing to pay (amountDue 0) */
    List<FOrder> payableLegs(int uid, String ids) {
        List<FOrder> out = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            for (FOrder o : forders) if (o.uid == uid && o.status == 10 && (o.merge.equals(id.trim()) || o.outOrderNo.equals(id.trim()))) out.add(o);
        }
        return out;
    }

    FOrder forder(int uid, String outOrderNo) {
        for (FOrder o : forders) if (o.uid == uid && !o.deleted && o.outOrderNo.equals(outOrderNo)) return o;
        return null;
    }

    Object paymentData(Req r, int uid) {
        List<FOrder> legs = new ArrayList<>();
        for (FOrder o : legs(uid, String.valueOf(r.q("mergeOutOrderNo")))) if (o.status == 10) legs.add(o);
        return legs.isEmpty() ? BackendServer.failA("订单已支付或已关闭") : BackendServer.okA(payData(legs));
    }

    Map<String, Object> flightListItem(FOrder o) {
        return m("id", o.id, "outOrderNo", o.outOrderNo, "mergeOutOrderNo", o.merge, "logo", airline(o.f).logo,
                "depCity", cityName(o.f.dep), "arrCity", cityName(o.f.arr), "depDate", o.date.format(D), "depTime", o.f.depTime,
                "flightNo", o.f.no, "depName", airport(o.f.depAirport), "arrName", airport(o.f.arrAirport), "orderAmount", money(o.payAmount),
                "orderStatus", o.status, "refundStatus", o.refundStatus, "changeStatus", o.changeStatus);
    }

    /** body {orderStatus?, page, limit}: 10 unpaid, 20 processing, 30 issued, 31 closed, 40 = with a refund or change */
    Object flightOrderList(Req r, int uid) {
        int status = r.i("orderStatus", 0), page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 10));
        List<FOrder> all = new ArrayList<>();
        for (int i = forders.size() - 1; i >= 0; i--) {
            FOrder o = forders.get(i);
            if (o.uid != uid || o.deleted) continue;
            if (status == 40 ? o.refundStatus != 0 || o.changeStatus != 0 : status == 0 || o.status == status) all.add(o);
        }
        List<FOrder> pageItems = all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit));
        return BackendServer.okA(listOf(pageItems, this::flightListItem));
    }

    Map<String, Object> flightOrderDetail(FOrder o) {
        Flight f = o.f;
        Change c = o.change;
        return m("id", o.id, "outOrderNo", o.outOrderNo, "mergeOutOrderNo", o.merge, "customerServiceTel", SERVICE_TEL,
                "orderStatus", o.status, "refundStatus", o.refundStatus, "changeStatus", o.changeStatus, "payChannel", o.payChannel,
                "lastTime", o.status == 10 ? Math.max(0, o.deadline - now()) : 0,
                "depCity", cityName(f.dep), "arrCity", cityName(f.arr), "depDate", o.date.format(D), "depTime", f.depTime,
                "arrDate", o.date.format(D), "arrTime", f.arrTime, "flightTime", f.minutes * 60_000L,
                "depAirportName", airport(f.depAirport), "arrAirportName", airport(f.arrAirport), "airsname", airline(f).name, "logo", airline(f).logo,
                "cabinClass", o.cabin, "planeCnName", f.plane, "planeSize", f.size, "meal", f.meal, "flightNo", f.no, "seatMsg", o.seatMsg,
                "adultNum", o.adults, "chdNum", o.chds, "price", money(o.price), "chdPrice", money(o.chdPrice),
                "airportTax", money(o.airportTax), "fuelTax", money(o.fuelTax), "chdAirportTax", money(o.chdAirportTax), "chdFuelTax", money(o.chdFuelTax),
                "insuranceAmount", money(o.insurance), "phone", o.phone, "payAmount", money(o.payAmount), "createTime", time(o.createTime),
                "isCreateInvoice", o.status == 30,
                "changeDepDate", c == null ? "" : departure(c.f, c.date).format(DM), "changeFlightNo", c == null ? "" : c.f.no,
                "changePayPrice", c == null ? "0" : money(c.payPrice),
                "passengerList", listOf(o.pax, this::paxMap));
    }

    Object cancelFlightOrder(Req r, int uid) {
        FOrder o = forder(uid, r.q("outOrderNo"));
        if (o == null) return BackendServer.failA("订单不存在");
        if (o.status != 10) return BackendServer.failA("该订单不能取消");
        for (FOrder leg : legs(uid, o.merge)) {
            if (leg.status != 10) continue;
            leg.status = 31;
            release(leg.f, leg.date, leg.seatCode, leg.count());
        }
        return BackendServer.okA(o.outOrderNo);
    }

    Object deleteFlightOrder(Req r, int uid) {
        FOrder o = forder(uid, r.q("outOrderNo"));
        if (o == null) return BackendServer.failA("订单不存在");
        boolean settled = (o.refundStatus == 0 || o.refundStatus == 30 || o.refundStatus == 40) && o.changeStatus != 10 && o.changeStatus != 20;
        if (o.status == 10 || o.status == 20 || !settled) return BackendServer.failA("该订单不能删除");
        o.deleted = true;
        return BackendServer.okA(o.outOrderNo);
    }

    static final String[] REASONS = {"", "自愿退票（行程改变）", "身体原因", "", "航班延误或取消"};

    /** body {outOrderNo, refundReason 1/2/4, refundMsg, refundAccessory}: the refund is made at once, to the wallet */
    Object applyRefund(Req r, int uid) {
        FOrder o = forder(uid, r.q("outOrderNo"));
        if (o == null) return BackendServer.failA("订单不存在");
        if (o.status != 30 || (o.refundStatus != 0 && o.refundStatus != 40) || o.changeStatus == 10 || o.changeStatus == 20) {
            return BackendServer.failA("该订单不能退票");
        }
        if (millis(departure(o.f, o.date)) <= now()) return BackendServer.failA("航班已起飞，不能退票");
        int reason = r.i("refundReason", 1);
        // involuntary refunds (illness, delay) are free
        double rate = reason == 1 ? rate(rule(o.seatCode).refunds, o.f, o.date) : 0;
        o.refundReason = reason;
        o.refundMsg = r.q("refundMsg");
        o.refundFee = Math.round((o.adults * o.price + o.chds * o.chdPrice) * rate / 100.0);
        o.refundAmount = o.payAmount - o.refundFee;
        o.applyTime = now();
        o.refundTime = now();
        o.refundStatus = 30;
        release(o.f, o.date, o.seatCode, o.count());
        s.store.refund(uid, o.refundAmount, "机票退款", "airplane", o.outOrderNo);
        return BackendServer.okA(o.outOrderNo);
    }

    Object refundDetail(Req r, int uid) {
        FOrder o = forder(uid, r.q("outOrderNo"));
        if (o == null || o.refundStatus == 0) return BackendServer.failA("没有退票记录");
        String reason = o.refundReason < REASONS.length ? REASONS[o.refundReason] : "";
        if (!empty(o.refundMsg)) reason = reason.isEmpty() ? o.refundMsg : reason + "：" + o.refundMsg;
        List<Object> names = listOf(o.pax, p -> p.name);
        return BackendServer.okA(m("outOrderNo", o.outOrderNo, "applyTime", time(o.applyTime), "refundTime", time(o.refundTime),
                "depName", airport(o.f.depAirport), "arrName", airport(o.f.arrAirport), "orderAmount", money(o.payAmount),
                "chargeAmount", money(o.refundFee), "refundAmount", money(o.refundAmount), "refundReason", reason,
                "refundStatus", o.refundStatus, "refundStatusMsg", o.refundStatus == 30 ? "退票成功" : "退票处理中", "passengerName", names));
    }

    boolean changeable(FOrder o) {
        return o.status == 30 && o.refundStatus == 0 && (o.changeStatus == 0 || o.changeStatus == 30 || o.changeStatus == 40 || o.changeStatus == 50)
                && millis(departure(o.f, o.date)) > now();
    }

    /** the change fee per person of moving the order now */
    double changeFee(FOrder o) {
        double fare = o.count() == 0 ? o.price : (o.adults * o.price + o.chds * o.chdPrice) / o.count();
        return Math.round(fare * rate(rule(o.seatCode).changes, o.f, o.date) / 100.0);
    }

    /** body {flightTime, outOrderNo}: flights of the order's route and cabin on that day, with the fee per person */
    Object changeList(Req r, int uid) {
        FOrder o = forder(uid, r.q("outOrderNo"));
        if (o == null) return BackendServer.failA("订单不存在");
        if (!changeable(o)) return BackendServer.failA("该订单不能改签");
        LocalDate d = date(r.q("flightTime"));
        List<Flight> found = new ArrayList<>();
        for (Flight f : fs.flights) {
            if (!f.dep.equals(o.f.dep) || !f.arr.equals(o.f.arr) || !flies(f, d) || (f == o.f && d.equals(o.date))) continue;
            Seat st = seat(o.seatCode);
            if (left(f, d, st) >= o.count()) found.add(f);
        }
        found.sort(Comparator.comparing(f -> f.depTime));
        return BackendServer.okA(m("depCityCode", o.f.dep, "depCityName", cityName(o.f.dep), "arrCityCode", o.f.arr, "arrCityName", cityName(o.f.arr),
                "cabinClass", o.cabin, "passengerType", o.chds > 0 ? 2 : 1, "flightTime", d == null ? "" : d.format(D),
                "changeFile", rule(o.seatCode).changeFile, "changeMoney", num(changeFee(o)), "flights", listOf(found, f -> flightBean(f, d))));
    }

    /** body {outOrderNo, flightNo, flightTime}: a fee makes the change wait for payment (20), no fee completes it (30) */
    Object createChange(Req r, int uid) {
        FOrder o = forder(uid, r.q("outOrderNo"));
        if (o == null) return BackendServer.failA("订单不存在");
        if (!changeable(o)) return BackendServer.failA("该订单不能改签");
        Flight f = flight(r.q("flightNo"));
        LocalDate d = date(r.q("flightTime"));
        Seat st = seat(o.seatCode);
        if (f == null || !flies(f, d) || !f.dep.equals(o.f.dep) || !f.arr.equals(o.f.arr)) return BackendServer.failA("航班不存在或已停售");
        if (left(f, d, st) < o.count()) return BackendServer.failA("余票不足");
        Change c = new Change();
        c.id = s.store.nextId("flightChange");
        c.changeOrderNo = orderNo("C", "flightChangeNo");
        c.order = o;
        c.f = f;
        c.date = d;
        c.seatCode = o.seatCode;
        c.perPerson = changeFee(o);
        c.payPrice = c.perPerson * o.count();
        c.addTime = now();
        reserve(f, d, c.seatCode, o.count());
        changes.add(c);
        o.change = c;
        if (c.payPrice > 0) {
            c.status = 20;
            o.changeStatus = 20;
        } else {
            completeChange(c);
        }
        return BackendServer.okA(c.changeOrderNo);
    }

    /** the order now flies on the new flight; the old seats go back on sale */
    void completeChange(Change c) {
        FOrder o = c.order;
        release(o.f, o.date, o.seatCode, o.count());
        o.f = c.f;
        o.date = c.date;
        o.changeStatus = 30;
        c.status = 30;
        c.successTime = now();
    }

    Change payableChange(int uid, String no) {
        for (Change c : changes) if (c.order.uid == uid && c.changeOrderNo.equals(String.valueOf(no).trim()) && c.status == 20) return c;
        return null;
    }

    /** q orderId: the order's id (FlightOrderDetailsData.id); its latest change */
    Object changeDetail(Req r, int uid) {
        Change c = null;
        for (Change x : changes) if (x.order.uid == uid && String.valueOf(x.order.id).equals(r.q("orderId"))) c = x;
        if (c == null) return BackendServer.failA("没有改签记录");
        FOrder o = c.order;
        Flight f = c.f;
        LocalDateTime dep = departure(f, c.date);
        Passenger p0 = o.pax.isEmpty() ? new Passenger() : o.pax.get(0);
        return BackendServer.okA(m("id", c.id, "changeOrderNo", c.changeOrderNo, "orderId", o.id, "orderSubId", o.id, "sourceOrderNo", o.outOrderNo,
                "orderStatus", c.status, "payStatus", c.payTime > 0 ? 1 : 0, "payChannel", c.payChannel,
                "payPrice", num(c.payPrice), "ticketChangeCharge", num(c.perPerson), "upgradeClassCharge", 0, "insuranceAmount", o.insurance,
                "addTime", time(c.addTime), "payTime", time(c.payTime), "successTime", time(c.successTime), "failedTime", "",
                "changingTime", time(c.addTime), "updateTime", time(Math.max(c.addTime, Math.max(c.payTime, c.successTime))), "deleted", false,
                "airlineLogo", airline(f).logo, "airlineName", airline(f).name, "flightNo", f.no, "cabiClass", o.cabin,
                "planeCnName", f.plane, "planeSize", f.size, "meal", f.meal,
                "depCity", cityName(f.dep), "depCityCode", f.dep, "depCode", f.depAirport, "depName", airport(f.depAirport), "depDate", dep.format(DM),
                "arrCity", cityName(f.arr), "arrCityCode", f.arr, "arrCode", f.arrAirport, "arrName", airport(f.arrAirport),
                "arrDate", dep.plusMinutes(f.minutes).format(DM), "name", p0.name, "identityNo", p0.identityNo,
                "newTicketNo", c.status == 30 ? "999-" + c.changeOrderNo.substring(c.changeOrderNo.length() - 10) : ""));
    }

    // ------------------------------------------------------------------ hotels

    Hotel hotel(String id) {
        for (Hotel h : hs.hotels) if (String.valueOf(h.hotelId).equals(id == null ? "" : id.trim())) return h;
        return null;
    }

    Room room(Hotel h, String id) {
        if (h != null) for (Room r : h.rooms) if (String.valueOf(r.roomTypeId).equals(id == null ? "" : id.trim())) return r;
        return null;
    }

    String cityNameCn(String code) {
        for (HCity c : hs.cities) if (c.cityCode.equals(code)) return c.cityNameCn;
        return "";
    }

    /** the nightly price: Friday and Saturday nights cost 20% more */
    static double nightly(Room r, LocalDate night) {
        int dow = night.getDayOfWeek().getValue();
        return dow == 5 || dow == 6 ? Math.round(r.price * 1.2) : r.price;
    }

    /** check-in and check-out dates of a query; today and tomorrow when missing or wrong */
    static LocalDate[] stay(String in, String out) {
        LocalDate a = date(in), b = date(out);
        if (a == null || a.isBefore(today())) a = today();
        if (b == null || !b.isAfter(a)) b = a.plusDays(1);
        return new LocalDate[]{a, b};
    }

    int free(Room r, LocalDate in, LocalDate out) {
        int min = r.inventory;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) min = Math.min(min, r.inventory - booked.getOrDefault(r.roomTypeId + "|" + d, 0));
        return Math.max(0, min);
    }

    void book(HOrder o, int sign) {
        for (LocalDate d = o.in; d.isBefore(o.out); d = d.plusDays(1)) booked.merge(o.r.roomTypeId + "|" + d, sign * o.rooms, Integer::sum);
    }

    void unbook(HOrder o) { book(o, -1); }

    /** free cancellation until 18:00 of the check-in day; other rooms can't be cancelled once paid */
    String freeUntil(Room r, LocalDate in, long created) {
        return r.freeCancel ? LocalDateTime.of(in, LocalTime.of(18, 0)).format(DT) : time(created == 0 ? now() : created);
    }

    List<Object> priceList(Room r, LocalDate in, LocalDate out) {
        List<Object> l = new ArrayList<>();
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) l.add(m("stayDate", d.format(D) + " 00:00:00", "price", nightly(r, d)));
        return l;
    }

    Map<String, Object> roomBean(Hotel h, Room r, LocalDate in, LocalDate out) {
        int free = free(r, in, out);
        return m("roomTypeID", String.valueOf(r.roomTypeId), "roomNameCn", r.nameCn, "standardOccupancy", r.standardOccupancy,
                "maxOccupancy", r.maxOccupancy, "bedType", r.bedType, "bedTypeName", r.bedTypeName, "breakfastType", r.breakfastType,
                "roomImageUrl", r.images.isEmpty() ? "" : r.images.get(0), "roomStatus", free > 0 ? 0 : 1, "starRating", h.starRating,
                "currency", "CNY", "ratePlanID", "RP" + r.roomTypeId, "ratePlanName", r.nameCn + (r.breakfastType == 2 ? "（含早）" : ""),
                "inventoryCount", free, "priceList", priceList(r, in, out),
                "ratePlanCancellationPolicyList", List.of(m("amount", 0, "fromDate", freeUntil(r, in, 0))));
    }

    double lowest(Hotel h, LocalDate in) {
        double min = Double.MAX_VALUE;
        for (Room r : h.rooms) min = Math.min(min, nightly(r, in));
        return min;
    }

    static String distance(String lat1, String lon1, String lat2, String lon2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
            double c = Math.acos(Math.min(1, Math.sin(a1) * Math.sin(a2) + Math.cos(a1) * Math.cos(a2) * Math.cos(dl)));
            return String.format("%.1f", 6371 * c);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** body HotelQueryParams: cityCode, dates, keyword/hotelName, startPrice-finishPrice (finish -1 or empty = open), starRating, pages */
    Object searchHotels(Req r) {
        JsonObject q = obj(r);
        String city = str(q, "cityCode"), kw = str(q, "keyword"), name = str(q, "hotelName"), star = str(q, "starRating");
        String lat = str(q, "latitude"), lon = str(q, "longitude");
        LocalDate[] stay = stay(str(q, "checkInDate"), str(q, "checkOutDate"));
        int from = empty(str(q, "startPrice")) ? 0 : num(q, "startPrice", 0), to = empty(str(q, "finishPrice")) ? -1 : num(q, "finishPrice", -1);
        int pageNo = Math.max(1, num(q, "pageNo", 1)), pageSize = Math.max(1, num(q, "pageSize", 15));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Hotel h : hs.hotels) {
            if (!empty(city) && !"0".equals(city) && !h.cityCode.equals(city)) continue;
            boolean match = true;
            for (String word : new String[]{kw, name}) {
                if (!empty(word) && !h.nameCn.contains(word) && !h.addressCn.contains(word) && !h.name.toLowerCase().contains(word.toLowerCase())) match = false;
            }
            if (!match) continue;
            if (!empty(star) && !("," + star.replace(" ", "") + ",").contains("," + h.starRating + ",")) continue;
            double low = lowest(h, stay[0]);
            if (low < from || (to > 0 && low > to)) continue;
            boolean anytime = false;
            for (Room rm : h.rooms) anytime |= rm.freeCancel;
            found.add(m("hotelId", h.hotelId, "name", h.name, "nameCn", h.nameCn, "address", h.addressCn, "addressCn", h.addressCn,
                    "starRating", h.starRating, "lowestPrice", money(low), "memberLowestPrice", money(low), "hotelUrl", h.images.isEmpty() ? "" : h.images.get(0),
                    "latitude", h.latitude, "longitude", h.longitude, "distance", empty(lat) || empty(lon) ? "" : distance(lat, lon, h.latitude, h.longitude),
                    "expired", Integer.parseInt(h.starRating) >= 5, "anytime", anytime, "advertising", false, "collect", "0", "sold", String.valueOf(h.sold)));
        }
        int total = found.size();
        List<Map<String, Object>> items = found.subList(Math.min(total, (pageNo - 1) * pageSize), Math.min(total, pageNo * pageSize));
        return BackendServer.okA(m("isAdmin", false, "pageNo", pageNo, "pageSize", pageSize, "pages", (total + pageSize - 1) / pageSize,
                "total", total, "items", items));
    }

    Object hotelDetail(Req r) {
        JsonObject q = obj(r);
        Hotel h = hotel(empty(str(q, "hotelId")) ? r.q("hotelId") : str(q, "hotelId"));
        if (h == null) return BackendServer.failA("酒店不存在");
        LocalDate[] stay = stay(str(q, "checkInDate"), str(q, "checkOutDate"));
        List<Object> images = new ArrayList<>(), roomImages = new ArrayList<>(), rooms = new ArrayList<>();
        for (int i = 0; i < h.images.size(); i++) {
            images.add(m("hotelId", h.hotelId, "id", h.hotelId * 10 + i, "imageCaption", h.nameCn, "imageOrder", i, "imageUrl", h.images.get(i)));
        }
        for (Room rm : h.rooms) {
            rooms.add(roomBean(h, rm, stay[0], stay[1]));
            for (String u : rm.images) roomImages.add(m("hotelId", String.valueOf(h.hotelId), "roomId", String.valueOf(rm.roomTypeId), "id", String.valueOf(rm.roomTypeId), "imageUrl", u, "defaultImage", u));
        }
        return BackendServer.okA(m("hotelId", h.hotelId, "nameCn", h.nameCn, "addressCn", h.addressCn, "cityCode", h.cityCode, "cityNameCn", cityNameCn(h.cityCode),
                "countryCode", "CN", "countryNameCn", "中国", "starRating", h.starRating, "latitude", h.latitude, "longitude", h.longitude,
                "telephone", h.telephone, "propertyCategory", "酒店", "updateDate", today().format(D),
                "facilities", listOf(h.facilities, x -> m("descriptionCn", x)),
                "hotelDescription", List.of(m("hotelId", h.hotelId, "id", h.hotelId, "hotelDescriptionCn", h.description, "hotelDescription", h.description)),
                "hotelAreaAttractions", new ArrayList<>(), "policyList", new ArrayList<>(),
                "hotelImageList", images, "roomImageList", roomImages, "ratePlanList", rooms));
    }

    Object hotelFacilities(Req r) {
        Hotel h = hotel(r.q("hotelId"));
        if (h == null) return BackendServer.failA("酒店不存在");
        Map<String, Object> out = new LinkedHashMap<>(facilities);
        out.put("hotelId", h.hotelId);
        out.put("facilityList", h.facilities);
        return BackendServer.okA(out);
    }

    Object roomDetail(Req r) {
        Hotel h = hotel(r.q("hotelId"));
        Room rm = room(h, r.q("roomId"));
        if (rm == null) return BackendServer.failA("房型不存在");
        return BackendServer.okA(m("hotelId", String.valueOf(h.hotelId), "roomTypeId", String.valueOf(rm.roomTypeId), "roomImageUrl", rm.images,
                "roomTypeAttribute", m("nameCn", rm.nameCn, "hotelId", h.hotelId, "roomTypeId", rm.roomTypeId, "size", rm.size,
                        "maxoccupancy", rm.maxOccupancy + "人", "hasWifi", rm.hasWifi, "hasWindow", rm.hasWindow)));
    }

    /** body OrderCreateParams: 1-3 rooms, at most the rooms left for every night; price = nightly prices x rooms */
    Object confirmBooking(Req r, int uid) {
        JsonObject q = obj(r);
        Hotel h = hotel(str(q, "hotelId"));
        Room rm = room(h, str(q, "roomTypeId"));
        if (rm == null && h != null) {
            for (Room x : h.rooms) if (("RP" + x.roomTypeId).equals(str(q, "ratePlanID"))) rm = x;
        }
        if (rm == null) return BackendServer.failA("房型不存在");
        LocalDate in = date(str(q, "checkInDate")), out = date(str(q, "checkOutDate"));
        if (in == null || out == null || in.isBefore(today()) || !out.isAfter(in)) return BackendServer.failA("入住日期不正确");
        if (java.time.temporal.ChronoUnit.DAYS.between(in, out) > 30) return BackendServer.failA("最多预订30晚");
        int rooms = num(q, "numOfRooms", 1);
        if (rooms < 1 || rooms > 3) return BackendServer.failA("每单可预订1-3间");
        if (rooms > free(rm, in, out)) return BackendServer.failA("房量不足");
        JsonObject contact = q.has("contact") && q.get("contact").isJsonObject() ? q.getAsJsonObject("contact") : new JsonObject();
        String phone = str(contact, "phone");
        if (empty(str(contact, "name"))) return BackendServer.failA("请输入入住人");
        if (empty(phone) || !phone.matches("1[3-9]\\d{9}")) return BackendServer.failA("请输入正确的手机号");
        HOrder o = new HOrder();
        o.id = s.store.nextId("hotelOrder");
        o.uid = uid;
        o.orderNo = orderNo("H", "hotelOrderNo");
        o.h = h;
        o.r = rm;
        o.in = in;
        o.out = out;
        o.rooms = rooms;
        o.contact = str(contact, "name");
        o.phone = phone;
        int persons = 0;
        if (q.has("guestList") && q.get("guestList").isJsonArray()) {
            for (JsonElement g : q.getAsJsonArray("guestList")) persons += Math.max(1, num(g.getAsJsonObject(), "adultCount", 1) + num(g.getAsJsonObject(), "childCount", 0));
        }
        o.persons = persons == 0 ? rooms : persons;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) { o.nightly.add(nightly(rm, d)); o.price += nightly(rm, d) * rooms; }
        o.createTime = now();
        o.deadline = o.createTime + PAY_WINDOW_MS;
        book(o, 1);
        horders.add(o);
        String asked = str(q, "orderPrice");
        if (asked != null && asked.matches("[\\d.]+") && Math.abs(Double.parseDouble(asked) - o.price) > 0.01) {
            System.out.println("[backend] hotel order " + o.orderNo + ": the app sent " + asked + ", the price is " + money(o.price));
        }
        return BackendServer.okA(hotelOrderMap(o));
    }

    static String statusText(int st) {
        switch (st) {
            case 0: return "待付款";
            case 10: return "已完成";
            case 20: return "已确认";
            case 30: return "已退款";
            case 50: return "已取消";
            default: return "已关闭";
        }
    }

    boolean payCancelable(HOrder o) {
        return o.status == 20 && o.r.freeCancel && now() < millis(LocalDateTime.parse(freeUntil(o.r, o.in, o.createTime), DT));
    }

    /** HotelOrderDetailsData.result and HotelOrderReponse items share this shape */
    Map<String, Object> hotelOrderMap(HOrder o) {
        List<Object> prices = new ArrayList<>();
        LocalDate d = o.in;
        for (double p : o.nightly) { prices.add(m("stayDate", d.format(D) + " 00:00:00", "price", p)); d = d.plusDays(1); }
        String image = o.h.images.isEmpty() ? "" : o.h.images.get(0), roomImage = o.r.images.isEmpty() ? "" : o.r.images.get(0);
        return m("orderNo", o.orderNo, "orderDate", time(o.createTime), "checkInDate", o.in.format(D), "checkOutDate", o.out.format(D),
                "hotelId", String.valueOf(o.h.hotelId), "hotelName", o.h.nameCn, "hotelAddress", o.h.addressCn, "hotelImageUrl", image,
                "roomName", o.r.nameCn, "roomImageUrl", roomImage, "roomBreakfastType", o.r.breakfastType,
                "numOfRooms", o.rooms, "numOfPerson", o.persons, "orderPrice", o.price, "status", o.status, "statusText", statusText(o.status),
                "needPayRemaining", o.status == 0 ? Math.max(0, (o.deadline - now()) / 1000) : 0,
                "isDelete", o.status != 0 && o.status != 20, "isNotPayCancel", o.status == 0, "isPayCancel", payCancelable(o),
                "telephone", o.h.telephone, "customerServiceTel", SERVICE_TEL,
                "contact", m("name", m("first", o.contact, "last", ""), "phone", o.phone),
                "hotel", m("hotelID", String.valueOf(o.h.hotelId), "hotelName", o.h.nameCn, "totalPrice", o.price,
                        "destination", m("cityCode", o.h.cityCode),
                        "cancellationPolicyList", List.of(m("fromDate", freeUntil(o.r, o.in, o.createTime), "amount", o.r.freeCancel ? 0 : o.price)),
                        "ratePlanList", List.of(m("ratePlanID", "RP" + o.r.roomTypeId, "ratePlanName", o.r.nameCn, "totalPrice", o.price,
                                "breakfastType", o.r.breakfastType, "bedType", o.r.bedType, "standardOccupancy", o.r.standardOccupancy,
                                "maxOccupancy", o.r.maxOccupancy, "inventoryCount", o.rooms, "currency", "CNY", "priceList", prices))));
    }

    HOrder horder(int uid, String orderNo) {
        for (HOrder o : horders) if (o.uid == uid && !o.deleted && o.orderNo.equals(orderNo)) return o;
        return null;
    }

    List<HOrder> payableHotelOrders(int uid, String ids) {
        List<HOrder> out = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            HOrder o = horder(uid, id.trim());
            if (o != null && o.status == 0) out.add(o);
        }
        return out;
    }

    /** q status ("" all, 0 unpaid, 20 confirmed, 30 refunded...), pageNo, pageSize; newest first */
    Object hotelOrderList(Req r, int uid) {
        String status = r.q("status");
        int pageNo = Math.max(1, r.i("pageNo", 1)), pageSize = Math.max(1, r.i("pageSize", 10));
        List<HOrder> all = new ArrayList<>();
        for (int i = horders.size() - 1; i >= 0; i--) {
            HOrder o = horders.get(i);
            if (o.uid == uid && !o.deleted && (empty(status) || String.valueOf(o.status).equals(status.trim()))) all.add(o);
        }
        int total = all.size();
        List<HOrder> page = all.subList(Math.min(total, (pageNo - 1) * pageSize), Math.min(total, pageNo * pageSize));
        return BackendServer.okA(m("pageNo", pageNo, "pageSize", pageSize, "total", total, "pages", (total + pageSize - 1) / pageSize,
                "items", listOf(page, this::hotelOrderMap)));
    }

    Object notPayCancel(Req r, int uid) {
        HOrder o = horder(uid, r.q("orderNo"));
        if (o == null) return BackendServer.failA("订单不存在");
        if (o.status != 0) return BackendServer.failA("该订单不能取消");
        o.status = 50;
        unbook(o);
        return BackendServer.okA(o.orderNo);
    }

    /** asks to cancel a paid order: answers the confirmId that payConfirmCancel then confirms with the reason */
    Object payCancel(Req r, int uid) {
        HOrder o = horder(uid, r.q("orderNo"));
        if (o == null) return BackendServer.failA("订单不存在");
        if (!payCancelable(o)) return BackendServer.failA("该订单已过免费取消时间，不能取消");
        o.confirmId = "RC" + o.orderNo.substring(1);
        return BackendServer.okA(m("confirmId", o.confirmId, "orderNo", o.orderNo, "refundAmount", o.price));
    }

    /** form confirmId, orderNo, reason, directions: cancels, frees the rooms and refunds the price to the wallet */
    Object payConfirmCancel(Req r, int uid) {
        HOrder o = horder(uid, r.q("orderNo"));
        if (o == null) return BackendServer.failA("订单不存在");
        if (o.confirmId == null || !o.confirmId.equals(r.q("confirmId"))) return BackendServer.failA("请先申请取消订单");
        if (!payCancelable(o)) return BackendServer.failA("该订单不能取消");
        if (empty(r.q("reason"))) return BackendServer.failA("请选择取消原因");
        o.reason = r.q("reason");
        o.directions = r.q("directions");
        o.status = 30;
        o.refundTime = now();
        unbook(o);
        s.store.refund(uid, o.price, "酒店退款", "hotel", o.orderNo);
        return BackendServer.okA(o.orderNo);
    }

    Object deleteHotelOrder(Req r, int uid) {
        HOrder o = horder(uid, r.q("hotelOrderSn"));
        if (o == null) return BackendServer.failA("订单不存在");
        if (o.status == 0 || o.status == 20) return BackendServer.failA("该订单不能删除");
        o.deleted = true;
        return BackendServer.okA(o.orderNo);
    }
}
