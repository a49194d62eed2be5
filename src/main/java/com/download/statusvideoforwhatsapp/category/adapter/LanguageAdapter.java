/*
 * Lists languages in a RecyclerView as single text rows showing each entry's value. The caller's
 * list is shared by reference. onCreateViewHolder defers to newViewHolder to inflate the row, and
 * the holder binds its title with ButterKnife. onBindViewHolder writes the value of the entry at
 * that position; the id is not shown.
 */
package com.download.statusvideoforwhatsapp.category.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.category.model.CategoryResponse;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<CategoryResponse.Language> languages;

    public LanguageAdapter(Activity activity, ArrayList<CategoryResponse.Language> languages)
    {
        this.activity = activity;
        this.languages = languages;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mILanguageTxtTitle.setText(languages.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The annotation applies to the field below despite the blank line in between. The binding
         * fails if the row lacks this id.
         */
        @BindView(R.id.iLanguage_txtLangTitle)

        TextView mILanguageTxtTitle;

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
