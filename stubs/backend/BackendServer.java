// Stand-in for the app's backend server: answers the app's JSON POST calls from its own data.json, with
// per-server state (issued tokens, read flags); days and months in the data are offsets from today.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.InetSocketAddress;
import java.time.*;
import java.time.format.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.IntFunction;

public class BackendServer {
  private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  private static final BigDecimal ZERO = BigDecimal.ZERO;
  private final HttpServer http;
  private final JsonObject db;
  private final Set<String> tokens = new HashSet<>();

  /** A request answered with an error code and message. */
  private static class Fail extends RuntimeException {
    final String code;
    Fail(String code, String msg) { super(msg); this.code = code; }
  }

  private BackendServer(int port) throws IOException {
    try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("data.json"), "UTF-8")) {
      db = GSON.fromJson(r, JsonObject.class);
    }
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  public static BackendServer start(int port) {
    try {
      return new BackendServer(port);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int getPort() { return http.getAddress().getPort(); }

  public void stop() { http.stop(0); }

  public static void main(String[] args) {
    BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
    System.out.println("Backend stand-in serving at http://127.0.0.1:" + s.getPort() + "/");
  }

  private synchronized void handle(HttpExchange ex) throws IOException {
    JsonObject res;
    try {
      JsonObject body;
      try (Reader r = new InputStreamReader(ex.getRequestBody(), "UTF-8")) {
        body = GSON.fromJson(r, JsonObject.class);
      } catch (RuntimeException e) {
        throw new Fail("400", "请求体不是JSON对象");
      }
      String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
      res = obj("code", "200", "msg", "成功", "data", route(path, body == null ? new JsonObject() : body));
    } catch (Fail f) {
      res = obj("code", f.code, "msg", f.getMessage(), "data", null);
    } catch (RuntimeException e) {
      res = obj("code", "500", "msg", "服务器内部错误: " + e, "data", null);
    }
    byte[] out = GSON.toJson(res).getBytes("UTF-8");
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private Object route(String path, JsonObject b) {
    switch (path) {
      case "user/torrelix-riet-login": {
        JsonObject u = login(b, "loginName");
        return obj("token", u.get("token"), "entName", u.get("entName"), "realName", u.get("realName"));
      }
      case "user/torrelix-riet-cusLogin": {
        JsonObject u = login(b, "username");
        return obj("token", u.get("token"), "contact", u.get("contact"), "cusInfo", obj("cusId", u.get("cusId"), "cusName", u.get("cusName")));
      }
      case "container/torrelix-riet-list":
        checkToken(b);
        return db.get("sites");
      case "message/torrelix-riet-list": {
        checkToken(b);
        JsonArray all = arr(db, "messages");
        return paged(all.size(), b, "pageNo", "pageTotals", "messageList", i -> {
          JsonArray m = all.get(i).getAsJsonArray();
          return obj("id", m.get(0), "title", m.get(1), "time", time(m), "isRead", m.get(4));
        });
      }
      case "message/torrelix-riet-detail": return messageDetail(message(b));
      case "message/torrelix-riet-changeStatus":
        message(b).set(4, new JsonPrimitive(1));
        return true;
      case "BuyAndSell/torrelix-riet-day-buy": return dayBuy(site(b, "energyStationId"));
      case "BuyAndSell/torrelix-riet-day-sell": return sellPage(bill(b), b);
      case "BuyAndSell/torrelix-riet-monthSettle": {
        List<JsonObject> ms = months(b);
        JsonObject o = paged(ms.size(), b, "pageNumber", "totalPage", "energyStationSettleMonthList", i -> {
          JsonArray t = arr(ms.get(i), "total");
          return obj("inMonth", YearMonth.now().plusMonths(ms.get(i).get("m").getAsInt()).toString(), "monBuyTotal", t.get(0),
              "monExpenditureTotal", t.get(1), "monProfitTotal", profit(t), "settleMonthId", ms.get(i).get("id"));
        });
        o.addProperty("currentPage", num(b, "pageNumber"));
        return o;
      }
      case "BuyAndSell/torrelix-riet-monthSettleDeatil-Buy": {
        JsonObject m = month(b), site = site(b, "energyStationId");
        if (m == null || !m.has("buy")) return obj("inMonth", b.get("inMonth"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement r : arr(m, "buy")) rows.add(energy(r, site));
        return obj("inMonth", b.get("inMonth"), "monthProfit", profit(arr(m, "total")), "settleMonthId", m.get("id"), "buyEnergyInfoList", rows);
      }
      case "BuyAndSell/torrelix-riet-monthSettleDeatil-Sell": return sellPage(month(b), b);
      case "integratedEnergy/torrelix-riet-index": return integratedIndex(figures(b, "UES"), b);
      case "integratedEnergy/torrelix-riet-operation": {
        JsonObject day = ofDay(figures(b, "UES"), "run", b);
        JsonArray res = new JsonArray();
        if (day != null) { // output ("2") and input ("1") energy, rows [lable, energyType, count, unit]
          res.add(obj("category", "2", "energy", labelled(arr(day, "out"), "lable", "energyType", "count", "unit")));
          res.add(obj("category", "1", "energy", labelled(arr(day, "in"), "lable", "energyType", "count", "unit")));
        }
        return res;
      }
      case "photovoltaic/torrelix-riet-photovoltaicIndex": {
        JsonObject f = figures(b, "PVS");
        JsonArray p = arr(f, "plan"); // [month achieved, month plan, year achieved, year plan]
        return obj("phoIncome", income(f, b), "phoEnvPro", f.get("env"), "phoPlanAchieve", obj("monthAchieve", s(p.get(0)),
            "monthRate", percent(dec(p.get(0)), dec(p.get(1))), "yearAchieve", s(p.get(2)), "yearRate", percent(dec(p.get(2)), dec(p.get(3)))));
      }
      case "photovoltaic/torrelix-riet-photovoltaicWorkCondition": return pvWork(figures(b, "PVS"), b);
      default: throw new Fail("404", "接口不存在: " + path);
    }
  }

  /** Checks the credentials and issues a new token; returns the user with that token. */
  private JsonObject login(JsonObject b, String nameKey) {
    JsonObject u = db.getAsJsonObject("user").deepCopy();
    if (!str(b, nameKey).equals(s(u.get("loginName"))) || !str(b, "password").equals(s(u.get("password")))) {
      throw new Fail("500", "用户名或密码错误");
    }
    u.addProperty("token", UUID.randomUUID().toString());
    tokens.add(s(u.get("token")));
    return u;
  }

  private void checkToken(JsonObject b) {
    JsonElement t = b.get("token");
    if (t == null || !t.isJsonPrimitive() || !tokens.contains(s(t))) throw new Fail("401", "未登录或登录已失效");
  }

  /** A stored message: [id, title, dayOffset, "HH:mm", isRead, [income, expenditure] per messageSites entry]. */
  private JsonArray message(JsonObject b) {
    String id = str(b, "id");
    for (JsonElement e : arr(db, "messages")) if (e.getAsJsonArray().get(0).getAsString().equals(id)) return e.getAsJsonArray();
    throw new Fail("400", "消息不存在: " + id);
  }

  private static String time(JsonArray m) {
    return LocalDate.now().plusDays(m.get(2).getAsInt()) + " " + s(m.get(3));
  }

  /** One profit row per site, highest earnings first. */
  private JsonObject messageDetail(JsonArray m) {
    JsonArray names = arr(db, "messageSites"), money = m.get(5).getAsJsonArray();
    JsonElement unit = db.get("messageUnit");
    List<JsonObject> rows = new ArrayList<>();
    for (int i = 0; i < names.size(); i++) {
      BigDecimal in = dec(money.get(2 * i)), out = dec(money.get(2 * i + 1));
      rows.add(obj("title", names.get(i), "income", in.toPlainString(), "income_unit", unit, "expenditure", out.toPlainString(),
          "expenditure_unit", unit, "earnings", in.subtract(out).toPlainString(), "earnings_unit", unit));
    }
    rows.sort(Comparator.comparing((JsonObject r) -> dec(r.get("earnings"))).reversed());
    return obj("title", m.get(1), "time", time(m), "detail", rows);
  }

  private JsonObject bill(JsonObject b) {
    return db.getAsJsonObject("bills").getAsJsonObject(site(b, "energyStationId").get("containerId").getAsString());
  }

  /**
   * An energy row. Buy rows [type, priceId, price, (dayCount,) monthCount] are sold to the station (buyer);
   * sell rows [type, priceId, price, companyKey, (dayCount,) monthCount] have no buyer. Amount = price * count.
   */
  private JsonObject energy(JsonElement row, JsonObject buyer) {
    JsonArray r = row.getAsJsonArray();
    boolean buy = buyer != null, day = r.size() == (buy ? 5 : 6);
    String co = buy ? s(buyer.get("containerId")) : s(r.get(3)), my = buy ? "Buy" : "Sell", other = buy ? "Sell" : "Buy";
    BigDecimal price = dec(r.get(2)), mon = dec(r.get(r.size() - 1)), today = day ? dec(r.get(r.size() - 2)) : ZERO;
    return obj("energyTypeKey", r.get(0), "energyTypeValue", db.getAsJsonObject("energies").get(s(r.get(0))), "energyUnitPriceId", r.get(1),
        "sellToCompanyName", buy ? buyer.get("containerName") : db.getAsJsonObject("companies").get(co), "sellToCompanyKey", co, "energyUnitPrice", price,
        "day" + my + "Count", today, "month" + my + "Count", mon, "day" + other + "Count", ZERO, "month" + other + "Count", ZERO,
        "day" + my + "Expenditure", amount(price, today), "month" + my + "Expenditure", amount(price, mon),
        "day" + other + "Expenditure", amount(price, ZERO), "month" + other + "Expenditure", amount(price, ZERO));
  }

  private JsonObject dayBuy(JsonObject site) {
    JsonObject bill = db.getAsJsonObject("bills").getAsJsonObject(s(site.get("containerId")));
    BigDecimal buy = ZERO, sell = ZERO;
    JsonArray companies = new JsonArray();
    if (bill != null) {
      for (JsonElement c : arr(bill, "buy")) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement r : arr(c, "rows")) rows.add(energy(r, site));
        for (JsonObject r : rows) buy = buy.add(dec(r.get("dayBuyExpenditure")));
        companies.add(obj("buyFromCompanyId", c.getAsJsonObject().get("id"), "buyFromCompanyName", c.getAsJsonObject().get("name"), "buyEnergyInfoList", rows));
      }
      for (JsonElement r : arr(bill, "sell")) sell = sell.add(dec(energy(r, null).get("daySellExpenditure")));
    }
    BigDecimal profit = sell.subtract(buy).setScale(2, RoundingMode.HALF_UP);
    return obj("essmbInfo", obj("dayGrossProfitRate", sell.signum() == 0 ? "0.00" : percent(profit, sell), "dayProfit", profit.toPlainString(),
        "energyStationId", site.get("containerId"), "energyStationName", site.get("containerName")), "buyEnergyCompanyList", companies);
  }

  private JsonObject sellPage(JsonObject holder, JsonObject b) {
    JsonArray rows = holder == null || !holder.has("sell") ? new JsonArray() : arr(holder, "sell");
    return paged(rows.size(), b, "pageNumber", "allPage", "sellToEnergyInfoList", i -> energy(rows.get(i), null));
  }

  /** Settled months {m: month offset, id, total: [buy, other expenditure, sell], buy/sell rows if billed}, newest first. */
  private List<JsonObject> months(JsonObject b) {
    JsonObject bill = bill(b);
    List<JsonObject> ms = new ArrayList<>();
    if (bill != null) for (JsonElement m : arr(bill, "months")) ms.add(m.getAsJsonObject());
    ms.sort(Comparator.comparing((JsonObject m) -> m.get("m").getAsInt()).reversed());
    return ms;
  }

  /** The settled month of the "yyyy-MM" parameter inMonth, or null. */
  private JsonObject month(JsonObject b) {
    String s = str(b, "inMonth");
    long offset;
    try {
      offset = ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.parse(s, DateTimeFormatter.ofPattern("yyyy-MM")));
    } catch (DateTimeParseException e) {
      throw new Fail("400", "月份格式错误，应为yyyy-MM: " + s);
    }
    for (JsonObject m : months(b)) if (m.get("m").getAsInt() == offset) return m;
    return null;
  }

  /** Sell income minus purchases minus other expenditure. */
  private static BigDecimal profit(JsonArray t) {
    return dec(t.get(2)).subtract(dec(t.get(0))).subtract(dec(t.get(1))).setScale(2, RoundingMode.HALF_UP);
  }

  /** The figures of the requested station, which must be of the given type (UES or PVS). */
  private JsonObject figures(JsonObject b, String type) {
    JsonObject site = site(b, "stationId");
    if (!type.equals(s(site.get("containerType")))) throw new Fail("400", "站点类型错误，需要" + type + "类型的站点");
    JsonObject f = db.getAsJsonObject(type.toLowerCase()).getAsJsonObject(s(site.get("containerId")));
    if (f == null) throw new Fail("400", "站点暂无数据");
    return f;
  }

  /** The figures in f.key stored under the day offset of the "yyyy-MM-dd" parameter date, or null. */
  private static JsonObject ofDay(JsonObject f, String key, JsonObject b) {
    String s = str(b, "date");
    try {
      return f.getAsJsonObject(key).getAsJsonObject("" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd"))));
    } catch (DateTimeParseException e) {
      throw new Fail("400", "日期格式错误，应为yyyy-MM-dd: " + s);
    }
  }

  /** Sale totals [month, year, all] and the income curve of the 15 days ending today (its last point is today's total). */
  private static JsonObject income(JsonObject f, JsonObject b) {
    JsonArray in = arr(f, "income"), sale = arr(f, "sale"), time = new JsonArray();
    for (int i = 14; i >= 0; i--) time.add(LocalDate.now().minusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")));
    return obj("siteId", b.get("stationId"), "daySaleTotal", in.get(in.size() - 1).getAsString(), "monSaleTotal", s(sale.get(0)),
        "yearSaleTotal", s(sale.get(1)), "sumSaleamtTotal", s(sale.get(2)), "time", time, "income", strings(in));
  }

  private static JsonObject integratedIndex(JsonObject f, JsonObject b) {
    JsonObject o = income(f, b);
    JsonArray in = arr(f, "income"), out = arr(f, "expenditure"), profit = new JsonArray();
    for (int i = 0; i < in.size(); i++) profit.add(dec(in.get(i)).subtract(dec(out.get(i))).toPlainString());
    o.add("saving", f.get("saving"));
    o.add("abatement", f.get("abatement"));
    o.add("expenditure", strings(out));
    o.add("profit", profit);
    o.add("details", obj("energySupply", labelled(arr(f, "supply"), "label", "money"), "energyMoney", labelled(arr(f, "money"), "label", "money")));
    return o;
  }

  /** Hourly power (kW) from hour h0 on; the day's quantity (kWh) is their sum, hours = quantity / capacity. */
  private static JsonObject pvWork(JsonObject f, JsonObject b) {
    JsonObject day = ofDay(f, "work", b);
    if (day == null) return new JsonObject();
    JsonArray power = arr(day, "powder"), time = new JsonArray();
    BigDecimal quantity = ZERO;
    for (int i = 0; i < power.size(); i++) {
      time.add(String.format("%02d:00", day.get("h0").getAsInt() + i));
      quantity = quantity.add(dec(power.get(i)));
    }
    return obj("quantity", quantity.toPlainString(), "hours", quantity.divide(dec(f.get("capacityKw")), 2, RoundingMode.HALF_UP).toPlainString(),
        "sysEff", day.get("sysEff"), "time", time, "powder", strings(power), "radiate", strings(arr(day, "radiate")), "weather", day.get("weather"));
  }

  private static String str(JsonObject b, String key) {
    JsonElement e = b.get(key);
    if (e == null || !e.isJsonPrimitive() || s(e).trim().isEmpty()) throw new Fail("400", "缺少参数" + key);
    return s(e).trim();
  }

  /** A positive whole number; 20 and 20.0 are both accepted. */
  private static int num(JsonObject b, String key) {
    String s = str(b, key);
    try {
      double d = Double.parseDouble(s);
      if (d >= 1 && d <= 10000 && d == Math.floor(d)) return (int) d;
    } catch (NumberFormatException ignored) {
    }
    throw new Fail("400", "参数" + key + "格式错误: " + s);
  }

  private JsonObject site(JsonObject b, String key) {
    String id = str(b, key);
    for (JsonElement e : arr(db, "sites")) if (s(e.getAsJsonObject().get("containerId")).equals(id)) return e.getAsJsonObject();
    throw new Fail("400", "站点不存在: " + id);
  }

  /** {pagesKey: page count, listKey: items of the 1-based page}, pageSize from the body; item(i) builds the i-th of n items. */
  private static JsonObject paged(int n, JsonObject b, String pageKey, String pagesKey, String listKey, IntFunction<JsonObject> item) {
    int size = num(b, "pageSize"), no = num(b, pageKey);
    JsonArray a = new JsonArray();
    for (int i = (no - 1) * size; i < Math.min(n, no * size); i++) a.add(item.apply(i));
    return obj(pagesKey, (n + size - 1) / size, listKey, a);
  }

  private static BigDecimal amount(BigDecimal price, BigDecimal count) {
    return price.multiply(count).setScale(2, RoundingMode.HALF_UP);
  }

  private static String percent(BigDecimal part, BigDecimal whole) {
    return part.multiply(new BigDecimal(100)).divide(whole, 2, RoundingMode.HALF_UP).toPlainString();
  }

  private static BigDecimal dec(JsonElement e) {
    return e.getAsBigDecimal();
  }

  private static String s(JsonElement e) {
    return e.getAsString();
  }

  private static JsonArray arr(JsonElement o, String key) {
    return o.getAsJsonObject().getAsJsonArray(key);
  }

  private static JsonArray strings(JsonArray nums) {
    JsonArray a = new JsonArray();
    for (JsonElement e : nums) a.add(s(e));
    return a;
  }

  /** Objects from arrays of values, one key per position. */
  private static JsonArray labelled(JsonArray rows, String... keys) {
    JsonArray a = new JsonArray();
    for (JsonElement r : rows) {
      JsonObject o = new JsonObject();
      for (int i = 0; i < keys.length; i++) o.add(keys[i], r.getAsJsonArray().get(i));
      a.add(o);
    }
    return a;
  }

  /** A JSON object from alternating keys and values (strings, numbers, booleans, lists or JSON trees). */
  private static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
    return o;
  }
}
