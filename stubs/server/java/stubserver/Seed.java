// Stands in for the backend's initial data: reference lists, two companies (specific and universal), the demo accounts and their work.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Date;

import static stubserver.Db.*;

final class Seed {
    private static Db db;
    private static long now;

    static String at(double hours) { return fmt(new Date(now + (long) (hours * 3600000))); }

    static String day(int d, int hour) { return bound(at(d * 24.0), false).substring(0, 11) + String.format("%02d:00:00", hour); }

    static JSONObject emp(JSONObject co, String name, String tel, int role, Object... kv) {
        JSONObject e = db.add("emp", o("CompanyId", co.get("Id"), "Name", name, "Tel", tel, "RoleId", role));
        e.putAll(o(kv));
        return e;
    }

    static int id(JSONObject r) { return I(r, "Id"); }

    static JSONObject named(String table, int cid, String name) {
        return first(db.find(table, r -> I(r, "CompanyId") == cid && S(r, "Name").equals(name)));
    }

    static JSONObject veh(JSONObject co, String name, String code, String dev, String group, String type, String kph, String mpg, JSONObject... crew) {
        int cid = id(co);
        JSONObject g = named("grp", cid, group);
        if (g == null) g = db.add("grp", o("CompanyId", cid, "Name", group));
        StringBuilder ids = new StringBuilder();
        for (JSONObject e : crew) ids.append(ids.length() == 0 ? "" : ",").append(id(e));
        return db.add("veh", o("CompanyId", cid, "Name", name, "Code", code, "DeviceCode", dev, "GroupId", id(g), "TypeId", id(named("vtyp", cid, type)),
                "Kph", num(kph), "Mpg", num(mpg), "ArrId", ids.toString(), "SelectId", crew.length == 0 ? 0 : id(crew[0]), "SimNo", "1440" + dev));
    }

    static JSONObject proj(JSONObject co, String name, String addr, double la, double lo, JSONObject tenant, JSONObject sales, String... contacts) {
        JSONObject p = db.add("proj", o("CompanyId", co.get("Id"), "Name", name, "Address", addr, "Latitude", la, "Longitude", lo, "TenantId", id(tenant),
                "TenantName", tenant.get("Name"), "SalesmanId", sales == null ? 0 : id(sales), "Salesman", sales == null ? "" : sales.get("Name"),
                "ManagerPerson", "项目经理", "ManagerTel", "13500000000", "ContactPerson", contacts[0], "ContactPhone", contacts[1]));
        for (int i = 0; i < contacts.length; i += 2) Projects.addContact(db, p, contacts[i], contacts[i + 1]);
        return p;
    }

    static JSONObject ord(JSONObject p, String code, String type, String time, double hours, double amount, double volume, int state, JSONObject v, JSONObject... crew) {
        int cid = I(p, "CompanyId");
        JSONObject co = db.get("co", cid);
        StringBuilder vd = new StringBuilder();
        for (int i = 1; i < crew.length; i++) vd.append(i == 1 ? "" : ",").append(id(crew[i]));
        JSONObject r = db.add("ord", o("CompanyId", cid, "Code", code, "Name", p.get("Name"), "CustomerId", p.get("Id"), "CustomerName", p.get("Name"),
                "Address", p.get("Address"), "Latitude", p.get("Latitude"), "Longitude", p.get("Longitude"), "ContactPerson", p.get("ContactPerson"),
                "ContactPhone", p.get("ContactPhone"), "StartFrom", co.get("Address"), "StartLatitude", co.get("Latitude"), "StartLongitude", co.get("Longitude"),
                "OrderTime", time, "WorkTime", hours, "Amount", amount, "Volume", volume, "ConstructionSite", "一层楼板", "Remark", "请提前半小时到场",
                "CreationTime", min(plus(time, -2), now()), "CreationUserId", co.get("CreationUserId")));
        JSONObject t = named("otype", cid, type);
        r.putAll(o("TypeId", id(t), "OrderType", type));
        if (state > 0) r.putAll(o("VehicleId", v == null ? 0 : id(v), "DriverId", crew.length == 0 ? "" : crew[0].getString("Id"), "VDriverId", vd.toString()));
        double[] off = {-1, -0.5, -0.25, 0, 0.1, hours - 0.2};
        for (int i = 0; i < Orders.FLOW.length && state > 0; i++) {
            r.put(Orders.STAMP[i], plus(time, off[i]));
            if (Orders.FLOW[i] == state) break;
        }
        r.put("State", state);
        if (state == 4) r.putAll(o("ActualArriveTime", plus(time, 0.5), "ActualWorkTime", plus(time, 0.7), "ActualCompleteTime", r.get("EndTime"),
                "ActualVolume", volume, "ReceiptCode", "HZ" + code.substring(code.length() - 4), "CompleteRemark", "已完成浇筑"));
        return r;
    }

