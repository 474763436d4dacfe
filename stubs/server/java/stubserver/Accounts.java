// Stands in for the backend's account and company area: login/tokens, SMS codes, registration, passwords, company settings.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

import static stubserver.Db.*;
import static stubserver.Req.err;
import static stubserver.StubServer.on;

final class Accounts {
    static final long TTL = 7L * 24 * 3600 * 1000;
    static final String CO = "Id,Name,Address,ProvinceCode,CityCode,Latitude,Longitude,ImgUrl,ContactPerson,ContactPhone,CreationTime,"
            + "ModifyTime,CreationUserId,CreationUserName,CreationUserAccount,IsUniversal,IsDriverExecution,IsSpecialLook,Mold,Balance,"
            + "EnterpriseIdea,CrewAlert";

    static List<JSONObject> byTel(Db db, String tel) { return db.find("emp", e -> S(e, "Tel").equals(tel)); }

    static JSONObject company(Db db, JSONObject e) {
        JSONObject b = pick(db.get("co", I(e, "CompanyId")), CO);
        int id = I(e, "Id"), role = I(e, "RoleId");
        List<JSONObject> mine = db.find("ord", r -> Orders.mine(r, id));
        b.putAll(o("EmployeeId", id, "EmployeeName", e.get("Name"), "RoleId", role, "IsManager", role == 4, "IsMain", false,
                "IsLoacte", e.get("IsLoacte"), "IsDriverTask", false, "IsDriverTime", false, "Record", 0,
                "NewOrder", mine.stream().filter(r -> I(r, "State") == 1).count(),
                "NoDone", mine.stream().filter(r -> Orders.active(I(r, "State"))).count(),
                "NewNoRead", Messages.unread(db, e, "sys") + Messages.unread(db, e, "dyn")));
        return b;
    }

    static JSONObject user(Db db, JSONObject e, String token) {
        JSONObject c = company(db, e);
        return o("Id", S(e, "Id"), "Name", e.get("Name"), "Account", e.get("Tel"), "Token", token, "AvatarUrl", e.get("AvatarUrl"),
                "CompanyId", c.get("Id"), "CompanyName", c.get("Name"), "CompanyImgUrl", c.get("ImgUrl"), "Company", c,
                "NewOrder", c.get("NewOrder"), "NoDone", c.get("NoDone"), "NewNoRead", c.get("NewNoRead"),
                "Jsession", "js" + token.substring(0, Math.min(12, token.length())), "CrewAlert", c.get("CrewAlert"),
                "CompanyList", map(byTel(db, S(e, "Tel")), x -> company(db, x)));
    }

    static String token(Db db, JSONObject e) {
        String t = UUID.randomUUID().toString().replace("-", "");
        db.t("tok").removeIf(r -> r.getLongValue("Exp") < System.currentTimeMillis());
        db.add("tok", o("Token", t, "Emp", I(e, "Id"), "Exp", System.currentTimeMillis() + TTL));
        return t;
    }

    static void sendCode(Db db, String account, String why) {
        if (!account.matches("1\\d{10}")) throw err("请输入正确的手机号");
        String code = String.format("%04d", new Random().nextInt(10000));
        db.t("sms").removeIf(r -> S(r, "Account").equals(account));
        db.add("sms", o("Account", account, "Code", code, "At", System.currentTimeMillis(), "Verified", false));
        // The code is only written to the server log through StubServer.log, where a real backend
        // would text it to the phone, so during testing the code for registration or a password
        // reset has to be read from that log.
        StubServer.log("SMS code for " + account + " (" + why + "): " + code);
    }

    static JSONObject checkCode(Db db, String account, String code) {
        JSONObject r = first(db.find("sms", x -> S(x, "Account").equals(account) && S(x, "Code").equals(code)
                && x.getLongValue("At") > System.currentTimeMillis() - 600000));
        if (r == null) throw new Req.Err(0, "验证码错误或已过期", 3);
        return r;
    }

    static void setPassword(Db db, String tel, String pw) {
        if (pw.length() < 6) throw err("密码不能少于6位");
        for (JSONObject e : byTel(db, tel)) e.put("Password", pw);
    }

