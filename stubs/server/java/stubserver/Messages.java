// Stands in for the backend's message area: system messages and company notices with per-user read state.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.Db.*;
import static stubserver.StubServer.on;

final class Messages {
    static void post(Db db, String kind, int cid, int uid, String title, String text) {
        db.add("msg", o("Kind", kind, "CompanyId", cid, "UserId", uid, "Title", title, "Contents", text, "Type", kind.equals("sys") ? "1" : "2"));
    }

    static List<JSONObject> of(Db db, JSONObject e, String kind) {
        int cid = I(e, "CompanyId"), uid = I(e, "Id");
        List<JSONObject> l = db.find("msg", m -> S(m, "Kind").equals(kind) && (I(m, "CompanyId") == 0 || I(m, "CompanyId") == cid)
                && (I(m, "UserId") == 0 || I(m, "UserId") == uid));
        l.sort((a, b) -> S(b, "CreationTime").compareTo(S(a, "CreationTime")));
        return l;
    }

    static boolean read(JSONObject m, JSONObject e) { return m.getJSONArray("ReadBy").contains(I(e, "Id")); }

    static long unread(Db db, JSONObject e, String kind) { return of(db, e, kind).stream().filter(m -> !read(m, e)).count(); }

    static JSONObject view(Db db, JSONObject m, JSONObject e) {
        JSONObject v = pick(m, "Id,Title,Contents,CreationTime,ImgUrl,Type");
        v.putAll(o("IsRead", read(m, e), "Read", read(m, e), "ReadCount", m.getJSONArray("ReadBy").size(),
                "CompanyId", S(m, "CompanyId"), "CompanyName", db.name("co", I(m, "CompanyId"))));
        return v;
    }

    static void routes() {
        on("EnterpriseDynamic/GetSysMessageOld", q -> map(q.page(of(q.db, q.me(), "sys")), m -> view(q.db, m, q.me)));
        on("EnterpriseDynamic/GetEnterpriseDynamicByCompanyOld", q -> map(q.page(of(q.db, q.me(), "dyn")), m -> {
            JSONObject v = view(q.db, m, q.me);
            v.put("Id", S(m, "Id"));
            return v;
        }));
        on("EnterpriseDynamic/UpdateIsReadOld", q -> {
            JSONObject m = q.db.get("msg", q.i("Id"));
            if (m == null || !of(q.db, q.me(), S(m, "Kind")).contains(m)) throw Req.err("消息不存在");
            if (!read(m, q.me)) m.getJSONArray("ReadBy").add(q.me.getIntValue("Id"));
            return new JSONObject();
        });
        on("EnterpriseDynamic/GetMessageCountOld", q -> o("DynamicCount", unread(q.db, q.me(), "dyn"), "MessageCount", unread(q.db, q.me, "sys")));
    }
}
