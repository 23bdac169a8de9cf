/*
 * Serves as the grid page of the pager. It inflates a layout that holds a nested navigation host,
 * and once its view exists it looks up that host among its child fragments and asks it for its
 * NavController.
 */
package com.garrorel.kitchentimer.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.garrorel.kitchentimer.R;

public class TimersGridBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_timers_grid_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavHostFragment navHostFragment = ((NavHostFragment) getChildFragmentManager().findFragmentById(R.id.sub_nav_host_fragment));
        // findFragmentById returns null when no child fragment has that id, so the call is
        // guarded.
        if (navHostFragment != null) {
            navHostFragment.getNavController();
        }
    }
}
