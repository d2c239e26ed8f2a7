/*
 * Robolectric tests that drive the account screens against the stub behind StubTest: login and
 * logout from the mine tab, registration, forgotten and changed passwords, profile edits and
 * head-picture upload. Setup helpers such as register and loggedIn, UI helpers such as tap, type
 * and text, the wait helpers and serverErrs are all inherited, as is the stub field the tests read
 * codes from. Every request is answered asynchronously, so the tests wait on a condition or toast
 * rather than asserting at once.
 */
package com.evdeto.flbdecemberfour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.evdeto.flbdecemberfour.activity.ChangePasswordActivity;
import com.evdeto.flbdecemberfour.activity.ForgetPasswordActivity;
import com.evdeto.flbdecemberfour.activity.InfoActivity;
import com.evdeto.flbdecemberfour.activity.LoginActivity;
import com.evdeto.flbdecemberfour.activity.MainActivity;
import com.evdeto.flbdecemberfour.activity.RegisterActivity;
import com.evdeto.flbdecemberfour.conn.Conn;
import com.evdeto.flbdecemberfour.conn.RetrofitUtil;
import com.evdeto.flbdecemberfour.dialog.DialogRequest;
import com.evdeto.flbdecemberfour.fragment.FragmentInfo;
import com.evdeto.flbdecemberfour.fragment.FragmentTwo;
import com.evdeto.flbdecemberfour.util.Tip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import retrofit2.Call;

