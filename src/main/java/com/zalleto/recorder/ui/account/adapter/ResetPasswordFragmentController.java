package com.zalleto.recorder.ui.account.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalleto.recorder.ui.account.fragment.ResetPasswordStep1Fragment;
import com.zalleto.recorder.ui.account.fragment.ResetPasswordStep2Fragment;

import java.util.ArrayList;

/**
 * Hosts the two reset-password step fragments in one container and switches between them by hiding
 * all and then showing one. Each getInstance call creates a new controller that adds another pair
 * of fragments in place of any pair restored in the container.
 */
public class ResetPasswordFragmentController
{
    private FragmentManager fragmentManager;

    private ResetPasswordStep1Fragment step1Fragment;
    private ResetPasswordStep2Fragment step2Fragment;
    private ArrayList<Fragment> fragments;

    /** 承载两个步骤 Fragment 的容器ID. */
    private int containerId;

    private ResetPasswordFragmentController(int containerId, FragmentActivity activity)
    {
        this.containerId = containerId;
        fragmentManager = activity.getSupportFragmentManager();
        // Both fragments are attached here once. Later calls only toggle their visibility.
        initFragment();
    }

    public static ResetPasswordFragmentController getInstance(int containerId,
            FragmentActivity activity)
    {
        return new ResetPasswordFragmentController(containerId, activity);
    }

    private void initFragment()
    {
        if (step1Fragment == null) step1Fragment = new ResetPasswordStep1Fragment();
        if (step2Fragment == null) step2Fragment = new ResetPasswordStep2Fragment();

        fragments = new ArrayList<>();
        fragments.add(step1Fragment);
        fragments.add(step2Fragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Step fragments that the manager restored after the activity was recreated are removed,
        // so only this pair stays in the container.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == containerId) transaction.remove(fragment);
        }
        // The adding order sets the indexes: 0 is step 1 and 1 is step 2, matching the position
        // passed to showFragment.
        for (Fragment fragment : fragments) transaction.add(containerId, fragment);
        transaction.commit();
    }

    public void showFragment(int position)
    {
        // Hiding commits separately first. Any position other than 0 or 1 makes fragments.get
        // throw IndexOutOfBoundsException.
        hideFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragments.get(position));
        transaction.commit();
    }

    public void hideFragment()
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Tolerates a commit after state is saved. The show transaction in showFragment uses plain
        // commit.
        transaction.commitAllowingStateLoss();
    }

    public ResetPasswordStep1Fragment getResetPasswordStep1Fragment()
    {
        return step1Fragment;
    }

    public ResetPasswordStep2Fragment getResetPasswordStep2Fragment()
    {
        return step2Fragment;
    }
}
