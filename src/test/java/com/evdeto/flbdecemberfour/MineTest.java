/*
 * Drives the mine tab of MainActivity and the screens its rows start: the privacy dialog on first
 * launch, the about and feedback pages, login prompts when logged out, unsubscribe and messages
 * when logged in, the clear action, and the protocol and contact rows. Each test that calls
 * tapRow() runs mine() first, because mine() stores the launched activity in main and tapRow()
 * reads the next intent that activity started. Started screens are built from those captured
 * intents. Delayed behaviour is checked by idling the main looper for a set duration.
 */
package com.evdeto.flbdecemberfour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdeto.flbdecemberfour.activity.ABActivity;
import com.evdeto.flbdecemberfour.activity.CheckMoreActivity;
import com.evdeto.flbdecemberfour.activity.LoginActivity;
import com.evdeto.flbdecemberfour.activity.MainActivity;
import com.evdeto.flbdecemberfour.activity.MyWebview;
import com.evdeto.flbdecemberfour.app.MyApp;
import com.evdeto.flbdecemberfour.dialog.DialogLogin;
import com.evdeto.flbdecemberfour.dialog.DialogPrivate;
import com.evdeto.flbdecemberfour.dialog.DialogRequest;
import com.evdeto.flbdecemberfour.fragment.FragmentInfo;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MineTest extends StubTest {
    /**
     * Set by mine() and read by tapRow(), so it is null until mine() has run in the test.
     */
    private MainActivity main;

    /** Starts the app on tab 5 and returns the mine page. */
    private View mine() {
        main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.radio_five));
        return fragment(main, FragmentInfo.class).getView();
    }

    private Intent tapRow(View mine, int id) {
        tap(mine.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Builds MyWebview from the intent, then checks its title text and the last URL loaded into
     * its WebView.
     */
    private static void assertWebPage(Intent intent, String title, String url) {
        MyWebview page = Robolectric.buildActivity(MyWebview.class, intent).setup().get();
        assertEquals(title, text(page.getWindow().getDecorView(), R.id.title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void privacyDialogIsAskedOnceAndItsLinksOpenTheAgreements() {
        // The first launch shows DialogPrivate. Its content holds clickable spans: the first opens
        // the user agreement and the second the privacy agreement, each in MyWebview.
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        DialogPrivate dialog = (DialogPrivate) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertWebPage(shadowOf(first).getNextStartedActivity(), "用户协议", MyApp.YH);
        links[1].onClick(content);
        assertWebPage(shadowOf(first).getNextStartedActivity(), "隐私协议", MyApp.YS);

        tap(dialog.getAgree());
        assertFalse(dialog.isShowing());
        // Agreeing is remembered: after ShadowDialog.reset() a second launch shows no dialog, so
        // getLatestDialog() stays null.
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingClosesTheApp() {
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        tap(((DialogPrivate) ShadowDialog.getLatestDialog()).getUnagree());
        assertTrue(first.isFinishing());
    }

    @Test
    public void aboutUsShowsTheIntroductionAndFeedbackNeedsText() {
        View mine = mine();
        // ABActivity serves both rows. From about_us it shows the introduction with the feedback
        // input GONE, and from feedback it shows its own title and the input.
        ABActivity about = Robolectric.buildActivity(ABActivity.class, tapRow(mine, R.id.about_us)).setup().get();
        assertTrue(text(about.getWindow().getDecorView(), R.id.introduce).startsWith("【优势】"));
        assertEquals(View.GONE, about.findViewById(R.id.feedback).getVisibility());

        ABActivity feedback = Robolectric.buildActivity(ABActivity.class, tapRow(mine, R.id.feedback)).setup().get();
        assertEquals("意见反馈", text(feedback.getWindow().getDecorView(), R.id.title));
        // Whitespace-only text is refused with a toast. Real text is thanked, but the page
        // finishes only after one second of main-looper time.
        type(feedback, R.id.feedback, "  ");
        tap(feedback.findViewById(R.id.subsmit));
        assertEquals("请输入内容后再提交", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback, "希望增加夜盘提醒");
        tap(feedback.findViewById(R.id.subsmit));
        assertEquals("感谢你的提议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void loggedOutRowsAskForTheLogin() {
        View mine = mine();
        tap(mine.findViewById(R.id.unsubscribe));
        assertEquals("并无登录账号", ShadowToast.getTextOfLatestToast());
        // When no one is logged in, each of these rows starts LoginActivity for a result.
        for (int id : new int[]{R.id.msg, R.id.record, R.id.head_img}) {
            tap(mine.findViewById(id));
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }

    @Test
    public void loggedInUnsubscribeIsTakenAndMessagesAreEmpty() {
        loggedIn("13800000003", "abc123");
        View mine = mine();
        tap(mine.findViewById(R.id.unsubscribe));
        DialogRequest request = (DialogRequest) ShadowDialog.getLatestDialog();
        assertEquals("提交成功，24小时内处理", text(request.getWindow().getDecorView(), R.id.title));

        // The messages row opens CheckMoreActivity with index 6. With no messages it shows the
        // empty text, and the refresh layout must settle back to RefreshState.None.
        Intent intent = tapRow(mine, R.id.msg);
        assertEquals(6, intent.getIntExtra("index", 0));
        CheckMoreActivity messages = Robolectric.buildActivity(CheckMoreActivity.class, intent).setup().get();
        waitFor(() -> text(messages.getWindow().getDecorView(), R.id.time_out).equals("暂无记录"));
        SmartRefreshLayout layout = messages.findViewById(R.id.fresh_layout);
        waitFor(() -> layout.getState() == RefreshState.None);
    }

    @Test
    public void clearShowsProgressThenItsToast() {
        View mine = mine();
        // The progress dialog appears at once and is dismissed within two seconds of main-looper
        // time, followed by the success toast.
        tap(mine.findViewById(R.id.clear));
        DialogLogin progress = (DialogLogin) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(progress.isShowing());
        assertEquals("成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protocolsOpenTheirPagesAndCustomerServiceNeedsQq() {
        View mine = mine();
        assertWebPage(tapRow(mine, R.id.user_protocol), "用户协议", MyApp.YH);
        assertWebPage(tapRow(mine, R.id.private_protocol), "隐私协议", MyApp.YS);

        // While the package is not installed, the row starts nothing. Once ShadowPackageManager
        // knows the package, the row starts an ACTION_VIEW intent with the chat URI prefix.
        assertNull(tapRow(mine, R.id.conn_us));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.getPackageManager()).installPackage(qq);
        Intent chat = tapRow(mine, R.id.conn_us);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat"));
    }
}
