// Stands in for the backend's order area: dispatch orders (records grouped by Code), driver tasks, receipt review, order types.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Db.*;
import static stubserver.Req.err;
import static stubserver.StubServer.on;

final class Orders {
    static final String ORDER = "Name,Address,Longitude#,Latitude#,ContactPerson,ContactPhone,WorkTime#,CustomerId%,CustomerName,"
            + "ConstructionSite,Remark,StartFrom,StartLongitude#,StartLatitude#";
    static final int[] FLOW = {1, 2, 3, 6, 7, 4};
    static final String[] STAMP = {"AssignTime", "AcceptTime", "DepartTime", "ArriveTime", "JobTime", "EndTime"};

    static boolean active(int s) { return s == 2 || s == 3 || s == 6 || s == 7; }

    static boolean main(JSONObject r, int id) { return num(S(r, "DriverId")) == id; }

    static boolean mine(JSONObject r, int id) {
        return I(r, "State") != 0 && (main(r, id) || ids(S(r, "VDriverId")).contains(id));
    }

    static String names(Db db, List<Integer> ids) { return ids.stream().map(i -> db.name("emp", i)).collect(Collectors.joining(",")); }

    static String planEnd(JSONObject r) { return plus(S(r, "OrderTime"), D(r, "WorkTime")); }

    static double hours(JSONObject r) {
        double h = D(r, "ActualTime");
        if (h <= 0) h = Db.hours(S(r, "JobTime"), S(r, "EndTime"));
        return h > 0 ? h : D(r, "WorkTime");
    }

    static boolean onTime(JSONObject r) { return D(r, "WorkTime") <= 0 || S(r, "EndTime").compareTo(planEnd(r)) <= 0; }

    static JSONObject view(Db db, JSONObject r, JSONObject me) {
        JSONObject v = new JSONObject(true);
        v.putAll(r);
        JSONObject veh = db.get("veh", I(r, "VehicleId")), drv = db.get("emp", num(S(r, "DriverId")));
        JSONObject proj = db.get("proj", I(r, "CustomerId")), co = db.get("co", I(r, "CompanyId"));
        JSONObject sales = proj == null ? null : db.get("emp", I(proj, "SalesmanId"));
        int uid = me == null ? 0 : I(me, "Id");
        String vname = veh != null ? S(veh, "Name") : S(r, "OutSideName"), dname = drv != null ? S(drv, "Name") : S(r, "OutSideName");
        List<JSONObject> contacts = proj == null ? new ArrayList<>() : db.find("ctc", c -> I(c, "CustomerId") == I(proj, "Id"));
        double vla = veh == null ? 0 : D(veh, "Latitude"), vlo = veh == null ? 0 : D(veh, "Longitude");
        double sla = D(r, "StartLatitude"), slo = D(r, "StartLongitude");
        v.putAll(o("OrderCode", r.get("Code"), "TypeName", r.get("OrderType"), "VehicleName", vname, "Vehicle", vname, "PumpNames", vname,
                "VehicleCode", veh != null ? veh.get("Code") : r.get("OutSideName"), "DeviceCode", veh == null ? "" : veh.get("DeviceCode"),
                "DriverName", dname, "CarPerson", dname, "DriverTel", drv != null ? drv.get("Tel") : r.get("OutSideTel"),
                "OtherTel", drv == null ? "" : drv.get("OtherTel"), "VDriverName", names(db, ids(S(r, "VDriverId"))),
                "PumpName", db.name("emp", I(r, "CreationUserId")), "IsMain", main(r, uid), "Main", main(r, uid),
                "IsConfirmOrder", r.getJSONArray("Confirmed").contains(uid), "EmployeeId", String.valueOf(uid),
                "OutSide", r.get("IsOutSide"), "CompanyName", co == null ? "" : co.get("Name"), "TenantName", proj == null ? "" : proj.get("TenantName"),
                "Salesman", proj == null ? "" : proj.get("Salesman"), "SalesmanTel", sales == null ? "" : sales.get("Tel"),
                "OrderContactPerson", r.get("ContactPerson"), "OrderContactPhone", r.get("ContactPhone"), "PlanStartTime", r.get("OrderTime"),
                "PlanEndTime", planEnd(r), "StartTime", r.get("DepartTime"), "ImgUrls", r.get("ImgUrl"),
                "CompleteUrl", r.getJSONArray("ImgUrl").isEmpty() ? "" : r.getJSONArray("ImgUrl").get(0),
                "ConnectPipeStr", I(r, "ConnectPipe") == 1 ? "接管" : "不接管", "AddressDetail", r.get("Address"),
                "StartFromDetail", r.get("StartFrom"), "OrderLongitude", r.get("Longitude"), "OrderLatitude", r.get("Latitude"),
                "CarLongitude", vlo, "CarLatitude", vla, "Speed", veh == null ? 0 : veh.get("Speed"), "GpsState", Vehicles.online(veh),
                "IsInCustomer", vla != 0 && km(vla, vlo, D(r, "Latitude"), D(r, "Longitude")) < 1,
                "IsCurrentTask", veh != null && current(db, veh) == r, "Mode", 0,
                "Mileage", r2(km(sla, slo, D(r, "Latitude"), D(r, "Longitude"))),
                "IsDriverExecution", co != null && B(co, "IsDriverExecution"),
                "IsUploadExecutionImg", !r.getJSONArray("ExecutionImgUrls").isEmpty(),
                "CustomerContacts", map(contacts, c -> pick(c, "ContactPerson,ContactPhone"))));
        if (me != null) v.putAll(pick(Accounts.company(db, me), "NewOrder,NoDone"));
        return v;
    }

