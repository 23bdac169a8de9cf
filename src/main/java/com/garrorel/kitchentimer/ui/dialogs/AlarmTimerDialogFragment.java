/*
 * Shows the alarm dialog for a finished timer: the title carries the timer's last duration, the
 * body shows its name and a clock of how long the alarm has been going, and a repeat button
 * appears only when the timer does not restart on its own. The arguments Bundle holds the
 * TimerInfo and the moment the dialog was requested, and every method reads them from there.
 * initFragment starts a once-a-second java.util.Timer whose ticks are posted back through a
 * Handler to update the clock. releaseFragment cancels that ticker and asks TimerServiceHelper to
 * stop the alarm for this timer's id, whichever button closed the dialog.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.service.TimerServiceHelper;
import com.garrorel.kitchentimer.utils.TimerUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AlarmTimerDialogFragment extends BaseDialogFragment {
    public static final String TAG = "AlarmTimerDialogFragment";
    private static final String STATE_TIMER_INFO = "outstate:timerInfo";
    private static final String STATE_ALARM_START_TIME = "outstate:alarmStartTime";

    TimerInfo timerInfo;
    Timer timer;
    /**
     * Tied to the looper of the thread that creates the fragment, so the Timer's background ticks
     * run their UI updates on that thread instead of touching the TextView themselves.
     */
    Handler handler = new Handler();

    @BindView(R.id.btnRepeat) Button btnRepeat;
    @BindView(R.id.btnDismiss) Button btnDismiss;
    @BindView(R.id.tvTimerName) TextView tvTimerName;
    @BindView(R.id.tvTime) TextView tvTime;

    public static DialogFragment getInstance(TimerInfo info) {
        Bundle args = new Bundle();
        args.putParcelable(STATE_TIMER_INFO, info);
        // The start time goes into the arguments instead of a field, so the elapsed clock keeps
        // counting from the original moment if the fragment is recreated. For example, requested
        // at T and ticked at T+65000 ms, the clock shows 65 seconds.
        args.putLong(STATE_ALARM_START_TIME, System.currentTimeMillis());

        DialogFragment fragment = new AlarmTimerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Dialog buildDialog(AlertDialog.Builder b) {
        timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);
        b.setTitle(getString(R.string.time_over, TimerUtils.timeToStr(timerInfo.lastTime)));
        AlertDialog dialog = b.create();
        // Taps outside the dialog do not close it, so the alarm is ended through the buttons.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.dialog_alarm;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);
        tvTimerName.setText(TimerUtils.checkName(getActivity(), timerInfo.name));

        // A timer that restarts automatically is already running again, so repeating is offered
        // only when autoRestart is off.
        if (!timerInfo.autoRestart) {
            btnRepeat.setVisibility(View.VISIBLE);
            btnRepeat.setText(getString(R.string.repeat_last_time) + " " + TimerUtils.timeToStr(timerInfo.lastTime));
        } else {
            btnRepeat.setVisibility(View.GONE);
        }

        timer = new Timer();
        // A delay of 0 makes the first tick fire at once, so the clock is filled immediately;
        // fixed-rate scheduling lets a late tick be followed by catch-up ticks rather than
        // drifting.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A posted tick can arrive after the fragment has been removed, when its
                        // views and arguments are no longer usable, so it is dropped then.
                        if (isAdded()) {
                            // Milliseconds since the stored start time are divided by 1000 into
                            // whole seconds, truncating, before formatting.
                            tvTime.setText(TimerUtils.timeToStr((System.currentTimeMillis() - getArguments().getLong(STATE_ALARM_START_TIME)) / 1000));
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {
    }

    private void restartTimer() {
        // The remaining time is reset to the last full duration before the timer is handed to the
        // service to run again.
        timerInfo.time = timerInfo.lastTime;
        TimerServiceHelper.startTimer(getActivity(), timerInfo);
    }

    @OnClick(R.id.btnDismiss)
    public void btnDismissClick(View v) {
        dismiss();
    }

    @OnClick(R.id.btnRepeat)
    public void btnRepeatClick(View v) {
        restartTimer();
        dismiss();
    }

    @Override
    protected void releaseFragment() {
        // Stops further ticks; the alarm itself is stopped separately through the service using
        // the timer's id.
        timer.cancel();
        TimerServiceHelper.stopAlarm(getActivity(), timerInfo.id);
    }
}
