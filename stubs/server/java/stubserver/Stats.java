// Stands in for the backend's statistics area: every figure is aggregated from the stored orders, fuel and expenditure records.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;
import java.util.function.Function;

import static stubserver.Db.*;
import static stubserver.StubServer.on;

final class Stats {
    static final class Agg {
        final String name;
        int orders, checked, onTime, overTime;
        double amount, volume, hours, cAmount, cVolume, cHours, cFuel, cCom;

        Agg(String name) { this.name = name; }

        void add(Db db, JSONObject r) {
            JSONObject v = db.get("veh", I(r, "VehicleId"));
            double h = Orders.hours(r);
            orders++;
            amount += D(r, "Amount");
            volume += D(r, "Volume");
            hours += h;
            if (Orders.onTime(r)) onTime++;
            else overTime++;
            if (!B(r, "IsChecked")) return;
            checked++;
            cAmount += D(r, "Amount");
            cVolume += D(r, "ActualVolume");
            cHours += h;
            cFuel += v == null ? 0 : h * D(v, "Mpg");
            cCom += D(r, "Volume");
        }

        JSONObject row(String p) {
            return o("Name", name, p + "Orders", orders, p + "Amount", r2(amount), p + "Volume", r2(volume), p + "WorkTime", r2(hours), p + "OnTime", onTime,
                    p + "OverTime", overTime, "OnTimeOrders", onTime, "OverTimeOrders", overTime, "Checked" + p + "Orders", checked,
                    "Checked" + p + "Amount", r2(cAmount), "Checked" + p + "Volume", r2(cVolume), "Checked" + p + "WorkTime", r2(cHours),
                    "Checked" + p + "Fuel", r2(cFuel), "Checked" + p + "ComVolume", r2(cCom), p + "ActualAmount", r2(cAmount), p + "UnPayAmount", r2(amount - cAmount));
        }
    }

    static List<JSONObject> done(Req q) {
        String[] r = range(q.s("StartTime"), q.s("EndTime"));
        int cid = q.cid();
        List<JSONObject> l = q.db.find("ord", x -> I(x, "CompanyId") == cid && I(x, "State") == 4 && in(S(x, "OrderTime"), r));
        l.sort(Comparator.comparing(x -> S(x, "OrderTime")));
        return l;
    }

    static Collection<Agg> group(Req q, Function<JSONObject, List<String>> key) {
        Map<String, Agg> m = new LinkedHashMap<>();
        for (JSONObject r : done(q)) for (String k : key.apply(r)) m.computeIfAbsent(k, Agg::new).add(q.db, r);
        return m.values();
    }

    static String vehicle(Db db, JSONObject r) {
        JSONObject v = db.get("veh", I(r, "VehicleId"));
        return v != null ? S(v, "Name") : "外请:" + S(r, "OutSideName");
    }

    static String project(Db db, JSONObject r, String k, String none) {
        JSONObject p = db.get("proj", I(r, "CustomerId"));
        String s = p == null ? "" : S(p, k);
        return s.isEmpty() ? none : s;
    }

    static JSONObject statistics(Req q, Function<JSONObject, List<String>> key) {
        Agg t = new Agg("");
        for (JSONObject r : done(q)) t.add(q.db, r);
        JSONObject s = t.row("Sum");
        List<JSONObject> rows = new ArrayList<>();
        for (Agg a : group(q, key)) rows.add(a.row(""));
        s.put("dyList", rows);
        return s;
    }

    static JSONObject analysis(Req q, Function<JSONObject, List<String>> key) {
        Collection<Agg> g = group(q, key);
        JSONObject a = o("MaxOrder", 0.0, "MaxAmount", 0.0, "MaxVolume", 0.0, "MaxWorkTime", 0.0, "Amounts", new JSONArray(), "Orders", new JSONArray(),
                "Volumes", new JSONArray(), "WorkTimes", new JSONArray());
        for (Agg x : g) {
            a.getJSONArray("Amounts").add(o("Name", x.name, "SumAmount", r2(x.amount), "CheckedAmount", r2(x.cAmount)));
            a.getJSONArray("Orders").add(o("Name", x.name, "SumOrders", x.orders, "CheckedOrders", x.checked, "OnTimeOrders", x.onTime, "OverTimeOrders", x.overTime));
            a.getJSONArray("Volumes").add(o("Name", x.name, "SumVolume", r2(x.volume), "CheckedVolume", r2(x.cVolume)));
            a.getJSONArray("WorkTimes").add(o("Name", x.name, "SumWorkTime", r2(x.hours), "CheckedWorkTime", r2(x.cHours)));
            a.put("MaxOrder", Math.max(D(a, "MaxOrder"), x.orders));
            a.put("MaxAmount", Math.max(D(a, "MaxAmount"), r2(x.amount)));
            a.put("MaxVolume", Math.max(D(a, "MaxVolume"), r2(Math.max(x.volume, x.cVolume))));
            a.put("MaxWorkTime", Math.max(D(a, "MaxWorkTime"), r2(x.hours)));
        }
        return a;
    }

