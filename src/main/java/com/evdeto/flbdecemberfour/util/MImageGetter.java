package com.evdeto.flbdecemberfour.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads each image of an HTML text through Glide and redraws the TextView once it has arrived,
 * scaled to the view's width when wider.
 */
public class MImageGetter implements Html.ImageGetter {
    private final TextView textView;
    private final Activity activity;

    public MImageGetter(TextView textView, Activity activity) {
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        Glide.with(activity).asDrawable().load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (max > 0 && width > max) {
                    height = height * max / width;
                    width = max;
                }
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text again lays it out with the new image size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
