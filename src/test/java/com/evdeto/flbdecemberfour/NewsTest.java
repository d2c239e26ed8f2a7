/*
 * Covers the news content: the home tab's recommended list and entry screens, the flash-news and
 * futures-news tabs with paging and refresh, and how ArticleActivity renders. filled() waits until
 * a list reports an exact row count and has laid-out children, so tapRow() can find a view holder.
 * Error handling is tested by switching the server with serverErrs(), serverDown() and
 * serverBack() around launches, retry taps and load-more calls. Article intents are checked
 * through their title, url and type extras.
 */
package com.evdeto.flbdecemberfour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.flbdecemberfour.activity.ArticleActivity;
import com.evdeto.flbdecemberfour.activity.CheckMoreActivity;
import com.evdeto.flbdecemberfour.activity.MainActivity;
import com.evdeto.flbdecemberfour.fragment.FragmentFour;
import com.evdeto.flbdecemberfour.fragment.FragmentOne;
import com.evdeto.flbdecemberfour.fragment.FragmentTwo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class NewsTest extends StubTest {

    /**
     * The count must match exactly rather than reach a minimum, so the same helper also notices a
     * list shrinking back after a refresh.
     */
    private static RecyclerView filled(View root, int id, int rows) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    /** Taps the row and returns the intent it started from the activity. */
    private static Intent tapRow(android.app.Activity activity, RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns a holder only for a row that has been laid out,
        // so the list must be filled first.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeEntriesOpenTheirListsAndRowsOpenArticles() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View home = fragment(main, FragmentOne.class).getView();
        Intent recommended = tapRow(main, filled(home, R.id.recycle, 2), 1);
        assertEquals("看懂K线的四个要点", recommended.getStringExtra("title"));

        tap(home.findViewById(R.id.entry_two));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The second home entry opens CheckMoreActivity with index 2 and its strategy title,
        // listing one article.
        assertEquals(2, intent.getIntExtra("index", 0));
        CheckMoreActivity more = Robolectric.buildActivity(CheckMoreActivity.class, intent).setup().get();
        View screen = more.getWindow().getDecorView();
        assertEquals("投资策略", text(screen, R.id.title));
        RecyclerView list = filled(screen, R.id.recycle, 1);
        assertEquals("震荡行情下的网格策略", text(list.getChildAt(0), R.id.title));
        Intent article = tapRow(more, list, 0);
        assertEquals("http://news-one.example/api/Detail/getDetails?url=h21", article.getStringExtra("url"));
        // getIntExtra defaults to 1 here, so this passes whether the intent sets type 1 or no type
        // at all. The flash-news check expects 2 and so does tell the two apart.
        assertEquals(1, article.getIntExtra("type", 1));
    }

    @Test
    public void homeListsAnsweredWithAnErrorStatusOfferARetry() throws IOException {
        // Error statuses are answered from launch. The home tab shows its comma-style retry text
        // and CheckMoreActivity its two-line one, and each retry tap after serverBack() fills its
        // list.
        serverErrs();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View home = fragment(main, FragmentOne.class).getView();
        waitFor(() -> text(home, R.id.time_out).equals("请求出错,点击重试"));
        Intent intent = new Intent().putExtra("title", "投资策略").putExtra("index", 2);
        View more = Robolectric.buildActivity(CheckMoreActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> text(more, R.id.time_out).equals("请求出错\n重新请求"));

        serverBack();
        tap(home.findViewById(R.id.time_out));
        filled(home, R.id.recycle, 2);
        tap(more.findViewById(R.id.time_out));
        filled(more, R.id.recycle, 1);
    }

    @Test
    public void moreOnTheHomeTabSwitchesToTheNewsTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The home tab's more link checks radio_four and shows FragmentFour, while FragmentOne
        // stays added but hidden.
        tap(fragment(main, FragmentOne.class).getView().findViewById(R.id.more));
        assertTrue(((RadioButton) main.findViewById(R.id.radio_four)).isChecked());
        assertTrue(fragment(main, FragmentFour.class).isVisible());
        assertTrue(fragment(main, FragmentOne.class).isHidden());
    }

    @Test
    public void flashNewsPagesUntilAllIsLoaded() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.radio_two));
        View flash = fragment(main, FragmentTwo.class).getView();
        // The header shows the time as two-digit hours and minutes, and the date as yyyy-MM-dd
        // followed by the weekday text and one more character.
        assertTrue(text(flash, R.id.time).matches("\\d\\d:\\d\\d"));
        assertTrue(text(flash, R.id.date).matches("\\d{4}-\\d\\d-\\d\\d星期."));
        RecyclerView list = filled(flash, R.id.recycle, 5);
        // The untitled item shows its content only.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.title).getVisibility());

        SmartRefreshLayout refresh = flash.findViewById(R.id.refresh);
        // The first page gives 5 items and one load-more brings 7. The next load-more adds
        // nothing, shows the all-loaded toast, and leaves the count at 7.
        waitFor(refresh::autoLoadMore);
        filled(flash, R.id.recycle, 7);
        waitFor(refresh::autoLoadMore);
        waitForToast("已全部加载");
        assertEquals(7, list.getAdapter().getItemCount());

        Intent article = tapRow(main, list, 0);
        // Flash-news articles carry type 2, their title, and a url that ends with the item's key.
        assertEquals(2, article.getIntExtra("type", 1));
        assertEquals("央行开展逆回购操作", article.getStringExtra("title"));
        assertTrue(article.getStringExtra("url").endsWith("App.Mixed_Cnfol.Article&url=f1"));
    }

    @Test
    public void futuresNewsRefreshesAndPages() throws IOException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // serverErrs() is set after launch, yet the news tab still fails, so its first request is
        // made only after the tab is tapped.
        serverErrs();
        tap(main.findViewById(R.id.radio_four));
        View news = fragment(main, FragmentFour.class).getView();
        waitFor(() -> text(news, R.id.time_out).equals("请求出错,点击重试"));
        serverBack();
        tap(news.findViewById(R.id.time_out));
        RecyclerView list = filled(news, R.id.recycle, 5);
        SmartRefreshLayout refresh = news.findViewById(R.id.refresh);
        // A failed load-more leaves the next page to be asked again.
        serverDown();
        waitFor(refresh::autoLoadMore);
        waitForToast("请求出错,点击重试");
        serverBack();
        // With the server back, load-more brings the second page to 6 rows. Refresh drops to 5 and
        // restarts paging, so load-more gives 6 again, and one more reports the end.
        waitFor(refresh::autoLoadMore);
        filled(news, R.id.recycle, 6);
        waitFor(refresh::autoRefresh);
        filled(news, R.id.recycle, 5);
        waitFor(refresh::autoLoadMore);
        filled(news, R.id.recycle, 6);
        waitFor(refresh::autoLoadMore);
        waitForToast("已加载全部数据");
        waitFor(refresh::autoRefresh);
        filled(news, R.id.recycle, 5);

        Intent article = tapRow(main, list, 1);
        assertEquals("铜价站上五万二", article.getStringExtra("title"));
        assertTrue(article.getStringExtra("url").endsWith("&url=d2"));
    }

    @Test
    public void articleIsRenderedWithItsImages() {
        Intent intent = new Intent().putExtra("type", 2).putExtra("title", "央行开展逆回购操作")
                .putExtra("url", "http://news-two.example/api/public/?service=App.Mixed_Cnfol.Article&url=f1");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        TextView body = article.findViewById(R.id.test_tv);
        // The body fills asynchronously. It must hold one ImageSpan, whose drawable gets a
        // non-zero width only once the image arrives.
        waitFor(() -> body.getText().toString().contains("逆回购"));
        ImageSpan[] images = ((Spanned) body.getText()).getSpans(0, body.getText().length(), ImageSpan.class);
        assertEquals(1, images.length);
        waitFor(() -> images[0].getDrawable().getBounds().width() > 0);
    }

    @Test
    public void failedArticleRetriesOnTapAndUntitledOneCloses() throws IOException {
        Intent intent = new Intent().putExtra("title", "看懂K线的四个要点")
                .putExtra("url", "http://news-one.example/api/Detail/getDetails?url=h12");
        // Both an error status and an unreachable server lead to the same tap-to-retry text. The
        // second activity then retries with the server back and shows the body.
        serverErrs();
        TextView failed = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get().findViewById(R.id.time_out);
        waitFor(() -> failed.getText().toString().equals("请求出错\n点击重试"));
        serverBack();
        serverDown();
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        TextView timeOut = article.findViewById(R.id.time_out);
        waitFor(() -> timeOut.getText().toString().equals("请求出错\n点击重试"));
        serverBack();
        tap(timeOut);
        TextView body = article.findViewById(R.id.test_tv);
        waitFor(() -> body.getText().toString().contains("阳线"));

        // Without a title extra, the activity finishes during setup.
        intent.removeExtra("title");
        assertTrue(Robolectric.buildActivity(ArticleActivity.class, intent).setup().get().isFinishing());
    }
}
