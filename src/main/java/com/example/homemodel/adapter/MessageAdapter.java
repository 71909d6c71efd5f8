/*
 * Shows messages and, in edit mode, a check box on each row bound straight to the message's cansee
 * field: checked sets 2 and unchecked sets 1. The MessageParam objects are changed in place, so
 * whoever holds the list sees the marks without a callback.
 */
package com.example.homemodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.miviza.basiclib.bean.RequestBean.MessageParam;
import com.miviza.basiclib.tool.TimeUtils;

import java.util.List;

/**
 * Messages (title, text, time). In edit mode each row shows a check box; a checked message gets
 * cansee 2, which the presenter's visible list leaves out.
 */
public class MessageAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context context;
    private final List<MessageParam> messages;
    private boolean editMode;

    public MessageAdapter(Context context, List<MessageParam> messages, int type) {
        this.context = context;
        this.messages = messages;
    }

    public void setEditMode(boolean editMode) {
        // Rows already on screen change only after the caller notifies the adapter.
        this.editMode = editMode;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final MessageParam message = messages.get(position);
        holder.show(message.getTitle(), message.getMessage(), TimeUtils.formatTime(message.getTime()));
        // Removed before setChecked, so restoring a recycled row's state does not fire the old
        // listener and rewrite another message.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(message.getCansee() == 2);
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                message.setCansee(checked ? 2 : 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
