/*
 * Checks that tapping each of MainActivity's five bottom radio buttons leaves exactly one fragment
 * unhidden in its fragment manager, that this fragment is of the type at the same index in the
 * fragments array, and that its view is visible.
 */
package com.evdeto.flbdecemberfour;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdeto.flbdecemberfour.activity.MainActivity;
import com.evdeto.flbdecemberfour.fragment.FragmentFour;
import com.evdeto.flbdecemberfour.fragment.FragmentInfo;
import com.evdeto.flbdecemberfour.fragment.FragmentOne;
import com.evdeto.flbdecemberfour.fragment.FragmentThree;
import com.evdeto.flbdecemberfour.fragment.FragmentTwo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class MainActivityTest extends StubTest {

    @Test
    public void eachRadioShowsItsOwnFragment() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The two arrays are parallel, so radio_five is expected to show FragmentInfo.
        int[] radios = {R.id.radio_one, R.id.radio_two, R.id.radio_three, R.id.radio_four, R.id.radio_five};
        Class<?>[] fragments = {FragmentOne.class, FragmentTwo.class, FragmentThree.class, FragmentFour.class, FragmentInfo.class};
        for (int i = 0; i < radios.length; i++) {
            activity.findViewById(radios[i]).performClick();
            // The click posts its fragment transaction to the main looper, so the looper is
            // drained before the hidden flags are read.
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A second unhidden fragment fails the test, so each switch must hide the tab that
                // was shown before.
                if (!f.isHidden()) {
                    assertTrue("only one tab shows", shown == null);
                    shown = f;
                }
            }
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown));
            assertTrue(shown.getView().getVisibility() == View.VISIBLE);
        }
    }
}
