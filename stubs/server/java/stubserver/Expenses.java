// Stands in for the backend's expenditure area (records, types, payment types) and the company address library.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.Db.*;
import static stubserver.Req.err;
import static stubserver.StubServer.on;

final class Expenses {
    static String vehicle(Db db, JSONObject r) {
        JSONObject v = db.get(B(r, "IsOutSide") ? "outv" : "veh", I(r, "VehicleId"));
        return v == null ? "" : S(v, B(r, "IsOutSide") ? "Name" : "Code");
    }

    static JSONObject view(Db db, JSONObject r) {
        JSONObject v = pick(r, "Id,ExpenditureTime,ExpenditureTypeId,PaymentTypeId,Remark,VehicleId,Money,IsOutSide,CreationTime");
        v.putAll(o("ExpenditureType", db.name("ext", I(r, "ExpenditureTypeId")), "PaymentType", db.name("pay", I(r, "PaymentTypeId")),
                "VehicleCode", vehicle(db, r), "VehicelCode", vehicle(db, r)));
        return v;
    }

    static JSONObject type(JSONObject t) {
        JSONObject v = pick(t, "Id,Name,CompanyId,State,CreationTime,ModifyTime,Remark");
        v.putAll(o("Record", 0, "Status", B(t, "State") ? 1 : 0, "Key", ""));
        return v;
    }

    static List<JSONObject> types(Req q, int status, String key) {
        return map(q.co("ext", t -> (status < 0 || B(t, "State") == (status == 1))
                && like(key, t, "Name,Remark")), Expenses::type);
    }

    static List<JSONObject> pays(Db db) { return map(db.t("pay"), p -> pick(p, "Id,Name,State,Remark,CreationTime,ModifyTime")); }

    static JSONObject address(JSONObject a) {
        JSONObject v = pick(a, "Id,Name,SiteAddress,Longitude,Latitude,EmployeeId,EmployeeName,CompanyId,CreationTime,ModifyTime,Remark");
        v.putAll(o("Address", a.get("SiteAddress"), "Record", 0));
        return v;
    }

    static void routes() {
        on("ExpenditureRecord/Save", q -> {
            int cid = q.cid();
            if (q.d("Money") <= 0) throw err("请输入正确的金额");
            JSONObject t = q.own("ext", q.i("ExpenditureTypeId"));
            if (I(t, "CompanyId") != cid) throw err("开支类别不存在");
            if (q.db.get("pay", q.i("PaymentTypeId")) == null) throw err("请选择结算方式");
            q.own(q.b("IsOutSide") ? "outv" : "veh", q.i("VehicleId"));
            JSONObject r = q.i("Id") > 0 ? q.own("exp", q.i("Id")) : q.db.add("exp", o("CompanyId", cid, "EmployeeId", q.me().get("Id")));
            q.fill(r, "VehicleId%,PaymentTypeId%,ExpenditureTypeId%,Money#,Remark,ExpenditureTime,IsOutSide?");
            if (S(r, "ExpenditureTime").isEmpty()) r.put("ExpenditureTime", now());
            r.put("ModifyTime", now());
            q.msg = "保存成功";
            return view(q.db, r);
        });
        on("ExpenditureRecord/Delete", q -> {
            q.db.del("exp", q.own("exp", q.i("Id")).getIntValue("Id"));
            q.msg = "删除成功";
            return new JSONObject();
        });
        on("ExpenditureRecord/GetRecordById", q -> view(q.db, q.own("exp", q.i("Id"))));
        on("ExpenditureRecord/GetRecordList", q -> {
            String[] r = range(q.s("StartTime"), q.s("EndTime"));
            List<JSONObject> l = map(q.co("exp", x -> in(S(x, "ExpenditureTime"), r)), x -> view(q.db, x));
            l.removeIf(x -> !like(q.s("Key"), x, "ExpenditureType,PaymentType,VehicleCode,Remark"));
            l.sort((a, b) -> S(b, "ExpenditureTime").compareTo(S(a, "ExpenditureTime")));
            return q.page(l);
        });
        on("ExpenditureRecord/SaveExpenditureType", q -> {
            int cid = q.cid(), id = q.i("Id");
            if (q.s("Name").isEmpty()) throw err("请输入类别名称");
            if (q.db.co("ext", cid).stream().anyMatch(t -> S(t, "Name").equals(q.s("Name")) && I(t, "Id") != id)) throw err("该类别已存在");
            JSONObject t = id > 0 ? q.own("ext", id) : q.db.add("ext", o("CompanyId", cid, "Remark", "", "State", true));
            q.fill(t, "Name,Remark,State?").put("ModifyTime", now());
            q.msg = "保存成功";
            return type(t);
        });
        on("ExpenditureRecord/GetExpenditureTypeList", q -> types(q, q.has("Status") ? q.i("Status") : -1, q.s("Key")));
        on("ExpenditureRecord/GetPaymentTypeList", q -> pays(q.db));
        on("ExpenditureRecord/GetExpenditureBaseData", q -> o("PaymentTypeList", pays(q.db), "ExpenditureTypeList", types(q, 1, ""),
                "VehicleList", Vehicles.expenseVehicles(q.db, q.cid())));
        on("Company/SaveAddress", q -> {
            if (q.s("Name").isEmpty() || q.s("SiteAddress").isEmpty()) throw err("请填写地址名称和地址");
            JSONObject a = q.i("Id") > 0 ? q.own("addr", q.i("Id")) : q.db.add("addr", o("CompanyId", q.cid(), "EmployeeId", q.me().get("Id"),
                    "EmployeeName", q.me().get("Name"), "Remark", ""));
            q.fill(a, "Name,SiteAddress,Longitude#,Latitude#").put("ModifyTime", now());
            q.msg = "保存成功";
            return address(a);
        });
        on("Company/GetAddressBaseList", q -> map(q.co("addr", a -> like(q.s("Key"), a, "Name,SiteAddress")), Expenses::address));
        on("Company/DeleteAddressBase", q -> {
            q.db.del("addr", q.own("addr", q.i("Id")).getIntValue("Id"));
            q.msg = "删除成功";
            return new JSONObject();
        });
    }
}
