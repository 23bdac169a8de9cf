/*
 * Shows TimersProvider's timer list in a RecyclerView. Each bind reads the timer at that position
 * straight from the provider and marks it activated when its id matches selectedTimerId. The row
 * count comes from the provider's getCount, so it has to match the list's size. A tap moves the
 * selection, redraws all rows, and reports the timer to the listener.
 */
package com.garrorel.kitchentimer.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.databinding.RvItemTimerListBinding;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.utils.TimerUtils;

/**
 * The listed timers with name and time, the selected one marked; a tap selects one.
 */
public class TimersListRvAdapter extends RecyclerView.Adapter<TimersListRvAdapter.ViewHolder> {

	public interface OnClickListener {
		void onClick(TimerInfo timerInfo);
	}

	private final LayoutInflater inflater;
	private final TimersProvider timersProvider;
	private final OnClickListener clickListener;
	/**
	 * Only the tap handler changes this after construction.
	 */
	private int selectedTimerId;

	public TimersListRvAdapter(Context context, TimersProvider timersProvider, int selectedTimerId, OnClickListener clickListener) {
		this.inflater = LayoutInflater.from(context);
		this.timersProvider = timersProvider;
		this.selectedTimerId = selectedTimerId;
		this.clickListener = clickListener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(RvItemTimerListBinding.inflate(inflater, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// The provider is read at bind time, so rows show the list as it is then; a change to the
		// list appears only after a notify call.
		TimerInfo timer = timersProvider.getTimersList().get(position);
		holder.item.tvTimerName.setText(TimerUtils.checkName(inflater.getContext(), timer.name));
		holder.item.tvTimerTime.setText(TimerUtils.timeToStr(timer.time));
		holder.item.rvItem.setActivated(timer.id == selectedTimerId);
		holder.item.rvItem.setOnClickListener(v -> {
			selectedTimerId = timer.id;
			// Every row is rebound because both the old and the new selected rows change. For
			// example, moving from id 3 to id 5 clears the first mark and sets the second.
			notifyDataSetChanged();
			// The listener is called after the redraw has been requested.
			clickListener.onClick(timer);
		});
	}

	@Override
	public int getItemCount() {
		return timersProvider.getCount();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final RvItemTimerListBinding item;

		ViewHolder(RvItemTimerListBinding item) {
			super(item.getRoot());
			this.item = item;
		}
	}
}
