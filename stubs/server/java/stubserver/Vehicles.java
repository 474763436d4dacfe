// Stands in for the backend's vehicle area: vehicles, groups, types, outside vehicles, GPS points, tracks, speeding alarms, fuel records.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;
import java.util.stream.Collectors;

import static stubserver.Db.*;
import static stubserver.Req.err;
import static stubserver.StubServer.on;

/**
 * Serves vehicle, group, vehicle-type, outside-vehicle, GPS, speeding-alarm and fuel routes,
 * registered by routes(), from the in-memory tables of Db such as veh, emp, gps and oil. point()
 * stores each incoming fix, matching a device code to a vehicle or an account to an employee's
 * Tel, and copies a fix that is not older onto the vehicle. Online state, speeding alarms, replays
 * and mileage are recomputed from the stored gps rows on each request: a vehicle counts as online
 * within 600 seconds of its GpsTime, and an alarm is a run of points faster than the company's
 * CrewAlert value.
 */
final class Vehicles {
    static final String VEH = "Id,CompanyId,Name,Code,DeviceCode,GroupId,Remark,TypeId,Kph,Mpg,IsValid,CreationTime,ModifyTime";

    static boolean online(JSONObject v) { return v != null && !S(v, "GpsTime").isEmpty() && epoch(now()) - epoch(S(v, "GpsTime")) < 600; }

    static String place(Db db, int cid, double la, double lo) {
        if (la == 0 && lo == 0) return "";
        String best = String.format("%.5f,%.5f", la, lo);
        double d = 2;
        List<JSONObject> l = new ArrayList<>(db.co("proj", cid));
        l.addAll(db.co("addr", cid));
        l.add(db.get("co", cid));
        for (JSONObject p : l) {
            double k = km(la, lo, D(p, "Latitude"), D(p, "Longitude"));
            if (k < d) {
                d = k;
                best = S(p, "Name") + (k < 0.1 ? "" : String.format("附近%.1f公里", k));
            }
        }
        return best;
    }

    static JSONObject home(Db db, JSONObject v) { return marker(db, v, db.get("emp", I(v, "SelectId")), v, 0); }

    static JSONObject marker(Db db, JSONObject who, JSONObject drv, JSONObject p, int type) {
        JSONObject cur = type == 0 ? Orders.current(db, who) : null;
        boolean on = online(p);
        int state = !on ? 0 : cur != null && Orders.active(I(cur, "State")) ? 2 : 1;
        String since = dur(epoch(now()) - epoch(S(p, "GpsTime")));
        return o("CarId", who.get("Id"), "Code", who.get(type == 0 ? "Code" : "Name"), "Name", who.get("Name"), "DeviceCode", who.get(type == 0 ? "DeviceCode" : "Tel"),
                "ContactPerson", drv == null ? "" : drv.get("Name"), "ContactPhone", drv == null ? "" : drv.get("Tel"), "State", state,
                "GpsState", on ? 1 : 0, "GpsTime", p.get("GpsTime"), "RecTime", p.get("GpsTime"), "Longitude", p.get("Longitude"),
                "Latitude", p.get("Latitude"), "Direct", I(p, "Direct"), "Speed", I(p, "Speed"), "DurationTime", since,
                "Acc", on && I(p, "Speed") > 0 ? 1 : 0, "AccDurationTime", since, "Work", state == 2 ? 1 : 0, "WorkDurationTime", since,
                "Address", place(db, I(who, "CompanyId"), D(p, "Latitude"), D(p, "Longitude")),
                "SimNo", who.getOrDefault("SimNo", ""), "CompanyId", who.get("CompanyId"), "ModifyTime", p.get("GpsTime"), "Type", type);
    }

    static List<JSONObject> track(Db db, boolean person, int id, String[] range) {
        List<JSONObject> l = db.find("gps", p -> I(p, person ? "EmpId" : "VehicleId") == id && in(S(p, "GpsTime"), range));
        l.sort(Comparator.comparing(p -> S(p, "GpsTime")));
        return l;
    }