    static JSONObject newCompany(Db db, JSONObject c, JSONObject boss) {
        db.add("co", c);
        int cid = I(c, "Id");
        c.put("CrewAlert", o("Id", cid, "Record", 0, "ModifyTime", now(), "CreationTime", now(), "CompanyId", cid, "AlertId", 1,
                "Code", "OverSpeed", "OpenOn", true, "Alertname", "超速报警", "CompanyName", c.get("Name"), "Value", "80",
                "IsOpenForm", false, "Unit", "km/h"));
        boss.put("CompanyId", cid);
        boss.put("RoleId", 4);
        db.add("emp", boss);
        c.putAll(o("ContactPerson", boss.get("Name"), "ContactPhone", boss.get("Tel"), "CreationUserId", boss.get("Id"),
                "CreationUserName", boss.get("Name"), "CreationUserAccount", boss.get("Tel")));
        for (String t : (B(c, "IsUniversal") ? "厢式货车,平板车,吊车,其他" : "泵车,车载泵,搅拌车,其他").split(","))
            db.add("vtyp", o("CompanyId", cid, "Name", t));
        for (String t : "维修费,过路费,保险费,停车费".split(","))
            db.add("ext", o("CompanyId", cid, "Name", t, "Remark", "", "State", true));
        Messages.post(db, "sys", cid, I(boss, "Id"), "欢迎使用派工易", "公司" + c.get("Name") + "已入驻,请先添加员工和车辆。");
        return c;
    }

    static JSONObject admin(Req q) {
        if (!q.me().getBooleanValue("Admin")) throw err("没有平台管理权限");
        return q.me;
    }