    static Function<JSONObject, List<String>> one(Function<JSONObject, String> f) { return r -> Collections.singletonList(f.apply(r)); }

    static Map<String, Double> money(Req q, int type) {
        String[] r = range(q.s("StartTime"), q.s("EndTime"));
        int cid = q.cid();
        Map<String, Double> m = new LinkedHashMap<>();
        for (JSONObject v : Vehicles.expenseVehicles(q.db, cid)) m.put((B(v, "IsOutSide") ? "o" : "v") + v.get("Id"), 0.0);
        if (type != 2) for (JSONObject x : done(q)) m.merge((B(x, "IsOutSide") ? "o" + x.get("OutSideId") : "v" + x.get("VehicleId")), D(x, "Amount"), Double::sum);
        if (type != 1) for (JSONObject x : q.db.find("exp", e -> I(e, "CompanyId") == cid && in(S(e, "ExpenditureTime"), r)))
            m.merge((B(x, "IsOutSide") ? "o" : "v") + x.get("VehicleId"), -D(x, "Money"), Double::sum);
        if (type == 2) m.replaceAll((k, v) -> -v);
        m.values().removeIf(v -> v == 0);
        return m;
    }

    static String vname(Db db, String key) { return db.name(key.startsWith("o") ? "outv" : "veh", num(key.substring(1))); }

    static List<JSONObject> percent(Db db, Map<String, Double> m, boolean vehicles) {
        double sum = m.values().stream().mapToDouble(Math::abs).sum();
        List<JSONObject> l = new ArrayList<>();
        m.forEach((k, v) -> l.add(o("Name", vehicles ? vname(db, k) : k, "Money", r2(v), "Percent", String.format("%.1f%%", sum == 0 ? 0 : Math.abs(v) * 100 / sum))));
        l.sort((a, b) -> Double.compare(D(b, "Money"), D(a, "Money")));
        return l;
    }

