/*
 * Builds a consent dialog whose content text is joined from five pieces: lead-in text, a tappable
 * 《个人协议》 link, a joining word, a tappable 《隐私权政策》 link and a closing note. Each link opens
 * MyWebview with a title and a url extra, and is drawn blue without an underline. The agree and
 * unagree views are handed out through getters so the caller can attach its own handlers.
 */
package com.evdeto.flbdecemberfour.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.activity.MyWebview;

public class DialogPrivate extends Dialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.agree)
    TextView agree;
    @BindView(R.id.unagree)
    TextView unagree;

    public DialogPrivate(Context context) {
        super(context, R.style.MyDialogStyle);

        setContentView(R.layout.dialog_private);
        // Binding comes after setContentView so title, content, agree and unagree resolve from the
        // inflated layout; content is used below.
        ButterKnife.bind(this);

        // Only outside taps are blocked; setCancelable is left at its default, so the back key
        // still cancels.
        setCanceledOnTouchOutside(false);


        String string1 = "亲爱的用户，我们深知个人信息对您的重要性，并会尽全力保护您的个人信息安全。请您使用前充分阅读我们的";
        SpannableString value1 = new SpannableString(string1);

        String string2 = "《个人协议》";
        SpannableString value2 = new SpannableString(string2);
        // The span runs from 0 to value2.length(), so every character of the bracketed title is
        // tappable. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of the span.
        value2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(new Intent(context, MyWebview.class).putExtra("title", "用户协议").putExtra("url", "http://app.example/public/static/xy/yhxys.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super first keeps the default link styling, and only the colour and
                // underline are then changed.
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);       //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, 0, value2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String string3 = "和";
        SpannableString value3 = new SpannableString(string3);

        String string4 = "《隐私权政策》";
        SpannableString value4 = new SpannableString(string4);
        value4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(new Intent(context, MyWebview.class).putExtra("title", "隐私协议").putExtra("url", "http://app.example/public/static/xy/ys.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);       //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, 0, value4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个是开始位置，第二个是结束位置

        String string5 = "，如果您未同意用户协议和隐私权协议将导致我们无法为您提供产品和服务;\n我们致力于为您提供最优价值的内容服务！";
        SpannableString value5 = new SpannableString(string5);


        // Appending keeps each SpannableString's spans, so the two clickable ranges move to their
        // offsets within the combined text.
        content.append(value1);
        content.append(value2);
        content.append(value3);
        content.append(value4);
        content.append(value5);
        // Without LinkMovementMethod the ClickableSpans still draw, but taps never reach onClick.
        content.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
    }

    /**
     * The dialog attaches no listener to unagree or agree; the caller sets what they do.
     */
    public TextView getUnagree() {
        return unagree;
    }

    public TextView getAgree() {
        return agree;
    }
}
