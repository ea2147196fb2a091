/*
 * Shows wallet requests in a RecyclerView, one row per SendWalletRequest, with a date header only
 * where an item's date differs from the item before it. onCreateViewHolder inflates the row
 * layout, ViewHolder looks up its views once, and onBindViewHolder fills them from the item at a
 * position, including amount sign and color and a status badge. The host registers an
 * OnItemClickListener through setOnItemClickListener, and the confirm, reject and phone controls
 * forward the clicked view, position and item to it. PrevDate is recomputed from the list on every
 * bind, so rows may be bound in any order.
 */
package com.jaltatia.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.R;
import com.jaltatia.models.SendWalletRequest;

import java.util.List;

/**
 * Rows are filled from the list the constructor receives; the field points at the caller's list
 * rather than a copy, so edits to it show up as rows are bound again.
 */
public class RequestWalletReceiveAdapter extends RecyclerView.Adapter<RequestWalletReceiveAdapter.ViewHolder> {

    private List<SendWalletRequest> listItem;
    private Context context;
    /**
     * Holds the date of the item at position - 1 during a bind, or "empty" for the first row; only
     * onBindViewHolder reads it.
     */
    String PrevDate;
    /**
     * Stays null until setOnItemClickListener is called; until then, taps on confirm, reject and
     * phone do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Each callback gets the tapped view, the position captured when the row was bound, and that
     * row's item.
     */
    public interface OnItemClickListener {
        void onItemConfirm(View view, int position, SendWalletRequest listItem);
        void onItemReject(View view, int position, SendWalletRequest listItem);
        void onItemCall(View view, int position, SendWalletRequest listItem);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The context supplies the colors and strings used while binding.
     */
    public RequestWalletReceiveAdapter(Context context, List<SendWalletRequest> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return listItem.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The date, tnType and status must be non-null, because intern and equals are called on
        // them below.
        final SendWalletRequest sendWalletRequest = listItem.get(position);
        final String create_wallet_request_date = sendWalletRequest.getCreate_wallet_request_date();
        final String tnType = sendWalletRequest.getTnType();
        final String status = sendWalletRequest.getStatus();
        holder.referId.setText(sendWalletRequest.getUserChildId());
        holder.phoneNumber.setText(sendWalletRequest.getUserChildPhoneNumber());
        holder.phoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_phone_green_24dp, 0, 0, 0);

        // For dates "a", "a", "b" at positions 0, 1, 2: row 0 compares with "empty" and shows its
        // header, row 1 matches row 0 and hides it, and row 2 differs and shows it.
        if (position == 0) {
            PrevDate = "empty";
        } else {
            PrevDate = listItem.get(position - 1).getCreate_wallet_request_date();
        }

        holder.tnName.setText(sendWalletRequest.getTitle());
        // For key "k1" this shows "#id : k1".
        holder.tncat.setText("#" +  "id : " +sendWalletRequest.getKey());

        // intern() turns equal strings into one canonical instance, so != here compares content;
        // an equal date hides the header a recycled row may still show.
        if (create_wallet_request_date.intern() != PrevDate.intern()) {

            holder.date.setText(create_wallet_request_date);
            holder.date.setVisibility(View.VISIBLE);
        } else {
            holder.date.setVisibility(View.GONE);
        }
        // "cr" shows a plus and green, "db" a minus and red; any other type leaves the amount text
        // and color as this holder last showed them.
        if (tnType.equals("cr")){
            holder.amount.setText("+" + " " + sendWalletRequest.getWallet());
            holder.amount.setTextColor(context.getResources().getColor(R.color.green));
        }else if (tnType.equals("db")){
            holder.amount.setText("-" + " " + sendWalletRequest.getWallet());
            holder.amount.setTextColor(context.getResources().getColor(R.color.red));
        }

        // Status "0" is pending, "1" success and "3" rejected; any other value, such as "2", shows
        // the app_currency string and leaves the badge color unchanged. The casts require
        // statusName's background to be a GradientDrawable.
        if (status.equals("0")){
            GradientDrawable wallet_request_status_back = (GradientDrawable) holder.statusName.getBackground(); // Change Background


            // Change Background Color
            wallet_request_status_back.setColor(context.getResources().getColor(R.color.yellow));
            holder.statusName.setText(context.getResources().getString(R.string.pending));
            // Only pending rows show confirm and reject; every branch sets both visibilities
            // because holders are reused for other items.
            holder.reject.setVisibility(View.VISIBLE);
            holder.confirm.setVisibility(View.VISIBLE);
        }else if (status.equals("1")){
            GradientDrawable wallet_request_status_back = (GradientDrawable) holder.statusName.getBackground(); // Change Background


            // Change Background Color
            wallet_request_status_back.setColor(context.getResources().getColor(R.color.green_light));
            holder.statusName.setText(context.getResources().getString(R.string.success));
            holder.reject.setVisibility(View.GONE);
            holder.confirm.setVisibility(View.GONE);
        }else if (status.equals("3")){
            GradientDrawable wallet_request_status_back = (GradientDrawable) holder.statusName.getBackground(); // Change Background


            // Change Background Color
            wallet_request_status_back.setColor(context.getResources().getColor(R.color.red));
            holder.statusName.setText(context.getResources().getString(R.string.rejected));
            holder.reject.setVisibility(View.GONE);
            holder.confirm.setVisibility(View.GONE);
        }else {
            holder.statusName.setText(context.getResources().getString(R.string.app_currency));
            holder.reject.setVisibility(View.GONE);
            holder.confirm.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind, so they carry this bind's position and item.
        holder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemReject(holder.reject,position,sendWalletRequest);
                }
            }
        });

        holder.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemConfirm(holder.confirm,position,sendWalletRequest);
                }
            }
        });

        holder.phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemCall(holder.phoneNumber,position,sendWalletRequest);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                item_receive_wallet_request_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each row view once per holder so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tnName;
        TextView tncat;
        TextView date;
        TextView amount;
        TextView statusName;
        LinearLayout confirm;
        LinearLayout reject;
        LinearLayout SingleItem;
        TextView referId;
        TextView phoneNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            confirm = itemView.findViewById(R.id.confirm);
            reject = itemView.findViewById(R.id.reject);
            date = itemView.findViewById(R.id.date);
            tnName = itemView.findViewById(R.id.tnName);
            // The tncat field holds the view with id tnType, which onBindViewHolder fills with the
            // item's key.
            tncat = itemView.findViewById(R.id.tnType);
            amount = itemView.findViewById(R.id.amount);
            statusName = itemView.findViewById(R.id.statusName);
            SingleItem = itemView.findViewById(R.id.SingleItem);
            referId = itemView.findViewById(R.id.refer_id);
            phoneNumber = itemView.findViewById(R.id.phone_number);

        }
    }
}
