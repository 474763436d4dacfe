/*
 * Runs the account and settings jobs end to end under Robolectric: each test launches or logs in
 * through AppHost, taps real views, and checks toasts, started activities, SpUtil entries and the
 * replies of the local server that AppHost runs. Screens opened for a result are driven by hand:
 * the test takes the pending intent, lets AppHost.next build the new screen, and passes its result
 * code and intent back with receiveResult. Server data, MyApplication's current user and SpUtil
 * storage carry over between steps, so some tests put back what they change and others work on a
 * fresh employee from newEmployee. signOut clears the local user before a second login in the same
 * test.
 */
package com.cyvolor.distributionsystem.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.AppHost;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ShadowWXAPIFactory;
import com.cyvolor.distributionsystem.constant.Const;
import com.cyvolor.distributionsystem.ui.activity.MainActivity;
import com.cyvolor.distributionsystem.ui.activity.PhotoViewActivity;
import com.cyvolor.distributionsystem.ui.activity.SettingActivity;
import com.cyvolor.distributionsystem.ui.activity.WebViewActivity;
import com.cyvolor.distributionsystem.ui.activity.allCompany.CompanyCarInfoActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.AboutUsActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.DownLoadMapActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.ui.activity.settled_in.RegisteredCompanyActivity;
import com.cyvolor.distributionsystem.ui.view.DrawerView;
import com.cyvolor.distributionsystem.ui.view.dialog.GuideDialogFragment;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Password the tests use for the seed accounts and for every employee newEmployee adds.
     */
    private static final String PW = "123456";

    // ------------------------------------------------------------------ helpers

    private static JSONObject loginApi(String phone, String password) {
        // Calls the login endpoint directly, without the UI, and returns the whole reply; callers
        // read Stat (asserted as 1 when a login must work) and Data, which carries Token, Name,
        // AvatarUrl and Company.
        return AppHost.post("NonAuth/LoginOld", null, "Account", phone, "Password", password, "Type", "Android");
    }

    /** A new employee of company 2 (added by its manager), password 123456. */
    private static void newEmployee(String tel, String name, int role) {
        // Logs in an account of company 2 only to get a token, then adds the employee with that
        // one role id; using the reply as the assertion message makes a refused add fail the test
        // with the server's own text.
        String token = loginApi("13900000020", PW).getJSONObject("Data").getString("Token");
        JSONObject r = AppHost.post("Employee/AppAddToOld", token, "CompanyId", "2", "Name", name, "Tel", tel, "RoleIds", String.valueOf(role));
        assertEquals(r.toJSONString(), 1, r.getIntValue("Stat"));
    }

    private static String toast() {
        // Text of the latest toast, or null before any toast; each new toast replaces it, which is
        // why a test that waits for the same text twice resets ShadowToast between the waits.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the string; a view that is
     * not VISIBLE stops the search of its whole subtree, so text under a GONE or INVISIBLE parent
     * is never found. Buttons match too, as they are TextViews.
     */
    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tapText(Activity a, View root, String text) {
        View v = findText(root, text);
        // Fails with the missing text in the message rather than handing null to AppHost.tap.
        assertNotNull("no view shows " + text, v);
        AppHost.tap(v);
    }

    /** The user allows location and storage, as the map screens ask. */
    private static void grantLocation(Activity a) {
        // The grant is made on the application, so activities started afterwards, such as the map
        // screens, see the permissions as well.
        Shadows.shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Dialog dialog() {
        // Fails if no dialog was created or the latest one is already dismissed, so a tap that
        // should open a dialog is checked before its views are used.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    private static void menu(Activity a) {
        // The toolbar's menu view acts as the save or confirm action on the account and industry
        // screens, where the tests use it to finish the screen.
        AppHost.tap(((CustomToolbar) a.findViewById(R.id.toolbar)).getMenuView());
    }

    /** Taps the view with the id and starts the activity it opens. */
    private static Activity open(Activity from, int id) {
        AppHost.tap(from.findViewById(id));
        return AppHost.next(from);
    }

    /** Forgets the logged-in user as logging out does, so that the next launch shows the login screen. */
    private static void signOut() {
        // Only local state is cleared; a later settings() call can then log in as another account
        // within the same test.
        MyApplication.mApplication.setMyselfNotData();
        SpUtil.put("user_info", "");
    }

    /** The switch with the id is shown with its label, which it draws as its on and off text. */
    private static CompoundButton labelled(Activity s, int id, String label) {
        // The SwitchButton draws its label from textOn and textOff, so the label is checked there
        // and not as a separate TextView; isShown is false if the switch or any parent is not
        // visible.
        com.kyleduo.switchbutton.SwitchButton sw = s.findViewById(id);
        assertTrue(label + " is not shown", sw.isShown());
        assertEquals(label, String.valueOf(sw.getTextOn()));
        assertEquals(label, String.valueOf(sw.getTextOff()));
        return sw;
    }

    private static Activity settings(String phone) {
        // Asserts the class after login and after the drawer tap, so a failed login shows up here
        // instead of as a missing view later.
        Activity main = AppHost.login(phone, PW);
        assertEquals(MainActivity.class, main.getClass());
        MainJobsTest.openDrawer(main);
        Activity s = open(main, R.id.tv_setting);
        assertEquals(SettingActivity.class, s.getClass());
        return s;
    }

    /** Answers the activity's pending request for another screen with the given result. */
    private static void answer(Activity a, int resultCode, Intent data) {
        // getNextStartedActivityForResult takes the request from the for-result queue only, so the
        // same start is then popped from the plain queue too, keeping later getNextStartedActivity
        // checks free of it; idleMainLooper runs what onActivityResult posted before the caller
        // goes on.
        Intent asked = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(a).getNextStartedActivity();
        Shadows.shadowOf(a).receiveResult(asked, resultCode, data);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Lets the album request resolve, taps the view that opens it and picks a picture. */
    private static void pickPicture(Activity a, Runnable tap) throws Exception {
        // The album is registered before the tap so the screen's album request can resolve; the
        // await waits until that request has been made, and the answer returns RESULT_OK with a
        // file Uri of AppHost's picture, as a gallery would.
        AppHost.registerAlbum(a);
        tap.run();
        AppHost.await(() -> Shadows.shadowOf(a).peekNextStartedActivityForResult() != null);
        answer(a, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(AppHost.pictureFile())));
    }

    // ------------------------------------------------------------------ jobs 1-7

    /** Job 1: a dispatcher logs in with phone and password and reaches the main screen. */
    @Test
    public void loginOpensMainScreen() {
        Activity shown = AppHost.login("18800000002", PW);
        assertEquals(MainActivity.class, shown.getClass());
        // Role ids as these tests use them: 2 for the driver row of the demo dialog, 3 for this
        // dispatcher, 4 for a registered company's owner and for the account with the special look
        // switch, 5 for finance.
        assertEquals(3, MyApplication.mApplication.getMyself().getCompany().getRoleId());
    }

    /** Job 1 rules: wrong password, bad phone number and a finance role of a universal company stay on the login screen. */
    @Test
    public void loginRefusals() {
        // Adds a finance employee to company 2; the third attempt below logs it in.
        newEmployee("13900000035", "冯财务", 5);
        Activity login = AppHost.launch();
        TextView phone = login.findViewById(R.id.et_phone), pw = login.findViewById(R.id.et_password);
        // A seven-digit phone fails the app's own format check, so the toast is there at once; the
        // next two cases wait for the server's answer and so use await.
        phone.setText("1880000");
        pw.setText(PW);
        AppHost.tap(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.phone_format_error), toast());

        phone.setText("18800000002");
        pw.setText("999999");
        AppHost.tap(login.findViewById(R.id.btn_login));
        AppHost.await(() -> "手机号或密码错误".equals(toast()));

        phone.setText("13900000035");
        pw.setText(PW);
        AppHost.tap(login.findViewById(R.id.btn_login));
        AppHost.await(() -> "财务角色没有任何功能···".equals(toast()));
        // After all three refusals nothing has been started and the login screen is still open.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** Job 2: the demo account dialog logs in the picked role's seed account. */
    @Test
    public void demoAccountLogsIn() {
        Activity login = AppHost.launch();
        AppHost.tap(login.findViewById(R.id.tv_tourist));
        Dialog d = dialog();
        RecyclerView list = d.findViewById(R.id.mRecyclerView);
        // The dialog lists six roles; row 1 is the driver, whose seed phone and role id 2 are
        // checked after login.
        assertEquals(6, list.getAdapter().getItemCount());
        AppHost.tapRow(list, 1); // 司机
        AppHost.tap(d.findViewById(R.id.yes));
        Activity main = AppHost.next(login);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("18800000001", MyApplication.mApplication.getMyself().getAccount());
        assertEquals(2, MyApplication.mApplication.getMyself().getCompany().getRoleId());
    }

    /** Job 3: a new phone gets an SMS code, sets a password and registers a company; the account then logs in. */
    @Test
    public void registerCompany() throws Exception {
        String tel = "13700000123";
        Activity login = AppHost.launch();
        Activity code = open(login, R.id.tv_company_settled_in);
        ((TextView) code.findViewById(R.id.et_settled_phone)).setText(tel);
        AppHost.tap(code.findViewById(R.id.tv_settled_get_code));
        // Waits until the server holds a code for the phone and the get-code button is disabled,
        // which shows the countdown has begun.
        AppHost.await(() -> AppHost.server().smsCode(tel) != null && !code.findViewById(R.id.tv_settled_get_code).isEnabled());
        ((TextView) code.findViewById(R.id.et_verification_code)).setText(AppHost.server().smsCode(tel));
        Activity setPw = open(code, R.id.btn_settled_get_code_next);
        // The phone entered in the code step is carried into the password step.
        assertEquals(tel, ((TextView) setPw.findViewById(R.id.tv_settled_login_phone)).getText().toString());
        ((TextView) setPw.findViewById(R.id.et_settled_login_name)).setText("入驻人");
        ((TextView) setPw.findViewById(R.id.et_settled_login_psw)).setText("abcdef");
        ((TextView) setPw.findViewById(R.id.et_settled_verify_login_psw)).setText("abcdef");
        Activity reg = open(setPw, R.id.btn_settled_get_set_psw_next);
        // The password step must lead to the company form.
        assertEquals(RegisteredCompanyActivity.class, reg.getClass());

        ((TextView) reg.findViewById(R.id.tv_settled_registered_company_name)).setText("入驻测试建材有限公司");
        // Tapping the logo shows a dialog whose album entry is tapped by its label; the picture
        // then comes back through pickPicture's answer.
        pickPicture(reg, () -> {
            AppHost.tap(reg.findViewById(R.id.circle_settled_registered_company_logo));
            tapText(reg, dialog().getWindow().getDecorView(), reg.getString(R.string.album));
        });
        // area: the province/city/zone picker, filled from the region tables
        AppHost.tap(reg.findViewById(R.id.ll_area));
        // The picker is confirmed with its initial selection; trim() allows spaces around the
        // joined text of the area field.
        tapText(reg, reg.getWindow().getDecorView(), "确定");
        assertEquals("北京市 北京市", ((TextView) reg.findViewById(R.id.tv_settled_registered_company_area)).getText().toString().trim());
        // industry
        AppHost.tap(reg.findViewById(R.id.ll_Industry));
        // The request is peeked before AppHost.next takes it, because receiveResult needs that
        // same intent to match the waiting request.
        Intent industryAsk = Shadows.shadowOf(reg).peekNextStartedActivityForResult().intent;
        Activity industry = AppHost.next(reg);
        // The right-hand list gets its adapter once the industry data has loaded; only then is the
        // confirm action used.
        AppHost.await(() -> ((RecyclerView) industry.findViewById(R.id.rigth_mRecyclerView)).getAdapter() != null);
        menu(industry);
        // The industry screen's result is handed back by hand, as Robolectric does not pass
        // results between activities on its own.
        Shadows.shadowOf(reg).receiveResult(industryAsk, Shadows.shadowOf(industry).getResultCode(), Shadows.shadowOf(industry).getResultIntent());
        assertEquals("泵车租赁", ((TextView) reg.findViewById(R.id.tv_Industry)).getText().toString());
        // address on the map
        grantLocation(reg);
        AppHost.tap(reg.findViewById(R.id.ll_to_map));
        Intent mapAsk = Shadows.shadowOf(reg).peekNextStartedActivityForResult().intent;
        Activity map = AppHost.next(reg);
        // A GPS fix with the current time is fed to the shadow LocationManager; the confirm button
        // is enabled once the map screen has a position.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((android.location.LocationManager) map.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppHost.await(() -> map.findViewById(R.id.btn_confirm_address).isEnabled());
        AppHost.tap(map.findViewById(R.id.btn_confirm_address));
        AppHost.await(map::isFinishing);
        // Same hand-back as for the industry screen, with the map screen's result code and intent.
        Shadows.shadowOf(reg).receiveResult(mapAsk, Shadows.shadowOf(map).getResultCode(), Shadows.shadowOf(map).getResultIntent());
        // the map knows no street addresses here: the point is kept and the address typed after it
        ((TextView) reg.findViewById(R.id.tv_settled_registered_company_address)).setText("北京市东城区王府井大街1号");

        // Registration ends with a toast and a move to the login screen, where the new phone and
        // password must log in.
        AppHost.tap(reg.findViewById(R.id.btn_settled_registered_finish));
        AppHost.await(() -> "注册成功".equals(toast()));
        Activity back = AppHost.follow(reg);
        assertEquals(LoginActivity.class, back.getClass());
        ((TextView) back.findViewById(R.id.et_phone)).setText(tel);
        ((TextView) back.findViewById(R.id.et_password)).setText("abcdef");
        AppHost.tap(back.findViewById(R.id.btn_login));
        assertEquals(MainActivity.class, AppHost.next(back).getClass());
        assertEquals("入驻测试建材有限公司", MyApplication.mApplication.getMyself().getCompany().getName());
        // The new account owns the registered company: its name comes from the form and its role
        // id is 4.
        assertEquals(4, MyApplication.mApplication.getMyself().getCompany().getRoleId());
    }

    /** Job 3 checks: the code step, the password step and the company step refuse missing or wrong input. */
    @Test
    public void registerChecks() {
        // The checks follow the order the screen tests its input: a phone before sending a code, a
        // code before going on, then the server's verdict on a wrong code, which needs await.
        Activity code = open(AppHost.launch(), R.id.tv_company_settled_in);
        AppHost.tap(code.findViewById(R.id.tv_settled_get_code));
        assertEquals("请先输入手机号码", toast());
        ((TextView) code.findViewById(R.id.et_settled_phone)).setText("13700000124");
        AppHost.tap(code.findViewById(R.id.btn_settled_get_code_next));
        assertEquals("请输入验证码", toast());
        ((TextView) code.findViewById(R.id.et_verification_code)).setText("000000");
        AppHost.tap(code.findViewById(R.id.btn_settled_get_code_next));
        AppHost.await(() -> "验证码错误或已过期".equals(toast()));

        // The later steps are built straight from the extras the previous step would pass, so
        // their checks run without an SMS round.
        Intent i = new Intent().putExtra("SETTLED_USER_PHONE", "13700000124").putExtra("SETTLED_USER_NAME", "某人")
                .putExtra("SETTLED_USER_PSW", "abcdef");
        Activity setPw = org.robolectric.Robolectric.buildActivity(
                com.cyvolor.distributionsystem.ui.activity.settled_in.SetPasswordActivity.class, i).setup().get();
        ((TextView) setPw.findViewById(R.id.et_settled_login_name)).setText("某人");
        ((TextView) setPw.findViewById(R.id.et_settled_login_psw)).setText("abcdef");
        ((TextView) setPw.findViewById(R.id.et_settled_verify_login_psw)).setText("abcdeg");
        AppHost.tap(setPw.findViewById(R.id.btn_settled_get_set_psw_next));
        // Mismatched passwords are refused on the client and no activity is started.
        assertEquals("两次密码不一致", toast());
        assertNull(Shadows.shadowOf(setPw).getNextStartedActivity());

        // With nothing filled in the company name is checked first; once a name is set, the
        // missing logo is next.
        Activity reg = org.robolectric.Robolectric.buildActivity(RegisteredCompanyActivity.class, i).setup().get();
        AppHost.tap(reg.findViewById(R.id.btn_settled_registered_finish));
        assertEquals("请填写企业全称", toast());
        ((TextView) reg.findViewById(R.id.tv_settled_registered_company_name)).setText("某公司");
        AppHost.tap(reg.findViewById(R.id.btn_settled_registered_finish));
        assertEquals("请上传企业logo", toast());
    }

    /** Job 4: the agreement page of the server the app uses is shown. */
    @Test
    public void agreementPage() throws Exception {
        Activity code = open(AppHost.launch(), R.id.tv_company_settled_in);
        Activity web = open(code, R.id.tv_protocol);
        assertEquals(WebViewActivity.class, web.getClass());
        // Robolectric's WebView loads nothing, so the URL it was asked for is read from the
        // shadow; it must point at AppHost's server on its current port, and the page is then
        // fetched over HTTP to check its text.
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + AppHost.server().port() + "/User/Agreement.html", url);
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("派工易平台协议"));
        }
    }

    /** Job 5: a forgotten password is reset with an SMS code and the app logs straight in. */
    @Test
    public void resetForgottenPassword() {
        String tel = "13900000031";
        // A fresh employee keeps the real password change away from the seed accounts other tests
        // log in with.
        newEmployee(tel, "忘记密码", 2);
        Activity login = AppHost.launch();
        ((TextView) login.findViewById(R.id.et_phone)).setText(tel);
        Activity find = open(login, R.id.tv_forget_password);
        // The phone typed on the login screen is carried into the reset screen.
        assertEquals(tel, ((TextView) find.findViewById(R.id.et_phone)).getText().toString());
        AppHost.tap(find.findViewById(R.id.tv_get_code));
        AppHost.await(() -> AppHost.server().smsCode(tel) != null);
        ((TextView) find.findViewById(R.id.et_code)).setText(AppHost.server().smsCode(tel));
        ((TextView) find.findViewById(R.id.et_new_password)).setText("654321");
        ((TextView) find.findViewById(R.id.et_confirm_password)).setText("654321");
        AppHost.tap(find.findViewById(R.id.btn_submit));
        // After the reset the app logs in and opens the main screen straight away; the server then
        // accepts the new password.
        assertEquals(MainActivity.class, AppHost.next(find).getClass());
        assertEquals(tel, MyApplication.mApplication.getMyself().getAccount());
        assertEquals(1, loginApi(tel, "654321").getIntValue("Stat"));
    }

    /** Job 81: once a code is sent, its button counts down from 60 s and is usable again when the count ends. */
    @Test
    public void smsCodeCountdown() {
        TestScheduler clock = new TestScheduler();
        // The countdown runs on RxJava's computation scheduler; routing it to a TestScheduler
        // before the screen subscribes lets the test move virtual time instead of waiting a real
        // minute, and finally puts the default scheduler back for later tests.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Activity login = AppHost.launch();
            ((TextView) login.findViewById(R.id.et_phone)).setText("18800000001");
            TextView code = open(login, R.id.tv_forget_password).findViewById(R.id.tv_get_code);
            AppHost.tap(code);
            AppHost.await(() -> {
                // triggerActions runs the work due at the current virtual time, so the first value
                // appears without time moving.
                clock.triggerActions();
                return "重新获取(60)".equals(code.getText().toString());
            });
            assertFalse(code.isEnabled());
            // 59 virtual seconds after 60 is shown the button reads its default text and is
            // enabled again; idleMainLooper runs the UI updates the ticks posted to the main
            // thread.
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals("获取验证码", code.getText().toString());
            assertTrue(code.isEnabled());
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** Job 6: the password is changed in the settings; the new one logs in, the old one no longer does. */
    @Test
    public void changePassword() {
        String tel = "13900000032";
        newEmployee(tel, "改密码", 2);
        // The new password has seven characters, enough for the app's length check, and must also
        // be stored under U_W.
        Activity modify = open(settings(tel), R.id.motify_password);
        ((TextView) modify.findViewById(R.id.et_old_password)).setText(PW);
        ((TextView) modify.findViewById(R.id.et_new_password)).setText("1234567");
        ((TextView) modify.findViewById(R.id.et_confirm_new_password)).setText("1234567");
        AppHost.tap(modify.findViewById(R.id.btn_submit));
        AppHost.await(modify::isFinishing);
        assertEquals("1234567", SpUtil.get("U_W"));
        assertEquals(1, loginApi(tel, "1234567").getIntValue("Stat"));
        // The old password must no longer log in, seen as any Stat other than 1.
        assertNotEquals(1, loginApi(tel, PW).getIntValue("Stat"));
    }

    /** Job 6 checks: a short new password and a wrong old one are refused. */
    @Test
    public void changePasswordRefusals() {
        // A three-character new password is refused locally before any request, so its toast is
        // there at once; the wrong old password needs the server and is awaited.
        Activity modify = open(settings("18800000003"), R.id.motify_password);
        ((TextView) modify.findViewById(R.id.et_old_password)).setText(PW);
        ((TextView) modify.findViewById(R.id.et_new_password)).setText("123");
        ((TextView) modify.findViewById(R.id.et_confirm_new_password)).setText("123");
        AppHost.tap(modify.findViewById(R.id.btn_submit));
        assertEquals(modify.getString(R.string.new_password_length_error), toast());
        ((TextView) modify.findViewById(R.id.et_old_password)).setText("000000");
        ((TextView) modify.findViewById(R.id.et_new_password)).setText("1234567");
        ((TextView) modify.findViewById(R.id.et_confirm_new_password)).setText("1234567");
        AppHost.tap(modify.findViewById(R.id.btn_submit));
        AppHost.await(() -> "原密码错误".equals(toast()));
        assertFalse(modify.isFinishing());
        // The seed account still logs in with PW, so the refused changes left it as it was.
        assertEquals(1, loginApi("18800000003", PW).getIntValue("Stat"));
    }

    /** Job 7: logging out clears the stored user and shows the login screen. */
    @Test
    public void logOut() {
        Activity s = settings("18800000002");
        AppHost.tap(s.findViewById(R.id.login_out));
        AppHost.tap(dialog().findViewById(R.id.btn_ok));
        Activity login = AppHost.follow(s);
        assertEquals(LoginActivity.class, login.getClass());
        // Logging out empties user_info in SpUtil and makes isLogined false.
        assertEquals("", SpUtil.get("user_info"));
        assertFalse(LoginActivity.isLogined());
    }

    // ------------------------------------------------------------------ jobs 8-22

    /** Job 8: a user of two companies switches to the other one from the drawer's first entry, and back. */
    @Test
    public void switchMyCompany() {
        Activity main = AppHost.login("18800000000", PW);
        // The token read right after login selects company 1 again on the server in finally,
        // whether or not the switches passed.
        String token = MyApplication.mApplication.getToken();
        try {
            switchTwice(main);
        } finally {
            // the next login of this phone must land in company 1 again
            AppHost.post("Company/GetCompanyByIdOld", token, "CompanyId", "1");
        }
    }

    private static void switchTwice(Activity main) {
        // Goes to company 2 and then back to 1; pos picks whichever of the two rows has the target
        // id, so the list order does not matter. The drawer's first row opens the company list
        // each round.
        for (int target : new int[]{2, 1}) {
            RecyclerView menu = ((DrawerView) find(main.getWindow().getDecorView(), DrawerView.class)).findViewById(R.id.recyclerView);
            MainJobsTest.openDrawer(main);
            AppHost.tapRow(menu, 0);
            Activity list = AppHost.next(main);
            RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
            // Waits until both of the user's companies have loaded.
            AppHost.await(() -> rows.getAdapter().getItemCount() == 2);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
            int pos = ((com.cyvolor.distributionsystem.bean.login.CompanyBean) adapter.getData().get(0)).getId() == target ? 0 : 1;
            AppHost.tapRow(rows, pos);
            AppHost.await(list::isFinishing);
            // Once the list screen finishes, the session must show the chosen company.
            assertEquals(target, MyApplication.mApplication.getMyself().getCompany().getId());
        }
        // After returning to company 1 the user's role there is 4.
        assertEquals(4, MyApplication.mApplication.getMyself().getCompany().getRoleId());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Job 9: the user's name and avatar are changed; the server keeps them and the drawer header shows them. */
    @Test
    public void editAccountAndAvatar() throws Exception {
        String tel = "13900000033";
        newEmployee(tel, "旧名字", 2);
        Activity s = settings(tel);
        Activity account = open(s, R.id.rlt_infos);
        assertEquals("旧名字", ((TextView) account.findViewById(R.id.et_account_name)).getText().toString());
        // The avatar is picked first, then the name is edited; one menu tap saves both and closes
        // with RESULT_OK.
        pickPicture(account, () -> AppHost.tap(account.findViewById(R.id.ll_account_avatar)));
        ((TextView) account.findViewById(R.id.et_account_name)).setText("新名字");
        menu(account);
        AppHost.await(account::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(account).getResultCode());
        JSONObject me = loginApi(tel, PW).getJSONObject("Data");
        assertEquals("新名字", me.getString("Name"));
        // The server keeps the upload's path, which must lie under Upload/, and the session must
        // hold the same URL.
        assertTrue(me.getString("AvatarUrl").contains("Upload/"));
        assertEquals(me.getString("AvatarUrl"), MyApplication.mApplication.getMyself().getAvatarUrl());
    }

    /** Job 9 check: an empty name is not saved. */
    @Test
    public void editAccountNeedsName() {
        Activity account = open(settings("18800000005"), R.id.rlt_infos);
        ((TextView) account.findViewById(R.id.et_account_name)).setText(" ");
        menu(account);
        assertEquals("请输入姓名", toast());
        assertFalse(account.isFinishing());
    }

    /** Job 10: tapping the avatar shows it full screen. */
    @Test
    public void avatarFullScreen() {
        Activity photo = open(settings("18800000002"), R.id.civ_my_avatar);
        assertEquals(PhotoViewActivity.class, photo.getClass());
        // The photo screen gets its title through the title extra.
        assertEquals("头像", photo.getIntent().getStringExtra("title"));
    }

    /** Job 11: the share dialog hands the WeChat SDK the download page (QQ the same); without those clients the share fails and the user is told so. */
    @Test
    public void shareAppPage() {
        Activity s = settings("18800000002");
        AppHost.tap(s.findViewById(R.id.imv_share));
        Dialog d = dialog();
        // No WeChat client exists under Robolectric, so the share ends with the not-installed
        // toast, while the request the app handed the SDK is still captured by ShadowWXAPIFactory
        // and checked for page URL, title and scene 1.
        AppHost.tap(d.findViewById(R.id.share_wx_friend));
        assertEquals("您还未安装微信客户端", toast());
        SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWXAPIFactory.lastReq;
        assertEquals("http://www.dispatch-app.example/down7.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(s.getString(R.string.app_name), req.message.title);
        assertEquals(1, req.scene);
        AppHost.tap(s.findViewById(R.id.imv_share));
        AppHost.tap(dialog().findViewById(R.id.share_qq_friend));
        // The QQ share fails as well and says so with its own toast.
        assertEquals("分享失败!", toast());
    }

    /** Job 12: the offline map screen lists the configured cities; a download appears among the downloaded maps. */
    @Test
    public void offlineMaps() {
        Activity maps = open(settings("18800000002"), R.id.offline_map);
        assertEquals(DownLoadMapActivity.class, maps.getClass());
        ExpandableListView cities = maps.findViewById(R.id.lv_citiys);
        // The city list fills asynchronously, and its rows exist only once the screen lays them
        // out, so the main looper is idled in 20 ms steps until the ExpandableListView has child
        // views.
        AppHost.await(() -> cities.getExpandableListAdapter() != null && cities.getExpandableListAdapter().getGroupCount() > 0);
        // the rows appear with the next frames the screen draws
        AppHost.await(() -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return cities.getChildCount() > 0;
        });
        View first = cities.getChildAt(0);
        String city = ((TextView) first.findViewById(R.id.listview_map_dl_name_text)).getText().toString();
        AppHost.tap(first.findViewById(R.id.listview_map_dl_download_text));
        ListView done = maps.findViewById(R.id.lv_off_maps);
        // Starting a download of the first city switches the pager to page 1, the downloaded maps;
        // a row built by that list's adapter must show the same city name.
        assertEquals(1, ((ViewPager) maps.findViewById(R.id.viewpager)).getCurrentItem());
        AppHost.await(() -> done.getAdapter() != null && done.getAdapter().getCount() >= 1);
        assertNotNull(findText(done.getAdapter().getView(0, null, done), city));
    }

    /** Job 13: clearing the cache empties the app's directory. */
    @Test
    public void clearCache() throws Exception {
        Activity s = settings("18800000002");
        Shadows.shadowOf(s.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Const.DIR_APP);
        // The app directory is created if needed and a file placed in it, so the clear has
        // something to delete.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File junk = new File(dir, "junk.txt");
        assertTrue(junk.createNewFile() || junk.exists());
        AppHost.tap(s.findViewById(R.id.clear_cache));
        AppHost.tap(dialog().findViewById(R.id.btn_ok));
        // The await accepts any toast with the prefix, and the exact check after it then reports
        // the actual text if clearing went wrong.
        AppHost.await(() -> toast() != null && toast().startsWith("清除"));
        assertEquals("清除成功!", toast());
        assertFalse(junk.exists());
    }

    /** Job 14: feedback is sent and the screen closes; an empty one is refused by the server and stays. */
    @Test
    public void sendFeedback() {
        Activity feedback = open(settings("18800000002"), R.id.advice);
        AppHost.tap(feedback.findViewById(R.id.btn_commit_suggestion));
        // An empty feedback is refused by the server, hence the await, and the screen stays open.
        AppHost.await(() -> "请输入反馈内容".equals(toast()));
        assertFalse(feedback.isFinishing());
        ((TextView) feedback.findViewById(R.id.suggest_input)).setText("希望增加夜间模式");
        AppHost.tap(feedback.findViewById(R.id.btn_commit_suggestion));
        // A filled feedback closes the screen and leaves the success toast as the latest one.
        AppHost.await(feedback::isFinishing);
        assertEquals("提交成功!", toast());
    }

    /** Job 15: about us shows the installed version. */
    @Test
    public void aboutUs() {
        Activity about = open(settings("18800000002"), R.id.about_us);
        assertEquals(AboutUsActivity.class, about.getClass());
        // The version text is checked exactly, with its prefix.
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }

    /** Job 16: the voice prompt switch is stored, kept when the account is saved, and shown again on the next visit. */
    @Test
    public void voicePromptSwitch() {
        Activity s = settings("18800000001");
        CompoundButton voice = labelled(s, R.id.switch_button, "语音提示");
        // The switch starts off; one tap stores true under isVoice in SpUtil.
        assertFalse(voice.isChecked());
        AppHost.tap(voice);
        assertTrue(SpUtil.get("isVoice", false));
        Activity account = open(s, R.id.rlt_infos);
        // The menu tap saves the account screen, and AppHost.back returns to the settings screen,
        // where the switch must still be on.
        menu(account);
        AppHost.back(account, s);
        assertTrue(voice.isChecked());
        assertTrue(SpUtil.get("isVoice", false));
        // A SettingActivity built from scratch reads the stored value and shows the switch on.
        Activity again = org.robolectric.Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_button)).isChecked());
    }

    /** Job 17: a dispatcher sets the over-speed value; a value of 0 is refused. Drivers don't see the row. */
    @Test
    public void overSpeedAlert() {
        Activity s = settings("13900000020");
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_sums).getVisibility());
        // For this account the over-speed switch is labelled and starts on, and the value row is
        // visible.
        assertTrue(labelled(s, R.id.speed_button, "超速提醒").isChecked());
        AppHost.tap(s.findViewById(R.id.tv_sums));
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.et_content)).setText("0");
        // A value of 0 is refused with a toast; the row is tapped again for a new dialog.
        AppHost.tap(d.findViewById(R.id.btn_ok));
        AppHost.await(() -> "请输入正确的速度值".equals(toast()));
        AppHost.tap(s.findViewById(R.id.tv_sums));
        d = dialog();
        ((TextView) d.findViewById(R.id.et_content)).setText("75");
        AppHost.tap(d.findViewById(R.id.btn_ok));
        AppHost.await(() -> "75".equals(MyApplication.mApplication.getMyself().getCrewAlert().getValue()));
        String token = MyApplication.mApplication.getToken();
        // The value is kept as a string both in the session's CrewAlert and in company 2's record
        // on the server, read here with EmployeeId 0.
        assertEquals("75", AppHost.post("Company/GetCompanyByIdOld", token, "CompanyId", "2", "EmployeeId", "0")
                .getJSONObject("Data").getJSONObject("CrewAlert").getString("Value"));

        // The local user is cleared before the driver logs in; the driver sees neither the value
        // row nor the switch.
        signOut();
        Activity driver = settings("13900000021");
        assertEquals(View.GONE, driver.findViewById(R.id.tv_sums).getVisibility());
        assertFalse(driver.findViewById(R.id.speed_button).isShown());
    }

    /** Job 18: the manager turns special look on and off; the server keeps it. Only role 4 sees the switch. */
    @Test
    public void managerSpecialLook() {
        Activity s = settings("18800000000");
        // The manager sees the special look switch but not the salesman's location switch.
        CompoundButton sw = labelled(s, R.id.switch_manneger, "特殊查看");
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_magern).getVisibility());
        assertFalse(s.findViewById(R.id.switch_loction).isShown());
        boolean was = sw.isChecked();
        // Two taps: first to the opposite of the current state, then back, so the server ends as
        // it began; each time the session and another account's login reply for the company must
        // agree.
        for (boolean on : new boolean[]{!was, was}) {
            AppHost.tap(sw);
            AppHost.await(() -> MyApplication.mApplication.getMyself().getCompany().isIsSpecialLook() == on);
            assertEquals(on, loginApi("18800000002", PW).getJSONObject("Data").getJSONObject("Company").getBooleanValue("IsSpecialLook"));
        }
        // A dispatcher sees neither the special look row nor either switch.
        signOut();
        Activity dispatcher = settings("18800000002");
        assertEquals(View.GONE, dispatcher.findViewById(R.id.rl_magern).getVisibility());
        assertFalse(dispatcher.findViewById(R.id.switch_manneger).isShown());
        assertFalse(dispatcher.findViewById(R.id.switch_loction).isShown());
    }

    /** Job 19: the company yard is moved on the map. */
    @Test
    public void moveYardPosition() {
        Activity s = settings("13900000020");
        grantLocation(s);
        Activity map = open(s, R.id.img_changqu);
        AppHost.tap(map.findViewById(R.id.tv_true));
        AppHost.await(map::isFinishing);
        // The map screen closes with result code 21 and its own toast.
        assertEquals(21, Shadows.shadowOf(map).getResultCode());
        assertEquals("厂区位置修改成功", toast());
        // the server keeps the map (AMap) point; the session keeps it in Baidu coordinates
        JSONObject yard = loginApi("13900000020", PW).getJSONObject("Data").getJSONObject("Company");
        // The session value must equal the server's point passed through the app's gaode_to_baidu,
        // to within 1e-6.
        com.baidu.mapapi.model.LatLng kept = com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint.gaode_to_baidu(
                new com.baidu.mapapi.model.LatLng(yard.getDoubleValue("Latitude"), yard.getDoubleValue("Longitude")));
        assertEquals(kept.latitude, MyApplication.mApplication.getMyself().getCompany().getLatitude(), 1e-6);
        assertEquals(kept.longitude, MyApplication.mApplication.getMyself().getCompany().getLongitude(), 1e-6);
    }

    /** Job 20: the salesman turns the on/off-duty location off and on again with new times. */
    @Test
    public void salesmanLocationTimes() {
        Activity s = settings("18800000004");
        // The salesman sees the location row and its switch but neither the special look nor the
        // over-speed switch.
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_location).getVisibility());
        CompoundButton sw = labelled(s, R.id.switch_loction, "上下班定位");
        assertFalse(s.findViewById(R.id.switch_manneger).isShown());
        assertFalse(s.findViewById(R.id.speed_button).isShown());
        // The switch turns on once the stored setting has loaded; turning it off saves straight
        // away.
        AppHost.await(sw::isChecked);
        AppHost.tap(sw);
        AppHost.await(() -> "设置成功".equals(toast()));
        String token = MyApplication.mApplication.getToken();
        assertFalse(AppHost.post("Employee/GetSalesmanLocationSetting", token).getJSONObject("Data").getBooleanValue("IsLoacte"));
        // Clears the first toast so the second await cannot match the same text left from the
        // first save.
        ShadowToast.reset();
        AppHost.tap(sw);
        // Turning the switch on goes through a dialog before it saves, and the server then reports
        // IsLoacte true.
        AppHost.tap(dialog().findViewById(R.id.btn_confirm));
        AppHost.await(() -> "设置成功".equals(toast()));
        assertTrue(AppHost.post("Employee/GetSalesmanLocationSetting", token).getJSONObject("Data").getBooleanValue("IsLoacte"));
    }

    /** Job 21: a platform account browses all companies and one company's vehicles; others don't see the entry. */
    @Test
    public void browseAllCompanies() {
        Activity s = settings("13800000001");
        Activity all = open(s, R.id.admin);
        RecyclerView rows = find(all.getWindow().getDecorView(), RecyclerView.class);
        // The platform account's company list must hold at least three companies.
        AppHost.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        int pos = 0;
        while (!JSON.toJSONString(adapter.getData().get(pos)).contains("示范泵送有限公司")) pos++;
        AppHost.tapRow(rows, pos);
        Activity cars = AppHost.next(all);
        assertEquals(CompanyCarInfoActivity.class, cars.getClass());
        RecyclerView carRows = find(cars.getWindow().getDecorView(), RecyclerView.class);
        AppHost.await(() -> carRows.getAdapter() != null && carRows.getAdapter().getItemCount() >= 3);
        // The vehicle list is searched the same way for the plate.
        assertTrue(JSON.toJSONString(((BaseQuickAdapter<?, ?>) carRows.getAdapter()).getData()).contains("粤A12345"));

        signOut();
        // For a dispatcher the entry is GONE.
        assertEquals(View.GONE, settings("18800000002").findViewById(R.id.admin).getVisibility());
    }

    /** Job 22: the usage guide shows once by itself after login, and again from the drawer. */
    @Test
    public void usageGuide() {
        Activity main = AppHost.login("18800000002", PW);
        // The guide shows by itself after the first login and stores false under showGuide in
        // SpUtil, so it does not show again on its own.
        GuideDialogFragment guide = guide(main);
        assertNotNull(guide);
        assertFalse(SpUtil.get("showGuide", true));
        ViewPager pages = (ViewPager) guide.getView();
        picture(pages, "使用指南");
        // btnDispatch moves the pager to page 1, whose picture has its own word.
        AppHost.tap(pages.findViewById(R.id.btnDispatch));
        assertEquals(1, pages.getCurrentItem());
        picture(pages, "调度指南一");
        guide.dismiss();
        // AppHost.follow(main) runs before each lookup, so guide() sees the fragments after the
        // dismiss and after the drawer tap: none, then one.
        AppHost.follow(main);
        assertNull(guide(main));
        MainJobsTest.openDrawer(main);
        AppHost.tap(main.findViewById(R.id.tv_guide));
        AppHost.follow(main);
        assertNotNull(guide(main));
    }

    /** The guide page shown has its placeholder picture: one solid shape with the page's word. */
    private static void picture(ViewPager pages, String word) {
        // The page is taken from the adapter's own list at the current index, not from the pager's
        // children, which also hold neighbouring pages.
        View page = ((GuideDialogFragment.GuidePagerAdapter) pages.getAdapter()).getDatas().get(pages.getCurrentItem());
        TextView picture = AppHost.withText(page, word);
        assertNotNull("no picture " + word, picture);
        assertTrue(picture.isShown());
        // The picture is a shown TextView carrying the word, with a GradientDrawable background.
        assertTrue(picture.getBackground() instanceof android.graphics.drawable.GradientDrawable);
    }

    private static GuideDialogFragment guide(Activity main) {
        // Starts the search at the activity's top-level fragments.
        return guide(((FragmentActivity) main).getSupportFragmentManager().getFragments());
    }

    private static GuideDialogFragment guide(java.util.List<Fragment> fragments) {
        // Only added fragments count, and only their child fragments are searched in turn, so a
        // guide still listed after it was removed is not returned.
        for (Fragment f : fragments) {
            if (f instanceof GuideDialogFragment && f.isAdded()) return (GuideDialogFragment) f;
            GuideDialogFragment inner = f.isAdded() ? guide(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
