/*
 * Edits one timer passed in through the arguments: its name always, and its duration only for
 * timers that are both listed and user-created. Picking a duration opens InputTimeDialogFragment,
 * whose answer comes back as an EventSetTime and is shown in tvTimerTime when both the timer id
 * and INPUT_REQUEST_ID match. Saving parses that text back into the timer, writes it through
 * TimersProvider and posts events so other screens can refresh.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.events.EventSetTime;
import com.garrorel.kitchentimer.events.EventTimerSettingsChanged;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.utils.TimerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditTimerDialogFragment extends BaseDialogFragment {

    public static final String TAG = "EditTimerDialogFragment";
    private static final String STATE_TIMER_INFO = "outstate:timerInfo";
    /**
     * Marks time requests made by this dialog, so EventSetTime answers meant for other requesters
     * of the same timer are ignored.
     */
    private static final int INPUT_REQUEST_ID = 12345;
    @BindView(R.id.etTimerName)
    EditText etTimerName;
    @BindView(R.id.tvTimerTime)
    TextView tvTimerTime;
    @BindView(R.id.btnShowInput)
    View btnShowInput;
    @BindView(R.id.tvTimeCaption)
    View tvTimeCaption;

    public static DialogFragment getInstance(TimerInfo timerInfo) {
        Bundle args = new Bundle();
        args.putParcelable(STATE_TIMER_INFO, timerInfo);
        DialogFragment fragment = new EditTimerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        TimerInfo timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);
        etTimerName.setText(timerInfo.name);
        tvTimerTime.setText(TimerUtils.timeToStr(timerInfo.time));
        // For a timer that is unlisted or not user-created, only the name can be edited; the time
        // text and its picker are hidden.
        if (!timerInfo.listed || !timerInfo.userCreated) {
            tvTimerTime.setVisibility(View.GONE);
            btnShowInput.setVisibility(View.GONE);
            tvTimeCaption.setVisibility(View.GONE);
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void releaseFragment() {

    }

    @Override
    protected int getCustomLayout() {
        return R.layout.dialog_edit_timer;
    }

    @Override
    protected Dialog buildDialog(AlertDialog.Builder builder) {
        builder.setTitle(R.string.edit_timer);
        // The cancel button gets no listener, so it only closes the dialog and leaves the timer
        // untouched.
        builder.setPositiveButton(R.string.settings_save, (dialog, which) -> btnSaveClick());
        builder.setNegativeButton(R.string.settings_cancel, null);
        return builder.create();
    }

    public void btnSaveClick() {
        // The timer is written before EventTimerSettingsChanged is posted, so listeners that read
        // TimersProvider see the new name and time.
        updateTimer();
        EventBus.getDefault().post(new EventTimerSettingsChanged());
        dismissAllowingStateLoss();
    }

    public void btnCancelClick() {
        dismiss();
    }

    @OnClick
    public void tvTimerTimeClick() {
        btnShowInputClick();
    }

    @OnClick
    public void btnShowInputClick() {
        TimerInfo timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);
        DialogFragment fragment = InputTimeDialogFragment.getInstance(INPUT_REQUEST_ID, timerInfo);
        // showNow commits the transaction synchronously, so the picker is added before this method
        // returns.
        fragment.showNow(getActivity().getSupportFragmentManager(), InputTimeDialogFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSetTime event) {
        TimerInfo timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);
        if (timerInfo.id == event.timerId && event.requestId == INPUT_REQUEST_ID) {
            tvTimerTime.setText(TimerUtils.timeToStr(event.time));
        }
    }

    private void updateTimer() {
        TimerInfo timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);
        if (timerInfo != null) {
            timerInfo.name = etTimerName.getText().toString();

            // Only user-created timers take a time from the text. For a user-created but unlisted
            // timer the text is hidden, yet it still holds the value formatted in initFragment, so
            // that value is parsed back. An empty text keeps the old time.
            if (timerInfo.userCreated && !TextUtils.isEmpty(tvTimerTime.getText())) {
                timerInfo.time = TimerUtils.strToTime(tvTimerTime.getText().toString());
            }
            TimersProvider.getInstance().updateTimer(timerInfo);
            if (timerInfo.userCreated) {
                // Announces the saved duration, cast to int, with this timer's id, so views
                // showing the timer can update.
                EventBus.getDefault().post(new EventSetTime(timerInfo.id, timerInfo.id, (int) timerInfo.time));
            }
        }
    }

}