    static void point(Db db, int cid, JSONObject in) {
        String dev = S(in, "DeviceCode"), acc = S(in, "Account");
        JSONObject v = dev == null || dev.isEmpty() ? null : first(db.find("veh", x -> I(x, "CompanyId") == cid && dev.equals(S(x, "DeviceCode"))));
        JSONObject e = v != null ? null : first(db.find("emp", x -> I(x, "CompanyId") == cid && S(x, "Tel").equals(acc)));
        if (v == null && e == null) throw err("未知的设备或账号");
        String t = nt(String.valueOf(in.get("CreationTime")));
        if (t.length() != 19) t = now();
        List<JSONObject> prev = track(db, v == null, (v == null ? e : v).getIntValue("Id"), range("", t));
        double la = D(in, "Latitude"), lo = D(in, "Longitude"), dir = 0;
        if (!prev.isEmpty()) {
            JSONObject p = prev.get(prev.size() - 1);
            dir = (Math.toDegrees(Math.atan2(lo - D(p, "Longitude"), la - D(p, "Latitude"))) + 360) % 360;
        }
        JSONObject p = db.add("gps", o("CompanyId", cid, "VehicleId", v == null ? 0 : v.get("Id"), "EmpId", v == null ? e.get("Id") : 0,
                "Longitude", lo, "Latitude", la, "Speed", r2(D(in, "Speed")), "Direct", (int) dir, "GpsTime", t));
        if (v != null && t.compareTo(S(v, "GpsTime")) >= 0) v.putAll(pick(p, "Longitude,Latitude,Speed,Direct,GpsTime"));
    }

    static List<JSONObject> alarms(Db db, JSONObject v, String[] range) {
        JSONObject a = db.get("co", I(v, "CompanyId")).getJSONObject("CrewAlert");
        List<JSONObject> out = new ArrayList<>();
        if (a == null || !B(a, "OpenOn")) return out;
        double lim = num(S(a, "Value"));
        List<JSONObject> run = new ArrayList<>();
        List<JSONObject> pts = track(db, false, I(v, "Id"), range);
        pts.add(o("Speed", 0, "GpsTime", ""));
        for (JSONObject p : pts) {
            if (D(p, "Speed") > lim) { run.add(p); continue; }
            if (run.isEmpty()) continue;
            JSONObject f = run.get(0), last = run.get(run.size() - 1);
            DoubleSummaryStatistics s = run.stream().mapToDouble(x -> D(x, "Speed")).summaryStatistics();
            out.add(o("AlertGuid", "V" + v.get("Id") + "-" + f.get("Id"), "CarId", v.get("Id"), "CompanyId", v.get("CompanyId"), "VehicleName", v.get("Name"),
                    "VehicleCode", v.get("Code"), "GpsTime", f.get("GpsTime"), "DeviceName", v.get("DeviceCode"), "AlertTypeName", "超速报警",
                    "ContinuteCount", run.size(), "ContinuteTimeLong", epoch(S(last, "GpsTime")) - epoch(S(f, "GpsTime")),
                    "TopSpeed", (int) s.getMax(), "LowSpeed", (int) s.getMin(), "Points", new ArrayList<>(run)));
            run.clear();
        }
        return out;
    }

    static JSONObject alarm(Req q) {
        String[] g = q.s("Guid").replaceAll("[^0-9-]", "").split("-");
        JSONObject v = q.own("veh", num(g[0]));
        return first(alarms(q.db, v, range("", "")).stream().filter(a -> S(a, "AlertGuid").equals(q.s("Guid"))).collect(Collectors.toList()));
    }

    static JSONObject alertPoint(JSONObject v, JSONObject p) {
        return o("CarNumber", v.get("Code"), "Longitude", p.get("Longitude"), "Latitude", p.get("Latitude"), "Speed", I(p, "Speed"),
                "GpsTime", p.get("GpsTime"), "Direct", I(p, "Direct"));
    }

