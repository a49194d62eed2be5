/*
 * Builds its children in code rather than from a layout: a vertical, centred column of image,
 * title, subtitle and retry button, padded on all sides. The setters change one child each after
 * construction, and setImage also makes the image visible again after setImageVisibility hid it. A
 * button click reaches only the listener registered through setOnRetryListener. That listener is
 * read at click time, so it can be replaced or cleared at any point.
 */
package com.download.statusvideoforwhatsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.download.statusvideoforwhatsapp.R;

/**
 * Shown in place of a list when it can't be shown: an image, a title, a subtitle and a retry button
 * that calls the retry listener.
 */
public class ErrorView extends LinearLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final Button retryButton;
    private OnRetryListener onRetryListener;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels, truncating the result; e.g. a density of 2.625 gives 42 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        image = new ImageView(context);
        title = new TextView(context);
        title.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        title.setGravity(Gravity.CENTER);
        subtitle = new TextView(context);
        subtitle.setGravity(Gravity.CENTER);
        retryButton = new Button(context);
        retryButton.setText(R.string.error_view_retry);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is set, or after it was set to null, does nothing.
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
        // The order of these calls fixes the top-to-bottom order on screen.
        addView(image);
        addView(title);
        addView(subtitle);
        addView(retryButton);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void setImage(int drawableRes) {
        image.setImageResource(drawableRes);
        image.setVisibility(VISIBLE);
    }

    public void setImageVisibility(int visibility) {
        image.setVisibility(visibility);
    }

    public void setTitle(int stringRes) {
        title.setText(stringRes);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setRetryButtonText(int stringRes) {
        retryButton.setText(stringRes);
    }

    public void setRetryButtonText(String text) {
        retryButton.setText(text);
    }

    public void showRetryButton(boolean show) {
        // GONE rather than INVISIBLE, so a hidden button takes no space and the rest of the column
        // stays centred.
        retryButton.setVisibility(show ? VISIBLE : GONE);
    }
}
