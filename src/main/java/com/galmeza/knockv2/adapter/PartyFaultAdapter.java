/*
 * Shows each GraphPartyFault as a single-choice row whose check mark mirrors the item's selected
 * flag, and passes row clicks to one ICustomItemClickedListener with the adapter position. A click
 * never changes the selection here. The listener or clearChecked changes the flags, and rows only
 * redraw once the caller notifies the adapter.
 */
package com.galmeza.knockv2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.galmeza.knockv2.interfaces.ICustomItemClickedListener;
import com.galmeza.knockv2.v2library.graph.GraphPartyFault;

import java.util.List;

/**
 * Single-choice list of who was at fault (the platform's single-choice row). The list is kept by
 * reference; the caller marks the selected item and calls notifyDataSetChanged.
 */
public class PartyFaultAdapter extends RecyclerView.Adapter<PartyFaultAdapter.ItemHolder> {
    private final Context context;
    private final List<GraphPartyFault> data;
    private ICustomItemClickedListener listener;

    public PartyFaultAdapter(Context context, List<GraphPartyFault> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        final ItemHolder holder = new ItemHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not when the holder is made, because a
                // holder is reused for other rows. NO_POSITION means the row was removed or is not
                // laid out yet, and the click is dropped.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClicked(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        GraphPartyFault partyFault = data.get(position);
        holder.text.setText(partyFault.getName());
        // The check is set on every bind so a recycled row does not keep the previous item's mark.
        holder.text.setChecked(partyFault.isSelected());
    }

    public void clearChecked() {
        // Only the flags are reset; rows keep their marks until the adapter is notified.
        for (GraphPartyFault partyFault : data) {
            partyFault.setSelected(false);
        }
    }

    public void addItemClickedListener(ICustomItemClickedListener listener) {
        // Replaces any earlier listener; null stops click reports.
        this.listener = listener;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        ItemHolder(View view) {
            super(view);
            text = (CheckedTextView) view.findViewById(android.R.id.text1);
        }
    }
}
