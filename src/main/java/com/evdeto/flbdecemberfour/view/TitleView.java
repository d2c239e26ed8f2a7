/*
 * Compound header bar that inflates a title layout into itself, binds its title and right text
 * views with ButterKnife and fills them from XML attributes. A tap on the back control finishes
 * the hosting Activity, while a tap on the right text is passed to whatever listener was given to
 * setListener. The context must be an Activity, since the constructor casts it.
 */
package com.evdeto.flbdecemberfour.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;

public class TitleView extends RelativeLayout {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;

    private Activity activity;
    private OnRightClickListener listener;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException if the view is inflated with a context that is not an
        // Activity.
        activity = (Activity) context;
        View v = LayoutInflater.from(context).inflate(R.layout.layout_title, this, true);
        // Binding has to follow inflation so that the ids exist; after it, title and right are
        // non-null.
        ButterKnife.bind(this, v);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        if (t != null) {
            String titleTxt = t.getString(R.styleable.TitleView_title_view_title);
            String rightTxt = t.getString(R.styleable.TitleView_title_view_right);
            // The right text stays hidden unless the attribute is set to true, and GONE means it
            // takes no layout space.
            boolean isRightShow = t.getBoolean(R.styleable.TitleView_title_view_show_right, false);
            if (isRightShow) right.setVisibility(VISIBLE);
            else right.setVisibility(GONE);
            title.setText(titleTxt);
            right.setText(rightTxt);
        }
        t.recycle();
    }


    /**
     * Replaces the title at runtime, overriding any text given in XML.
     */
    public void setText(String s) {
        title.setText(s);
    }

    @OnClick({R.id.iv_back, R.id.right})
    public void onViewClicked(View view) {
        // One handler serves both bound ids, so the branch is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                activity.finish();
                break;
            case R.id.right:
                //点击右键
                if (listener != null) {
                    listener.right();
                }
                break;
        }
    }

    public void setListener(OnRightClickListener listener) {
        this.listener = listener;
    }

    public interface OnRightClickListener {
        void right();
    }
}
