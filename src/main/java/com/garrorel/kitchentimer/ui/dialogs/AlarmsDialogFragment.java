/*
 * Shows finished timers in a dialog list, in one of two modes set by the showHistory argument: a
 * cancelable history of all finished timers with end dates, or a non-cancelable list of pending
 * alarms with elapsed times and repeat, extra-time and dismiss buttons. Rows come from
 * TimersProvider via AlarmsRVAdapter.reloadList, which updateList calls when the registered
 * TimerServiceHelper reports an alarm or status change, or when a row button is pressed. In alarm
 * mode a once-a-second java.util.Timer posts redraws to the main thread so elapsed times advance,
 * and the dialog closes itself once no alarms remain. releaseFragment stops the timer and the
 * helper that initFragment started.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.FinishedTimer;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.interfaces.TimerEventListener;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.service.TimerServiceHelper;
import com.garrorel.kitchentimer.utils.TimerUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmsDialogFragment extends BaseDialogFragment implements TimerEventListener {

    public static final String TAG = "AlarmsDialogFragment";

    /**
     * Argument key whose boolean picks the mode: true shows the full finished-timer history, false
     * shows only pending alarms. Every check reads it from the arguments, so the mode survives
     * recreation without saveState.
     */
    private static final String STATE_SHOW_HISTORY = "outstate:showHistory";

    @BindView(R.id.rvAlarms)
    RecyclerView rvAlarms;

    TimerServiceHelper timerServiceHelper;
    AlarmsRVAdapter rvAdapter;
    /**
     * Main-thread handler that the background updateTimeTask uses to reach the adapter.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Timer updateTimer;

    public static DialogFragment getInstance(boolean showHistory) {
        Bundle args = new Bundle();
        AlarmsDialogFragment fragment = new AlarmsDialogFragment();
        args.putBoolean(STATE_SHOW_HISTORY, showHistory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        // The helper delivers onAlarm and onStatus callbacks while it is registered;
        // releaseFragment unregisters it and cancels updateTimer.
        timerServiceHelper = new TimerServiceHelper(getContext(), this);
        timerServiceHelper.register();
        updateTimer = new Timer();
        // No initial delay and a period of 1000 ms, so the elapsed-time column changes once a
        // second.
        updateTimer.scheduleAtFixedRate(updateTimeTask, 0, 1000);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    protected void saveState(Bundle outState) {
    }

    @Override
    protected void releaseFragment() {
        updateTimer.cancel();
        timerServiceHelper.unregister();
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.dialog_alarms;
    }

    @Override
    protected Dialog buildDialog(AlertDialog.Builder builder) {
        rvAlarms.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        rvAlarms.addItemDecoration(dividerItemDecoration);
        rvAlarms.setLayoutManager(layoutManager);
        rvAdapter = new AlarmsRVAdapter(getContext());
        rvAlarms.setAdapter(rvAdapter);

        if (getArguments().getBoolean(STATE_SHOW_HISTORY)) {
            builder.setTitle(R.string.timers_history);
            // History mode can be cancelled by back or outside taps, but alarm mode below cannot,
            // so a finished alarm is left only through the dismiss buttons.
            setCancelable(true);
            builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                }
            });
            builder.setNeutralButton(R.string.clear_history, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clearHistory();
                }
            });
        } else {
            builder.setTitle(R.string.finished_timers);
            setCancelable(false);
            builder.setPositiveButton(R.string.dismiss_all, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissAll();
                }
            });
            builder.setNegativeButton(R.string.dismiss_and_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissAll();
                    // Dismisses every alarm and then closes the host activity as well, not just
                    // this dialog.
                    getActivity().finish();
                }
            });
        }

        return builder.create();
    }

    private void clearHistory() {
        TimersProvider.getInstance().clearFinishedHistory();
    }

    private void dismissAll() {
        TimerServiceHelper.dismissAll(getContext());
    }

    public void updateList() {
        if (rvAdapter != null) {
            int listSize = rvAdapter.reloadList();
            // In alarm mode the dialog closes itself once no alarms are left; history mode stays
            // open even when empty. dismissAllowingStateLoss does not throw if the host state was
            // already saved, and this path also runs from service callbacks.
            if (listSize == 0 && !getArguments().getBoolean(STATE_SHOW_HISTORY)) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onAlarm(int timerId) {
        // Callbacks are handled only while the fragment is attached, since updateList reads its
        // arguments and may dismiss it.
        if (isAdded()) {
            updateList();
        }
    }

    @Override
    public void onStatus(int[] status) {
        if (isAdded()) {
            updateList();
        }
    }

    // Replaces the alpha byte of the given color
    private int setAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF | alpha << 24);
    }

    TimerTask updateTimeTask = new TimerTask() {
        @Override
        public void run() {
            // Only alarm mode needs a tick: its rows show the time since finishing, while history
            // rows show a fixed date.
            if (!getArguments().getBoolean(STATE_SHOW_HISTORY)) {
                // The TimerTask runs on java.util.Timer's own thread, so the adapter refresh is
                // posted to the main looper, where RecyclerView may be changed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rvAdapter != null) {
                            // A full data-set change rebinds every visible row, which recomputes
                            // each elapsed time in bindView.
                            rvAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    };

    /**
     * A non-static inner adapter, so rows can read the fragment's arguments and context and call
     * updateList directly.
     */
    class AlarmsRVAdapter extends RecyclerView.Adapter<AlarmsRVAdapter.ViewHolder> {
        private final Context context;
        private LayoutInflater inflater;

        List<FinishedTimer> finishedTimers = new ArrayList<>();

        public AlarmsRVAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            reloadList();
        }

        /**
         * Fetches the list for the current mode from TimersProvider and swaps it in only when it
         * looks changed: either a different size, or the same non-zero size with a different
         * endTime in the first entry. For example, old and new lists of 3 whose first endTime
         * matches keep the old list and skip notifyDataSetChanged. Returns the size of the list
         * now held, which updateList uses to decide whether to close.
         */
        private int reloadList() {
            List<FinishedTimer> tempList;
            if (getArguments().getBoolean(STATE_SHOW_HISTORY)) {
                tempList = TimersProvider.getInstance().getFinishedTimers();
            } else {
                tempList = TimersProvider.getInstance().getFinishedAlarms();
            }
            if (tempList.size() != finishedTimers.size()) {
                finishedTimers = tempList;
                notifyDataSetChanged();
            } else if (tempList.size() > 0) {
                if (tempList.get(0).endTime != finishedTimers.get(0).endTime) {
                    finishedTimers = tempList;
                    notifyDataSetChanged();
                }
            }
            return finishedTimers.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = inflater.inflate(R.layout.rv_item_alarm, viewGroup, false);
            return new ViewHolder(v, context, this);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            viewHolder.bindView(finishedTimers.get(position), position);
        }

        @Override
        public int getItemCount() {
            return finishedTimers.size();
        }

        private String getElapsedTime(long endTime) {
            // Milliseconds since the timer ended, truncated to whole seconds: 125,900 ms gives
            // 125.
            long elapsedTime = System.currentTimeMillis() - endTime;
            return TimerUtils.timeToStr(elapsedTime / 1000);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvTimerName)
            TextView tvTimerName;
            @BindView(R.id.btnRepeat)
            Button btnRepeat;
            @BindView(R.id.btnExtraTime)
            Button btnExtraTime;
            @BindView(R.id.tvFinishedTime)
            TextView tvFinishedTime;
            @BindView(R.id.btnDismiss)
            View btnDismiss;
            @BindView(R.id.background)
            View background;

            FinishedTimer finishedTimer;

            /**
             * One short date-time format per holder, in the default locale, used for history rows.
             */
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

            public ViewHolder(View v, Context context, AlarmsRVAdapter adapter) {
                super(v);
                ButterKnife.bind(this, v);
            }

            public void bindView(FinishedTimer finishedTimer, int position) {
                this.finishedTimer = finishedTimer;
                tvTimerName.setText(TimerUtils.checkName(getContext(), finishedTimer.timerName));
                btnRepeat.setText(TimerUtils.timeToStr(finishedTimer.time));
                TimerInfo timer = TimersProvider.getInstance().getTimer(finishedTimer.timerId);
                // Holders are recycled, so the background is reset to transparent before the
                // current timer's colour is applied.
                background.setBackgroundColor(0);
                // A finished entry whose timer no longer exists in TimersProvider gets the
                // deleted-timer label and no repeat button.
                if (timer == null) {
                    btnRepeat.setVisibility(View.GONE);
                    tvTimerName.setText(R.string.deleted_timer);
                } else {
                    btnRepeat.setVisibility(View.VISIBLE);
                    if (timer.color != 0) {
                        // The timer colour is drawn at alpha 80 of 255, about 31% opacity:
                        // 0xFF3366CC becomes 0x503366CC.
                        background.setBackgroundColor(setAlpha(timer.color, 80));
                    } else {
                        background.setBackgroundColor(0);
                    }
                }
                if (getArguments().getBoolean(STATE_SHOW_HISTORY)) {
                    btnDismiss.setVisibility(View.GONE);
                    btnExtraTime.setVisibility(View.GONE);
                    tvFinishedTime.setText(dateFormat.format(new Date(finishedTimer.endTime)));
                } else {
                    // For a deleted timer the extra-time label shows zero; the button itself is
                    // hidden by the next check.
                    btnExtraTime.setText(TimerUtils.timeToStr(timer == null ? 0 : timer.extraTime));
                    btnDismiss.setVisibility(View.VISIBLE);
                    // Extra time is offered only when the timer still exists, has some and no
                    // chained next timer (nextTimerId -1).
                    btnExtraTime.setVisibility(timer != null && timer.extraTime > 0 && timer.nextTimerId == -1 ? View.VISIBLE : View.GONE);
                    tvFinishedTime.setText(getElapsedTime(finishedTimer.endTime));
                }
            }

            @OnClick
            public void btnRepeatClick() {
                TimerInfo timer = TimersProvider.getInstance().getTimer(finishedTimer.timerId);
                // Restarts the timer with the duration this finished entry ran, not the timer's
                // current setting, then reloads the list, which may close the dialog if no alarms
                // remain.
                timer.time = finishedTimer.time;
                TimerServiceHelper.startTimer(getContext(), timer);
                updateList();
            }

            @OnClick
            public void btnExtraTimeClick() {
                TimerInfo timer = TimersProvider.getInstance().getTimer(finishedTimer.timerId);
                // Starts the timer again for its extra time only; bindView shows this button only
                // when extraTime is positive.
                timer.time = timer.extraTime;
                TimerServiceHelper.startTimer(getContext(), timer);
                updateList();
            }

            @OnClick
            public void btnDismissClick() {
                // Uses the context captured when the adapter was created, then reloads the list,
                // which may close the dialog.
                TimerServiceHelper.stopAlarm(context, finishedTimer.timerId);
                updateList();
            }

        }

    }

}
