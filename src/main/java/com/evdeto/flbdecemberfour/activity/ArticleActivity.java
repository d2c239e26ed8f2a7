/*
 * Loads one article over HTTP and shows its HTML body, with inline images, in a text view.
 * onCreate takes the title, a type (default 1) and the URL from the intent and starts the request,
 * or closes at once if the title is missing. OkHttp runs the callbacks off the main thread, so
 * each one posts its view changes to the main looper. Each failure path (network error, error
 * status, unparsable body) ends in the same retry prompt, and tapping it reissues the request for
 * the same URL.
 */
package com.evdeto.flbdecemberfour.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.bean.ArticleBean;
import com.evdeto.flbdecemberfour.bean.ArticleBean2;
import com.evdeto.flbdecemberfour.util.MImageGetter;
import com.evdeto.flbdecemberfour.util.Tip;
import com.evdeto.flbdecemberfour.view.TitleView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ArticleActivity extends AppCompatActivity {
    @BindView(R.id.test_tv)
    TextView testTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.time_out)
    TextView timeOut;
    @BindView(R.id.c_title)
    TitleView cTitle;

    private String title;
    private int type;
    /**
     * Set in onCreate and cleared in onDestroy; the callbacks check it so a reply that arrives
     * after the screen is gone is dropped.
     */
    private Activity activity;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        ButterKnife.bind(this);
        activity = this;
        title = getIntent().getStringExtra("title");
        // Selects which bean class parses the reply: 1 for ArticleBean, 2 for ArticleBean2.
        type = getIntent().getIntExtra("type", 1);
        if(title == null || title.isEmpty()){//代表跳转错误
           finish();
            return;
        }
        url = getIntent().getStringExtra("url");
        getData(url);
    }

    private void getData(final String url) {
        //发起网络请求
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Tip.log("article url: "+request.url());
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (activity == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        timeOut.setVisibility(View.VISIBLE);
                        // The exception message may be null, hence the check before contains; any
                        // other message shows the generic error text.
                        if (e.getMessage() != null && e.getMessage().contains("timeout")) {
                            timeOut.setText("网络超时\n点击重试");
                        } else {
                            timeOut.setText("请求出错\n点击重试");
                        }
                        timeOut.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressBar.setVisibility(View.VISIBLE);
                                timeOut.setVisibility(View.GONE);
                                // Each retry enqueues a fresh request and callback for the same
                                // URL.
                                getData(url);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (activity == null) {
                    // Closing the response releases its connection even though the reply is
                    // discarded.
                    response.close();
                    return;
                }
                // An error status is a failed request, whatever its body holds.
                if (!response.isSuccessful()) {
                    response.close();
                    // Reuses the failure path, so an HTTP 404, for example, shows the generic
                    // error prompt, since its message "HTTP 404" holds no "timeout".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Reads the whole body here, on the callback thread, so no network read happens on
                // the main thread.
                final String data = response.body().string();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Html.ImageGetter imgGetter = new MImageGetter(testTv, activity);//图片加载方法
                        // A body that isn't the article's JSON, or holds no data, fails like the
                        // request.
                        try {
                            // A type other than 1 or 2 parses nothing, leaving the text view empty
                            // with the progress bar hidden.
                            switch (type) {
                                case 1:
                                    ArticleBean bean = new Gson().fromJson(data, ArticleBean.class);
                                    testTv.setText(Html.fromHtml(bean.getData(), imgGetter, null));
                                    break;
                                case 2:
                                    ArticleBean2 bean2 = new Gson().fromJson(data,ArticleBean2.class);
                                    testTv.setText(Html.fromHtml(bean2.getData(), imgGetter, null));
                                    break;
                            }
                        } catch (RuntimeException e) {
                            // Called on the main thread here; onFailure still checks the activity
                            // and posts to the main looper, so the retry prompt appears the same
                            // way as for a network error.
                            onFailure(call, new IOException(e));
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }
}
