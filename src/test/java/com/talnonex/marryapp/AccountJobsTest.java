/*
 * UI tests that drive the account screens (login, registration, code countdown, password reset,
 * reopening and closing an account, logout) and check the dialogs and toasts
 * XieHouRequestUtils.handleResp gives for error codes. Each test works through AppTest helpers to
 * type, tap, find dialogs and toasts, and wait for the next opened activity. Two pieces of static
 * state cross test boundaries: the offLine flag on XieHouRequestUtils, cleared before each test
 * and at the end of the error-code test, and the RxJava computation scheduler, which one test
 * replaces and which is restored after every test.
 */
package com.talnonex.marryapp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.account.ForgetActivity;
import com.talnonex.marryapp.activity.account.LoginActivity;
import com.talnonex.marryapp.activity.account.LogoutPageActivity;
import com.talnonex.marryapp.activity.account.RegisterActivity;
import com.talnonex.marryapp.activity.common.LogoutActivity;
import com.talnonex.marryapp.activity.config.AccountSecurityActivity;
import com.talnonex.marryapp.activity.config.ConfigActivity;
import com.talnonex.marryapp.activity.identification.AuthCenterActivity;
import com.talnonex.marryapp.activity.identification.StepOneActivity;
import com.talnonex.marryapp.activity.info.VIPInformationActivity;
import com.talnonex.marryapp.activity.main.MainActivity;
import com.talnonex.marryapp.activity.prefecture.FacialPrefectureActivity;
import com.talnonex.marryapp.activity.prefecture.SchoolPrefectureActivity;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.server.TestAccess;
import stub.server.im.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account jobs from the app's start, and the error codes' dialogs they rest on. */
public class AccountJobsTest extends AppTest {


    /**
     * offLine is a static field, so its value outlives a test; resetting it here keeps each test
     * independent of run order.
     */
    @Before
    public void online() throws Exception {
        offLine(false); // a 11013 seen earlier in this JVM would silence every error dialog
    }

    @After
    public void realClock() {
        // A null handler restores the default computation scheduler after the countdown test swaps
        // in a TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void login_rejectsInput_wrongPasswordDialog_thenTabs() {
        String phone = newPhone();
        member(phone, false);
        LoginActivity login = loginScreen();
        // A short account still shows the clear button; it is rejected only on tap, with the
        // account_error toast below.
        type(login, R.id.account, "1380013");
        assertEquals(View.VISIBLE, login.findViewById(R.id.clear).getVisibility());
        // A five-character password keeps enter disabled.
        type(login, R.id.password, "12345");
        assertFalse(login.findViewById(R.id.enter).isEnabled());
        type(login, R.id.password, PW);
        tap(login, R.id.enter);
        toast(login.getString(R.string.account_error));
        tap(login, R.id.clear);
        assertFalse(login.findViewById(R.id.enter).isEnabled());
        type(login, R.id.account, phone);
        // This password is rejected on the device with a toast. The well-formed wrong one after it
        // gets a dialog, dismissed with its left button.
        type(login, R.id.password, "sec ret");
        tap(login, R.id.enter);
        toast(login.getString(R.string.password_error));
        type(login, R.id.password, "secret2");
        tap(login, R.id.enter);
        tap(dialog("密码错误"), R.id.left);
        type(login, R.id.password, PW);
        tap(login, R.id.enter);
        open(ExhibitionActivity.class);
        // A successful login stores the password in SpUtil.
        assertEquals(PW, SpUtil.find("password"));
        assertTrue(login.isFinishing());
    }

