/*
 * Shows search suggestion titles in a RecyclerView and narrows them as the user types. The
 * constructor keeps the caller's list as the displayed list and copies it as the full set. filter
 * rebuilds the displayed list from that copy, reports the remaining row count to
 * TrendSearchActivity, then redraws. The context passed in must be a TrendSearchActivity, or the
 * casts in filter fail.
 */
package com.download.statusvideoforwhatsapp.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.search.TrendSearchActivity;
import com.download.statusvideoforwhatsapp.search.model.SearchResponse.SearchItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    private Context context;
    private List<SearchItem> displayedItems;
    private List<SearchItem> originalItems = null;

    public SearchAdapter(Context context, List<SearchItem> displayedItems) {
        this.context = context;
        // This is the caller's own list, so the clear and add calls in filter change it for the
        // caller too.
        this.displayedItems = displayedItems;
        originalItems = new ArrayList<>();
        originalItems.addAll(displayedItems);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A blank title gets no icon and empty text, so a recycled row does not keep an earlier
        // title.
        if (!BaseActivity.isBlank(displayedItems.get(position).getTitle())) {
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_gray, 0, 0, 0);
            holder.mSearchTxtSearchName.setText(displayedItems.get(position).getTitle());
        } else {
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mSearchTxtSearchName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public void filter(String constraint) {
        // Matching is case-insensitive contains: the query "Lov" becomes "lov", which keeps a
        // title "Love Status" and drops "Sad".
        String charText = constraint.toLowerCase(Locale.getDefault());
        displayedItems.clear();
        // For an empty query the list has just been cleared, so the activity is told 0 and no rows
        // remain.
        if (charText.length() == 0) {
            ((TrendSearchActivity) context).setListVisible(displayedItems.size());
        } else {
            for (SearchItem data : originalItems) {
                if (data.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    displayedItems.add(data);
                }
            }
        }
        // A non-empty query is reported with its count, zero included.
        if (charText.length() != 0) {
            ((TrendSearchActivity) context).setListVisible(displayedItems.size());
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_txtSearchName)
        TextView mSearchTxtSearchName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
