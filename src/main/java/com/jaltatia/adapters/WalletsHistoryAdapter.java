/*
 * Turns wallet history entries into display-only rows. The entry's type chooses the sign and
 * colour of the amount, and its status code chooses the badge. There is no click handling.
 */
package com.jaltatia.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.R;
import com.jaltatia.models.WalletsHistory;

import java.util.ArrayList;

/**
 * One row per WalletsHistory: title, date, amount ("+" green for "cr", "-" red for "db") and status.
 */
public class WalletsHistoryAdapter extends RecyclerView.Adapter<WalletsHistoryAdapter.ViewHolder> {

    private ArrayList<WalletsHistory> listItem;
    private Context context;

    /**
     * Keeps the caller's list, so the caller must notify after changing it.
     */
    public WalletsHistoryAdapter(Context context, ArrayList<WalletsHistory> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallets_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WalletsHistory walletsHistory = listItem.get(position);
        holder.tnName.setText(walletsHistory.getTitle());
        holder.date.setText(walletsHistory.getCreate_wallets_date());
        // Only an exact "cr" counts as a credit. Any other type, null included, shows as a debit,
        // so type "db" with 20 gives "- 20" in red.
        if ("cr".equals(walletsHistory.getTnType())) {
            holder.amount.setText("+ " + walletsHistory.getWallets());
            holder.amount.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.amount.setText("- " + walletsHistory.getWallets());
            holder.amount.setTextColor(context.getResources().getColor(R.color.red));
        }
        // status "0" pending, "1" done, "3" rejected, as the wallet requests use them
        GradientDrawable back = (GradientDrawable) holder.statusName.getBackground().mutate();
        // Because the background was mutated, setting its colour changes only this row's badge,
        // not other rows sharing the drawable. Any status other than "0" or "3", null included,
        // shows as success.
        if ("0".equals(walletsHistory.getStatus())) {
            back.setColor(context.getResources().getColor(R.color.yellow));
            holder.statusName.setText(R.string.pending);
        } else if ("3".equals(walletsHistory.getStatus())) {
            back.setColor(context.getResources().getColor(R.color.red));
            holder.statusName.setText(R.string.rejected);
        } else {
            back.setColor(context.getResources().getColor(R.color.green_light));
            holder.statusName.setText(R.string.success);
        }
    }

    /**
     * Finds the four views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tnName, date, amount, statusName;

        public ViewHolder(View itemView) {
            super(itemView);
            tnName = itemView.findViewById(R.id.tnName);
            date = itemView.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);
            statusName = itemView.findViewById(R.id.statusName);
        }
    }
}
