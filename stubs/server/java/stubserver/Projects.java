// Stands in for the backend's customer area: customers (Tenant/*), projects (Customer/*) and project contacts.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.Db.*;
import static stubserver.Req.err;
import static stubserver.StubServer.on;

final class Projects {
    static JSONObject view(Db db, JSONObject p) {
        JSONObject v = new JSONObject(true);
        v.putAll(p);
        v.put("CustomerContactList", map(contacts(db, p), c -> pick(c, "Id,CustomerId,ContactPerson,ContactPhone,CreationTime,ModifyTime")));
        v.put("Record", 0);
        return v;
    }

    static List<JSONObject> contacts(Db db, JSONObject p) { return db.find("ctc", c -> I(c, "CustomerId") == I(p, "Id")); }

    static String any(JSONObject o, String k) {
        for (String x : o.keySet()) if (x.equalsIgnoreCase(k)) return S(o, x).trim();
        return "";
    }

    static void addContact(Db db, JSONObject p, String person, String phone) {
        if (!person.isEmpty() || !phone.isEmpty()) db.add("ctc", o("CustomerId", p.get("Id"), "ContactPerson", person, "ContactPhone", phone));
    }

    static JSONObject save(Req q, JSONObject p) {
        int cid = q.cid();
        String name = q.has("Name") || p == null ? q.s("Name") : S(p, "Name");
        if (name.isEmpty()) throw err("请输入工程名称");
        if (q.db.co("proj", cid).stream().anyMatch(x -> S(x, "Name").equals(name) && x != p)) throw err("工程名称已存在");
        JSONObject r = p != null ? p : q.db.add("proj", o("CompanyId", cid));
        q.fill(r, "Name,ContactPerson,ContactPhone,Address,Remark,Longitude#,Latitude#,SalesmanId%,Salesman,TenantId%,TenantName,ManagerPerson,ManagerTel,State?");
        if (I(r, "SalesmanId") > 0) r.put("Salesman", q.own("emp", I(r, "SalesmanId")).get("Name"));
        if (I(r, "TenantId") > 0) r.put("TenantName", q.own("ten", I(r, "TenantId")).get("Name"));
        if (q.has("Contact")) {
            JSONArray a = JSON.parseArray(q.s("Contact").isEmpty() ? "[]" : q.s("Contact"));
            q.db.t("ctc").removeIf(c -> I(c, "CustomerId") == I(r, "Id"));
            for (int i = 0; i < a.size(); i++) addContact(q.db, r, any(a.getJSONObject(i), "ContactPerson"), any(a.getJSONObject(i), "ContactPhone"));
        }
        List<JSONObject> cs = contacts(q.db, r);
        if (cs.isEmpty()) addContact(q.db, r, S(r, "ContactPerson"), S(r, "ContactPhone"));
        else if (S(r, "ContactPerson").isEmpty()) r.putAll(pick(cs.get(0), "ContactPerson,ContactPhone"));
        r.put("ModifyTime", now());
        q.msg = "保存成功";
        return view(q.db, r);
    }

    static List<JSONObject> list(Req q, int state, String key) {
        return map(q.co("proj", p -> (state < 0 || B(p, "State") == (state == 1))
                && like(key, p, "Name,TenantName,Address,ContactPerson,ContactPhone,Salesman")), p -> view(q.db, p));
    }

    static JSONObject tenant(Req q, JSONObject t) {
        int cid = q.cid();
        if (q.s("Name").isEmpty()) throw err("请输入客户名称");
        if (q.db.co("ten", cid).stream().anyMatch(x -> S(x, "Name").equals(q.s("Name")) && x != t)) throw err("该客户已存在");
        JSONObject r = t != null ? t : q.db.add("ten", o("CompanyId", cid, "Remark", "", "Record", "0"));
        q.fill(r, "Name,Remark").put("ModifyTime", now());
        for (JSONObject p : q.db.find("proj", p -> I(p, "TenantId") == I(r, "Id"))) p.put("TenantName", r.get("Name"));
        q.msg = "保存成功";
        return pick(r, "Id,Name,Remark,CompanyId,CreationTime,ModifyTime,Record");
    }

    static void routes() {
        on("Tenant/AppCreateTenantOld", q -> tenant(q, null));
        on("Tenant/AppEditTenant", q -> tenant(q, q.own("ten", q.i("Id"))));
        on("Tenant/GetAppTenantById", q -> pick(q.own("ten", q.i("Id")), "Id,Name,Remark,CompanyId"));
        on("Tenant/GetAppAllTenantOld", q -> map(q.db.co("ten", q.cid()), t -> pick(t, "Id,Name,Remark")));
        on("Tenant/GetAppProjectByTenantIdOld", q -> map(q.db.find("proj", p -> I(p, "TenantId") == q.own("ten", q.i("Id")).getIntValue("Id")),
                p -> o("Id", p.get("Id"), "CustomerName", p.get("Name"), "Address", p.get("Address"))));
        on("Customer/AppCreateOld", q -> save(q, q.i("Id") > 0 ? q.own("proj", q.i("Id")) : null));
        on("Customer/AppEditOld", q -> save(q, q.own("proj", q.i("Id"))));
        on("Customer/GetAppByIdOld", q -> view(q.db, q.own("proj", q.i("Id"))));
        on("Customer/GetAppAllListOld", q -> list(q, -1, ""));
        on("Customer/AppGetCustomerListOld", q -> q.page(list(q, q.i("State"), q.s("key"))));
        on("Customer/AppGetList4NewOrderOld", q -> q.page(list(q, q.has("State") && !q.b("State") ? -1 : 1, q.s("key"))));
        on("CustomerContact/GetAppDataByCustomerId", q -> map(contacts(q.db, q.own("proj", q.i("CustomerId"))), c -> pick(c, "Id,CustomerId,ContactPerson,ContactPhone")));
        on("Customer/UpdateCustomerAddress", q -> {
            JSONObject p = q.own("proj", q.i("Id"));
            if (q.s("Address").isEmpty()) throw err("地址不能为空");
            q.fill(p, "Address,Latitude#,Longitude#").put("ModifyTime", now());
            q.msg = "转换成功";
            return pick(p, "Id,Name,Address,Longitude,Latitude");
        });
        on("Customer/AppIsExistByNameOld", q -> {
            JSONObject p = first(q.co("proj", x -> S(x, "Name").equals(q.s("Name"))));
            return p == null ? o("Id", 0, "State", false) : o("Id", p.get("Id"), "State", p.get("State"));
        });
    }
}