    static void routes() {
        on("Order/AppGetStatisticsBySaleOld", q -> statistics(q, one(r -> project(q.db, r, "Salesman", "无业务员"))));
        on("Order/AppGetStatisticsByTenantOld", q -> statistics(q, one(r -> project(q.db, r, "TenantName", "无客户"))));
        on("Order/AppGetStatisticsByEmployeeOld", q -> statistics(q, r -> map(q.db.find("emp", e -> ids(S(r, "DriverId") + "," + S(r, "VDriverId"))
                .contains(I(e, "Id"))), e -> S(e, "Name"))));
        on("Order/AppGetStatisticsByCustomerOld", q -> statistics(q, one(r -> S(r, "Name"))));
        on("Order/AppGetStatisticsByOrderTypeOld", q -> statistics(q, one(r -> S(r, "OrderType"))));
        on("Order/AppGetAnalysisByEmployeeOld", q -> analysis(q, r -> map(q.db.find("emp", e -> ids(S(r, "DriverId") + "," + S(r, "VDriverId"))
                .contains(I(e, "Id"))), e -> S(e, "Name"))));
        on("Order/AppGetAnalysisByCustomerOld", q -> analysis(q, one(r -> S(r, "Name"))));
        on("Order/AppGetAnalysisByOrderTypeOld", q -> analysis(q, one(r -> S(r, "OrderType"))));
        on("Order/AppGetAnalysisByVehicleOld", q -> analysis(q, one(r -> vehicle(q.db, r))));
        on("Order/AppGetStatisticsByVehicleNewOld", q -> {
            Agg t = new Agg("");
            for (JSONObject r : done(q)) t.add(q.db, r);
            JSONObject s = pick(t.row("Sum"), "CheckedSumOrders,CheckedSumAmount,CheckedSumVolume,CheckedSumWorkTime,CheckedSumComVolume");
            List<JSONObject> l = new ArrayList<>();
            for (Agg a : group(q, one(r -> vehicle(q.db, r)))) l.add(a.row(""));
            s.put("StatisticsList", l);
            return s;
        });
        on("Order/AppGetAnalysisByMoneyOld", q -> {
            Map<String, Double> in = money(q, 1), out = money(q, 2);
            Map<String, Integer> days = new TreeMap<>();
            for (JSONObject r : done(q)) days.merge(S(r, "OrderTime").substring(0, 10), 1, Integer::sum);
            List<JSONObject> bar = percent(q.db, in, true);
            double ti = in.values().stream().mapToDouble(x -> x).sum(), to = out.values().stream().mapToDouble(x -> x).sum();
            List<JSONObject> line = new ArrayList<>();
            days.forEach((k, v) -> line.add(o("Name", k, "Count", v)));
            return o("Pie", o("InName", "收入", "InMoney", r2(ti), "OutName", "支出", "OutMoney", r2(to)), "Bar", bar, "Line", line,
                    "MaxMoney", bar.isEmpty() ? 0 : bar.get(0).get("Money"), "MaxCount", days.values().stream().mapToInt(x -> x).max().orElse(0));
        });
        on("Order/GetSummaryList", q -> {
            Map<String, Double> m = money(q, q.i("Type") < 1 || q.i("Type") > 3 ? 1 : q.i("Type"));
            List<JSONObject> l = new ArrayList<>();
            m.forEach((k, v) -> l.add(o("Id", num(k.substring(1)), "Name", vname(q.db, k), "Money", r2(v), "IsOutSide", k.startsWith("o"))));
            l.sort((a, b) -> Double.compare(D(b, "Money"), D(a, "Money")));
            return Collections.singletonList(o("Sum", r2(m.values().stream().mapToDouble(x -> x).sum()), "List", l));
        });
        on("Order/GetBusinessAnalysis", q -> {
            Map<String, Double> in = money(q, 1), s = money(q, 3), types = new LinkedHashMap<>();
            String[] r = range(q.s("StartTime"), q.s("EndTime"));
            for (JSONObject x : q.co("exp", e -> in(S(e, "ExpenditureTime"), r)))
                types.merge(q.db.name("ext", I(x, "ExpenditureTypeId")), D(x, "Money"), Double::sum);
            double ti = in.values().stream().mapToDouble(x -> x).sum(), te = types.values().stream().mapToDouble(x -> x).sum();
            return Collections.singletonList(o("ProfitSum", r2(ti), "ExpenditureSum", r2(te), "SurplusSum", r2(ti - te),
                    "ProfitList", percent(q.db, in, true), "ExpenditureList", percent(q.db, types, false), "SurplusList", percent(q.db, s, true)));
        });
        on("ExpenditureRecord/GetRecordByVehicleId", q -> {
            boolean out = q.b("IsOutSide");
            JSONObject v = q.own(out ? "outv" : "veh", q.i("VehicleId"));
            String[] r = range(q.s("StartTime"), q.s("EndTime"));
            List<JSONObject> l = q.co("exp", e -> I(e, "VehicleId") == I(v, "Id")
                    && B(e, "IsOutSide") == out && in(S(e, "ExpenditureTime"), r));
            l.sort((a, b) -> S(b, "ExpenditureTime").compareTo(S(a, "ExpenditureTime")));
            return Collections.singletonList(o("Id", v.get("Id"), "Code", out ? v.get("Name") : v.get("Code"), "Name", v.get("Name"),
                    "List", map(l, e -> pick(Expenses.view(q.db, e), "Id,Remark,ExpenditureTime,PaymentType,ExpenditureType,Money"))));
        });
        on("Order/AppGetStatisticsOfVehicleOld", q -> {
            String[] r = range(q.s("StartTime"), q.s("EndTime"));
            List<JSONObject> recs = done(q), l = new ArrayList<>();
            double[] t = new double[3];
            for (JSONObject v : q.co("veh", v -> like(q.s("Key"), v, "Name,Code"))) {
                double fuel = q.db.find("oil", x -> I(x, "VehicleId") == I(v, "Id") && in(S(x, "PayTime"), r)).stream().mapToDouble(x -> D(x, "TotalFee")).sum();
                double vol = 0, h = 0;
                for (JSONObject x : recs) if (I(x, "VehicleId") == I(v, "Id")) {
                    vol += D(x, B(x, "IsChecked") ? "ActualVolume" : "Volume");
                    h += Orders.hours(x);
                }
                t[0] += fuel;
                t[1] += vol;
                t[2] += h;
                l.add(o("Id", v.get("Id"), "Name", v.get("Name"), "VehicleCode", v.get("Code"), "FuelCount", r2(fuel), "VolumeCount", r2(vol), "TimeCount", r2(h),
                        "FuelRatio", String.format("%.2f", vol > 0 ? fuel / vol : 0)));
            }
            return o("FuelSum", r2(t[0]), "VolumeSum", r2(t[1]), "TimeSum", r2(t[2]), "FuelRatioSum", String.format("%.2f", t[1] > 0 ? t[0] / t[1] : 0), "List", l);
        });
        on("Order/GetCarDispatchBoardOld", q -> {
            String[] r = range(q.s("StartTime"), q.s("EndTime"));
            List<JSONObject> l = q.co("ord", x -> I(x, "State") > 0 && in(S(x, "OrderTime"), r));
            l.sort(Comparator.comparing(x -> S(x, "OrderTime")));
            List<List<String>> rows = new ArrayList<>();
            rows.add(Arrays.asList("车辆", "订单号", "计划时间", "工程名称", "作业地点", "作业类型", "司机", "方量", "状态"));
            String[] st = {"未指派", "待接单", "已接单", "已出发", "已完成", "已取消", "已到达", "作业中"};
            for (JSONObject x : q.page(l)) {
                JSONObject v = Orders.view(q.db, x, null);
                rows.add(Arrays.asList(S(v, "VehicleName"), S(x, "Code"), S(x, "OrderTime").substring(0, 16), S(x, "Name"),
                        S(x, "Address"), S(x, "OrderType"), S(v, "DriverName"), S(x, "Volume"), st[I(x, "State") % 8]));
            }
            return rows;
        });
    }
}