    static void routes() {
        on("NonAuth/LoginOld", q -> {
            List<JSONObject> es = q.db.find("emp", e -> S(e, "Tel").equals(q.s("Account")) && B(e, "IsValid"));
            if (es.isEmpty()) throw err("该账号不存在或已停用");
            if (!es.get(0).getString("Password").equals(q.s("Password"))) throw err("手机号或密码错误");
            es.sort((a, b) -> S(b, "LastLogin").compareTo(S(a, "LastLogin")));
            JSONObject e = es.get(0);
            e.put("LastLogin", now());
            return user(q.db, e, token(q.db, e));
        });
        on("Users/AppSendMobileCodeOld", q -> {
            sendCode(q.db, q.s("Account"), "registration");
            return new JSONObject();
        });
        on("Users/AppCheckMobileCodeOld", q -> {
            checkCode(q.db, q.s("Account"), q.s("SmsCode")).put("Verified", true);
            JSONObject e = first(byTel(q.db, q.s("Account")));
            if (e == null) return null;
            JSONObject c = q.db.get("co", I(e, "CompanyId")), r = pick(c, "Address,ProvinceCode,CityCode,ImgUrl,Longitude,Latitude");
            r.putAll(o("Id", S(e, "Id"), "Account", e.get("Tel"), "Name", e.get("Name"), "Password", e.get("Password"),
                    "AvatarUrl", e.get("AvatarUrl"), "CreationTime", e.get("CreationTime"), "ModifyTime", e.get("ModifyTime"), "Record", "0",
                    "CompanyId", S(c, "Id"), "CompanyName", c.get("Name"), "RoleName", Staff.roleName(I(e, "RoleId"))));
            return r;
        });
        on("Users/AppRegisterOld", q -> {
            String acc = q.s("Account");
            if (first(q.db.find("sms", x -> S(x, "Account").equals(acc) && B(x, "Verified"))) == null)
                throw err("请先获取并验证手机验证码");
            if (q.s("CompanyName").isEmpty() || q.s("Name").isEmpty()) throw err("请填写公司名称和联系人");
            if (!q.db.find("co", c -> S(c, "Name").equals(q.s("CompanyName"))).isEmpty()) throw err("该公司已入驻");
            JSONObject old = first(byTel(q.db, acc));
            if (old != null && !S(old, "Password").equals(q.s("Password"))) throw err("该手机号已注册,密码不正确");
            if (q.s("Password").length() < 6) throw err("密码不能少于6位");
            JSONObject ind = q.db.get("ind", q.i("IndustryId"));
            List<String> logo = q.save();
            JSONObject c = q.fill(new JSONObject(), "ProvinceCode,CityCode,Address,Latitude#,Longitude#,Mold%,IndustryId%");
            c.putAll(o("Name", q.s("CompanyName"), "ImgUrl", logo.isEmpty() ? "" : logo.get(0), "IsUniversal", ind != null && B(ind, "Universal")));
            newCompany(q.db, c, o("Name", q.s("Name"), "Tel", acc, "Password", q.s("Password")));
            q.db.t("sms").removeIf(x -> S(x, "Account").equals(acc));
            q.msg = "注册成功";
            return new JSONObject();
        });
        on("NonAuth/ForgotPasswordSendOld", q -> {
            if (byTel(q.db, q.s("Account")).isEmpty()) throw err("该手机号未注册");
            sendCode(q.db, q.s("Account"), "password reset");
            return new JSONObject();
        });
        on("NonAuth/ForgotPasswordOld", q -> {
            checkCode(q.db, q.s("Account"), q.s("Code"));
            setPassword(q.db, q.s("Account"), q.s("NewPassword"));
            q.db.t("sms").removeIf(x -> S(x, "Account").equals(q.s("Account")));
            q.msg = "密码已重置";
            return new JSONObject();
        });
        on("Users/ChangePasswordOld", q -> {
            JSONObject e = q.db.get("emp", q.i("Id"));
            if (e == null) throw err("用户不存在");
            if (!S(e, "Password").equals(q.s("oldPassword"))) throw err("原密码错误");
            setPassword(q.db, S(e, "Tel"), q.s("newPassword"));
            q.msg = "修改成功";
            return new JSONObject();
        });
        on("Users/ChangeAvatarOld", q -> {
            JSONObject e = q.own("emp", q.has("Id") ? q.i("Id") : q.me().getIntValue("Id"));
            List<String> f = q.save();
            for (JSONObject x : byTel(q.db, S(e, "Tel"))) {
                if (!f.isEmpty()) x.put("AvatarUrl", f.get(0));
                if (!q.s("Name").isEmpty()) x.put("Name", q.s("Name"));
            }
            return pick(e, "Id,Name,AvatarUrl,Tel");
        });
        on("Users/AdviceOld", q -> {
            if (q.s("Content").isEmpty()) throw err("请输入反馈内容");
            return q.db.add("adv", q.fill(o("UserId", q.me().getIntValue("Id"), "CompanyId", q.cid()), "Content,Name,Account"));
        });
        on("NonAuth/AppGetIndustrys", q -> {
            Map<String, JSONObject> g = new LinkedHashMap<>();
            for (JSONObject i : q.db.t("ind"))
                g.computeIfAbsent(S(i, "ParentName"), k -> o("ParentName", k, "Industry", new JSONArray()))
                        .getJSONArray("Industry").add(pick(i, "Id,Name"));
            return new ArrayList<>(g.values());
        });
        on("Company/GetCompanyListOld", q -> map(byTel(q.db, q.own("emp", q.i("Id")).getString("Tel")), e -> company(q.db, e)));
        on("Company/GetCompanyByIdOld", q -> {
            JSONObject e = first(q.db.find("emp", x -> S(x, "Tel").equals(q.me().getString("Tel"))
                    && I(x, "CompanyId") == q.i("CompanyId") && B(x, "IsValid")));
            if (e == null) throw err("您不是该公司的员工");
            for (JSONObject t : q.db.t("tok")) if (I(t, "Emp") == q.me.getIntValue("Id")) t.put("Emp", I(e, "Id"));
            e.put("LastLogin", now());
            JSONObject c = company(q.db, e);
            c.put("RoleList", o("Stat", 1, "Msg", "", "OpCode", 0, "Time", 0, "ModelState", "", "total", 1, "rows", "",
                    "Data", o("sysUserRole", Collections.singletonList(o("RoleId", e.get("RoleId"), "RoleName", Staff.roleName(I(e, "RoleId")))))));
            return c;
        });
        on("Company/SettingAlertEditOld", q -> {
            JSONObject a = q.db.get("co", q.cid()).getJSONObject("CrewAlert");
            if (q.has("Value") && num(q.s("Value")) <= 0) throw err("请输入正确的速度值");
            q.fill(a, "OpenOn?,Value");
            a.put("ModifyTime", now());
            q.msg = "设置成功";
            return a;
        });
        on("Company/AddressEdit", q -> {
            JSONObject c = q.db.get("co", q.i("Id"));
            if (c == null || I(c, "Id") != q.me().getIntValue("CompanyId")) throw err("公司不存在");
            q.fill(c, "Longitude#,Latitude#,Address");
            q.msg = "厂区位置修改成功";
            return pick(c, "Id,Address,Longitude,Latitude");
        });
        on("Company/UpdateIsSpecialLookById", q -> {
            JSONObject c = q.db.get("co", q.i("Id"));
            if (c == null || I(c, "Id") != q.me().getIntValue("CompanyId")) throw err("公司不存在");
            return pick(q.fill(c, "IsSpecialLook?"), "Id,IsSpecialLook");
        });
        on("Dialog/GetDiaLogMessage", q -> map(q.db.find("dlg", d -> S(d, "Kind").equals(q.s("Id"))), d -> pick(d, "Id,Code,Content")));
        on("AndroidApp/GetCompanyList", q -> {
            admin(q);
            return map(q.page(q.db.find("co", c -> like(q.s("key"), c, "Name,ContactPerson,ContactPhone,Address"))), c -> pick(c, "Id,Name,ContactPerson,ContactPhone,Address"));
        });
        on("AndroidApp/GetCarInfoList", q -> {
            admin(q);
            return map(q.db.co("veh", q.i("Id")), v -> {
                JSONObject h = Vehicles.home(q.db, v);
                h.putAll(o("Id", v.get("Id"), "CurrentAddress", h.get("Address"), "IsValid", v.get("IsValid")));
                return h;
            });
        });
    }
}
