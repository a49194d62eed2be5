/*
 * Used wherever a plain LinearLayoutManager would be; only the predictive-animation switch
 * differs.
 */
package com.download.statusvideoforwhatsapp.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager without predictive item animations, so rows that are added and removed
 * while paging do not make RecyclerView lay out positions that no longer exist.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Returning false makes RecyclerView skip its pre-layout pass for item animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
