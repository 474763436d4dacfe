// Stands in for the backend's database: JSON tables in memory, optionally kept in a data file, plus shared value helpers.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Db {
    private static final String DEF = "{"
            + "co:{Name:'',Address:'',ProvinceCode:'',CityCode:'',Latitude:0,Longitude:0,ImgUrl:'',ContactPerson:'',ContactPhone:'',"
            + "CreationUserId:0,CreationUserName:'',CreationUserAccount:'',IsUniversal:false,IsDriverExecution:false,IsSpecialLook:false,"
            + "Mold:1,IndustryId:0,Balance:0,EnterpriseIdea:''},"
            + "emp:{Name:'',Tel:'',OtherTel:'',Remark:'',Position:'',RoleId:2,IsValid:true,IsLoacte:false,IsOnlyMonitoredWorkTime:false,"
            + "StartWorkTime:'08:00',EndWorkTime:'18:00',AvatarUrl:'',Password:'123456',Admin:false,LastLogin:''},"
            + "veh:{Name:'',Code:'',DeviceCode:'',Remark:'',GroupId:0,TypeId:0,ArrId:'',SelectId:0,Kph:0,Mpg:0,IsValid:true,Jsession:'',"
            + "SimNo:'',Longitude:0,Latitude:0,Speed:0,Direct:0,GpsTime:''},"
            + "ord:{Code:'',Name:'',Address:'',Longitude:0,Latitude:0,StartFrom:'',StartLongitude:0,StartLatitude:0,ContactPerson:'',"
            + "ContactPhone:'',WorkTime:0,OrderTime:'',Amount:0,Volume:0,CustomerId:0,CustomerName:'',ConstructionSite:'',Remark:'',TypeId:0,"
            + "OrderType:'',ConnectPipe:0,State:0,VehicleId:0,DriverId:'',VDriverId:'',IsOutSide:false,OutSideId:0,OutSideName:'',OutSideTel:'',"
            + "CreationUserId:0,AssignTime:'',AcceptTime:'',DepartTime:'',ArriveTime:'',JobTime:'',EndTime:'',CancelTime:'',CancelPerson:'',"
            + "Option:'',ActualArriveTime:'',ActualWorkTime:'',ActualCompleteTime:'',ActualVolume:0,ActualTime:0,ReceiptCode:'',"
            + "CompleteRemark:'',ImgUrl:[],ExecutionImgUrls:[],ExecutionTime:'',Confirmed:[],IsReceived:false,IsChecked:false,DateTime:'',"
            + "ReviewRemark:'',ReviewTime:''},"
            + "proj:{Name:'',Address:'',Longitude:0,Latitude:0,Remark:'',State:true,SalesmanId:0,Salesman:'',TenantId:0,TenantName:'',"
            + "ManagerPerson:'',ManagerTel:'',ContactPerson:'',ContactPhone:''},"
            + "oil:{VehicleId:0,OilCode:'',Volume:0,PayTime:'',Wastage:0,Remaining:0,UnitPrice:0,TotalFee:0,CreationUserId:0},"
            + "exp:{VehicleId:0,IsOutSide:false,PaymentTypeId:0,ExpenditureTypeId:0,Money:0,Remark:'',ExpenditureTime:'',EmployeeId:0},"
            + "msg:{CompanyId:0,UserId:0,Kind:'sys',Type:'1',Title:'',Contents:'',ImgUrl:'',ReadBy:[]}}";

    JSONObject root;
    private final File file;

    Db(File file) {
        this.file = file;
        try {
            if (file != null && file.exists()) {
                root = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                return;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        root = new JSONObject();
        Seed.run(this);
        save();
    }

    void save() {
        if (file == null) return;
        try {
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), JSON.toJSONString(root, SerializerFeature.PrettyFormat, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            StubServer.log("cannot save " + file + ": " + e);
        }
    }

    @SuppressWarnings("unchecked")
    List<JSONObject> t(String n) {
        JSONArray a = root.getJSONArray(n);
        if (a == null) root.put(n, a = new JSONArray());
        return (List<JSONObject>) (List<?>) a;
    }

    int next(String n) {
        JSONObject s = root.getJSONObject("seq");
        if (s == null) root.put("seq", s = new JSONObject());
        int v = s.getIntValue(n) + 1;
        s.put(n, v);
        return v;
    }

    JSONObject add(String n, JSONObject r) {
        JSONObject d = JSON.parseObject(DEF).getJSONObject(n);
        if (d != null) for (String k : d.keySet()) r.putIfAbsent(k, d.get(k));
        r.put("Id", next(n));
        r.putIfAbsent("CreationTime", now());
        r.put("ModifyTime", now());
        t(n).add(r);
        return r;
    }

    JSONObject get(String n, int id) { return first(find(n, r -> r.getIntValue("Id") == id)); }

    List<JSONObject> find(String n, Predicate<JSONObject> f) { return t(n).stream().filter(f).collect(Collectors.toList()); }

    List<JSONObject> co(String n, int cid) { return find(n, r -> r.getIntValue("CompanyId") == cid); }

    boolean del(String n, int id) { return t(n).removeIf(r -> r.getIntValue("Id") == id); }

    String name(String n, int id) {
        JSONObject r = get(n, id);
        return r == null ? "" : r.getString("Name");
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> cast(Object o) { return (List<T>) o; }

    static int I(JSONObject r, String k) { return r.getIntValue(k); }

    static String S(JSONObject r, String k) { return r.getString(k); }

    static double D(JSONObject r, String k) { return r.getDoubleValue(k); }

    static boolean B(JSONObject r, String k) { return r.getBooleanValue(k); }

    static <T> T first(List<T> l) { return l.isEmpty() ? null : l.get(0); }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject pick(JSONObject r, String keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys.split(",")) if (r.containsKey(k)) o.put(k, r.get(k));
        return o;
    }

    static <T> List<T> map(List<JSONObject> l, Function<JSONObject, T> f) { return l.stream().map(f).collect(Collectors.toList()); }

    static boolean like(String key, JSONObject r, String fields) {
        if (key == null || key.isEmpty()) return true;
        for (String f : fields.split(",")) if (String.valueOf(r.get(f)).contains(key)) return true;
        return false;
    }

    static int num(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static List<Integer> list(String s) {
        List<Integer> l = new ArrayList<>();
        for (String x : String.valueOf(s).split("[,，;\\s]+")) if (num(x) > 0) l.add(num(x));
        return l;
    }

    static List<Integer> ids(String s) { return list(s).stream().distinct().collect(Collectors.toList()); }

    static String join(List<?> l) { return l.stream().map(String::valueOf).collect(Collectors.joining(",")); }

    static double r2(double v) { return Double.isNaN(v) || Double.isInfinite(v) ? 0 : Math.round(v * 100) / 100.0; }

    static String fmt(Date d) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d); }

    static String now() { return fmt(new Date()); }

    static String today() { return now().substring(0, 10); }

    private static int[] nums(String s) {
        String[] a = String.valueOf(s).trim().split("\\D+");
        int[] n = new int[6];
        int c = 0;
        for (String x : a) if (!x.isEmpty() && c < 6) n[c++] = Integer.parseInt(x.length() > 9 ? x.substring(0, 9) : x);
        return c < 1 || n[0] < 1000 ? new int[0] : Arrays.copyOf(n, c);
    }

    private static Calendar cal(int[] n) {
        Calendar c = new GregorianCalendar(n[0], n.length > 1 ? n[1] - 1 : 0, n.length > 2 ? n[2] : 1, n.length > 3 ? n[3] : 0,
                n.length > 4 ? n[4] : 0, n.length > 5 ? n[5] : 0);
        return c;
    }

    static String bound(String s, boolean hi) {
        int[] n = nums(s);
        if (n.length == 0) return hi ? "9999" : "";
        Calendar c = cal(n);
        if (hi) c.add(new int[]{0, Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND}[n.length], 1);
        return fmt(c.getTime());
    }

    static String[] range(String a, String b) { return new String[]{bound(a, false), bound(b, true)}; }

    static String[] month(String s) {
        int[] n = nums(s);
        return n.length < 2 ? range(s, s) : range(n[0] + "-" + n[1], n[0] + "-" + n[1]);
    }

    static boolean in(String t, String[] r) { return t != null && !t.isEmpty() && t.compareTo(r[0]) >= 0 && t.compareTo(r[1]) < 0; }

    static String nt(String s) { return nums(s).length >= 3 ? bound(s, false) : s; }

    static long epoch(String ts) {
        int[] n = nums(ts);
        return n.length == 0 ? 0 : cal(n).getTimeInMillis() / 1000;
    }

    static String plus(String ts, double hours) {
        int[] n = nums(ts);
        return n.length == 0 ? "" : fmt(new Date(cal(n).getTimeInMillis() + (long) (hours * 3600000)));
    }

    static double hours(String a, String b) {
        long x = epoch(a), y = epoch(b);
        return x == 0 || y == 0 || y < x ? 0 : r2((y - x) / 3600.0);
    }

    static String dur(long sec) {
        long m = Math.max(0, sec) / 60;
        return m >= 1440 ? m / 1440 + "天" + m % 1440 / 60 + "小时" : m >= 60 ? m / 60 + "小时" + m % 60 + "分钟" : m + "分钟";
    }

    static double km(double la1, double lo1, double la2, double lo2) {
        if (la1 == 0 && lo1 == 0 || la2 == 0 && lo2 == 0) return 0;
        double r = Math.PI / 180, a = Math.pow(Math.sin((la2 - la1) * r / 2), 2)
                + Math.cos(la1 * r) * Math.cos(la2 * r) * Math.pow(Math.sin((lo2 - lo1) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(Math.min(1, a)));
    }
}
