/*
 * Lists UserObject entries in a RecyclerView, showing each user's refer id, phone number, username
 * and an account badge. The badge reads "Free Account" on yellow when isActive_account is false
 * and "Premium Account" on green otherwise. Tapping the phone number forwards the view, position
 * and user to an optional listener; no other part of the row reports clicks.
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
import com.jaltatia.models.UserObject;

import java.util.List;

public class NetworkDirectJoiningAdapter extends RecyclerView.Adapter<NetworkDirectJoiningAdapter.ViewHolder> {

  private List<UserObject> listItem;
  private Context context;
  String PrevDate;

  /**
   * Called only from the phone number view's click handler.
   */
  public interface OnItemClickListener {
    void onItemCall(View view, int pos, UserObject user);
  }

  private NetworkDirectJoiningAdapter.OnItemClickListener mOnItemClickListener;

  public void setOnItemClickListener(NetworkDirectJoiningAdapter.OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  public NetworkDirectJoiningAdapter(Context context, List<UserObject> list) {
    this.context = context;
    // The list is kept by reference, so outside changes appear only after the adapter is notified.
    this.listItem = list;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    TextView date;
    TextView tnName, status, referId, phoneNumber;
    LinearLayout SingleItem;

    public ViewHolder(View itemView) {
      super(itemView);
      date = itemView.findViewById(R.id.date);
      tnName = itemView.findViewById(R.id.tnName);
      status = itemView.findViewById(R.id.status);
      SingleItem = itemView.findViewById(R.id.SingleItem);
      referId = itemView.findViewById(R.id.refer_id);
      phoneNumber = itemView.findViewById(R.id.phone_number);
    }
  }

  @NonNull
  @Override
  public NetworkDirectJoiningAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View layoutView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_network_direct_joining_list, parent, false);
    return new ViewHolder(layoutView);
  }

  @Override
  public void onBindViewHolder(@NonNull final NetworkDirectJoiningAdapter.ViewHolder holder, final int position) {
    final UserObject userObject = listItem.get(position);
    holder.referId.setText(userObject.getChild_id());

    holder.phoneNumber.setText(userObject.getPhone_number());
    // Places the phone icon on the start side, which follows layout direction, with no other
    // drawables.
    holder.phoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_phone_green_24dp, 0, 0, 0);
    holder.tnName.setText(userObject.getUsername());

    // The status background must be a GradientDrawable, or this cast throws.
    if (!userObject.isActive_account()) {
      ((GradientDrawable) holder.status.getBackground()).setColor(context.getResources().getColor(R.color.yellow));
      holder.status.setText("Free Account");
    } else {
      ((GradientDrawable) holder.status.getBackground()).setColor(context.getResources().getColor(R.color.green_light));
      holder.status.setText("Premium Account");
    }

    holder.phoneNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if (mOnItemClickListener != null) {
          // Passes the position and user captured at bind time, not a fresh lookup.
          mOnItemClickListener.onItemCall(holder.phoneNumber, position, userObject);
        }
      }
    });

  }

  @Override
  public int getItemCount() {
    // The row count tracks the current size of the shared list.
    return listItem.size();
  }
}
