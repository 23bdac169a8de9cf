/*
 * Plays a timer's alarm sound with optional vibration, and undoes both. ring() stops any earlier
 * ring, picks the music or alarm stream, saves that stream's volume, scales the stream to the
 * timer's volume and starts a MediaPlayer from a URI or a bundled asset; a completion listener
 * replays the sound until the repeat count is reached. stopRing() releases the wake lock, player
 * and vibrator, resets the play count and writes the saved volume back. The player field doubles
 * as the ringing flag, so isRinging() reports whether a player object exists.
 */
package com.garrorel.kitchentimer.alarm;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Vibrator;

import com.garrorel.base.utils.LogHelper;
import com.garrorel.kitchentimer.data.TimerInfo;

public class AlarmMediaPlayer {
    public static final String TAG = "AlarmMediaPlayer";
    /**
     * Counts plays of the current sound; ring() calls stopRing() first, which sets it to 0, so
     * each ring counts from 0 and this initial 1 is overwritten.
     */
    private int playCount = 1;

    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private AudioManager audioManager;
    /**
     * The stream picked by the last ring() and that stream's volume before the ring changed it;
     * stopRing() writes the volume back to this stream.
     */
    private int streamType;
    private int streamVolume;
    private Context context;

    public AlarmMediaPlayer(Context context) {
        this.context = context;
        vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Reads the stream picked by the last ring(); before any ring streamType is 0, the int
     * default.
     */
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(streamType);
    }

    public boolean ring(TimerInfo timerInfo) {
        return ring(timerInfo, true);
    }

    /**
     * Returns false if any step from setting the data source through start() throws; the player
     * created by this call then stays in the field until stopRing().
     */
    public boolean ring(final TimerInfo timerInfo, boolean vibrate) {
        AlarmAlertWakeLock.acquireCpuWakeLock(context);

        // Clears any earlier player and vibration and restores the volume that ring changed, which
        // must happen before the volume is saved below so the saved value is the user's own.
        stopRing();

        mediaPlayer = new MediaPlayer();

        String audioFileName = timerInfo.audioFile;

        // Muted timers and "play as music" timers use the music stream, all others the alarm stream
        streamType = (timerInfo.playAsMusic || timerInfo.volume == 0) ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_ALARM;

        // Remember the current volume so stopRing() can restore it
        streamVolume = audioManager.getStreamVolume(streamType);

        try {
            // A name containing "://" is treated as a URI; anything else names a bundled asset
            // with every "wav" replaced by "mp3", e.g. "bell.wav" opens "bell.mp3".
            if (audioFileName.contains("://")) {
                mediaPlayer.setDataSource(context, Uri.parse(audioFileName));
            } else {
                AssetFileDescriptor afd = context.getAssets().openFd(audioFileName.replace("wav", "mp3"));

                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }

            LogHelper.i(TAG, "Max volume", audioManager.getStreamMaxVolume(streamType) );

            // Scales the 0 to 1 timer volume to the stream's steps: with a max of 7 and volume
            // 0.5, round(3.5) gives 4.
            int actualVolume = Math.round(audioManager.getStreamMaxVolume(streamType) * timerInfo.volume);

            // A small nonzero volume that rounds to 0, e.g. 0.05 of 7 = 0.35, is raised to 1 so it
            // stays audible; only an exact 0 stays silent.
            actualVolume = (actualVolume == 0 && timerInfo.volume > 0) ? 1 : actualVolume;

            LogHelper.d(TAG, "set Volume ", actualVolume);

            // The flag removes any sound or vibration the volume change itself would play.
            audioManager.setStreamVolume(streamType, actualVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

            mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);

            AudioAttributes.Builder audioAttrBuilder = new AudioAttributes.Builder();

            // Audio usage matches the stream chosen above, so media and alarm rings follow their
            // own volume and routing rules.
            if ( streamType == AudioManager.STREAM_MUSIC ) {
                audioAttrBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
                audioAttrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN);
            }
            else {
                audioAttrBuilder.setUsage(AudioAttributes.USAGE_ALARM);
                audioAttrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN);
            }

            mediaPlayer.setAudioAttributes(audioAttrBuilder.build());

            // A count of -1 makes the player loop forever; a looping player never completes, so
            // the listener below only handles finite counts.
            mediaPlayer.setLooping(timerInfo.repeatCount == -1);

            // Replays the sound until the timer's repeat count is reached
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogHelper.d(TAG, "onCompletion audio");
                    // With repeatCount 3, completions raise playCount to 1 and 2 (replay) and then
                    // 3 (stop), so the sound plays 3 times.
                    playCount++;
                    if ( playCount < timerInfo.repeatCount ) {
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    }
                    else {
                        stopRing();
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogHelper.d(TAG, "onError audio " + what + " " + extra);
                    // Returning true marks the error as handled, so the player does not also call
                    // the completion listener.
                    return true;
                }
            });

            if ( timerInfo.vibrate && vibrate) {
                // Waits 0 ms, vibrates 500 ms, pauses 500 ms, and repeats from index 0 until
                // cancel() in stopRing().
                vibrator.vibrate(new long[]{0, 500, 500}, 0);
            }

            // prepare() runs synchronously and throws on a source it cannot read, which the catch
            // turns into a false result.
            mediaPlayer.prepare();

            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void stopRing() {
        LogHelper.d(TAG, "stopRing");
        // Read before the player is cleared, because isRinging() depends on the field that is
        // nulled below.
        boolean wasRinging = isRinging();
        AlarmAlertWakeLock.releaseCpuLock();
        if (mediaPlayer != null) {
            try {
                if ( mediaPlayer.isPlaying() ) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();

            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
        if ( vibrator != null) {
            vibrator.cancel();
        }
        playCount = 0;
        try {
            // Restores the volume saved in ring(), only when a ring saved one; flags of 0 keep this
            // change silent in the UI.
            if (wasRinging)
                audioManager.setStreamVolume(streamType, streamVolume, 0);
        }
        catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isRinging() {
        return mediaPlayer != null;
    }
}
