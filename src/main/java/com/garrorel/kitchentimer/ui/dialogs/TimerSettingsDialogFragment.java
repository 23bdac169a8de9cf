/*
 * Shows an alert dialog that edits one timer's alarm settings on a copy of that timer kept in the
 * fragment arguments. buildDialog fills the bound controls from the copy, and listeners keep the
 * volume icon, the repeat label and the volume range in step as the user changes them.
 * updateTimerInfo writes the controls back into the argument's TimerInfo, either just for a test
 * ring through AlarmMediaPlayer or, on Save, also into TimersProvider and preferences before an
 * EventTimerSettingsChanged is posted. Extra time comes back from a separate input dialog as an
 * EventSetTime. Dismissing the dialog stops any ring in progress.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.base.utils.LogHelper;
import com.garrorel.kitchentimer.Prefs;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.alarm.AlarmMediaPlayer;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.events.EventSetTime;
import com.garrorel.kitchentimer.events.EventTimerSettingsChanged;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.utils.TimerUtils;
import com.thebluealliance.spectrum.SpectrumDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimerSettingsDialogFragment extends BaseDialogFragment {

    /**
     * Tag used for this dialog's log lines.
     */
    public static final String TAG = "TimerAlarmSettingsDialog";

    /**
     * Passed to InputTimeDialogFragment and checked again in onMessageEvent, so only time results
     * answering this dialog's own request are applied.
     */
    private static final int INPUT_REQUEST_ID = 1234;
    /**
     * Argument key under which the timer copy is kept; every read of the timer in this class goes
     * through it.
     */
    private static final String STATE_TIMER_INFO = "outstate:timerInfo";

    /**
     * Created in initFragment and used for test rings; it is stopped by the stop button and on
     * dismiss.
     */
    AlarmMediaPlayer alarmMediaPlayer;

    @BindView(R.id.sbVolume) SeekBar sbVolume;
    @BindView(R.id.swVibrate) SwitchCompat swVibrate;
    @BindView(R.id.swAutoRestart) SwitchCompat swAutoRestart;
    @BindView(R.id.swPlayAsMusic) SwitchCompat swPlayAsMusic;
    @BindView(R.id.spAudioFile) Spinner spAudioFile;
    @BindView(R.id.sbRepeat) SeekBar sbRepeat;
    @BindView(R.id.tvExtraTime) TextView tvExtraTime;
    @BindView(R.id.swShowInfo) SwitchCompat swShowInfo;
    @BindView(R.id.spNextTimer) Spinner spNextTimer;

    @BindView(R.id.btnShowColorPicker) ImageButton btnShowColorPicker;
    @BindView(R.id.btnResetColor) View btnResetColor;

    @BindView(R.id.ivVolumeIcon) ImageView ivVolumeIcon;

    @BindView(R.id.tvRepeatValue) TextView tvRepeatValue;

    @BindView(R.id.vibrationControls) View vibrationControls;



    /**
     * Built in buildDialog; its item order is what turns spinner positions into next-timer ids and
     * back.
     */
    NextTimerAdapter nextTimerAdapter;

    /**
     * Zero means no custom color. It is set from the timer, by the reset button or by the color
     * picker, and is copied into the timer in updateTimerInfo.
     */
    int timerColor = 0;


    public static DialogFragment getInstance(TimerInfo timerInfo) {
        Bundle args = new Bundle();
        // A copy, so a test ring or a new extra time changes only the dialog's timer until Save.
        Parcel parcel = Parcel.obtain();
        timerInfo.writeToParcel(parcel, 0);
        // Writing leaves the parcel position at the end, so it must be rewound before CREATOR
        // reads the fields back.
        parcel.setDataPosition(0);
        args.putParcelable(STATE_TIMER_INFO, TimerInfo.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        TimerSettingsDialogFragment res = new TimerSettingsDialogFragment();
        res.setArguments(args);
        return res;
    }

    @Override
    protected void restoreState(Bundle inState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        alarmMediaPlayer = new AlarmMediaPlayer(getActivity());
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.dialog_timer_settings;
    }

    @Override
    protected Dialog buildDialog(AlertDialog.Builder builder) {

        long t0 = System.currentTimeMillis();

        TimerInfo timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);

        swVibrate.setChecked(timerInfo.vibrate);

        sbVolume.setOnSeekBarChangeListener(volumeChangeListener);
        sbVolume.setMax(getMaxVolume(timerInfo.playAsMusic));
        // Volume is stored as a fraction of the stream maximum; for example, a max of 7 and a
        // volume of 0.5 give progress 3, since the cast truncates 3.5.
        sbVolume.setProgress((int) (getMaxVolume(timerInfo.playAsMusic) * timerInfo.volume));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_alarms, R.id.tvName, TimerUtils.getNotificationSoundNames(getActivity()));
        spAudioFile.setAdapter(adapter);
        spAudioFile.setSelection(TimerUtils.getSoundPosition(getActivity(), timerInfo.audioFile));

        // Positions up to 50 are repeat counts, and both 0 and 1 mean one ring; position 51 stands
        // for endless repeat (-1).
        sbRepeat.setMax(51);
        sbRepeat.setProgress(getRepeatProgress(timerInfo.repeatCount));

        swAutoRestart.setChecked(timerInfo.autoRestart);

        swPlayAsMusic.setChecked(timerInfo.playAsMusic);
        // This switch reads an app-wide preference that defaults to true, not a field of the
        // timer.
        swShowInfo.setChecked(Prefs.getPrefs(getContext()).getBoolean(Prefs.PREF_SHOW_ALARM_INFO, true));

        tvExtraTime.setText(getString(R.string.extra_snooze_time) + " " + TimerUtils.timeToStr(timerInfo.extraTime));

        nextTimerAdapter = new NextTimerAdapter(getContext(), R.layout.spinner_item_alarms, getNextTimersList(timerInfo));
        spNextTimer.setAdapter(nextTimerAdapter);
        spNextTimer.setSelection(nextTimerAdapter.getNextTimerPosition(timerInfo.nextTimerId));

        timerColor = timerInfo.color;
        updateColorIcon();

        sbRepeat.setOnSeekBarChangeListener(repeatSBChange);
        updateRepeatValue(timerInfo.repeatCount);

        // Changing stream only changes the max, and SeekBar clamps progress if it now exceeds it.
        // The saved volume is then progress divided by the new max.
        swPlayAsMusic.setOnCheckedChangeListener((compoundButton, checked) -> sbVolume.setMax(getMaxVolume(checked)));

        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Without a vibrator the option is forced off and its controls are hidden, so it cannot be
        // saved as on.
        if ((vibrator == null) || !vibrator.hasVibrator()) {
            swVibrate.setChecked(false);
            vibrationControls.setVisibility(View.GONE);
        }

        builder.setTitle(getString(R.string.alarm_settings_for) + " " + TimerUtils.checkName(getActivity(), timerInfo.name));
        builder.setPositiveButton(R.string.settings_save, (dialogInterface, i) -> btnSaveClick());
        builder.setNegativeButton(R.string.settings_cancel, (dialogInterface, i) -> btnCancelClick());
        AlertDialog dialog = builder.create();

        LogHelper.w(TAG, "create time ", System.currentTimeMillis() - t0);

        return dialog;
    }

    private int getMaxVolume(boolean isMusic) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int stream = isMusic ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_ALARM;
        return audio.getStreamMaxVolume(stream);
    }

    SeekBar.OnSeekBarChangeListener repeatSBChange = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            int repeatCount = getRepeatCount(progress);
            updateRepeatValue(repeatCount);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    SeekBar.OnSeekBarChangeListener volumeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            // The thresholds compare progress as a percentage of the stream max.
            int percent = progress * 100 / seekBar.getMax();
            // With a max of 7, progress 2 is 28% and shows the mute icon, while progress 5 is 71%
            // and shows the volume-up icon.
            if (progress == 0) {
                ivVolumeIcon.setImageResource(R.drawable.ic_volume_off_24);
            } else if (percent < 33) {
                ivVolumeIcon.setImageResource(R.drawable.ic_volume_mute_24);
            } else if (percent < 66) {
                ivVolumeIcon.setImageResource(R.drawable.ic_volume_down_24);
            } else {
                ivVolumeIcon.setImageResource(R.drawable.ic_volume_up_24);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private void updateRepeatValue(int repeatCount) {
        tvRepeatValue.setText(repeatCount == -1 ? "\u221e" : String.valueOf(repeatCount));
    }

    /**
     * The -1 test must come before the "<= 1" test, or endless repeat would map to 1. A count
     * above 51, such as 80, is shown at 50.
     */
    private int getRepeatProgress(int repeatCount) {
        if (repeatCount > sbRepeat.getMax()) return sbRepeat.getMax() - 1;
        if (repeatCount == -1) return sbRepeat.getMax();
        if (repeatCount <= 1) return 1;
        return repeatCount;
    }

    /**
     * This is the inverse of getRepeatProgress: 51 gives -1, and 0 or 1 give 1.
     */
    private int getRepeatCount(int progress) {
        if (progress == sbRepeat.getMax()) return -1;
        if (progress <= 1) return 1;
        return progress;
    }

    /**
     * Position 0 is a placeholder with id -1 meaning no next timer, followed by all timers. The
     * timer being edited is then removed, so it cannot be chosen to follow itself.
     */
    private List<TimerInfo> getNextTimersList(TimerInfo timerInfo) {
        List<TimerInfo> res = new ArrayList<>();
        res.add(0, new TimerInfo(-1, getString(R.string.no_next_timer)));
        res.addAll(TimersProvider.getInstance().getTimersList());

        // remove active timer from the list
        for (int i = 0; i < res.size(); i++) {
            if (res.get(i).id == timerInfo.id) {
                res.remove(i);
                break;
            }
        }

        return res;
    }

    class NextTimerAdapter extends ArrayAdapter<TimerInfo> {

        LayoutInflater layoutInflater;

        public NextTimerAdapter(Context context, int resource, List<TimerInfo> timersList) {
            super(context, resource, timersList);
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createViewFromResource(layoutInflater, position, convertView, parent, R.layout.spinner_item_alarms);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createViewFromResource(layoutInflater, position, convertView, parent, R.layout.spinner_item_alarms);
        }

        /**
         * A recycled row is reused when given. A timer with a positive time shows its checked name
         * plus its duration, and any other item shows its raw name.
         */
        private View createViewFromResource(LayoutInflater inflater, int position, View convertView, ViewGroup parent, int resource) {

            View view;
            TextView text;


            if (convertView == null) {
                view = inflater.inflate(resource, parent, false);
            } else {
                view = convertView;
            }

            text = view.findViewById(R.id.tvName);

            TimerInfo timer = getItem(position);

            if (timer.time > 0) {
                String output = TimerUtils.checkName(getContext(), timer.name) + " (" + TimerUtils.timeToStr(timer.time) + ")";
                text.setText(output);
            } else {
                text.setText(timer.name);
            }

            return view;
        }

        /**
         * Both -1 and an id that is not in the list fall back to position 0, the no-next-timer
         * entry.
         */
        public int getNextTimerPosition(int nextTimerId) {
            if (nextTimerId == -1) return 0;
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).id == nextTimerId) return i;
            }
            return 0;
        }

        public int getNextTimerId(int selectedItemPosition) {
            if (selectedItemPosition == 0) return -1;
            return getItem(selectedItemPosition).id;
        }
    }

    /**
     * Reads every control into the argument's TimerInfo. The sound position indexes the URI list,
     * so that list must be in the same order as the names given to the spinner. Only the Save path
     * writes to TimersProvider and preferences.
     */
    private TimerInfo updateTimerInfo(boolean saveToDB) {
        LogHelper.w(TAG, "updateTimerInfo");
        TimerInfo timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);
        // With progress 3 on a max of 7, this gives a volume of about 0.43.
        timerInfo.volume = sbVolume.getProgress() / ((float) getMaxVolume(swPlayAsMusic.isChecked()));
        timerInfo.vibrate = swVibrate.isChecked();
        timerInfo.repeatCount = getRepeatCount(sbRepeat.getProgress());
        timerInfo.audioFile = TimerUtils.getNotificationSoundURIs(getActivity()).get(spAudioFile.getSelectedItemPosition());
        timerInfo.autoRestart = swAutoRestart.isChecked();
        timerInfo.playAsMusic = swPlayAsMusic.isChecked();
        timerInfo.nextTimerId = nextTimerAdapter.getNextTimerId(spNextTimer.getSelectedItemPosition());
        timerInfo.color = this.timerColor;

        if (saveToDB) {
            TimersProvider.getInstance().updateTimer(timerInfo);
            Prefs.getPrefs(getContext()).edit().putBoolean(Prefs.PREF_SHOW_ALARM_INFO, swShowInfo.isChecked()).apply();
        }

        return timerInfo;
    }

    @OnClick(R.id.btnCancelNextTimer)
    public void btnCancelNextTimerClick() {
        spNextTimer.setSelection(0);
    }

    /**
     * Steps to the next sound, wrapping to the first after the last one, and test-rings it with
     * false passed as the ring flag.
     */
    public void btnNextAlarmClick(View view) {
        if (spAudioFile.getSelectedItemPosition() < spAudioFile.getCount() - 1) {
            spAudioFile.setSelection(spAudioFile.getSelectedItemPosition() + 1);
        } else {
            spAudioFile.setSelection(0);
        }
        testAlarm(false);
    }

    @OnClick(R.id.btnStopAlarm)
    public void btnStopAlarmClick(View view) {
        alarmMediaPlayer.stopRing();
    }

    /**
     * The timer is stored before the event is posted, so listeners reading the provider see the
     * new values.
     */
    public void btnSaveClick() {
        updateTimerInfo(true);
        EventBus.getDefault().post(new EventTimerSettingsChanged());
        dismissAllowingStateLoss();
    }

    public void btnCancelClick() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btnTest)
    public void btnTestClick() {
        testAlarm(true);
    }

    /**
     * Rings with the current, unsaved control values; the flag is passed straight to
     * AlarmMediaPlayer.ring.
     */
    public void testAlarm(boolean dialog) {
        alarmMediaPlayer.ring(updateTimerInfo(false), dialog);
    }

    @OnClick({R.id.btnShowInput, R.id.tvExtraTime})
    public void btnShowInputClick() {
        DialogFragment inputTimeDialogFragment = InputTimeDialogFragment.getInstance(INPUT_REQUEST_ID, getArguments().getParcelable(STATE_TIMER_INFO));
        inputTimeDialogFragment.showNow(getActivity().getSupportFragmentManager(), InputTimeDialogFragment.TAG);
    }

    @OnClick(R.id.btnResetColor)
    public void btnResetColorClick() {
        timerColor = 0;
        updateColorIcon();
    }

    @OnClick({R.id.btnShowColorPicker, R.id.tvCustomColor})
    public void btnShowColorPickerClick() {
        SpectrumDialog.Builder builder = new SpectrumDialog.Builder(getContext())
                .setColors(R.array.demo_colors)
                .setSelectedColor(timerColor)
                .setDismissOnColorSelected(false)
                .setOutlineWidth(0)
                .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(boolean positiveResult, int color) {
                        if (positiveResult) {
                            timerColor = color;
                        }
                        updateColorIcon();
                    }
                });
        builder.build().show(getChildFragmentManager(), "dialog_demo_1");
    }

    private void updateColorIcon() {
        // A color of 0 clears the tint and hides the reset button.
        if (timerColor == 0) {
            btnShowColorPicker.clearColorFilter();
        } else {
            btnShowColorPicker.setColorFilter(timerColor);
        }
        btnResetColor.setVisibility(timerColor != 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSetTime event) {
        TimerInfo timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);
        if ((timerInfo.id == event.timerId) && (event.requestId == INPUT_REQUEST_ID)) {
            timerInfo.extraTime = event.time;
            tvExtraTime.setText(getString(R.string.extra_snooze_time) + " " + TimerUtils.timeToStr(timerInfo.extraTime));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        alarmMediaPlayer.stopRing();
    }

    @Override
    protected void releaseFragment() {
    }
}
