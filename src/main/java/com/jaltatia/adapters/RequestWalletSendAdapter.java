/*
 * Binds the member's sent wallet requests to rows, colouring each status badge and offering delete
 * only while a request is pending. The delete tap goes to the one listener the host sets, and the
 * host decides what deleting means. The list belongs to the caller, so the host changes it and
 * then notifies the adapter.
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

/** One row per request I sent: date, title, amount and status; a pending request can be deleted. */
public class RequestWalletSendAdapter extends RecyclerView.Adapter<RequestWalletSendAdapter.ViewHolder> {

    /**
     * Shared with the caller, so the size and the rows follow whatever the list holds at bind
     * time.
     */
    private List<SendWalletRequest> listItem;
    private Context context;
    /**
     * May stay null, in which case delete taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemDelete(View view, int position, SendWalletRequest listItem);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public RequestWalletSendAdapter(Context context, List<SendWalletRequest> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final SendWalletRequest sendWalletRequest = listItem.get(position);
        final String status = sendWalletRequest.getStatus();
        holder.date.setText(sendWalletRequest.getCreate_wallet_request_date());
        holder.tnName.setText(sendWalletRequest.getTitle());
        // Shows the request key, so key abc reads "#id : abc".
        holder.tncat.setText("#" + "id : " + sendWalletRequest.getKey());
        // The currency string comes first, then a space and the amount: currency C and wallet 50
        // give "C 50".
        holder.amount.setText(context.getResources().getString(R.string.app_currency) + " " + sendWalletRequest.getWallet());

        // The badge background must be a GradientDrawable, or this cast throws; its colour is set
        // per status below.
        GradientDrawable wallet_request_status_back = (GradientDrawable) holder.statusName.getBackground();
        // Only "0", "1" and "3" are matched; any other status leaves the badge text and colour as
        // the recycled row last showed them.
        if (status.equals("0")) {
            wallet_request_status_back.setColor(context.getResources().getColor(R.color.yellow));
            holder.statusName.setText(context.getResources().getString(R.string.pending));
        } else if (status.equals("1")) {
            wallet_request_status_back.setColor(context.getResources().getColor(R.color.green_light));
            holder.statusName.setText(context.getResources().getString(R.string.success));
        } else if (status.equals("3")) {
            wallet_request_status_back.setColor(context.getResources().getColor(R.color.red));
            holder.statusName.setText(context.getResources().getString(R.string.rejected));
        }
        // Delete is offered only for pending requests, so processed ones cannot be removed from
        // this list.
        holder.delete.setVisibility(status.equals("0") ? View.VISIBLE : View.GONE);

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the position and item captured at bind time, so the host must notify
                    // the adapter after changing the list to keep them current.
                    mOnItemClickListener.onItemDelete(holder.delete, position, sendWalletRequest);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_wallet_request_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Finds each row's views once per inflated row; they are reused across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tnName;
        TextView tncat;
        TextView date;
        TextView amount;
        TextView statusName;
        LinearLayout delete;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            tnName = itemView.findViewById(R.id.tnName);
            tncat = itemView.findViewById(R.id.tnType);
            amount = itemView.findViewById(R.id.amount);
            statusName = itemView.findViewById(R.id.statusName);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