    @Test // reached through the login's 11001 dialog
    public void register_unknownAccountDialog_codeChecks_thenWizard() {
        // This account is registered first, so trying to register it again gives the toast for an
        // already-registered account.
        String taken = newPhone();
        newUser(taken, PW);
        String phone = newPhone();
        LoginActivity login = loginScreen();
        type(login, R.id.account, phone);
        type(login, R.id.password, PW);
        tap(login, R.id.enter);
        // The dialog's right button opens registration and finishes the login screen.
        tap(dialog("去注册"), R.id.right);
        RegisterActivity reg = open(RegisterActivity.class);
        assertTrue(login.isFinishing());
        type(reg, R.id.account, taken);
        type(reg, R.id.password, PW);
        // Four digits keep enter disabled; six enable it.
        type(reg, R.id.verify_code, "1234");
        assertFalse(reg.findViewById(R.id.enter).isEnabled());
        type(reg, R.id.verify_code, "123456");
        tap(reg, R.id.enter);
        toast("该账号已注册");
        type(reg, R.id.account, phone);
        tap(reg, R.id.verify_code_btn);
        toast("验证码已发送");
        // The code issued for this phone is read back so the test can type it.
        String code = TestAccess.lastCode(phone);
        // Prefixing a "0" gives a code that must be rejected.
        type(reg, R.id.verify_code, "0" + code);
        tap(reg, R.id.enter);
        toast("验证码错误");
        type(reg, R.id.verify_code, code);
        type(reg, R.id.password, "sec ret");
        tap(reg, R.id.enter);
        // On this screen a badly formed password gives a dialog, not the toast seen at login.
        tap(dialog(reg.getString(R.string.password_error)), R.id.left);
        type(reg, R.id.password, PW);
        tap(reg, R.id.enter);
        toast("请先完善资料");
        open(StepOneActivity.class);
        assertEquals(phone, SpUtil.find("account"));
    }

