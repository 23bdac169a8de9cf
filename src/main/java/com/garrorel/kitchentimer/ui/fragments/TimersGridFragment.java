/*
 * Shows the provider's listed timers in a three-column grid and turns taps, menu picks and drags
 * into calls on TimersProvider and TimerServiceHelper. The adapter keeps no list of its own: every
 * bind and count reads TimersProvider, so each change made here or reported to this listener is
 * followed by a notify call, mostly a full rebind. The holder's menu button stores itself in
 * menuAnchor before calling onTimerMenuClick, which anchors the popup there. The service helper is
 * registered in initFragment and unregistered in releaseFragment.
 */
package com.garrorel.kitchentimer.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.base.ui.fragments.BaseFragment;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.RunningTimer;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.databinding.FragmentTimersGridBinding;
import com.garrorel.kitchentimer.databinding.RvItemTimerGridBinding;
import com.garrorel.kitchentimer.events.EventTimerSettingsChanged;
import com.garrorel.kitchentimer.interfaces.TimerEventListener;
import com.garrorel.kitchentimer.interfaces.TimerSelectedListener;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.service.TimerServiceHelper;
import com.garrorel.kitchentimer.ui.dialogs.EditTimerDialogFragment;
import com.garrorel.kitchentimer.ui.dialogs.TimerSettingsDialogFragment;
import com.garrorel.kitchentimer.utils.TimerUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The listed timers in a grid, sorted by position: a tap starts or stops one, its menu edits,
 * sets up or deletes it, and dragging an item onto another moves it there.
 */
public class TimersGridFragment extends BaseFragment implements TimerSelectedListener, TimerEventListener {
	private static final int COLUMNS = 3;

	RecyclerView rvTimers;
	TimersGridAdapter adapter;
	TimerServiceHelper timerServiceHelper;
	View menuAnchor;

	/**
	 * Drags may go in all four directions because neighbours sit both beside and above each other
	 * in the grid; the swipe flags are 0, so swiping is off and onSwiped has nothing to do.
	 */
	final ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.SimpleCallback(
			ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
		@Override
		public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
			// Both positions index the provider's list as it stands; changeTimerPosition puts the
			// dragged timer at the target's place and shifts those between (moving index 4 onto
			// index 1 turns 1, 5, 10, 15, 30, 60 min into 1, 30, 5, 10, 15, 60).
			List<TimerInfo> timers = TimersProvider.getInstance().getTimersList();
			TimersProvider.getInstance().changeTimerPosition(timers.get(from.getBindingAdapterPosition()), timers.get(to.getBindingAdapterPosition()));
			// Only a move is announced while the drag goes on, so ItemTouchHelper keeps the
			// dragged holder under the finger instead of losing it to a full rebind.
			adapter.notifyItemMoved(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
			return true;
		}

		@Override
		public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		}