    static JSONObject detail(Db db, JSONObject r, JSONObject me) {
        JSONObject v = view(db, r, me);
        v.put("ActualVolume", (int) Math.round(D(r, "ActualVolume")));
        return v;
    }

    static JSONObject current(Db db, JSONObject veh) {
        return db.find("ord", r -> I(r, "VehicleId") == I(veh, "Id") && (I(r, "State") == 1 || active(I(r, "State"))))
                .stream().min(Comparator.comparing(r -> S(r, "OrderTime"))).orElse(null);
    }

    static List<JSONObject> records(Db db, int cid, String code) {
        List<JSONObject> l = db.find("ord", r -> I(r, "CompanyId") == cid && S(r, "Code").equals(code));
        l.sort(Comparator.comparingInt(r -> I(r, "Id")));
        return l;
    }

    static JSONObject order(Db db, List<JSONObject> recs, JSONObject me) {
        JSONObject f = recs.get(0), v = pick(view(db, f, me), "Code,CustomerName,CustomerId,OrderTime,WorkTime,Address,AddressDetail,"
                + "StartFrom,StartFromDetail,OrderLongitude,OrderLatitude,Mileage,CustomerContacts,Name,ContactPerson,ContactPhone,Remark");
        JSONObject veh = db.get("veh", recs.stream().mapToInt(r -> I(r, "VehicleId")).filter(i -> i > 0).findFirst().orElse(0));
        v.putAll(o("Count", String.valueOf(recs.size()), "OrderState", recs.stream().allMatch(r -> I(r, "State") == 4),
                "TypesName", map(recs, r -> o("OrderType", r.get("OrderType"), "State", r.get("State"))),
                "RouteVehicleId", veh == null ? 0 : veh.get("Id"), "RouteStartTime", S(f, "OrderTime"), "RouteEndTime", planEnd(f),
                "VehicleList", map(recs, r -> view(db, r, me))));
        return v;
    }

    static List<JSONObject> orders(Db db, List<JSONObject> recs, JSONObject me, boolean desc) {
        Map<String, List<JSONObject>> g = new LinkedHashMap<>();
        for (JSONObject r : recs) g.computeIfAbsent(S(r, "Code"), c -> records(db, I(r, "CompanyId"), c));
        List<JSONObject> l = new ArrayList<>();
        for (List<JSONObject> x : g.values()) l.add(order(db, x, me));
        l.sort(Comparator.comparing(x -> S(x, "OrderTime")));
        if (desc) Collections.reverse(l);
        return l;
    }

    static JSONObject record(Req q) {
        return q.own("ord", q.i("Id"));
    }

