package com.garrorel.kitchentimer;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.garrorel.kitchentimer.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView time = activity.findViewById(R.id.tvTime);
        assertNotNull(time);
    }
}