    @Test
    public void verifyCode_mail_rejectsMalformed_countsDown60s() {
        // With the TestScheduler, the countdown moves only when the test advances this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MainActivity main = landing();
        tap(main, R.id.register);
        RegisterActivity reg = open(RegisterActivity.class);
        TextView button = reg.findViewById(R.id.verify_code_btn);
        // This address still makes the button clickable; it is rejected only when tapped.
        type(reg, R.id.account, "someone@mail");
        assertTrue(button.isClickable());
        tap(reg, R.id.verify_code_btn);
        toast(reg.getString(R.string.account_error));
        // Clearing the account makes the button not clickable again.
        tap(reg, R.id.delete);
        assertFalse(button.isClickable());
        String mail = "m" + newPhone() + "@mail.example";
        type(reg, R.id.account, mail);
        tap(reg, R.id.verify_code_btn);
        toast("验证码已发送");
        String code = TestAccess.lastCode(mail);
        // triggerActions runs the work due at time zero, which shows the first tick, "(60)".
        clock.triggerActions();
        settle(50);
        assertEquals("(60)", button.getText().toString());
        int toasts = ShadowToast.shownToastCount();
        tap(reg, R.id.verify_code_btn); // no second code while counting down
        settle(300);
        // The unchanged toast count and the unchanged code show that no second request was made.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(code, TestAccess.lastCode(mail));
        // After 59 more seconds the label reads "(1)"; one more second restores the button text.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        settle(50);
        assertEquals("(1)", button.getText().toString());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        settle(50);
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void resetPassword_fromLoginForget_thenNewPasswordLogsIn() {
        String phone = newPhone();
        newUser(phone, PW);
        LoginActivity login = loginScreen();
        type(login, R.id.account, phone);
        tap(login, R.id.forget);
        ForgetActivity forget = open(ForgetActivity.class);
        // The account typed on the login screen is carried over to the forget screen.
        assertEquals(phone, ((TextView) forget.findViewById(R.id.account)).getText().toString());
        tap(forget, R.id.verify_code_btn);
        toast("验证码已发送");
        type(forget, R.id.verify_code, TestAccess.lastCode(phone));
        // The space in this password makes the form reject it with a format dialog.
        type(forget, R.id.password, "new pw1");
        tap(forget, R.id.enter);
        tap(dialog("请按照格式输入密码"), R.id.left);
        type(forget, R.id.password, "newpw12");
        tap(forget, R.id.enter);
        toast("修改密码成功");
        // Success finishes the forget screen, leaving the login screen to log in with the new
        // password.
        assertTrue(forget.isFinishing());
        type(login, R.id.password, "newpw12");
        tap(login, R.id.enter);
        open(StepOneActivity.class);
    }

    @Test
    public void closedProfile_reopenedAfterLogin() {
        String phone = newPhone();
        JSONObject u = member(phone, false);
        // The account is closed through a direct request first, so the login below opens
        // LogoutPageActivity showing its nickname.
        call(u, "user/cancelRegister", "reason", "x;", "password", PW);
        LoginActivity login = loginScreen();
        type(login, R.id.account, phone);
        type(login, R.id.password, PW);
        tap(login, R.id.enter);
        LogoutPageActivity page = open(LogoutPageActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains(nick(phone)));
        // Reopening shows a toast and continues to the tabs.
        tap(page, R.id.btn_open);
        toast("开启资料成功");
        open(ExhibitionActivity.class);
    }

    @Test
    public void closeAccount_reasonsConfirmPassword_thenLoginFindsItClosed() {
        String phone = newPhone();
        member(phone, true);
        ConfigActivity config = settings(phone);
        tap(config, R.id.account_security);
        AccountSecurityActivity security = open(AccountSecurityActivity.class);
        assertEquals(View.VISIBLE, security.findViewById(R.id.cancel_account).getVisibility());
        tap(security, R.id.cancel_account);
        LogoutActivity close = open(LogoutActivity.class);
        View button = close.findViewById(R.id.logout);
        assertFalse(button.isEnabled());
        // Each tap on layout2 toggles that reason, enabling and then disabling the button; layout4
        // is the reason that stays selected.
        tap(close, R.id.layout2);
        assertTrue(button.isEnabled());
        tap(close, R.id.layout2);
        assertFalse(button.isEnabled());
        tap(close, R.id.layout4);
        // Text of the password prompt dialog, which dialog() matches.
        String prompt = "\u8bf7\u8f93\u5165\u7528\u6237\u5bc6\u7801\u4ee5\u786e\u8ba4\u6ce8\u9500";
        // The wrong password goes first and is answered with a toast, so the loop walks the whole
        // path again with PW.
        for (String password : new String[]{"wrong12", PW}) {
            tap(close, R.id.logout);
            tap(dialog(close.getString(R.string.logout_message)), R.id.right);
            Dialog ask = dialog(prompt);
            ((TextView) ask.findViewById(R.id.edit)).setText(password);
            tap(ask, R.id.right);
            if (!PW.equals(password)) toast("\u5bc6\u7801\u8f93\u5165\u6709\u8bef");
        }
        // After the right password, the success toast appears, login opens, and the stored account
        // is cleared.
        toast("\u8d26\u53f7\u6ce8\u9500\u6210\u529f");
        LoginActivity login = open(LoginActivity.class);
        assertNull(SpUtil.find("account"));
        type(login, R.id.account, phone);
        type(login, R.id.password, PW);
        tap(login, R.id.enter);
        // A closed account logs in to the reopen page, as in closedProfile_reopenedAfterLogin.
        open(LogoutPageActivity.class);
    }

    @Test
    public void logout_backToLanding_chatClosed() {
        String phone = newPhone();
        // The chat user name is this prefix plus the member id; imRegId looks up registrations by
        // that name.
        String imUser = "[xiehou]" + member(phone, false).getInteger("id");
        ConfigActivity config = settings(phone);
        // The test waits until both the socket and the registration are present, so the changes
        // logout makes can be observed.
        await(() -> WSListener.isConnect() && imRegId(imUser) != null);
        tap(config, R.id.login_out);
        open(MainActivity.class);
        assertTrue(config.isFinishing());
        assertNull(SpUtil.find("account"));
        assertNull(SpUtil.find("password"));
        // The socket is down at once; the registration is removed later, so it is awaited.
        assertFalse(WSListener.isConnect());
        await(() -> imRegId(imUser) == null);
    }

    /** XieHouRequestUtils.handleResp: which codes give which dialog, where its button leads, what is a toast. */
    @Test
    public void errorCodes_dialogsLeadOn_othersToast() throws Exception {
        // Each row holds an error code, the text expected on the dialog's right button, and the
        // activity that button must start.
        Object[][] leads = {{20301, "开通会员", VIPInformationActivity.class}, {11007, "去认证", AuthCenterActivity.class},
                {11011, "去认证", AuthCenterActivity.class}, {20302, "立即领取", FacialPrefectureActivity.class},
                {20303, "立即领取", SchoolPrefectureActivity.class}, {20305, "立即领取", SchoolPrefectureActivity.class},
                {11006, "上传头像", ExhibitionActivity.class}, {11010, "上传头像", ExhibitionActivity.class}};
        MainActivity main = landing();
        // This is an array so the lambda can write to it.
        boolean[] after = new boolean[1];
        for (Object[] lead : leads) {
            after[0] = false;
            // handleResp must call the callback for each of these codes; after[0] is set only when
            // it does, with the argument checked on this line.
            XieHouRequestUtils.handleResp(main, error((Integer) lead[0]), data -> after[0] = "".equals(data));
            assertTrue(after[0]);
            // error() sets msg to "msg" plus the code, so the dialog is found by that text.
            Dialog d = dialog("msg" + lead[0]);
            assertEquals(lead[1], ((TextView) d.findViewById(R.id.right)).getText().toString());
            tap(d, R.id.right);
            Intent next = nextStarted();
            while (next.getComponent().getClassName().endsWith("WelcomeActivity")) next = nextStarted(); // no user loaded: the launcher comes first
            assertEquals(((Class<?>) lead[2]).getName(), next.getComponent().getClassName());
            // The profile-photo codes open ExhibitionActivity with operator "select".
            if (lead[2] == ExhibitionActivity.class) assertEquals("select", next.getStringExtra("operator"));
        }
        for (int code : new int[]{11002, 11003}) {
            XieHouRequestUtils.handleResp(main, error(code), null);
            // These codes show a dialog with no right button.
            assertEquals(View.GONE, dialog("msg" + code).findViewById(R.id.right).getVisibility());
        }
        for (int code : new int[]{20304, 20306}) {
            XieHouRequestUtils.handleResp(main, error(code), null);
            // These codes label the dialog's left button instead.
            assertEquals("免费领取", ((TextView) dialog("msg" + code).findViewById(R.id.left)).getText().toString());
        }
        XieHouRequestUtils.handleResp(main, error(12001), null);
        toast("msg12001");
        // A body that is not JSON gives a general server-error toast.
        XieHouRequestUtils.handleResp(main, "<html>502</html>", null);
        toast("服务器异常");
        // 11013 shows a re-login dialog and sets offLine; the unchanged toast count and missing
        // dialog afterwards show that 12002 and 11001 are then silent.
        XieHouRequestUtils.handleResp(main, error(11013), null);
        dialog("重新登录");
        int toasts = ShadowToast.shownToastCount();
        XieHouRequestUtils.handleResp(main, error(12002), null);
        XieHouRequestUtils.handleResp(main, error(11001), null);
        settle(100);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(find("msg11001"));
        // Cleared here as well, so the silenced state does not reach the next test.
        offLine(false);
    }

    // ---- helpers

    private static String error(int code) {
        // This builds the shape handleResp reads: an outer object whose message is a JSON string
        // holding code and msg. For example, 12001 gives a message whose inner object has code
        // 12001 and msg "msg12001".
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("msg", "msg" + code);
        JSONObject error = new JSONObject();
        error.put("message", body.toJSONString());
        return error.toJSONString();
    }

    private static void offLine(boolean value) throws Exception {
        // offLine is a private static field, so it is made accessible and set with a null target.
        Field f = XieHouRequestUtils.class.getDeclaredField("offLine");
        f.setAccessible(true);
        f.setBoolean(null, value);
    }

    /** The push registration the IM stand-in keeps for the chat user. */
    private static Object imRegId(String imUser) throws Exception {
        // users is a static map keyed by chat user name; an absent user gives null, otherwise its
        // regId field is read by reflection.
        Field users = ImServer.class.getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((Map<?, ?>) users.get(null)).get(imUser);
        if (user == null) return null;
        Field regId = user.getClass().getDeclaredField("regId");
        regId.setAccessible(true);
        return regId.get(user);
    }

    /** The landing screen from the app's start, with no stored account. */
    private static MainActivity landing() {
        // With both stored credentials removed, the launch opens MainActivity.
        SpUtil.delete("account");
        SpUtil.delete("password");
        launch();
        return open(MainActivity.class);
    }

    private static LoginActivity loginScreen() {
        tap(landing(), R.id.login);
        return open(LoginActivity.class);
    }

    /** Start with the stored account (logs in to the tabs), then Me › Settings. */
    private static ConfigActivity settings(String phone) {
        remember(phone, PW);
        launch();
        ExhibitionActivity tabs = open(ExhibitionActivity.class);
        tap(tabs, R.id.news_layout);
        // The config button is tapped only once it exists and is shown on the tab.
        await(() -> tabs.findViewById(R.id.config) != null && tabs.findViewById(R.id.config).isShown());
        tap(tabs, R.id.config);
        return open(ConfigActivity.class);
    }

    private static void tap(Dialog d, int id) {
        // performClick calls the view's click listener directly.
        d.findViewById(id).performClick();
    }
}