    static void track(JSONObject v, JSONObject e, double la0, double lo0, double la1, double lo1, int minutes, int moving, int fast, int endAgo) {
        for (int i = 0; i <= minutes; i++) {
            double f = Math.min(1, i / (double) moving);
            db.add("gps", o("CompanyId", (v == null ? e : v).get("CompanyId"), "VehicleId", v == null ? 0 : id(v), "EmpId", v == null ? id(e) : 0,
                    "Latitude", r6(la0 + (la1 - la0) * f), "Longitude", r6(lo0 + (lo1 - lo0) * f), "Speed", i >= moving ? 0 : i >= 10 && i < 10 + fast ? 92 : 48,
                    "Direct", 60, "GpsTime", at(-(minutes - i + endAgo) / 60.0)));
        }
        if (v != null) v.putAll(pick(db.t("gps").get(db.t("gps").size() - 1), "Latitude,Longitude,Speed,Direct,GpsTime"));
    }

    static String min(String a, String b) { return a.compareTo(b) < 0 ? a : b; }

    static double r6(double x) { return Math.round(x * 1e6) / 1e6; }

    static synchronized void run(Db d) {
        db = d;
        now = System.currentTimeMillis() / 60000 * 60000;
        db.root.put("apk", o("VersionCode", 1, "MinimumVersion", 1, "VersionName", "1.0.0", "UpdateContent", "当前已是最新版本", "DownloadUrl", ""));
        db.root.put("agreement", "<html><head><meta charset=\"utf-8\"><title>派工易平台协议</title></head><body><h3>派工易平台协议</h3>"
                + "<p>本服务为测试用替代服务器,所有数据仅保存在本机。</p></body></html>");
        for (int i = 2; i < Staff.ROLE_NAMES.length; i++)
            db.t("role").add(o("Id", i, "Name", Staff.ROLE_NAMES[i], "Remark", new String[]{"", "", "执行派车任务", "派单与指派", "公司全部功能", "财务统计", "工程与客户", "加油与地址"}[i]));
        String[][] ind = {{"混凝土行业", "泵车租赁", "false"}, {"混凝土行业", "搅拌站", "false"}, {"物流运输", "城市配送", "true"}, {"物流运输", "工程机械", "true"}, {"其他", "其他行业", "true"}};
        for (String[] i : ind) db.add("ind", o("ParentName", i[0], "Name", i[1], "Universal", Boolean.parseBoolean(i[2])));
        for (String p : "现金,微信,支付宝,银行转账,月结".split(",")) db.add("pay", o("Name", p, "State", true, "Remark", ""));
        db.add("dlg", o("Kind", "2", "Code", 1, "Content", "欢迎使用派工易!\\n请在设置中完善厂区位置和超速预警。"));
        Messages.post(db, "sys", 0, 0, "系统通知", "派工易已升级,新增开支登记与经营分析功能。");

        JSONObject c1 = Accounts.newCompany(db, o("Name", "示范泵送有限公司", "Address", "广州市天河区车场路1号", "ProvinceCode", "440000", "CityCode", "440100",
                "Latitude", 23.1291, "Longitude", 113.2644, "IndustryId", 1), o("Name", "张管理", "Tel", "18800000000"));
        JSONObject c2 = Accounts.newCompany(db, o("Name", "通达物流运输有限公司", "Address", "广州市黄埔区港湾路8号", "ProvinceCode", "440000", "CityCode", "440100",
                "Latitude", 23.105, "Longitude", 113.45, "IndustryId", 3, "IsUniversal", true, "IsDriverExecution", true), o("Name", "吴经理", "Tel", "13900000020"));
        JSONObject c3 = Accounts.newCompany(db, o("Name", "派工易平台", "Address", "广州市天河区科韵路16号", "Latitude", 23.1266, "Longitude", 113.3713,
                "IndustryId", 5, "IsUniversal", true), o("Name", "平台管理员", "Tel", "13800000001", "Admin", true));
        emp(c3, "平台运营", "13800000002", 4, "Admin", true);
        for (String t : "37米泵车,48米泵车,车载泵,搅拌车".split(",")) db.add("otype", o("CompanyId", id(c1), "Name", t, "Remark", "", "State", 1));
        for (String t : "厢式货车,平板车".split(",")) db.add("otype", o("CompanyId", id(c2), "Name", t, "Remark", "", "State", 1));

        JSONObject boss = named("emp", id(c1), "张管理");
        JSONObject drv = emp(c1, "李司机", "18800000001", 2), disp = emp(c1, "王调度", "18800000002", 3), fin = emp(c1, "赵财务", "18800000003", 5);
        JSONObject sales = emp(c1, "钱业务", "18800000004", 6, "IsLoacte", true), pump = emp(c1, "孙泵手", "18800000005", 2, "Position", "泵手");
        JSONObject drv2 = emp(c1, "周司机", "13900000011", 2, "OtherTel", "02088886666");
        JSONObject drv3 = emp(c2, "郑司机", "13900000021", 2);
        emp(c2, "张管理", "18800000000", 3);
        disp.put("Remark", "负责日常派单");
        fin.put("Remark", "负责对账");

        JSONObject v1 = veh(c1, "37米泵车", "粤A12345", "10001", "一队", "泵车", "35", "12", drv, pump);
        JSONObject v2 = veh(c1, "48米泵车", "粤A23456", "10002", "二队", "泵车", "40", "15", drv2);
        veh(c1, "车载泵", "粤A34567", "10003", "一队", "车载泵", "25", "8");
        veh(c1, "旧泵车", "粤A00001", "10004", "二队", "泵车", "38", "14").put("IsValid", false);
        JSONObject v5 = veh(c2, "9.6米厢式货车", "粤B11111", "20001", "车队", "厢式货车", "18", "0", drv3);
        JSONObject out = db.add("outv", o("CompanyId", id(c1), "Name", "刘师傅外请泵车", "Tel", "13700000001", "Remark", "按台班结算"));

        JSONObject t1 = db.add("ten", o("CompanyId", id(c1), "Name", "中建三局", "Remark", "长期客户", "Record", "0"));
        JSONObject t2 = db.add("ten", o("CompanyId", id(c1), "Name", "碧桂园", "Remark", "", "Record", "0"));
        JSONObject t3 = db.add("ten", o("CompanyId", id(c2), "Name", "顺达商贸", "Remark", "", "Record", "0"));
        JSONObject p1 = proj(c1, "天河中心工地", "广州市天河区珠江新城花城大道", 23.1375, 113.3245, t1, sales, "陈工", "13600000001");
        JSONObject p2 = proj(c1, "南沙花园二期", "广州市南沙区进港大道", 22.8016, 113.5254, t2, sales, "林工", "13600000002", "黄经理", "13600000003");
        JSONObject p3 = proj(c2, "黄埔仓库", "广州市黄埔区开发大道", 23.106, 113.48, t3, null, "何主管", "13600000004");

        String d0 = today().replace("-", "");
        ord(p1, d0 + "0001", "37米泵车", at(-1), 4, 3000, 120, 7, v1, drv, pump);
        ord(p2, d0 + "0002", "37米泵车", day(1, 8), 3, 2600, 90, 1, v1, drv, pump);
        ord(p2, d0 + "0002", "48米泵车", day(1, 8), 3, 3200, 110, 0, null);
        ord(p1, d0 + "0003", "48米泵车", at(2), 2, 1800, 60, 2, v2, drv2);
        ord(p2, d0 + "0004", "车载泵", day(2, 9), 5, 1500, 40, 0, null);
        JSONObject done = ord(p1, "D" + d0 + "01", "37米泵车", day(-1, 9), 3, 2800, 120, 4, v1, drv, pump);
        done.putAll(o("IsChecked", true, "ActualVolume", 118, "ActualTime", 3.5, "DateTime", day(-1, 9), "ReviewTime", day(-1, 18), "ReviewRemark", "方量核对无误"));
        ord(p2, "D" + d0 + "02", "48米泵车", day(-2, 14), 2, 2000, 80, 4, v2, drv2).put("EndTime", day(-2, 18));
        JSONObject hired = ord(p1, "D" + d0 + "03", "车载泵", day(-3, 10), 4, 2000, 50, 4, null);
        hired.putAll(o("IsOutSide", true, "OutSideId", id(out), "OutSideName", out.get("Name"), "OutSideTel", out.get("Tel")));
        ord(p3, d0 + "0005", "厢式货车", at(1), 2, 800, 0, 1, v5, drv3);
        ord(p3, "D" + d0 + "04", "平板车", day(-1, 15), 2, 600, 0, 4, v5, drv3);
        db.root.getJSONObject("seq").put("code", 10);

        track(v1, null, 23.1291, 113.2644, 23.1375, 113.3245, 60, 30, 5, 0);
        track(v2, null, 23.1291, 113.2644, 23.11, 113.30, 20, 25, 0, 1);
        track(v5, null, 23.105, 113.45, 23.106, 113.48, 15, 10, 3, 40);
        track(null, sales, 23.13, 113.31, 23.1375, 113.3245, 8, 8, 0, 2);

        String[][] oil = {{"1", "-3", "0#柴油", "200", "7.5"}, {"1", "-1", "0#柴油", "150", "7.6"}, {"2", "-2", "0#柴油", "180", "7.5"}};
        for (String[] x : oil)
            db.add("oil", o("CompanyId", id(c1), "VehicleId", id(x[0].equals("1") ? v1 : v2), "OilCode", x[2], "Volume", num(x[3]), "UnitPrice", Double.parseDouble(x[4]),
                    "TotalFee", r2(num(x[3]) * Double.parseDouble(x[4])), "PayTime", day(num(x[1]), 17), "CreationUserId", id(boss)));
        db.add("exp", o("CompanyId", id(c1), "VehicleId", id(v1), "ExpenditureTypeId", id(named("ext", id(c1), "维修费")), "PaymentTypeId", 2, "Money", 800,
                "Remark", "更换液压油管", "ExpenditureTime", day(-1, 16), "EmployeeId", id(fin)));
        db.add("exp", o("CompanyId", id(c1), "VehicleId", id(v2), "ExpenditureTypeId", id(named("ext", id(c1), "过路费")), "PaymentTypeId", 1, "Money", 120,
                "Remark", "", "ExpenditureTime", day(0, 8), "EmployeeId", id(fin)));
        db.add("exp", o("CompanyId", id(c1), "VehicleId", id(out), "IsOutSide", true, "ExpenditureTypeId", id(named("ext", id(c1), "停车费")), "PaymentTypeId", 1,
                "Money", 50, "Remark", "外请车停车", "ExpenditureTime", day(-3, 12), "EmployeeId", id(fin)));
        db.add("addr", o("CompanyId", id(c1), "Name", "公司车场", "SiteAddress", c1.get("Address"), "Latitude", c1.get("Latitude"), "Longitude", c1.get("Longitude"),
                "EmployeeId", id(boss), "EmployeeName", boss.get("Name"), "Remark", ""));
        db.add("addr", o("CompanyId", id(c1), "Name", "南沙搅拌站", "SiteAddress", "广州市南沙区黄阁镇", "Latitude", 22.81, "Longitude", 113.52,
                "EmployeeId", id(disp), "EmployeeName", disp.get("Name"), "Remark", ""));
        Messages.post(db, "dyn", id(c1), 0, "安全生产月通知", "本月为安全生产月,出车前请检查支腿与液压系统。");
        Messages.post(db, "dyn", id(c2), 0, "年检提醒", "请各车辆在月底前完成年检。");
        Messages.post(db, "sys", id(c1), id(drv), "新任务", "您有新的任务,请及时接单。订单号" + d0 + "0002");
        db = null;
    }
}
