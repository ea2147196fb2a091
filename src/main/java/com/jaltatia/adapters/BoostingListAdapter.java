/*
 * Shows BoostingSetup entries in a RecyclerView, each with a title, image, status badge, level and
 * task figures, and an expandable detail panel. The setup passed to the constructor marks the
 * current one: a row whose key matches shows "Active" in green, and every other row shows
 * "Deactive" in red. Row taps go to an optional listener. The expand button animates the panel and
 * writes the new state into the item's expanded flag, so a rebind restores it.
 */
package com.jaltatia.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.R;
import com.jaltatia.models.BoostingSetup;
import com.jaltatia.utils.SessionManager;
import com.jaltatia.utils.Tools;
import com.jaltatia.utils.ViewAnimation;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class BoostingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The empty list is replaced by the constructor argument. The adapter keeps the caller's list
   * itself, not a copy.
   */
  private List<BoostingSetup> items = new ArrayList<>();
  private Context ctx;
  /**
   * Its key is compared with each row's key to choose the status badge.
   */
  BoostingSetup boostingSetup;
  /**
   * Read on every bind to get the admin setup value used in the task label.
   */
  SessionManager SM;

  private OnItemClickListener mOnItemClickListener;

  /**
   * Fired when a row's parent layout is tapped, with the item and the position captured at bind
   * time.
   */
  public interface OnItemClickListener {
    void onItemClick(View view, BoostingSetup setup, int pos);
  }

  public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  public BoostingListAdapter(Context context, List<BoostingSetup> items, BoostingSetup boostingSetup) {
    this.items = items;
    ctx = context;
    this.boostingSetup = boostingSetup;
    SM = new SessionManager(ctx);
  }

  public class OriginalViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    TextView title, status, level1, level2, daily, task;
    CardView SingleItem;
    ImageButton bt_expand;
    View lyt_parent;
    View lyt_expand;

    OriginalViewHolder(View v) {
      super(v);
      image = v.findViewById(R.id.image);
      title = v.findViewById(R.id.title);
      status = v.findViewById(R.id.status);
      level1 = v.findViewById(R.id.level_1);
      level2 = v.findViewById(R.id.level_2);
      daily = v.findViewById(R.id.daily);
      task = v.findViewById(R.id.task);
      bt_expand = v.findViewById(R.id.bt_expand);
      lyt_expand = v.findViewById(R.id.lyt_expand);
      lyt_parent = v.findViewById(R.id.lyt_parent);
      SingleItem = v.findViewById(R.id.SingleItem);
    }
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boosting_list, parent, false);
    return new OriginalViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Only OriginalViewHolder is ever created, so this check only guards the cast.
    if (holder instanceof OriginalViewHolder) {
      final OriginalViewHolder view = (OriginalViewHolder) holder;
      BoostingSetup setup = items.get(position);

      view.title.setText(setup.getTitle());
      view.image.setImageDrawable(setup.getImage());

      // The badge background must be a GradientDrawable, or the cast below throws.
      if (boostingSetup.getKey() == setup.getKey()) {
        view.status.setText("Active");
        ((GradientDrawable) view.status.getBackground()).setColor(ctx.getResources().getColor(R.color.green_800));
      } else {
        view.status.setText("Deactive");
        ((GradientDrawable) view.status.getBackground()).setColor(ctx.getResources().getColor(R.color.red_800));
      }

      view.level1.setText(MessageFormat.format("Level 1  = {0}", setup.getCondition_first_level()));
      view.level2.setText(MessageFormat.format("Level 2  = {0}", setup.getCondition_second_level()));
      view.daily.setText(MessageFormat.format("Daily  = {0}", setup.getDaily_task()));
      // The first number is the admin task assign value times 5. For example, a value of 4 gives
      // "20 Task  = …". MessageFormat applies locale grouping, so large values gain separators.
      view.task.setText(MessageFormat.format("{0} Task  = {1}",
          (SM.getAdminSetup().getTask_assign_value() * 5),
          setup.getTwenty_task()));

      view.lyt_parent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnItemClickListener != null) {
            // Nothing happens when no listener has been set.
            mOnItemClickListener.onItemClick(v, items.get(position), position);
          }
        }
      });

      view.bt_expand.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Inverts the item's stored flag and animates to the new state. The result is then
          // written back, so a later rebind shows the same state.
          boolean show = toggleLayoutExpand(!setup.expanded, v, view.lyt_expand);
          items.get(position).expanded = show;
        }
      });

      // Visibility is set without animation on every bind because a recycled holder may still show
      // the previous row's panel state.
      if (setup.expanded) {
        view.lyt_expand.setVisibility(View.VISIBLE);
      } else {
        view.lyt_expand.setVisibility(View.GONE);
      }


      // Resets the arrow to match the stored flag, for the same recycling reason.
      Tools.toggleArrow(setup.expanded, view.bt_expand, false);
    }
  }

  /**
   * Rotates the arrow, expands or collapses the panel, and returns show unchanged so the caller
   * can store it.
   */
  private boolean toggleLayoutExpand(boolean show, View view, View lyt_expand) {
    Tools.toggleArrow(show, view);
    if (show) {
      ViewAnimation.expand(lyt_expand);
    } else {
      ViewAnimation.collapse(lyt_expand);
    }
    return show;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
