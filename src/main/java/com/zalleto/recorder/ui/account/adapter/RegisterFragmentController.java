package com.zalleto.recorder.ui.account.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalleto.recorder.ui.account.fragment.RegisterStep1Fragment;
import com.zalleto.recorder.ui.account.fragment.RegisterStep2Fragment;

import java.util.ArrayList;

/**
 * Hosts the two registration step fragments in one container and switches between them by hiding
 * all and then showing one. Every getInstance call builds a new controller that adds a fresh pair
 * of fragments in place of any pair restored in the container.
 */
public class RegisterFragmentController
{
    private FragmentManager fragmentManager;

    private RegisterStep1Fragment step1Fragment;
    private RegisterStep2Fragment step2Fragment;
    private ArrayList<Fragment> fragments;

    /** 承载两个步骤 Fragment 的容器ID. */
    private int containerId;

    private RegisterFragmentController(int containerId, FragmentActivity activity)
    {
        this.containerId = containerId;
        fragmentManager = activity.getSupportFragmentManager();
        // Both fragments are added at once. After that they stay attached and only their
        // visibility changes.
        initFragment();
    }

    public static RegisterFragmentController getInstance(int containerId, FragmentActivity activity)
    {
        return new RegisterFragmentController(containerId, activity);
    }

    private void initFragment()
    {
        if (step1Fragment == null) step1Fragment = new RegisterStep1Fragment();
        if (step2Fragment == null) step2Fragment = new RegisterStep2Fragment();

        fragments = new ArrayList<>();
        fragments.add(step1Fragment);
        fragments.add(step2Fragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Step fragments that the manager restored after the activity was recreated are removed,
        // so only this pair stays in the container.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == containerId) transaction.remove(fragment);
        }
        // The adding order fixes the indexes: 0 is step 1 and 1 is step 2. showFragment's position
        // refers to these.
        for (Fragment fragment : fragments) transaction.add(containerId, fragment);
        transaction.commit();
    }

    public void showFragment(int position)
    {
        // Hiding commits as a separate transaction before the show. position must be 0 or 1, or
        // fragments.get throws IndexOutOfBoundsException.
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
        // Allows state loss, so hiding does not throw after the activity state is saved. The show
        // in showFragment uses plain commit.
        transaction.commitAllowingStateLoss();
    }

    public RegisterStep1Fragment getRegisterStep1Fragment()
    {
        return step1Fragment;
    }

    public RegisterStep2Fragment getRegisterStep2Fragment()
    {
        return step2Fragment;
    }
}
