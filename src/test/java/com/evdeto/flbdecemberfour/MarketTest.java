/*
 * Tests the quotes and trading flow against the server whose answers serverDown(), serverErrs()
 * and serverBack() switch: the quote tab's three channels, the order screen a quote opens, buying
 * with and without a login, selling holdings and the deal records. The helpers chain. quotes()
 * opens tab three and a channel and waits for a laid-out grid. order() taps a quote on a fresh
 * MainActivity and builds OrdersActivity from the captured intent. buy() types a quantity, taps a
 * button and waits for the expected toast. loggedIn() comes before any step that needs a token.
 */
package com.evdeto.flbdecemberfour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.flbdecemberfour.activity.CheckMoreActivity;
import com.evdeto.flbdecemberfour.activity.LoginActivity;
import com.evdeto.flbdecemberfour.activity.MainActivity;
import com.evdeto.flbdecemberfour.activity.OrdersActivity;
import com.evdeto.flbdecemberfour.activity.SimulationActivity;
import com.evdeto.flbdecemberfour.adapter.FourAdapter;
import com.evdeto.flbdecemberfour.bean.TakeAPositionBean;
import com.evdeto.flbdecemberfour.conn.Conn;
import com.evdeto.flbdecemberfour.conn.RetrofitUtil;
import com.evdeto.flbdecemberfour.dialog.DialogLogin;
import com.evdeto.flbdecemberfour.dialog.DialogRequest;
import com.evdeto.flbdecemberfour.fragment.FragmentInfo;
import com.evdeto.flbdecemberfour.fragment.FragmentThree;
import com.evdeto.flbdecemberfour.util.Tip;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class MarketTest extends StubTest {
    private static final String PHONE = "13800000002";

    /** Opens tab 3 and its channel tab, and returns that channel's quote grid once it is filled. */
    private static RecyclerView quotes(MainActivity main, int channel) {
        tap(main.findViewById(R.id.radio_three));
        View three = fragment(main, FragmentThree.class).getView();
        ((TabLayout) three.findViewById(R.id.tab)).getTabAt(channel).select();
        // The channel page is a child fragment of the ViewPager and may not exist yet, so the wait
        // polls for the pager adapter's standard "android:switcher:<pager id>:<position>" tag.
        waitFor(() -> base(main, channel) != null);
        RecyclerView grid = base(main, channel).findViewById(R.id.recycler);
        // Both counts are awaited because the adapter can hold items before layout has made child
        // views, and callers read getChildAt or a view holder at once.
        waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        return grid;
    }

    /**
     * Returns the root view of the channel's page inside FragmentThree, or null while that page or
     * its view does not exist, so callers poll it through waitFor.
     */
    private static View base(MainActivity main, int channel) {
        FragmentThree three = fragment(main, FragmentThree.class);
        androidx.fragment.app.Fragment base = three.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + channel);
        return base == null ? null : base.getView();
    }

    /** Taps the quote at position in channel 0 and opens the order screen it asks for. */
    private static OrdersActivity order(int position) {
        // Robolectric only records the intent that the quote tap starts, so OrdersActivity is
        // built by hand from that captured intent.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = quotes(main, 0);
        tap(grid.findViewHolderForAdapterPosition(position).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(OrdersActivity.class, intent).setup().get();
    }

    /**
     * Callers that expect the same toast text again reset ShadowToast first, so an earlier toast
     * cannot satisfy the wait.
     */
    private static void buy(OrdersActivity order, String num, int button, String answer) {
        type(order, R.id.input_num, num);
        tap(order.findViewById(button));
        waitForToast(answer);
    }

    @Test
    public void eachQuoteChannelListsItsContracts() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView domestic = quotes(main, 0);
        // Channel 0 lists four contracts and channel 1 lists three. For channel 2, the first row's
        // name and zdf text are both checked.
        assertEquals(4, domestic.getAdapter().getItemCount());
        assertEquals("橡胶2101", text(domestic.getChildAt(0), R.id.name));
        assertEquals(3, quotes(main, 1).getAdapter().getItemCount());
        RecyclerView index = quotes(main, 2);
        assertEquals("沪深300指数2011", text(index.getChildAt(0), R.id.name));
        assertEquals("0.67%", text(index.getChildAt(0), R.id.zdf));
    }

    @Test
    public void failedQuotesShowTheRetryTextAndATapRetries() throws IOException {
        // The outage starts before launch, so channel 0's first quote request fails and its page
        // shows the retry text instead of the grid.
        serverDown();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.radio_three));
        waitFor(() -> base(main, 0) != null && base(main, 0).findViewById(R.id.time_out).getVisibility() == View.VISIBLE);
        View base = base(main, 0);
        assertEquals("请求出错\n点击重试", text(base, R.id.time_out));

        serverBack();
        // Tapping the retry text asks again. Once the four contracts arrive, the retry text is set
        // to GONE.
        tap(base.findViewById(R.id.time_out));
        RecyclerView grid = base.findViewById(R.id.recycler);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, base.findViewById(R.id.time_out).getVisibility());
    }

    @Test
    public void orderWalksTheListAndStopsAtBothEnds() {
        OrdersActivity order = order(0);
        View screen = order.getWindow().getDecorView();
        assertEquals("橡胶2101", text(screen, R.id.name));
        // Starting at index 0, left is refused at the first contract. Three right taps walk
        // 0→1→2→3 to the last of channel 0's four contracts, and one more right is refused.
        tap(order.findViewById(R.id.left));
        assertEquals("已经是第一个啦~", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            tap(order.findViewById(R.id.right));
        }
        assertEquals("沪金2012", text(screen, R.id.name));
        assertEquals("AU2012", text(screen, R.id.type));
        tap(order.findViewById(R.id.right));
        assertEquals("已经是最后一个啦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutOrderOffersTheLogin() {
        // No login is made here, so the buy tap shows a DialogRequest instead of placing the
        // order, and its submit button starts LoginActivity.
        OrdersActivity order = order(1);
        type(order, R.id.input_num, "1");
        tap(order.findViewById(R.id.buy_fall));
        DialogRequest request = (DialogRequest) ShadowDialog.getLatestDialog();
        assertEquals("暂未登录，去登录？", text(request.getWindow().getDecorView(), R.id.title));
        tap(request.getSubmit());
        assertEquals(LoginActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderSendsTheTypedQuantityOnly() {
        loggedIn(PHONE, "abc123");
        OrdersActivity order = order(1);
        // A blank quantity must not start a request, so the progress DialogLogin never appears.
        // After that, 0 is refused with a toast, 2 succeeds, and once serverErrs() is on, the same
        // screen reports the request error.
        type(order, R.id.input_num, "  ");
        tap(order.findViewById(R.id.buy_rise));
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogLogin);
        buy(order, "0", R.id.buy_rise, "请输入正确的手数");
        buy(order, "2", R.id.buy_rise, "下单成功");
        serverErrs();
        buy(order, "1", R.id.buy_rise, "请求出错");
    }

    @Test
    public void quotesAreShownAgainWhenTheScreenIsRecreated() {
        // A controller is kept so the same activity can be recreated. quotes() is then rerun on
        // the new instance to show that channel 2 fills again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        quotes(controller.get(), 2);
        controller.recreate();
        RecyclerView index = quotes(controller.get(), 2);
        assertEquals("沪深300指数2011", text(index.getChildAt(0), R.id.name));
    }

    /** Opens the mine page and from it the screen that the row starts. */
    private static <T extends android.app.Activity> T fromMine(Class<T> type, int row) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.radio_five));
        tap(fragment(main, FragmentInfo.class).getView().findViewById(row));
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void rowsSoldTogetherAreTheOnesRemoved() throws InterruptedException {
        loggedIn(PHONE, "abc123");
        OrdersActivity order = order(2);
        // Orders of 1, 2 and 3 lots are placed in that order, and each is reset first so its own
        // success toast is awaited.
        for (String num : new String[]{"1", "2", "3"}) {
            ShadowToast.reset();
            buy(order, num, R.id.buy_rise, "下单成功");
        }
        SimulationActivity holdings = fromMine(SimulationActivity.class, R.id.hold_a_position);
        RecyclerView rows = holdings.findViewById(R.id.recycle);
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);
        // The server answers both sells only after both rows were tapped.
        synchronized (stub) {
            tap(rows.getChildAt(0).findViewById(R.id.sell));
            tap(rows.getChildAt(1).findViewById(R.id.sell));
        }
        Thread.sleep(500);
        // Selling rows 0 and 1 leaves the 1-lot order. Those rows therefore held the 3- and 2-lot
        // orders: the list shows the newest first, and each sell removed the row that was tapped.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, ((FourAdapter) rows.getAdapter()).getList().get(0).getEntrust_num());
    }

    @Test
    public void recordsPageOnAndErrorStatusesAreShown() throws IOException {
        loggedIn(PHONE, "abc123");
        Conn conn = RetrofitUtil.getInstance().getConn();
        String token = Tip.getUserInfo().getToken();
        // Six one-lot orders are made directly through Conn. The loop sells whatever page 1 of
        // holdings returns, and the second page-1 query sells a holding that was not on it, giving
        // six sales in all.
        for (int i = 0; i < 6; i++) {
            conn.getBuy("CU2012", 1, "1", token).execute();
        }
        for (TakeAPositionBean.DataBean hold : conn.getTakeAPosition(1, token).execute().body().getData()) {
            conn.getSell(hold.getId(), token).execute();
        }
        conn.getSell(conn.getTakeAPosition(1, token).execute().body().getData().get(0).getId(), token).execute();

        CheckMoreActivity records = fromMine(CheckMoreActivity.class, R.id.record);
        RecyclerView deals = records.findViewById(R.id.recycle);
        // The record list pages by five here: six deals show as five rows, load-more adds the
        // sixth, and refresh goes back to the first five.
        waitFor(() -> deals.getAdapter() != null && deals.getAdapter().getItemCount() == 5);
        SmartRefreshLayout layout = records.findViewById(R.id.fresh_layout);
        waitFor(layout::autoLoadMore);
        waitFor(() -> deals.getAdapter().getItemCount() == 6);
        waitFor(layout::autoRefresh);
        waitFor(() -> deals.getAdapter().getItemCount() == 5);

        // Under error statuses each screen shows its own form: a DialogRequest with the re-request
        // title on the mine tab, the tap-to-retry text on holdings, and the re-request text on
        // records.
        serverErrs();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.radio_five));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogRequest);
        assertEquals("请求出错,重新请求", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        SimulationActivity holdings = fromMine(SimulationActivity.class, R.id.hold_a_position);
        waitFor(() -> text(holdings.getWindow().getDecorView(), R.id.time_out).equals("请求出错\n点击重试"));
        View timeOut = fromMine(CheckMoreActivity.class, R.id.record).findViewById(R.id.time_out);
        waitFor(() -> text(timeOut, R.id.time_out).equals("请求出错\n重新请求"));
    }

    @Test
    public void holdingsAreSoldOneByOneThenRecordedWithTheirIncome() {
        loggedIn(PHONE, "abc123");
        OrdersActivity order = order(2);
        // A 2-lot rise is bought first and then a 1-lot fall, so the fall is the newer order and
        // fills the first row.
        buy(order, "2", R.id.buy_rise, "下单成功");
        ShadowToast.reset();
        buy(order, "1", R.id.buy_fall, "下单成功");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.radio_five));
        View mine = fragment(main, FragmentInfo.class).getView();
        tap(mine.findViewById(R.id.hold_a_position));
        SimulationActivity holdings = Robolectric.buildActivity(SimulationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = holdings.findViewById(R.id.recycle);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        assertEquals("当前持仓", text(holdings.getWindow().getDecorView(), R.id.title));
        assertEquals("买跌一手", text(rows.getChildAt(0), R.id.type));
        // Each pass sells whatever is now the first row, so the count goes from 2 to 1 to 0. After
        // that, the empty-holdings text takes the list's place.
        for (int left = 1; left >= 0; left--) {
            ShadowToast.reset();
            tap(rows.getChildAt(0).findViewById(R.id.sell));
            waitForToast("平仓成功");
            assertEquals(left, rows.getAdapter().getItemCount());
        }
        assertEquals("暂无持仓", text(holdings.getWindow().getDecorView(), R.id.time_out));

        tap(mine.findViewById(R.id.record));
        CheckMoreActivity records = Robolectric.buildActivity(CheckMoreActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView deals = records.findViewById(R.id.recycle);
        waitFor(() -> deals.getAdapter() != null && deals.getChildCount() == 2);
        assertTrue(text(deals.getChildAt(0), R.id.left).contains("沪铜2012"));
        // Each trade moves the price by 0.2%: bought at 52715.22 (rise, 2) and 52820.44 (fall, 1),
        // the fall sold at 52925.66 (-105.22), then the rise at 53030.88 (+631.32), newest first.
        assertTrue(text(deals.getChildAt(0), R.id.right).contains("盈利总额： 631.32"));

        // notifyChanger() makes the mine page show new totals. Following the trade comment: income
        // is 631.32 + (-105.22) = 526.10, shown as 526.1. Newest income is the last sale's 631.32.
        // The remaining sum 100526.10 is 100000 plus that income.
        fragment(main, FragmentInfo.class).notifyChanger();
        waitFor(() -> text(mine, R.id.income).equals("526.1"));
        assertEquals("631.32", text(mine, R.id.newest_income));
        assertEquals("100526.10", text(mine, R.id.remaining_sum));
    }

    @Test
    public void emptyOrFailedRecordsShowTheirText() throws IOException {
        loggedIn(PHONE, "abc123");
        // The intent is built by hand with index 7. No deal is made in this test, so the empty
        // text shows.
        Intent intent = new Intent().putExtra("title", "交易记录").putExtra("index", 7);
        CheckMoreActivity records = Robolectric.buildActivity(CheckMoreActivity.class, intent).setup().get();
        View screen = records.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.time_out).equals("暂无记录"));

        serverDown();
        CheckMoreActivity failed = Robolectric.buildActivity(CheckMoreActivity.class, intent).setup().get();
        View timeOut = failed.findViewById(R.id.time_out);
        waitFor(() -> text(timeOut, R.id.time_out).equals("请求出错\n重新请求"));
        // The retry asks for the deal list again, not for a home list.
        serverBack();
        tap(timeOut);
        waitFor(() -> text(timeOut, R.id.time_out).equals("暂无记录"));
    }
}
