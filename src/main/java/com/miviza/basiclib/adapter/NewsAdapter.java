/*
 * Shows MyNews items in a RecyclerView. Rows are inflated from news_item, and the Holder caches
 * the title and author views. onBindViewHolder fills those views and attaches a click listener for
 * the item at that position. A click starts News_WebView with the item's id under the extra key
 * "id", so the receiving screen has to read that key.
 */
package com.miviza.basiclib.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviza.basiclib.R;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.ui.News_WebView;

import java.util.List;

/**
 * News rows (title and author); a tap opens the article in News_WebView by its id. The rows take
 * their context from the list, since callers may build the adapter before they have one.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {
    private final List<MyNews> news;

    public NewsAdapter(List<MyNews> news, Context context) {
        this.news = news;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MyNews item = news.get(position);
        holder.title.setText(item.getTitle());
        holder.author.setText(item.getAuthor());
        // The listener is replaced on each bind, so a recycled row always opens the item it
        // currently shows; item is final so the anonymous class can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), News_WebView.class);
                intent.putExtra("id", item.getId());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, author;

        Holder(View row) {
            super(row);
            title = row.findViewById(R.id.news_title);
            author = row.findViewById(R.id.news_author);
        }
    }
}
