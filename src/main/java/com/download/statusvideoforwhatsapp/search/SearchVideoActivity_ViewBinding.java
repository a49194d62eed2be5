/*
 * Connects SearchVideoActivity's annotated view fields to its layout. ButterKnife.bind(this) in
 * the activity finds this class by its name. The constructor looks up each id in the given source
 * view, casts it to the field's type and assigns it, and it routes back-button clicks to
 * backClick. unbind reverses all of this and may run only once.
 */
package com.download.statusvideoforwhatsapp.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.widget.CustomEditText;

public class SearchVideoActivity_ViewBinding implements Unbinder {
    private SearchVideoActivity target;
    private View backView;

    public SearchVideoActivity_ViewBinding(final SearchVideoActivity target, View source) {
        this.target = target;

        View view;
        // The back view is both a field and a click target, so it is kept in backView for unbind
        // to detach. A missing id throws, and the description text names the field and method in
        // the error.
        view = Utils.findRequiredView(source, R.id.aSearch_ivBack, "field 'mASearchIvBack' and method 'backClick'");
        target.mASearchIvBack = Utils.castView(view, R.id.aSearch_ivBack, "field 'mASearchIvBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a fast double tap calls backClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick(v);
            }
        });
        target.mASearchEdtSearchKeyword = Utils.findRequiredViewAsType(source, R.id.aSearch_edtSearchKeyword, "field 'mASearchEdtSearchKeyword'", CustomEditText.class);
        target.mASearchRvSearchList = Utils.findRequiredViewAsType(source, R.id.aSearch_rvSearchList, "field 'mASearchRvSearchList'", RecyclerView.class);
        target.mASearchRvVideoList = Utils.findRequiredViewAsType(source, R.id.aSearch_rvVideoList, "field 'mASearchRvVideoList'", RecyclerView.class);
        target.mASearchLlSearchView = Utils.findRequiredViewAsType(source, R.id.aSearch_llSearchView, "field 'mASearchLlSearchView'", RelativeLayout.class);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    }

    @Override
    public void unbind() {
        SearchVideoActivity target = this.target;
        // target is cleared first, so a second unbind fails with IllegalStateException instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mASearchIvBack = null;
        target.mASearchEdtSearchKeyword = null;
        target.mASearchRvSearchList = null;
        target.mASearchRvVideoList = null;
        target.mASearchLlSearchView = null;
        target.mLoader = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
