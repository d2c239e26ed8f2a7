/*
 * Shows one of three screens chosen by the "index" extra: a fixed introduction text (1), a
 * feedback box with a submit button (2), or the same box with a posting hint (3). The title comes
 * from the "title" extra. A submit click reads the box. For index 2 a blank entry gives a toast,
 * while a non-blank one gives a thank-you toast, clears the box and starts a countdown on the
 * handler that closes the screen.
 */
package com.evdeto.flbdecemberfour.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.util.Tip;

public class ABActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.feedback)
    EditText feedback;
    @BindView(R.id.subsmit)
    TextView subsmit;

    private int index;
    private Activity mActivity;
    private String input;
    private String introduces = "【优势】\n实时发布证券要闻\n实时捕捉买卖时机\n\n【策略】\n实时提供操盘必备\n实时捕捉投资详情\n\n【范围】\n实时显示资讯聚焦\n助力实现财富自由\n";
    /**
     * Countdown steps left; the handler lowers it once per message and finishes the activity when
     * it reaches 0.
     */
    private int time = 2;//两秒
    private Handler  handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With time starting at 2, the first message (sent at once) drops it to 1 and
            // schedules another a second later, which drops it to 0 and closes the screen, so the
            // close comes about one second after submitting.
            if(msg.what  == 1){
                time--;
                if(time == 0){
                    handler.removeMessages(1);
                    finish();
                }else{
                    handler.sendEmptyMessageDelayed(1,1000);
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ab);
        ButterKnife.bind(this);
        mActivity = this;
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // -1 when the extra is missing, which matches no branch below and leaves every view as the
        // layout declares it.
        index = intent.getIntExtra("index",-1);
        String  value = intent.getStringExtra("title");
        title.setText(value);
        if(index == 1){
            introduce.setText(introduces);
            introduce.setVisibility(View.VISIBLE);
            subsmit.setVisibility(View.GONE);
            feedback.setVisibility(View.GONE);
        }else if(index == 2){
            introduce.setVisibility(View.GONE);
            subsmit.setVisibility(View.VISIBLE);
            feedback.setVisibility(View.VISIBLE);
        }else if(index == 3){
            introduce.setVisibility(View.GONE);
            subsmit.setVisibility(View.VISIBLE);
            feedback.setVisibility(View.VISIBLE);
            feedback.setHint("请输入发表的内容...");
        }
    }

    @OnClick(R.id.subsmit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.subsmit) {
            // Read for any index, but only index 2 acts on it.
            input = feedback.getText().toString();
            if(index == 2){
                submitFeedback();
            }
        }
    }

    private void submitFeedback() {
        // trim makes an entry of only spaces count as empty.
        if (input.trim().length() == 0) {
            Tip.toast(this, "请输入内容后再提交");
        } else {
            Tip.toast(this, "感谢你的提议");
            feedback.setText("");
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }
}