public class AccountTest extends StubTest {
    /**
     * Passes Tip's phone pattern: a 1, then 3 from the range 3 to 9, then nine more digits, eleven
     * in all.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void loginFromTheMinePageRefreshesTheTabsAndLogoutUndoesIt() {
        // Both tabs are opened first so that each fragment's view exists before it is looked up
        // below.
        register(PHONE, "abc123");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.radio_two));
        tap(main.findViewById(R.id.radio_five));
        View mine = fragment(main, FragmentInfo.class).getView();
        View flash = fragment(main, FragmentTwo.class).getView();
        tap(mine.findViewById(R.id.login));

        // Robolectric records the started intent without running it, so the test builds the login
        // screen from that intent and plays its result back into MainActivity by hand.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = login(started.intent, PHONE, "abc123");
        waitFor(login::isFinishing);
        shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        assertEquals(1001, shadowOf(login).getResultCode());
        // Both the mine page and the flash tab show the new nick, so the refresh after login
        // reached both fragments.
        assertEquals("用户0001", text(mine, R.id.nick));
        assertEquals("退出登录", text(mine, R.id.login));
        assertEquals("用户0001", text(flash, R.id.login));
        // The balance comes from a later request, so the test waits for the stub account's value
        // instead of asserting it at once.
        waitFor(() -> text(mine, R.id.remaining_sum).equals("100000.00"));

        // A second tap on the same label now logs out, which must clear the stored user and reset
        // both labels and the balance placeholder.
        tap(mine.findViewById(R.id.login));
        assertNull(Tip.getUserInfo());
        assertEquals("登录丨注册", text(mine, R.id.login));
        assertEquals("---", text(mine, R.id.remaining_sum));
        assertEquals("登录丨注册", text(flash, R.id.login));
    }

    @Test
    public void passwordsAndTokensTravelEncrypted() {
        // Each call is only built, never sent, because call.request() forms the request without
        // running it; the URL is the failure message so a failing call names itself.
        Conn conn = RetrofitUtil.getInstance().getConn();
        for (Call<?> call : Arrays.asList(conn.getLogin(PHONE, "abc123", "1"), conn.getRegister(PHONE, "abc123", "1", "123456"),
                conn.getforgetPassword(PHONE, "abc123", "123456", "1"), conn.getChangerPassword("t", "abc123", "new456"),
                conn.getIncome("t"))) {
            assertTrue(call.request().url().toString(), call.request().isHttps());
        }
    }

    @Test
    public void loginRefusesAWrongPasswordAndABadNumber() {
        register(PHONE, "abc123");
        // A wrong password for a registered number is refused with the server's toast.
        login(null, PHONE, "wrong1");
        waitForToast("密码错误/未注册");
        // A five-digit number is stopped with the number toast, and neither attempt may leave a
        // stored user.
        login(null, "12345", "abc123");
        waitForToast("号码不正确");
        assertNull(Tip.getUserInfo());
    }

    @Test
    public void registerChecksPasswordsAndCode() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.phone, PHONE);
        // Asking for a code starts a 60-second countdown on the button.
        tap(activity.findViewById(R.id.get_code));
        waitForToast("获取成功！");
        assertEquals("60s后再试", text(activity.getWindow().getDecorView(), R.id.get_code));
        // No second code while the countdown runs.
        assertFalse(activity.findViewById(R.id.get_code).isEnabled());

        type(activity, R.id.password, "abc123");
        // The two passwords differ only in their last digit, which must be enough to refuse them.
        type(activity, R.id.password_affirm, "abc124");
        tap(activity.findViewById(R.id.register));
        waitForToast("两次密码不同");

        type(activity, R.id.password_affirm, "abc123");
        type(activity, R.id.qr_code, "123");
        tap(activity.findViewById(R.id.register));
        waitForToast("验证码不够6位");

        // Builds a wrong code of the right length by raising the first digit by one mod 10: a stub
        // code 123456 becomes 223456, and a leading 9 wraps to 0.
        String code = stub.smsCode(PHONE);
        type(activity, R.id.qr_code, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        tap(activity.findViewById(R.id.register));
        // A wrong code ends in the request dialog titled 验证码错误 while the register screen stays
        // open.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogRequest);
        assertEquals("验证码错误", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        assertTrue(!activity.isFinishing());
    }

    /** Waits for the Presenter's error dialog that offers the request again. */
    private static void waitForRetryDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogRequest && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请求出错，重新请求", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        // Resetting forgets this dialog, so the next wait cannot be satisfied by the same one.
        ShadowDialog.reset();
    }

    @Test
    public void accountRequestsAnsweredWithAnErrorStatusShowAnError() {
        // The account is created and logged in before serverErrs, so only the requests below meet
        // the error answers.
        loggedIn(PHONE, "abc123");
        serverErrs();
        login(null, PHONE, "abc123");
        // Login reports an error status with the same toast as a wrong password, while register,
        // reset and change show the retry dialog instead.
        waitForToast("密码错误/未注册");

        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.phone, PHONE);
        tap(register.findViewById(R.id.get_code));
        // Even the code request gets the retry dialog here, not the success toast.
        waitForRetryDialog();
        type(register, R.id.password, "abc123");
        type(register, R.id.password_affirm, "abc123");
        type(register, R.id.qr_code, "123456");
        tap(register.findViewById(R.id.register));
        waitForRetryDialog();

        ForgetPasswordActivity forget = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(forget, R.id.r_phone, PHONE);
        type(forget, R.id.qrCode, "123456");
        type(forget, R.id.r_password, "new456");
        tap(forget.findViewById(R.id.sure));
        waitForRetryDialog();

        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        type(change, R.id.password, "new456");
        type(change, R.id.old_password, "abc123");
        tap(change.findViewById(R.id.sure));
        waitForRetryDialog();
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToThePhone() {
        register(PHONE, "abc123");
        ForgetPasswordActivity activity = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(activity, R.id.r_phone, PHONE);
        tap(activity.findViewById(R.id.get_code));
        // The code is read back from the stub once sent, as a user would read the text message.
        waitFor(() -> stub.smsCode(PHONE) != null);
        type(activity, R.id.qrCode, stub.smsCode(PHONE));
        type(activity, R.id.r_password, "new456");
        tap(activity.findViewById(R.id.sure));
        waitFor(activity::isFinishing);

        // Only the new password is tried, and the login screen finishing shows that it was
        // accepted.
        waitFor(login(null, PHONE, "new456")::isFinishing);
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() {
        loggedIn(PHONE, "abc123");
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        type(activity, R.id.password, "new456");
        type(activity, R.id.old_password, "abc123");
        tap(activity.findViewById(R.id.sure));
        waitForToast("修改成功");

        // The old password must now fail, and the new one must log in.
        login(null, PHONE, "abc123");
        waitForToast("密码错误/未注册");
        waitFor(login(null, PHONE, "new456")::isFinishing);
    }

    @Test
    public void changePasswordShowsTheServersRefusal() {
        loggedIn(PHONE, "abc123");
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        // An empty new password is stopped with a prompt before the old one is even checked.
        type(activity, R.id.password, "");
        tap(activity.findViewById(R.id.sure));
        waitForToast("请输入新密码");
        type(activity, R.id.password, "new456");
        // A wrong old password must surface the server's refusal as a toast.
        type(activity, R.id.old_password, "wrong1");
        tap(activity.findViewById(R.id.sure));
        waitForToast("旧密码错误");
    }

    @Test
    public void profileIsSavedAndShownAgain() {
        loggedIn(PHONE, "abc123");
        InfoActivity activity = Robolectric.setupActivity(InfoActivity.class);
        type(activity, R.id.l_put_nick, "小明");
        type(activity, R.id.l_put_introduce, "做多黄金");
        tap(activity.findViewById(R.id.s_put_sex));
        Dialog gender = ShadowDialog.getLatestDialog();
        // Submitting the gender dialog as it opens must yield 女, as asserted next.
        tap(gender.findViewById(R.id.submit));
        assertEquals("女", text(activity.getWindow().getDecorView(), R.id.s_put_sex));
        // Saving finishes the screen, so the values must already be stored when the next
        // InfoActivity reads them.
        tap(activity.findViewById(R.id.a_save));
        assertTrue(activity.isFinishing());

        // A fresh InfoActivity must show all three saved values.
        View again = Robolectric.setupActivity(InfoActivity.class).getWindow().getDecorView();
        assertEquals("小明", text(again, R.id.l_put_nick));
        assertEquals("女", text(again, R.id.s_put_sex));
        assertEquals("做多黄金", text(again, R.id.l_put_introduce));
    }

    /** Answers InfoActivity's pick and crop as the host's gallery and crop app do. */
    private static void pickAndCrop(InfoActivity activity) throws IOException {
        // Tapping the head row must first start a gallery pick, and the test answers it with a
        // content Uri.
        tap(activity.findViewById(R.id.s_head));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries no data, so a 20 by 20 JPEG is written beforehand to this fixed
        // file on external storage.
        File out = new File(Environment.getExternalStorageDirectory(), "hongyi/pic.jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // Delivering the crop result is what starts the upload.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void headPictureIsPickedCroppedUploadedAndStored() throws IOException {
        loggedIn(PHONE, "abc123");
        InfoActivity activity = Robolectric.setupActivity(InfoActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        pickAndCrop(activity);
        waitForToast("更换成功！");
        String url = Tip.getUserInfo().getPicUri();
        // After the upload the stored picture is a URL on the stub host rather than a local path.
        assertTrue(url, url.startsWith("http://api.example/uploads/u"));
        // Saving the profile keeps the uploaded picture's URL.
        tap(activity.findViewById(R.id.a_save));
        assertEquals(url, Tip.getUserInfo().getPicUri());

        // With the stub now erring, a second pick and crop must end in the 请求出错 toast.
        serverErrs();
        pickAndCrop(Robolectric.setupActivity(InfoActivity.class));
        waitForToast("请求出错");
    }
}