    static String newCode(Db db) { return new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", db.next("code") % 10000); }

    static JSONObject type(Db db, int cid, int id) {
        JSONObject t = db.get("otype", id);
        if (t == null || I(t, "CompanyId") != cid) throw err("作业类型不存在");
        return t;
    }

    static List<JSONObject> create(Req q, JSONObject u, int cid, List<Integer> types) {
        if (q.s("Name").isEmpty() && q.s("CustomerName").isEmpty()) throw err("请填写工程名称");
        if (types.isEmpty()) throw err("请选择作业类型");
        if (q.i("CustomerId") > 0) q.own("proj", q.i("CustomerId"));
        JSONObject co = q.db.get("co", cid), base = q.fill(new JSONObject(), ORDER + ",Amount#,Volume#,ConnectPipe%");
        if (q.s("StartFrom").isEmpty()) base.putAll(o("StartFrom", co.get("Address"), "StartLongitude", co.get("Longitude"), "StartLatitude", co.get("Latitude")));
        if (q.s("Name").isEmpty()) base.put("Name", q.s("CustomerName"));
        if (q.s("CustomerName").isEmpty()) base.put("CustomerName", base.get("Name"));
        base.putAll(o("OrderTime", nt(q.s("ArriveTime")).isEmpty() ? now() : nt(q.s("ArriveTime")), "Code", newCode(q.db), "CompanyId", cid, "CreationUserId", u.get("Id")));
        List<JSONObject> l = new ArrayList<>();
        for (int t : types) {
            JSONObject r = new JSONObject();
            r.putAll(base);
            r.putAll(o("TypeId", t, "OrderType", type(q.db, cid, t).get("Name")));
            l.add(q.db.add("ord", r));
        }
        Messages.post(q.db, "dyn", cid, 0, "新订单 " + base.get("Code"), S(u, "Name") + "创建了订单:" + base.get("Name") + ",共" + l.size() + "辆车,计划" + base.get("OrderTime"));
        return l;
    }

    static void edit(Req q, JSONObject r) {
        JSONObject common = q.fill(new JSONObject(), ORDER);
        if (q.has("ArriveTime")) common.put("OrderTime", nt(q.s("ArriveTime")));
        for (JSONObject x : records(q.db, I(r, "CompanyId"), S(r, "Code"))) x.putAll(common);
        q.fill(r, "Amount#,Volume#");
        if (q.i("TypeId") > 0) r.putAll(o("TypeId", q.i("TypeId"), "OrderType", type(q.db, I(r, "CompanyId"), q.i("TypeId")).get("Name")));
        if (q.i("ConnectPipe") >= 0 && q.has("ConnectPipe")) r.put("ConnectPipe", q.i("ConnectPipe"));
        if (!q.s("DriverId").isEmpty()) r.put("DriverId", String.valueOf(num(q.s("DriverId"))));
        if (q.has("VDriverId")) r.put("VDriverId", join(ids(q.s("VDriverId"))));
        r.put("ModifyTime", now());
    }

    static void stamp(JSONObject r, int state) {
        for (int i = 0; i < FLOW.length; i++) if (FLOW[i] == state && S(r, STAMP[i]).isEmpty()) r.put(STAMP[i], now());
        r.put("State", state);
    }

    static void notifyCrew(Db db, JSONObject r, String title, String text) {
        List<Integer> l = ids(S(r, "DriverId") + "," + S(r, "VDriverId"));
        for (int id : l) Messages.post(db, "sys", I(r, "CompanyId"), id, title, text + " 订单号" + r.get("Code") + ",工程:" + r.get("Name") + ",时间:" + r.get("OrderTime"));
    }

    static JSONObject finish(Req q) {
        JSONObject r = record(q), u = q.user();
        int s = I(r, "State");
        if (s == 4) throw err("该任务已完成");
        if (s == 0 || s == 5) throw err("该任务未指派,不能完成");
        if (!main(r, I(u, "Id")) && I(u, "RoleId") == 2) throw err("只有主驾驶可以提交完工");
        q.fill(r, "ActualArriveTime,ActualWorkTime,ActualCompleteTime,ActualVolume#,CompleteRemark,ReceiptCode,ConstructionSite");
        List<String> img = q.save();
        if (!img.isEmpty()) r.put("ImgUrl", new JSONArray(new ArrayList<>(img)));
        stamp(r, 4);
        Messages.post(q.db, "dyn", I(r, "CompanyId"), 0, "任务完成 " + r.get("Code"), S(u, "Name") + "完成了" + r.get("Name") + "的" + r.get("OrderType") + "任务");
        return view(q.db, r, u);
    }

    static List<JSONObject> myTasks(Req q, Predicate<JSONObject> f) {
        int id = q.user().getIntValue("Id");
        List<JSONObject> l = q.db.find("ord", r -> mine(r, id) && f.test(r) && like(q.s("Key"), r, "Code,Name,CustomerName,Address,OrderType,ContactPerson"));
        l.sort((a, b) -> S(b, "OrderTime").compareTo(S(a, "OrderTime")));
        return l;
    }

    static JSONObject taskList(Req q, List<JSONObject> l) {
        List<JSONObject> all = myTasks(q, r -> I(r, "State") == 1 || active(I(r, "State")));
        String t = today(), tm = bound(t, true).substring(0, 10);
        JSONObject co = Accounts.company(q.db, q.user());
        return o("OrderList", map(q.page(l), r -> view(q.db, r, q.user())),
                "TodayCount", all.stream().filter(r -> S(r, "OrderTime").startsWith(t)).count(),
                "TomorrowCount", all.stream().filter(r -> S(r, "OrderTime").startsWith(tm)).count(),
                "YhCount", all.stream().filter(r -> S(r, "OrderTime").compareTo(bound(tm, true)) >= 0).count(),
                "NewOrder", co.get("NewOrder"), "NoDone", co.get("NoDone"), "IsDriverExecution", co.get("IsDriverExecution"));
    }

    static JSONObject review(Req q) {
        JSONObject r = record(q);
        if (I(r, "State") != 4) throw err("订单未完成,不能复核");
        boolean checked = false;
        String[][] m = {{"DateTime", "DateTime"}, {"ArriveTime", "ActualArriveTime"}, {"StartTime", "ActualWorkTime"}, {"EndTime", "ActualCompleteTime"}};
        for (String[] k : m) if (!q.s(k[0]).isEmpty()) { r.put(k[1], nt(q.s(k[0]))); checked = true; }
        for (String k : "ActualTime,ActualVolume".split(",")) if (!q.s(k).isEmpty()) { r.put(k, r2(q.d(k))); checked = true; }
        for (String k : "ReceiptCode,ReviewRemark,Remark".split(",")) if (!q.s(k).isEmpty()) r.put(k, q.s(k));
        List<String> img = q.save();
        if (!img.isEmpty()) r.put("ImgUrl", new JSONArray(new ArrayList<>(img)));
        if (checked) r.putAll(o("IsChecked", true, "ReviewTime", now(), "Reviewer", q.s("UserId")));
        q.msg = "保存成功";
        return pick(view(q.db, r, null), "Id,DateTime,CompleteUrl,ReceiptCode,ActualArriveTime,ActualWorkTime,ActualCompleteTime,ActualTime,ActualVolume,IsChecked");
    }

    static List<JSONObject> done(Req q, String[] range, String checked) {
        int cid = q.cid();
        List<JSONObject> l = q.db.find("ord", r -> I(r, "CompanyId") == cid && I(r, "State") == 4 && in(S(r, "OrderTime"), range)
                && ("0".equals(checked) ? !B(r, "IsChecked") : !"1".equals(checked) || B(r, "IsChecked"))
                && like(q.s("Key"), r, "Code,Name,CustomerName,Address,OrderType,ReceiptCode"));
        l.sort((a, b) -> S(b, "OrderTime").compareTo(S(a, "OrderTime")));
        return l;
    }

    static JSONObject saveType(Req q) {
        int cid = q.cid(), id = q.i("Id");
        if (q.s("Name").isEmpty()) throw err("请输入类型名称");
        if (q.db.co("otype", cid).stream().anyMatch(t -> S(t, "Name").equals(q.s("Name")) && I(t, "Id") != id)) throw err("该类型已存在");
        JSONObject t = id > 0 ? type(q.db, cid, id) : q.db.add("otype", o("CompanyId", cid, "State", 1, "Remark", ""));
        q.fill(t, "Name,Remark,State%");
        return pick(t, "Id,Name,Remark,State,CompanyId");
    }

    static String plan(Db db, JSONObject veh, String day) {
        char[] p = new char[48];
        Arrays.fill(p, '0');
        long d0 = epoch(day);
        for (JSONObject r : db.find("ord", x -> I(x, "VehicleId") == I(veh, "Id") && I(x, "State") > 0 && I(x, "State") != 5)) {
            int s = I(r, "State");
            char c = s == 1 ? '1' : s == 2 ? '2' : s == 7 ? '3' : s == 4 ? (onTime(r) ? '4' : '5') : '8';
            long a = (epoch(S(r, "OrderTime")) - d0) / 1800, b = (epoch(s == 4 && !S(r, "EndTime").isEmpty() ? S(r, "EndTime") : planEnd(r)) - d0 + 1799) / 1800;
            for (long i = Math.max(0, a); i < Math.min(48, Math.max(b, a + 1)); i++) p[(int) i] = c;
        }
        return new String(p);
    }

    static void routes() {
        on("NonAuth/AppNewOrderCreateOld", q -> {
            JSONObject u = q.user();
            List<JSONObject> l = create(q, u, q.cid() > 0 ? q.cid() : I(u, "CompanyId"), list(q.s("TypeIds")));
            q.msg = "新增订单成功";
            return order(q.db, l, u);
        });
        on("NonAuth/AppOrderCreateOld", q -> {
            JSONObject u = q.user();
            return view(q.db, create(q, u, q.cid() > 0 ? q.cid() : I(u, "CompanyId"), q.ids("TypeId")).get(0), u);
        });
        on("Order/AddOrderBySameCodeOld", q -> {
            List<JSONObject> l = records(q.db, q.cid(), q.s("Code"));
            if (l.isEmpty()) throw err("订单不存在");
            JSONObject r = new JSONObject();
            for (String k : (ORDER + ",Code,CompanyId,OrderTime,Amount,Volume,ConnectPipe").replaceAll("[#%]", "").split(",")) r.put(k, l.get(0).get(k));
            r.putAll(o("TypeId", q.i("TypeId"), "OrderType", type(q.db, q.cid(), q.i("TypeId")).get("Name"), "CreationUserId", q.me().get("Id")));
            q.msg = "新增成功";
            return view(q.db, q.db.add("ord", r), q.me);
        });
        on("Order/GetAppOrderManagerOld", q -> {
            String[] d = range(q.s("OrderTime"), q.s("OrderTime"));
            String st = q.s("State");
            List<JSONObject> l = q.co("ord", r -> (q.s("OrderTime").isEmpty() || in(S(r, "OrderTime"), d))
                    && (st.isEmpty() || st.equals("-1") || S(r, "State").equals(st)) && like(q.s("Key"), r, "Code,Name,CustomerName,Address,ContactPerson"));
            l.sort((a, b) -> S(b, "OrderTime").compareTo(S(a, "OrderTime")));
            return map(q.page(l), r -> view(q.db, r, q.me));
        });
        on("Order/GetAppOrderVehicleListOld", q -> orders(q.db, myTasks(q, r -> I(r, "CompanyId") == q.cid()), q.me, true));
        on("Order/GetAppNoAcceptOrderListOld", q -> {
            List<JSONObject> l = q.co("ord", r -> I(r, "State") == (q.has("State") ? q.i("State") : 1)
                    && like(q.s("Key"), r, "Code,Name,CustomerName,Address"));
            l.sort(Comparator.comparing(r -> S(r, "OrderTime")));
            return map(q.page(l), r -> view(q.db, r, q.me));
        });
        on("Order/GetAppNewOrderListOld", q -> {
            int st = q.i("State"), type = q.i("TypeId");
            Set<String> codes = q.co("ord", r -> (type == 0 || I(r, "TypeId") == type)
                    && (st == 0 ? I(r, "State") == 0 : st == 3 ? I(r, "State") == 1 || active(I(r, "State")) : I(r, "State") == st))
                    .stream().map(r -> S(r, "Code")).collect(Collectors.toSet());
            List<JSONObject> recs = q.co("ord", r -> codes.contains(S(r, "Code")));
            List<JSONObject> l = orders(q.db, recs, q.me, q.b("SearchSort"));
            String k = q.s("Key");
            l.removeIf(x -> !like(k, x, "Code,Name,CustomerName,Address,ContactPerson,ContactPhone")
                    && x.getJSONArray("VehicleList").stream().noneMatch(v -> like(k, (JSONObject) v, "VehicleName,VehicleCode,DriverName,OrderType")));
            return q.page(l);
        });
        on("Order/GetAppOrderVehicleOld", q -> {
            List<JSONObject> l = records(q.db, q.cid(), q.s("Code"));
            return l.isEmpty() ? o("Code", q.s("Code")) : order(q.db, l, q.me);
        });
        on("Order/GetAppOrderByIdOld", q -> detail(q.db, record(q), q.me));
        on("NonAuth/AppNewOrderEditOld", q -> {
            JSONObject r = record(q);
            edit(q, r);
            q.msg = "订单编辑成功";
            return pick(view(q.db, r, q.user()), "Id,Code,Name,State,OrderTime,Address");
        });
        on("NonAuth/AppOrderEditOld", q -> {
            JSONObject r = record(q);
            edit(q, r);
            return order(q.db, records(q.db, I(r, "CompanyId"), S(r, "Code")), q.user());
        });
        on("Order/AppDeleteOld", q -> {
            JSONObject r = record(q);
            if (I(r, "State") > 0) notifyCrew(q.db, r, "任务已删除", "任务已被删除,原因:" + q.s("Message") + "。");
            q.db.del("ord", I(r, "Id"));
            q.msg = "删除成功";
            return new JSONObject();
        });
        on("Order/AppCancelEditOld", q -> {
            JSONObject r = record(q);
            if (I(r, "State") == 4) throw err("已完成的订单不能撤销");
            if (I(r, "State") == 0) throw err("订单尚未指派");
            notifyCrew(q.db, r, "任务已撤销", "任务已被" + q.s("UserName") + "撤销,原因:" + q.s("Message") + "。");
            r.putAll(o("State", 0, "VehicleId", 0, "DriverId", "", "VDriverId", "", "IsOutSide", false, "OutSideId", 0, "OutSideName", "", "OutSideTel", "",
                    "CancelTime", now(), "CancelPerson", q.s("UserName"), "Option", q.s("Message"), "Confirmed", new JSONArray(), "IsReceived", false));
            for (String k : STAMP) r.put(k, "");
            q.msg = "撤销成功";
            return detail(q.db, r, q.me);
        });
        on("Order/AppUpdateStateOld", q -> {
            JSONObject r = record(q);
            if (I(r, "State") == 0) throw err("订单尚未指派");
            if (I(r, "State") == 4) throw err("订单已完成");
            stamp(r, 4);
            if (S(r, "ActualCompleteTime").isEmpty()) r.put("ActualCompleteTime", now());
            q.msg = "订单完成!";
            return new JSONObject();
        });
        on("Order/AppAssignOld", q -> {
            JSONObject r = record(q);
            int s = I(r, "State");
            if (s != 0 && s != 1 && s != 2) throw err("订单已在执行中,不能重新指派");
            if (s != 0) notifyCrew(q.db, r, "任务已改派", "任务已改派给其他车辆。");
            r.putAll(o("Confirmed", new JSONArray(), "IsReceived", false, "AcceptTime", ""));
            if (q.i("Type") == 1) {
                JSONObject x = q.own("outv", q.i("OutSideId"));
                r.putAll(o("IsOutSide", true, "OutSideId", x.get("Id"), "OutSideName", x.get("Name"), "OutSideTel", q.s("OutSideTel").isEmpty() ? x.get("Tel") : q.s("OutSideTel"),
                        "VehicleId", 0, "DriverId", "", "VDriverId", ""));
            } else {
                JSONObject v = q.own("veh", q.i("VehicleId"));
                if (!B(v, "IsValid")) throw err("该车辆已停用");
                List<Integer> crew = ids(q.s("EmployeeIds").isEmpty() ? S(v, "ArrId") : q.s("EmployeeIds"));
                int mainId = num(q.s("MainId")) > 0 ? num(q.s("MainId")) : I(v, "SelectId") > 0 ? I(v, "SelectId") : crew.isEmpty() ? 0 : crew.get(0);
                if (mainId == 0) throw err("请选择主驾驶");
                for (int e : crew) q.own("emp", e);
                q.own("emp", mainId);
                crew.remove((Integer) mainId);
                r.putAll(o("IsOutSide", false, "OutSideId", 0, "OutSideName", "", "OutSideTel", "", "VehicleId", v.get("Id"), "DriverId", String.valueOf(mainId), "VDriverId", join(crew)));
            }
            r.put("AssignTime", "");
            stamp(r, 1);
            notifyCrew(q.db, r, "新任务", "您有新的任务,请及时接单。");
            q.msg = "指派成功";
            return new JSONObject();
        });
        on("Order/AppSetOrderReceived", q -> {
            JSONObject r = q.own("ord", num(q.s("id")));
            r.put("IsReceived", true);
            return new JSONObject();
        });
        on("Order/GetAppNewOrderTaskOld", q -> {
            String day = bound(q.s("StartTime").isEmpty() ? today() : q.s("StartTime"), false).substring(0, 10);
            return map(q.co("veh", v -> B(v, "IsValid")), v -> {
                List<Integer> crew = ids(S(v, "SelectId") + "," + S(v, "ArrId"));
                crew.remove((Integer) 0);
                return o("Id", v.get("Id"), "Code", v.get("Code"), "Name", v.get("Name"), "TypeName", q.db.name("vtyp", I(v, "TypeId")),
                        "Plan", plan(q.db, v, day), "ContactList", map(q.db.find("emp", e -> crew.contains(I(e, "Id"))), e -> o("Id", e.get("Id"),
                                "Name", e.get("Name"), "Tel", e.get("Tel"), "IsMain", I(e, "Id") == I(v, "SelectId"), "Main", I(e, "Id") == I(v, "SelectId"))));
            });
        });
        on("Order/GetOrderByDateOld", q -> {
            String[] d = range(q.s("StartTime"), q.s("StartTime"));
            return map(q.page(myTasks(q, r -> q.s("StartTime").isEmpty() || in(S(r, "OrderTime"), d))), r -> view(q.db, r, q.user()));
        });
        on("Order/GetNewAppOrderOld", q -> {
            int s = q.i("Status");
            return taskList(q, myTasks(q, r -> s <= 0 || I(r, "State") == s));
        });
        on("Order/GetAppOrderOfDriverOld", q -> {
            int s = q.i("State");
            return taskList(q, myTasks(q, r -> s == 1 ? I(r, "State") == 1 : s == 2 ? active(I(r, "State")) : s <= 0 || I(r, "State") == s));
        });
        on("Order/AppConfirmOrder", q -> {
            JSONObject r = record(q);
            int id = q.me().getIntValue("Id");
            if (!ids(S(r, "VDriverId")).contains(id)) throw err("您不是该任务的泵手");
            if (!r.getJSONArray("Confirmed").contains(id)) r.getJSONArray("Confirmed").add(id);
            q.msg = "确认成功";
            return new JSONObject();
        });
        on("NonAuth/AppUpdateOrderOfFinishOld", q -> {
            q.msg = "订单提交完成";
            return finish(q);
        });
        on("Order/AppUpdateOrderOld", q -> {
            JSONObject r = record(q), u = q.user();
            if (I(r, "State") != 1) throw err("该任务不是待接单状态");
            if (!main(r, I(u, "Id"))) throw err("只有主驾驶可以接单");
            if (q.has("IsAccept") && !q.b("IsAccept")) {
                r.putAll(o("State", 0, "VehicleId", 0, "DriverId", "", "VDriverId", "", "AssignTime", "", "Option", "司机拒单"));
                Messages.post(q.db, "dyn", I(r, "CompanyId"), 0, "司机拒单 " + r.get("Code"), S(u, "Name") + "拒绝了任务" + r.get("Name"));
            } else stamp(r, 2);
            q.msg = I(r, "State") == 2 ? "接单成功" : "已拒单";
            return detail(q.db, r, u);
        });
        on("NonAuth/AppNewUpdateOrderStatusOld", q -> {
            JSONObject r = record(q), u = q.user();
            int s = q.i("State"), cur = I(r, "State"), a = -1, b = -1;
            for (int i = 0; i < FLOW.length; i++) {
                if (FLOW[i] == cur) a = i;
                if (FLOW[i] == s) b = i;
            }
            if (a < 0 || b <= a) throw err("任务状态不能从" + cur + "变为" + s);
            if (!main(r, I(u, "Id")) && I(u, "RoleId") == 2) throw err("只有主驾驶可以更新任务状态");
            q.fill(r, "ActualArriveTime,ActualWorkTime,ActualCompleteTime,CompleteRemark");
            List<String> img = q.save();
            if (!img.isEmpty()) r.getJSONArray("ImgUrl").addAll(img);
            stamp(r, s);
            JSONObject v = view(q.db, r, u);
            v.put("state", s);
            return v;
        });
        on("Order/AppUploadDispatchExecutionImg", q -> {
            JSONObject r = record(q);
            List<String> img = q.save();
            if (img.isEmpty()) throw err("请上传执行图片");
            r.putAll(o("ExecutionImgUrls", new JSONArray(new ArrayList<>(img)), "ExecutionTime", now()));
            q.msg = "上传成功";
            return new JSONObject();
        });
        on("Order/GetAppMyMissionStatisticsOld", q -> {
            String[] m = month(q.s("StartTime").isEmpty() ? today() : q.s("StartTime"));
            List<JSONObject> l = myTasks(q, r -> I(r, "State") == 4 && in(S(r, "OrderTime"), m));
            Map<Integer, JSONObject> days = new TreeMap<>();
            double[] t = new double[4];
            for (JSONObject r : l) {
                JSONObject d = days.computeIfAbsent(num(S(r, "OrderTime").substring(8, 10)), k -> o("Day", k, "Amount", 0.0, "WorkTime", 0.0, "ActualVolume", 0.0, "CommissionVolume", 0.0));
                double[] x = {D(r, "Amount"), hours(r), D(r, "ActualVolume"), D(r, "Volume")};
                String[] k = {"Amount", "WorkTime", "ActualVolume", "CommissionVolume"};
                for (int i = 0; i < 4; i++) {
                    d.put(k[i], r2(D(d, k[i]) + x[i]));
                    t[i] += x[i];
                }
            }
            return o("AmountSum", r2(t[0]), "WorkTimeSum", r2(t[1]), "ActualVolumeSum", r2(t[2]), "CommisVolumeSum", r2(t[3]), "EachDaysSum", new ArrayList<>(days.values()));
        });
        on("Order/AppGetOrderRecordListOld", q -> map(q.page(done(q, range(q.s("StartTime"), q.s("EndTime")), q.s("IsChecked"))), r -> view(q.db, r, q.me)));
        on("Order/GetAppOrderRecordListOld", q -> map(done(q, range(q.s("OrderTime"), q.s("OrderTime")), q.s("IsChecked")), r -> view(q.db, r, q.me)));
        on("Order/ConfirmListOld", q -> map(q.page(done(q, range(q.s("StartTime"), q.s("EndTime")), "1").stream()
                .filter(r -> q.i("Id") <= 0 || I(r, "CustomerId") == q.i("Id")).collect(Collectors.toList())), r -> checked(q.db, r)));
        on("Order/GetCustomerRecordByVehicleId", q -> {
            Map<Integer, JSONObject> g = new LinkedHashMap<>();
            for (JSONObject r : done(q, range(q.s("StartTime"), q.s("EndTime")), "2")) {
                if (I(r, "VehicleId") != q.i("VehicleId")) continue;
                JSONObject p = g.computeIfAbsent(I(r, "CustomerId"), k -> o("Id", k, "Name", r.get("Name"), "CustomerName", r.get("CustomerName"), "Money", 0.0, "DetailList", new JSONArray()));
                p.put("Money", r2(D(p, "Money") + D(r, "Amount")));
                p.getJSONArray("DetailList").add(checked(q.db, r));
            }
            return q.page(new ArrayList<>(g.values()));
        });
        on("Order/AppGetOrderRecordById", q -> view(q.db, record(q), q.me));
        on("NonAuth/AppRecordUpdateOfReviewOld", Orders::review);
        on("OrderType/AppCreateOrderTypeOld", q -> {
            q.msg = q.i("Id") > 0 ? "修改成功" : "新增成功";
            return saveType(q);
        });
        on("OrderType/GetAppOrderTypeOld", q -> map(q.db.find("otype", t -> I(t, "CompanyId") == q.cid()
                && (q.has("State") ? q.i("State") < 0 || I(t, "State") == q.i("State") : I(t, "State") == 1)
                && like(q.s("Key"), t, "Name,Remark")), t -> pick(t, "Id,Name,Remark,State")));
    }

    static JSONObject checked(Db db, JSONObject r) {
        return o("Id", r.get("Id"), "OrderTime", r.get("OrderTime"), "VehicleName", view(db, r, null).get("VehicleName"), "Money", r.get("Amount"));
    }
}