    static JSONObject replay(Req q) {
        boolean person = q.i("Type") == 1;
        JSONObject who = q.own(person ? "emp" : "veh", q.i("Id"));
        List<JSONObject> pts = track(q.db, person, q.i("Id"), range(q.s("StartTime"), q.s("EndTime")));
        List<JSONObject> gl = new ArrayList<>(), dl = new ArrayList<>();
        double dist = 0;
        long stopSum = 0;
        int cid = I(who, "CompanyId"), stops = 0;
        for (int i = 0; i < pts.size(); i++) {
            JSONObject p = pts.get(i);
            if (i > 0) dist += km(pts.get(i - 1).getDoubleValue("Latitude"), pts.get(i - 1).getDoubleValue("Longitude"), D(p, "Latitude"), D(p, "Longitude"));
            String addr = place(q.db, cid, D(p, "Latitude"), D(p, "Longitude"));
            JSONObject g = o("longitude", p.get("Longitude"), "latitude", p.get("Latitude"), "GpsTime", epoch(S(p, "GpsTime")), "Speed", I(p, "Speed"),
                    "Direct", p.get("Direct"), "TotalDistance", String.format("%.2f", dist), "startOrEnd", i == 0 ? 1 : i == pts.size() - 1 ? 2 : 0,
                    "StopPoint", false, "Acc", D(p, "Speed") > 0 ? 1 : 0, "Work", 0, "Address", i == 0 || i == pts.size() - 1 ? addr : "", "StartTime", p.get("GpsTime"), "EndTime", p.get("GpsTime"));
            int j = i;
            boolean begin = D(p, "Speed") == 0 && (i == 0 || pts.get(i - 1).getDoubleValue("Speed") > 0);
            while (begin && j + 1 < pts.size() && pts.get(j + 1).getDoubleValue("Speed") == 0) j++;
            long len = epoch(pts.get(j).getString("GpsTime")) - epoch(S(p, "GpsTime"));
            if (i == 0 || i == pts.size() - 1)
                dl.add(o("GpsTime", p.get("GpsTime"), "Address", addr, "State", i == 0 ? "出发" : "结束", "Status", i == 0 ? 1 : 3, "Behavior", i == 0 ? "开始行驶" : "轨迹结束", "TotalDistance", g.get("TotalDistance")));
            if (len >= 180) {
                stopSum += len;
                g.putAll(o("StopPoint", true, "IsStopPoint", true, "StopPointIdx", stops++, "EndTime", pts.get(j).get("GpsTime"), "DurationTime", dur(len), "Address", addr));
                dl.add(o("GpsTime", p.get("GpsTime"), "Address", addr, "State", "停车", "Status", 2, "Behavior", "停留" + dur(len), "TotalDistance", g.get("TotalDistance")));
            }
            gl.add(g);
        }
        return o("Name", who.get("Name"), "GpsStartTime", pts.isEmpty() ? "" : pts.get(0).get("GpsTime"), "GpsEndTime", pts.isEmpty() ? "" : pts.get(pts.size() - 1).get("GpsTime"),
                "TotalDistance", String.format("%.2f", dist), "TotalStopTime", dur(stopSum), "GpsList", gl, "GpsDetailList", dl);
    }

    static List<JSONObject> tracks(Req q) {
        List<JSONObject> out = new ArrayList<>();
        double m = 0;
        JSONObject last = null;
        for (JSONObject p : track(q.db, false, q.own("veh", q.i("Id")).getIntValue("Id"), range(q.s("StartTime"), q.s("EndTime")))) {
            if (last != null) m += km(D(last, "Latitude"), D(last, "Longitude"), D(p, "Latitude"), D(p, "Longitude"));
            out.add(o("Longitude", p.get("Longitude"), "Latitude", p.get("Latitude"), "Speed", p.get("Speed"), "CreationTime", epoch(S(p, "GpsTime")), "mileage", r2(m)));
            last = p;
        }
        return out;
    }

