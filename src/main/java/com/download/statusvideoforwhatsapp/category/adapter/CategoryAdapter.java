/*
 * Shows categories in a RecyclerView, one row per entry with its name and logo. The caller's list
 * is kept by reference, so getItemCount and onBindViewHolder read whatever it holds at the time.
 * onCreateViewHolder inflates a row through newViewHolder, and the holder binds its views with
 * ButterKnife. onBindViewHolder then fills that holder for one position.
 */
package com.download.statusvideoforwhatsapp.category.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.category.model.CategoryResponse;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<CategoryResponse.Category> categories;

    public CategoryAdapter(Activity activity, ArrayList<CategoryResponse.Category> categories)
    {
        this.activity = activity;
        this.categories = categories;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_categories, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.mICategoryTxtCategoryTitle.setText(categories.get(position).getName());

        // The logo path is appended to the fixed base with no separator added, so any slash has to
        // come from the logo value itself. The same placeholder drawable is passed for both image
        // arguments.
        BaseActivity.loadImage(activity, viewHolder.mICategoryIvCategoryLogo, "http://status-host.example/public" +  categories.get(position).getLogo(), R.drawable.status_placeholder, R.drawable.status_placeholder);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * ButterKnife.bind fills both annotated fields through the generated binding, so the row
     * layout has to contain both ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iCategory_ivCategoryLogo)
        ImageView mICategoryIvCategoryLogo;

        @BindView(R.id.iCategory_txtCategoryTitle)
        TextView mICategoryTxtCategoryTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }
}
