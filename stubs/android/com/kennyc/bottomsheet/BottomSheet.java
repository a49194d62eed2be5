// Stand-in for the BottomSheet library (com.kennyc:bottomsheet, not served here): a Material bottom
// sheet dialog listing a menu's visible items as tappable rows (icon + title). Only the members the
// app uses; rows are built in code.
package com.kennyc.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The sheet is always a plain vertical list of rows built in code. There is no title or grid
 * layout, both of which the library's Builder can set.
 */
public class BottomSheet extends BottomSheetDialog {

    public static final int DISMISS_EVENT_MANUAL = 1;
    public static final int DISMISS_EVENT_ITEM_SELECTED = 2;

    private final BottomSheetListener listener;
    private int dismissEvent = DISMISS_EVENT_MANUAL;
    private boolean dismissReported;

    BottomSheet(Context context, Menu menu, BottomSheetListener listener) {
        super(context);
        this.listener = listener;

        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (16 * density);
        int padV = (int) (14 * density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                final MenuItem item = menu.getItem(i);
                if (!item.isVisible()) {
                    continue;
                }
                TextView row = new TextView(context);
                row.setText(item.getTitle());
                row.setTextColor(Color.BLACK);
                row.setTextSize(16);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padH, padV, padH, padV);
                row.setCompoundDrawablePadding((int) (32 * density));
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
                row.setEnabled(item.isEnabled());
                row.setClickable(true);
                row.setOnClickListener(v -> onItemTapped(item));
                list.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);

        setOnDismissListener(dialog -> {
            if (dismissReported) {
                return;
            }
            dismissReported = true;
            if (this.listener != null) {
                this.listener.onSheetDismissed(this, null, dismissEvent);
            }
        });
    }

    private void onItemTapped(MenuItem item) {
        if (listener != null) {
            listener.onSheetItemSelected(this, item, null);
        }
        dismissEvent = DISMISS_EVENT_ITEM_SELECTED;
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private Menu menu;
        private BottomSheetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMenu(Menu menu) {
            this.menu = menu;
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet show() {
            BottomSheet sheet = new BottomSheet(context, menu, listener);
            sheet.show();
            if (listener != null) {
                listener.onSheetShown(sheet, null);
            }
            return sheet;
        }
    }
}