    static JSONObject saveVehicle(Req q, JSONObject v) {
        int cid = q.cid();
        if (q.s("Name").isEmpty() || q.s("Code").isEmpty()) throw err("请填写车辆名称和车牌号");
        if (q.db.co("veh", cid).stream().anyMatch(x -> S(x, "Code").equals(q.s("Code")) && x != v)) throw err("车牌号已存在");
        if (!q.s("DeviceCode").isEmpty() && q.db.find("veh", x -> S(x, "DeviceCode").equals(q.s("DeviceCode")) && x != v).size() > 0) throw err("设备号已被其他车辆使用");
        List<Integer> crew = q.ids("ArrId");
        for (int e : crew) q.own("emp", e);
        if (q.i("SelectId") > 0 && !crew.contains(q.i("SelectId"))) crew.add(0, q.i("SelectId"));
        JSONObject r = v != null ? v : q.db.add("veh", o("CompanyId", cid));
        q.fill(r, "Name,Code,DeviceCode,Remark,GroupId%,TypeId%,Kph#,Mpg#,SelectId%,Jsession,IsValid?");
        r.put("ArrId", join(crew));
        r.put("ModifyTime", now());
        return pick(r, VEH);
    }

    static JSONObject carDetail(Db db, JSONObject v) {
        JSONObject d = pick(v, VEH);
        d.putAll(o("GroupName", db.name("grp", I(v, "GroupId")), "TypeName", db.name("vtyp", I(v, "TypeId")),
                "ArrId", map(db.find("emp", e -> ids(S(v, "ArrId")).contains(I(e, "Id"))), e -> o("Id", e.get("Id"), "Name", e.get("Name"),
                        "Checked", I(e, "Id") == I(v, "SelectId"), "IsChecked", I(e, "Id") == I(v, "SelectId")))));
        return d;
    }

    static JSONObject oil(Db db, JSONObject r) {
        JSONObject v = db.get("veh", I(r, "VehicleId")), d = pick(r, "Id,CompanyId,VehicleId,OilCode,Volume,PayTime,UnitPrice,TotalFee,Wastage,Remaining,CreationTime,ModifyTime");
        d.putAll(o("id", r.get("Id"), "Date", S(r, "PayTime").length() >= 10 ? S(r, "PayTime").substring(0, 10) : r.get("PayTime"),
                "VehicleCode", v == null ? "" : v.get("Code"), "VehicleName", v == null ? "" : v.get("Name"), "State", true, "Record", 0));
        return d;
    }

    static JSONObject gasoline(Db db, List<JSONObject> l) {
        l.sort((a, b) -> S(b, "PayTime").compareTo(S(a, "PayTime")));
        return o("Total", r2(l.stream().mapToDouble(r -> D(r, "TotalFee")).sum()), "Data", map(l, r -> oil(db, r)));
    }

    static JSONObject saveOil(Req q, JSONObject r) {
        q.own("veh", q.i("VehicleId"));
        if (q.d("Volume") <= 0) throw err("请输入加油量");
        JSONObject x = r != null ? r : q.db.add("oil", o("CompanyId", q.cid(), "CreationUserId", q.me().get("Id")));
        q.fill(x, "VehicleId%,OilCode,Volume#,PayTime,Wastage#,Remaining#,UnitPrice#,TotalFee#");
        if (D(x, "TotalFee") <= 0) x.put("TotalFee", r2(D(x, "Volume") * D(x, "UnitPrice")));
        if (S(x, "PayTime").isEmpty()) x.put("PayTime", now());
        x.put("ModifyTime", now());
        return x;
    }

    static List<JSONObject> myVehicles(Db db, JSONObject e) {
        int id = I(e, "Id");
        return db.find("veh", v -> I(v, "CompanyId") == I(e, "CompanyId") && (I(v, "SelectId") == id || ids(S(v, "ArrId")).contains(id)));
    }

