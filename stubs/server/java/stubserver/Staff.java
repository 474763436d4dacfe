// Stands in for the backend's staff area: employees (the app's users) with one role each, crew picker, salesman location schedule.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.Db.*;
import static stubserver.Req.err;
import static stubserver.StubServer.on;

final class Staff {
    static String roleName(int id) { return ROLE_NAMES.length > id && id >= 0 ? ROLE_NAMES[id] : ""; }

    static final String[] ROLE_NAMES = {"", "", "司机", "调度", "管理员", "财务", "业务员", "仓管"};

    static JSONObject view(Db db, JSONObject e) {
        JSONObject v = pick(e, "Id,Name,Tel,OtherTel,Remark,Position,IsValid,IsLoacte,IsOnlyMonitoredWorkTime,StartWorkTime,EndWorkTime,AvatarUrl,CompanyId");
        int id = I(e, "Id");
        long tasks = db.find("ord", r -> Orders.mine(r, id) && (I(r, "State") == 1 || Orders.active(I(r, "State")))).size();
        List<JSONObject> vs = Vehicles.myVehicles(db, e);
        v.putAll(o("UserRoleIds", S(e, "RoleId"), "UserRoleNames", roleName(I(e, "RoleId")), "Account", e.get("Tel"), "Valid", e.get("IsValid"),
                "WorkTime", S(e, "StartWorkTime") + "-" + S(e, "EndWorkTime"),
                "PromptMsg", "确定删除员工" + e.get("Name") + "吗?" + (tasks > 0 ? "该员工还有" + tasks + "个未完成的任务。" : "")
                        + (vs.isEmpty() ? "" : "删除后将从车辆" + join(map(vs, x -> x.get("Code"))) + "的车组中移除。")));
        return v;
    }

    static JSONObject save(Req q, JSONObject old) {
        JSONObject e = old;
        int cid = q.cid();
        String tel = q.has("Tel") || e == null ? q.s("Tel") : S(e, "Tel");
        if (q.has("Name") && q.s("Name").isEmpty() || e == null && q.s("Name").isEmpty()) throw err("请输入姓名");
        if (!tel.matches("1\\d{10}")) throw err("请输入正确的手机号");
        if (q.db.co("emp", cid).stream().anyMatch(x -> S(x, "Tel").equals(tel) && x != old)) throw err("该手机号已存在");
        int role = q.has("RoleIds") ? first(q.ids("RoleIds")) == null ? 0 : first(q.ids("RoleIds")) : I(e, "RoleId");
        if (roleName(role).isEmpty()) throw err("请选择角色");
        if (e == null) {
            JSONObject other = first(Accounts.byTel(q.db, tel));
            e = q.db.add("emp", o("CompanyId", cid));
            if (other != null) e.put("Password", other.get("Password"));
            else StubServer.log("new account " + tel + " password " + e.get("Password"));
        }
        q.fill(e, "Name,Tel,OtherTel,Remark,Position,IsValid?,IsLoacte?,IsOnlyMonitoredWorkTime?");
        e.putAll(o("RoleId", role, "ModifyTime", now()));
        if (!B(e, "IsValid")) drop(q.db, e);
        return view(q.db, e);
    }

    static void drop(Db db, JSONObject e) {
        int id = I(e, "Id");
        db.t("tok").removeIf(t -> I(t, "Emp") == id);
    }

    static void routes() {
        on("Employee/GetAppRolesOld", q -> map(q.db.t("role"), r -> pick(r, "Id,Name,Remark")));
        on("Employee/AppAddToOld", q -> {
            q.msg = "添加成功";
            return save(q, null);
        });
        on("Employee/AppEditOld", q -> {
            q.msg = "修改成功";
            return save(q, q.own("emp", q.i("Id")));
        });
        on("Employee/GetAppByIdOld", q -> view(q.db, q.own("emp", q.i("Id"))));
        on("Employee/AppDeleteOld", q -> {
            JSONObject e = q.own("emp", q.i("Id"));
            int id = I(e, "Id");
            if (id == q.me().getIntValue("Id")) throw err("不能删除自己");
            for (JSONObject v : Vehicles.myVehicles(q.db, e)) {
                List<Integer> crew = ids(S(v, "ArrId"));
                crew.remove((Integer) id);
                v.put("ArrId", join(crew));
                if (I(v, "SelectId") == id) v.put("SelectId", crew.isEmpty() ? 0 : crew.get(0));
            }
            drop(q.db, e);
            q.db.del("emp", id);
            q.msg = "删除成功";
            return new JSONObject();
        });
        on("Employee/AppEmployeeOld", q -> map(q.page(q.db.find("emp", e -> I(e, "CompanyId") == q.cid()
                && like(q.s("Key"), e, "Name,Tel,OtherTel,Position"))), e -> view(q.db, e)));
        on("Employee/GetAppEmployeesOld", q -> map(q.co("emp", e -> B(e, "IsValid")
                && like(q.s("Key"), e, "Name,Tel")), e -> view(q.db, e)));
        on("Employee/AppGetEmployeeByIdsOld", q -> {
            List<Integer> sel = q.ids("ArrIds");
            int man = num(q.s("IsMan"));
            return map(q.co("emp", e -> B(e, "IsValid") && (q.b("IsAll") || sel.contains(I(e, "Id")))
                    && like(q.s("Key"), e, "Name,Tel")), e -> {
                int id = I(e, "Id");
                boolean busy = q.b("IsCheckOrderState") && !q.db.find("ord", r -> Orders.mine(r, id) && Orders.active(I(r, "State"))).isEmpty();
                String n = S(e, "Name");
                return o("Id", id, "Name", n, "Account", e.get("Tel"), "PingYinFirstSpell", n.matches("^[A-Za-z].*") ? n.substring(0, 1).toUpperCase() : "#",
                        "State", busy ? 2 : 1, "IsCrew", sel.contains(id), "IsInCharge", id == man, "UserRoleNames", roleName(I(e, "RoleId")),
                        "VehicleCodeList", map(Vehicles.myVehicles(q.db, e), v -> o("Code", v.get("Code"))));
            });
        });
        on("Employee/GetSalesmanLocationSetting", q -> pick(q.me(), "Id,StartWorkTime,EndWorkTime,IsLoacte"));
        on("Employee/UpdateSalesmanLocation", q -> {
            JSONObject e = q.own("emp", q.i("Id"));
            for (String k : new String[]{"StartWorkTime", "EndWorkTime"})
                if (q.has(k) && !q.s(k).matches("\\d{1,2}:\\d{2}")) throw err("时间格式应为HH:mm");
            q.fill(e, "StartWorkTime,EndWorkTime,IsLoacte?");
            q.msg = "设置成功";
            return new JSONObject();
        });
    }
}
