/*
 * Builds its only child, a centered ProgressBar, in code, so it needs no layout of its own.
 */
package com.download.statusvideoforwhatsapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A full-size loading view: a spinner in the middle that keeps touches from the views below. */
public class Loader extends FrameLayout {

    public Loader(Context context) {
        // Chains to the XML constructor with no attributes, so code and layout inflation set the
        // view up the same way.
        this(context, null);
    }

    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