    static void routes() {
        on("Group/AppCreateGroupOld", q -> {
            if (q.s("Name").isEmpty()) throw err("请输入分组名称");
            if (q.db.co("grp", q.cid()).stream().anyMatch(g -> S(g, "Name").equals(q.s("Name")))) throw err("该分组已存在");
            return pick(q.db.add("grp", o("CompanyId", q.cid(), "Name", q.s("Name"))), "Id,Name");
        });
        on("Group/AppGetGroupListOld", q -> map(q.db.co("grp", q.cid()), g -> o("Id", g.get("Id"), "Name", g.get("Name"), "Checked", false)));
        on("VehicleType/AppGetVehicleTypeList", q -> map(q.db.co("vtyp", q.cid()), g -> o("Id", g.get("Id"), "Name", g.get("Name"), "Checked", false)));
        on("Vehicle/AppCreateOld", q -> {
            q.msg = "新增车辆成功!";
            return saveVehicle(q, null);
        });
        on("Vehicle/AppEditOld", q -> {
            q.msg = "编辑车辆成功!";
            return saveVehicle(q, q.own("veh", q.i("Id")));
        });
        on("Vehicle/AppGetListOld", q -> {
            int st = q.i("Status");
            List<JSONObject> l = q.co("veh", v -> (st < 0 || B(v, "IsValid") == (st == 1))
                    && like(q.s("Key"), v, "Name,Code,DeviceCode"));
            return map(q.page(l), v -> {
                JSONObject d = pick(v, "Id,DeviceCode,Code,Name,IsValid"), e = q.db.get("emp", I(v, "SelectId"));
                d.putAll(o("Kph", Math.round(D(v, "Kph")), "Mpg", Math.round(D(v, "Mpg")), "ContactPerson", e == null ? "" : e.get("Name"),
                        "ContactPhone", e == null ? "" : e.get("Tel"), "ContactOtherTel", e == null ? "" : e.get("OtherTel")));
                return d;
            });
        });
        on("Vehicle/GetAppCodeByCompanyId", q -> map(q.co("veh", v -> B(v, "IsValid")),
                v -> o("VehicleId", v.get("Id"), "VehicleCode", v.get("Code"), "VehicleName", v.get("Name"))));
        on("Vehicle/GetAllVehicle", q -> expenseVehicles(q.db, q.cid()));
        on("Vehicle/AppGetVehicleByIdOld", q -> carDetail(q.db, q.own("veh", q.i("Id"))));
        on("Gps/InsertGpsOld", q -> {
            point(q.db, q.cid(), q.fill(new JSONObject(), "Account,DeviceCode,Longitude#,Latitude#,Speed#,CreationTime"));
            return new JSONObject();
        });
        on("Gps/InsertMoreGpsOld", q -> {
            JSONArray a = JSON.parseArray(q.s("Json"));
            if (a == null) throw err("没有定位数据");
            for (int i = 0; i < a.size(); i++) point(q.db, q.cid(), a.getJSONObject(i));
            return new JSONObject();
        });
        on("AlertSpeed/AppAlertSpeedByTime", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject v : q.db.co("veh", q.cid()))
                if (like(q.s("Name"), v, "Name,Code")) l.addAll(alarms(q.db, v, range(q.s("DateStart"), q.s("DateEnd"))));
            l.sort((a, b) -> S(b, "GpsTime").compareTo(S(a, "GpsTime")));
            return map(q.page(l), a -> {
                JSONObject x = new JSONObject(true);
                x.putAll(a);
                x.remove("Points");
                return x;
            });
        });
        on("AlertSpeed/AppAlertSpeedByTimeOfDetail", q -> {
            JSONObject a = alarm(q);
            if (a == null) return new ArrayList<>();
            JSONObject v = q.db.get("veh", I(a, "CarId"));
            return map(Db.<JSONObject>cast(a.get("Points")), p -> {
                JSONObject x = alertPoint(v, p);
                x.put("Address", place(q.db, I(v, "CompanyId"), D(p, "Latitude"), D(p, "Longitude")));
                return x;
            });
        });
        on("Vehicle/AppGetVehicleAlertGps", q -> {
            JSONObject v = q.own("veh", num(q.s("CarId"))), a = q.s("Guid").isEmpty() ? null : alarm(q);
            String[] r = range(q.s("DateStart"), q.s("DateEnd"));
            List<JSONObject> pts = a != null ? Db.cast(a.get("Points")) : new ArrayList<>();
            if (a == null) for (JSONObject x : alarms(q.db, v, r)) pts.addAll(Db.cast(x.get("Points")));
            return o("LineList", map(track(q.db, false, I(v, "Id"), r), p -> o("Longitude", p.get("Longitude"), "Latitude", p.get("Latitude"),
                    "GpsTime", epoch(S(p, "GpsTime")), "Speed", I(p, "Speed"))), "AlertList", map(pts, p -> alertPoint(v, p)));
        });
        on("Vehicle/GetAppVehicleReplayOld", Vehicles::tracks);
        on("Vehicle/GetNewAppVehicleReplayOld", Vehicles::tracks);
        on("Vehicle/AppGetGpsReplay", Vehicles::replay);
        on("Vehicle/AppGetMapDatasOld", q -> {
            List<JSONObject> l = map(q.co("veh", v -> B(v, "IsValid") && !S(v, "GpsTime").isEmpty()), v -> home(q.db, v));
            for (JSONObject e : q.co("emp", e -> B(e, "IsLoacte") && B(e, "IsValid"))) {
                List<JSONObject> t = track(q.db, true, I(e, "Id"), range("", ""));
                if (!t.isEmpty()) l.add(marker(q.db, e, e, t.get(t.size() - 1), 1));
            }
            return l;
        });
        on("Vehicle/GetAppVehicleGpsByIdOld", q -> home(q.db, q.own("veh", q.i("Id"))));
        on("Vehicle/GetVehicleByGpsOld", q -> {
            JSONObject c = q.db.get("co", q.cid());
            return map(q.co("veh", v -> B(v, "IsValid")), v -> o("Id", v.get("Id"), "Code", v.get("Code"),
                    "Name", v.get("Name"), "State", online(v), "Longitude", v.get("Longitude"), "Latitude", v.get("Latitude"), "CreationTime", v.get("GpsTime"),
                    "ContactPerson", q.db.name("emp", I(v, "SelectId")), "CompanyLongitude", c.get("Longitude"), "CompanyLatitude", c.get("Latitude")));
        });
        on("Vehicle/GetGroupVehicleOld", q -> {
            Map<Integer, JSONObject> g = new LinkedHashMap<>();
            for (JSONObject x : q.db.co("grp", q.cid())) g.put(I(x, "Id"), o("Id", x.get("Id"), "Name", x.get("Name"), "Vehicle", new JSONArray()));
            for (JSONObject v : q.co("veh", v -> B(v, "IsValid") && like(q.s("Key"), v, "Name,Code,DeviceCode")))
                g.computeIfAbsent(g.containsKey(I(v, "GroupId")) ? I(v, "GroupId") : 0, k -> o("Id", 0, "Name", "未分组", "Vehicle", new JSONArray()))
                        .getJSONArray("Vehicle").add(o("Id", v.get("Id"), "Code", v.get("Code"), "Name", v.get("Name"), "State", online(v), "DeviceCode", v.get("DeviceCode")));
            return g.values().stream().filter(x -> !x.getJSONArray("Vehicle").isEmpty()).collect(Collectors.toList());
        });
        on("OutSideVehicle/AppOutSideSaveOld", q -> {
            if (q.s("Name").isEmpty()) throw err("请输入外请车名称");
            JSONObject r = q.i("Id") > 0 ? q.own("outv", q.i("Id")) : q.db.add("outv", o("CompanyId", q.cid(), "Tel", "", "Remark", ""));
            q.msg = "保存成功";
            return pick(q.fill(r, "Name,Tel,Remark"), "Id,Name,Tel,Remark,CompanyId");
        });
        on("OutSideVehicle/AppGetOutSideDataListOld", q -> map(q.db.co("outv", q.cid()), r -> pick(r, "Id,Name,Tel,Remark,CompanyId")));
        on("OilConsumption/AppCreateOilConsumptionOld", q -> {
            q.msg = "新增成功!";
            return oil(q.db, saveOil(q, null));
        });
        on("OilConsumption/AppEditOilConsumptionOld", q -> {
            JSONObject r = oil(q.db, saveOil(q, q.own("oil", q.i("Id"))));
            r.put("Volume", Math.round(D(r, "Volume")));
            return r;
        });
        on("OilConsumption/AppDeleteOld", q -> {
            q.db.del("oil", q.own("oil", q.i("Id")).getIntValue("Id"));
            q.msg = "删除成功";
            return new JSONObject();
        });
        on("OilConsumption/GetAppOilConsumptionByIdOld", q -> oil(q.db, q.own("oil", q.i("Id"))));
        on("OilConsumption/GetAppOilConsumptionListOld", q -> {
            String[] r = range(q.s("StartTime"), q.s("EndTime"));
            return gasoline(q.db, q.co("oil", x -> in(S(x, "PayTime"), r)));
        });
        on("OilConsumption/GetAppOilConsumptionListOfDriverOld", q -> {
            String[] m = month(q.s("StartTime"));
            JSONObject u = q.user();
            List<Integer> vs = map(myVehicles(q.db, u), v -> I(v, "Id"));
            return gasoline(q.db, q.co("oil", x -> in(S(x, "PayTime"), m)
                    && (vs.contains(I(x, "VehicleId")) || I(x, "CreationUserId") == I(u, "Id"))));
        });
        on("OilConsumption/AppGetVehicleByEmployeeIdOld", q -> {
            JSONObject v = first(myVehicles(q.db, q.user()));
            if (v == null) throw err("您还没有绑定车辆");
            return o("Id", v.get("Id"), "VehicleName", v.get("Name"), "Code", v.get("Code"));
        });
        on("OilConsumption/AppGetMonthOilConsumptionByVehicleId", q -> {
            JSONObject v = q.own("veh", q.i("VehicleId"));
            String[] m = month(q.s("StartTime"));
            List<JSONObject> l = q.db.find("oil", x -> I(x, "VehicleId") == I(v, "Id") && in(S(x, "PayTime"), m));
            l.sort(Comparator.comparing(x -> S(x, "PayTime")));
            return o("Name", v.get("Name"), "SumTotalFee", r2(l.stream().mapToDouble(x -> D(x, "TotalFee")).sum()),
                    "SumVolume", r2(l.stream().mapToDouble(x -> D(x, "Volume")).sum()), "List", map(l, x -> o("Id", x.get("Id"),
                            "Day", S(x, "PayTime").substring(0, 10), "TotalFee", Math.round(D(x, "TotalFee")), "Volume", x.get("Volume"),
                            "UnitPrice", x.get("UnitPrice"), "OilCode", x.get("OilCode"))));
        });
    }

    static List<JSONObject> expenseVehicles(Db db, int cid) {
        List<JSONObject> l = map(db.co("veh", cid), v -> o("Id", v.get("Id"), "Code", v.get("Code"), "Name", v.get("Name"), "IsOutSide", false,
                "ContactPerson", db.name("emp", I(v, "SelectId")), "ContactPhone", "", "IsValid", v.get("IsValid")));
        l.addAll(map(db.co("outv", cid), v -> o("Id", v.get("Id"), "Code", v.get("Name"), "Name", v.get("Name"), "IsOutSide", true,
                "ContactPerson", v.get("Name"), "ContactPhone", v.get("Tel"), "IsValid", true)));
        return l;
    }
}
