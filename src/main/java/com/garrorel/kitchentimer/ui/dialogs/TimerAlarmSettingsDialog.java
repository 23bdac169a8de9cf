/*
 * Edits the alarm settings of one timer: buildDialog fills the volume bar, switches, sound spinner
 * and repeat radio group from the TimerInfo in the arguments and from the shared preference for
 * showing alarm info. OK runs updateTimerInfo(true), which reads the controls back into a
 * TimerInfo, stores it through TimersProvider and writes the preference; Cancel just closes the
 * dialog. The Test button calls updateTimerInfo(false) and plays the unsaved settings through the
 * AlarmMediaPlayer created in initFragment, and onDismiss stops that playback. buildDialog uses
 * the bound views, so they must already be bound when it runs.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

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
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.utils.TimerUtils;

public class TimerAlarmSettingsDialog extends BaseDialogFragment {
    public static final String TAG = "TimerAlarmSettingsDialog";
    private static final String STATE_TIMER_INFO = "outstate:timerInfo";

    @BindView(R.id.sbVolume) SeekBar sbVolume;
    @BindView(R.id.swVibrate) SwitchCompat swVibrate;
    @BindView(R.id.swAutoRestart) SwitchCompat swAutoRestart;
    @BindView(R.id.swPlayAsMusic) SwitchCompat swPlayAsMusic;
    @BindView(R.id.spAudioFile) Spinner spAudioFile;
    @BindView(R.id.rbRepeatGroup) RadioGroup rbRepeatGroup;
    @BindView(R.id.swShowInfo) SwitchCompat swShowInfo;

    /**
     * Parallel to repeatRadioButtons: the count at index i belongs to the radio button at index i,
     * and -1 pairs with the unlimited button.
     */
    private int[] repeatValues = {1, 10, 100, -1};
    private int[] repeatRadioButtons = {R.id.rbRepeat1, R.id.rbRepeat10, R.id.rbRepeat100, R.id.rbRepeatUnlim};

    AlarmMediaPlayer alarmMediaPlayer;

    public static DialogFragment getInstance(TimerInfo info) {
        Bundle args = new Bundle();
        args.putParcelable(STATE_TIMER_INFO, info);

        DialogFragment fragment = new TimerAlarmSettingsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        alarmMediaPlayer = new AlarmMediaPlayer(getActivity());
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.dialog_timer_settings;
    }

    @Override
    public void onResume() {
        super.onResume();
        AlertDialog dialog = (AlertDialog) getDialog();
        // The neutral button exists only once the dialog is shown, so its listener is attached
        // here. Replacing the button's own click listener keeps Test from closing the dialog,
        // which the default listener set up through setNeutralButton would do.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testAlarm();
            }
        });
    }

    @Override
    protected Dialog buildDialog(AlertDialog.Builder b) {
        long t = System.currentTimeMillis();

        TimerInfo timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);

        DialogInterface.OnClickListener onOkClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                updateTimerInfo(true);
            }
        };
        // Does nothing; the dialog closes by default and nothing is saved.
        DialogInterface.OnClickListener onCancelClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        };

        b.setTitle(getString(R.string.alarm_settings_for) + " " + TimerUtils.checkName(getActivity(), timerInfo.name))
                .setPositiveButton(R.string.btn_ok, onOkClick)
                .setNegativeButton(R.string.cancel, onCancelClick)
                .setNeutralButton(R.string.settings_test, null);

        swVibrate.setChecked(timerInfo.vibrate);
        // Volume is stored as a fraction and shown as a percentage, e.g. 0.75 becomes progress 75.
        sbVolume.setProgress((int) (timerInfo.volume * 100));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_alarms, R.id.tvName, TimerUtils.getNotificationSoundNames(getActivity()));
        spAudioFile.setAdapter(adapter);
        // The stored sound URI is mapped to its position in the list of sound names.
        spAudioFile.setSelection(TimerUtils.getSoundPosition(getActivity(), timerInfo.audioFile));

        rbRepeatGroup.check(getRepeatId(timerInfo.repeatCount));

        swAutoRestart.setChecked(timerInfo.autoRestart);
        swPlayAsMusic.setChecked(timerInfo.playAsMusic);
        // When the preference has never been written, the switch starts on.
        swShowInfo.setChecked(Prefs.getPrefs(getContext()).getBoolean(Prefs.PREF_SHOW_ALARM_INFO, true));

        AlertDialog dialog = b.create();
        // Logs how many milliseconds building the dialog took, measured from t.
        LogHelper.w(TAG, "create time ", System.currentTimeMillis() - t);
        return dialog;
    }

    /**
     * Maps a repeat count to its radio button by searching the paired arrays; a count not in the
     * list, such as 5, selects the second button, the one for 10.
     */
    private int getRepeatId(int repeatCount) {
        for (int i = 0; i < repeatValues.length; i++) {
            if (repeatValues[i] == repeatCount) {
                return repeatRadioButtons[i];
            }
        }
        return repeatRadioButtons[1];
    }

    /**
     * The reverse lookup; an unknown id, including the -1 returned when no button is checked,
     * gives the first value, 1.
     */
    private int getRepeatValue(int id) {
        for (int i = 0; i < repeatRadioButtons.length; i++) {
            if (repeatRadioButtons[i] == id) {
                return repeatValues[i];
            }
        }
        return repeatValues[0];
    }

    private TimerInfo updateTimerInfo(boolean saveResult) {
        LogHelper.w(TAG, "updateTimerInfo");
        TimerInfo timerInfo = getArguments().getParcelable(STATE_TIMER_INFO);
        // The cast happens before dividing so that 75 becomes 0.75 instead of an integer 0.
        timerInfo.volume = (float) sbVolume.getProgress() / 100;
        timerInfo.vibrate = swVibrate.isChecked();
        timerInfo.repeatCount = getRepeatValue(rbRepeatGroup.getCheckedRadioButtonId());
        // The spinner position indexes the list of sound URIs, which relies on that list being in
        // the same order as the names given to the adapter.
        timerInfo.audioFile = TimerUtils.getNotificationSoundURIs(getActivity()).get(spAudioFile.getSelectedItemPosition());
        timerInfo.autoRestart = swAutoRestart.isChecked();
        timerInfo.playAsMusic = swPlayAsMusic.isChecked();

        // Test passes false, so test playback changes neither the stored timer nor the preference.
        if (saveResult) {
            TimersProvider.getInstance().updateTimer(timerInfo);

            Prefs.getPrefs(getContext())
                    .edit()
                    .putBoolean(Prefs.PREF_SHOW_ALARM_INFO, swShowInfo.isChecked())
                    .apply();
        }

        return timerInfo;
    }

    @OnClick(R.id.btnNextAlarm)
    public void btnNextAlarmClick(View v) {
        // Moves to the next sound and wraps from the last to the first; with five sounds, position
        // 4 goes to 0.
        if (spAudioFile.getSelectedItemPosition() < spAudioFile.getCount() - 1) {
            spAudioFile.setSelection(spAudioFile.getSelectedItemPosition() + 1);
        } else {
            spAudioFile.setSelection(0);
        }
    }

    private void testAlarm() {
        alarmMediaPlayer.ring(updateTimerInfo(false));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops any test sound still playing once the dialog goes away, whichever button closed
        // it.
        alarmMediaPlayer.stopRing();
    }

    @Override
    protected void releaseFragment() {

    }
}