		@Override
		public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
			super.clearView(recyclerView, viewHolder);
			// Once the drag ends, every holder is rebound from the reordered provider list so text
			// and icons match the timer now at each position.
			adapter.notifyDataSetChanged();
		}
	};

	public static Fragment getInstance() {
		return new TimersGridFragment();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_timers_grid;
	}

	@Override
	protected void initFragment(Bundle savedInstanceState) {
		rvTimers = FragmentTimersGridBinding.bind(requireView()).rvTimers;
		rvTimers.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
		adapter = new TimersGridAdapter(getContext(), this);
		rvTimers.setAdapter(adapter);
		new ItemTouchHelper(dragCallback).attachToRecyclerView(rvTimers);
		// The helper gets this fragment as its TimerEventListener; this register is paired with
		// the unregister in releaseFragment.
		timerServiceHelper = new TimerServiceHelper(getContext(), this);
		timerServiceHelper.register();
	}

	@Override
	protected void saveState(Bundle outState) {
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	@Override
	protected void releaseFragment() {
		timerServiceHelper.unregister();
	}

	@Override
	public void onTimerClick(TimerInfo timer) {
		// A timer counts as running when the provider holds a RunningTimer for its id; the tap
		// stops it then and starts it otherwise.
		if (TimersProvider.getInstance().getRunning(timer.id) != null)
			TimerServiceHelper.stopTimer(getContext(), timer.id);
		else
			TimerServiceHelper.startTimer(getContext(), timer);
	}

	@Override
	public boolean onTimerMenuClick(TimerInfo timer) {
		// The holder set menuAnchor to the tapped menu button just before this call, so the popup
		// opens beside that item.
		PopupMenu popupMenu = new PopupMenu(requireContext(), menuAnchor);
		popupMenu.inflate(R.menu.timer_item_menu);
		popupMenu.setOnMenuItemClickListener(item -> {
			if (item.getItemId() == R.id.item_edit)
				EditTimerDialogFragment.getInstance(timer).show(getActivity().getSupportFragmentManager(), EditTimerDialogFragment.TAG);
			else if (item.getItemId() == R.id.item_alarm_settings)
				TimerSettingsDialogFragment.getInstance(timer).show(getActivity().getSupportFragmentManager(), TimerSettingsDialogFragment.TAG);
			else if (item.getItemId() == R.id.item_delete) {
				// The timer is stopped before its row is deleted, and the full rebind comes after
				// the delete because count and items are read from the provider.
				TimerServiceHelper.stopTimer(getContext(), timer.id);
				TimersProvider.getInstance().deleteTimer(timer.id);
				adapter.notifyDataSetChanged();
			}
			return true;
		});
		popupMenu.show();
		return true;
	}

	@Override
	public void onStatus(int[] timers) {
		// The array is not used; any status report rebinds the whole grid, refreshing remaining
		// times and the play or stop icon.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAlarm(int timerId) {
		adapter.notifyDataSetChanged();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventTimerSettingsChanged event) {
		adapter.notifyDataSetChanged();
	}

	class TimersGridAdapter extends RecyclerView.Adapter<TimersGridAdapter.ViewHolder> {
		private final LayoutInflater inflater;
		private final TimerSelectedListener listener;

		TimersGridAdapter(Context context, TimerSelectedListener listener) {
			this.inflater = LayoutInflater.from(context);
			this.listener = listener;
		}

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new ViewHolder(RvItemTimerGridBinding.inflate(inflater, parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			holder.bind(TimersProvider.getInstance().getTimersList().get(position));
		}

		@Override
		public int getItemCount() {
			return TimersProvider.getInstance().getCount();
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			final RvItemTimerGridBinding item;
			TimerInfo timer;

			ViewHolder(RvItemTimerGridBinding item) {
				super(item.getRoot());
				this.item = item;
				// Listeners are set once per holder and read the timer field at click time, so
				// after a rebind they act on the newly bound timer.
				item.clickLayout.setOnClickListener(v -> listener.onTimerClick(timer));
				item.btnMenu.setOnClickListener(v -> {
					menuAnchor = v;
					listener.onTimerMenuClick(timer);
				});
			}

			void bind(TimerInfo timer) {
				this.timer = timer;
				item.tvTimerName.setText(TimerUtils.checkName(itemView.getContext(), timer.name));
				RunningTimer running = TimersProvider.getInstance().getRunning(timer.id);
				// A running timer shows its seconds left; an idle one shows its configured time.
				long time = running == null ? timer.time : TimerUtils.secondsLeft(running);
				item.tvTimerTime.setText(TimerUtils.timeToStr(time));
				item.ivIcon.setImageResource(running == null ? R.drawable.ic_play : R.drawable.ic_stop);
				// A color of 0 leaves the tint clear; any other keeps its RGB and forces alpha to
				// 0x66, so 0xFFFF0000 becomes 0x66FF0000.
				item.tintLayer.setBackgroundColor(timer.color == 0 ? 0 : (timer.color & 0xffffff) | 0x66000000);
				TimerFragment.showStatusIcons(timer, item.ivVolume, item.ivVibration, item.ivRepeat, item.ivReplay, item.ivLinked);
			}
		}
	}
}
