/*
 * Shows a keypad dialog where digit buttons build a string of up to six digits, read right to left
 * as seconds, minutes and hours, and shows it formatted in tvInput after every change. The typed
 * string survives recreation through saveState and restoreState. Commit converts the input to
 * seconds, posts an EventSetTime on the default EventBus with the ids taken from the arguments,
 * and dismisses; cancel only dismisses. Pressing "0" also feeds a timing counter that, after
 * enough quick presses, stores an "adfree" flag in the app preferences.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.kitchentimer.Prefs;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.events.EventSetTime;
import com.garrorel.kitchentimer.utils.TimerUtils;

import org.greenrobot.eventbus.EventBus;

public class InputTimeDialogFragment extends BaseDialogFragment {

    public static final String TAG = "InputTimeDialogFragment";

    private static final String STATE_INPUT = "outstate:input";
    private static final String STATE_TIMER_INFO = "outstate:timerInfo";
    private static final String STATE_REQUEST_ID = STATE_INPUT;

    @BindView(R.id.tvInput)
    TextView tvInput;

    /**
     * Raw digits typed so far, never more than six; empty means zero seconds.
     */
    String input = "";

    /**
     * Create dialog
     *
     * @param requestId request id
     * @param timer     timer to set the time for
     */
    public static DialogFragment getInstance(int requestId, TimerInfo timer) {
        // The timer is stored as a Parcelable and the request id as an int; updateTimer reads both
        // back from these arguments.
        Bundle args = new Bundle();
        args.putParcelable(STATE_TIMER_INFO, timer);
        args.putInt(STATE_REQUEST_ID, requestId);

        InputTimeDialogFragment instance = new InputTimeDialogFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.dialog_input_time;
    }

    @Override
    protected int getCustomStyle() {
        return R.style.AlertDialog_AppCompat_Custom;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
    }

    @Override
    protected void releaseFragment() {
    }

    @Override
    protected void saveState(Bundle outState) {
        outState.putString(STATE_INPUT, input);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        input = savedInstanceState.getString(STATE_INPUT, "");
        updateInputView();
    }

    @Override
    protected Dialog buildDialog(AlertDialog.Builder builder) {

        // create dialog manually :(
        Dialog dialog = builder.create();
        // Done after create() but before the dialog is shown, since window features must be
        // requested before content is set; the transparent background lets the custom layout's own
        // shape show instead of the default dialog frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @OnClick
    public void btnInputClick(Button btnInput) {
        // The button's label is the text appended, so each digit button's label is what enters the
        // input.
        String text = btnInput.getText().toString();
        addToInput(text);
    }

    /**
     * Send the entered time for the timer
     */
    private void updateTimer() {
        TimerInfo timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);
        // If no request id was stored, the timer's own id is used as the fallback; the time is
        // sent in seconds.
        EventBus.getDefault().post(new EventSetTime(getArguments().getInt(STATE_REQUEST_ID, timerInfo.id), timerInfo.id, textToTime(input)));
    }

    @OnClick
    public void onBtnCancelInputClick(View v) {
        dismiss();
    }

    @OnClick
    public void onBtnCommitInputClick(View v) {
        updateTimer();
        dismiss();
    }

    @OnClick
    public void onBtnBackSpaceClick(View v) {
        // Removes the last digit; a one-character or empty input becomes empty.
        if (input.length() > 1) input = input.substring(0, input.length() - 1);
        else input = "";
        updateInputView();
    }

    @OnLongClick
    public boolean onBtnBackSpaceLongClick(View v) {
        resetInput();
        return true;
    }

    protected void addToInput(String text) {
        // Checked before the length limit, so presses of "0" still count when the input is already
        // full.
        if (text.equals("0")) {
            checkClicks();
        }

        // Six digits cap the input at HHMMSS; further presses are ignored.
        if (input.length() == 6) return;
        input += text;
        updateInputView();
    }

    protected void resetInput() {
        input = "";
        updateInputView();
    }

    private void updateInputView() {
        tvInput.setText(TimerUtils.timeToStr(textToTime(input)));
    }

    /**
     * Прочитать значение времени из поля ввода
     *
     * @return время в сек
     */
    private int textToTime(String input) {
        int result = 0;
        if (input.length() > 0) {
            // Example: "13045" gives sec 45, min 30, hour 1, so 45 + 1800 + 3600 = 5445 seconds.
            // Fields are not clamped, so "99" yields 99 seconds; six digits always fit in an int.
            int temp = Integer.valueOf(input);
            int sec = temp % 100;
            int min = (temp / 100) % 100;
            int hour = (temp / 10000) % 100;
            result = sec + min * 60 + hour * 60 * 60;
        }
        return result;
    }

    // count of clicks
    private int eqClicks = 0;
    // last click's time
    private long eqClicksTime;

    private void checkClicks() {
        // The first press finds eqClicksTime at 0, so the gap is large and the count starts at 0;
        // each following press within 500 ms adds one, and a slower press resets it.
        if (System.currentTimeMillis() - eqClicksTime < 500) {
            eqClicks++;
        } else {
            eqClicks = 0;
        }

        eqClicksTime = System.currentTimeMillis();

        // Reached on the eleventh press of a quick run; later presses take the count past 10, so
        // the flag and toast are not repeated in that run.
        if (eqClicks == 10) {
            Prefs.getPrefs(getActivity()).edit().putBoolean("adfree", true).apply();
            Toast.makeText(getActivity(), "Now restart app", Toast.LENGTH_SHORT).show();
        }
    }
}
