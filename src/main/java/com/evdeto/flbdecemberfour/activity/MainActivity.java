/*
 * Hosts five tab fragments in frame_layout and switches among them on radio clicks. fragmentList
 * has five slots filled lazily by createFragment; showFragment adds a fragment once and later only
 * shows it and hides the one at lastIndex. A login result code 1001, or OnItemListener.click with
 * code 1, calls notifyChanger on each fragment created so far; any other click code moves to the
 * fourth tab.
 */
package com.evdeto.flbdecemberfour.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.dialog.DialogPrivate;
import com.evdeto.flbdecemberfour.fragment.FragmentFour;
import com.evdeto.flbdecemberfour.fragment.FragmentInfo;
import com.evdeto.flbdecemberfour.fragment.FragmentOne;
import com.evdeto.flbdecemberfour.fragment.FragmentThree;
import com.evdeto.flbdecemberfour.fragment.FragmentTwo;
import com.evdeto.flbdecemberfour.util.OnItemListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements OnItemListener {
    /**
     * Slot index equals tab position; a slot stays null until that tab is first shown.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * -1 means nothing is shown yet, so the first showFragment hides nothing.
     */
    private int lastIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The slots are pre-filled with null so get(target) works for any index 0 to 4 before any
        // fragment exists.
        fragmentList = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            fragmentList.add(null);
        }
        // The first tab is shown before the privacy check, so it sits behind the dialog.
        showFragment(0);
        // The privacy dialog shows until it is agreed to once; disagreeing closes the app.
        SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
        if (!preferences.getBoolean("agree", false)) {
            DialogPrivate dialogPrivate = new DialogPrivate(this);
            dialogPrivate.getAgree().setOnClickListener(v -> {
                preferences.edit().putBoolean("agree", true).apply();
                dialogPrivate.dismiss();
            });
            dialogPrivate.getUnagree().setOnClickListener(v -> finish());
            dialogPrivate.show();
        }
    }

    @OnClick({R.id.radio_one, R.id.radio_two, R.id.radio_three, R.id.radio_four, R.id.radio_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_one:
                showFragment(0);
                break;
            case R.id.radio_two:
                showFragment(1);
                break;
            case R.id.radio_three:
                showFragment(2);
                break;
            case R.id.radio_four:
                showFragment(3);
                break;
            case R.id.radio_five:
                showFragment(4);
                break;
        }
    }

    private void showFragment(int target) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = fragmentList.get(target);
        if (currentFragment == null) {
            // Removing and then inserting at the same index replaces the slot and keeps the list
            // size at five.
            fragmentList.remove(target);
            fragmentList.add(target, createFragment(target));
            currentFragment = fragmentList.get(target);
        }

        // A fragment is added only once; later calls reuse it with its state.
        if (!currentFragment.isAdded()) {

            transaction.add(R.id.frame_layout, currentFragment);
        }
        // Reselecting the current tab returns before commit, dropping the transaction. Example:
        // lastIndex 0, target 2 creates FragmentThree in slot 2, adds and shows it, hides slot 0,
        // sets lastIndex to 2 and commits.
        if (lastIndex == target) {
            return;
        }
        transaction.show(currentFragment);

        if (lastIndex > -1) {
            transaction.hide(fragmentList.get(lastIndex));
        }
        lastIndex = target;

        transaction.commit();
    }

    private Fragment createFragment(int index) {
        // Indices 0 to 4 map to the five tab classes; the casts in onActivityResult and click
        // depend on this order.
        switch (index) {
            case 0:
                return new FragmentOne();
            case 1:
                return new FragmentTwo();
            case 2:
                return new FragmentThree();
            case 3:
                return new FragmentFour();
            case 4:
                return new FragmentInfo();
            default:
                return null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is LoginActivity's success result; null slots are skipped because those fragments
        // were never created.
        if (resultCode == 1001) {
            if (fragmentList.get(4) != null) {
                ((FragmentInfo) fragmentList.get(4)).notifyChanger();
            }
            if (fragmentList.get(3) != null) {
                ((FragmentFour) fragmentList.get(3)).notifyChanger();
            }
            if (fragmentList.get(2) != null) {
                ((FragmentThree) fragmentList.get(2)).notifyChanger();
            }
            if (fragmentList.get(1) != null) {
                ((FragmentTwo) fragmentList.get(1)).notifyChanger();
            }
            if (fragmentList.get(0) != null) {
                ((FragmentOne) fragmentList.get(0)).notifyChanger();
            }
        }
    }

    @Override
    public void click(int code, String msg) {
        if (code == 1) {
            if (fragmentList.get(4) != null) {
                ((FragmentInfo) fragmentList.get(4)).notifyChanger();
            }
            if (fragmentList.get(3) != null) {
                ((FragmentFour) fragmentList.get(3)).notifyChanger();
            }
            if (fragmentList.get(2) != null) {
                ((FragmentThree) fragmentList.get(2)).notifyChanger();
            }
            if (fragmentList.get(1) != null) {
                ((FragmentTwo) fragmentList.get(1)).notifyChanger();
            }
            if (fragmentList.get(0) != null) {
                ((FragmentOne) fragmentList.get(0)).notifyChanger();
            }
        } else {
            // For any code other than 1, tab index 3 is shown and radio_four is checked, because
            // showFragment does not change the radio buttons itself.
            showFragment(3);
            RadioButton radioFour = findViewById(R.id.radio_four);
            radioFour.setChecked(true);
        }
    }
}
