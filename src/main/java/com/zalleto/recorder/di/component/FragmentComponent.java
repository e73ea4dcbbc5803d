/*
 * Fragment counterpart of ActivityComponent: it uses FragmentScope, depends on AppComponent and
 * has one inject method for each of the four step fragments listed.
 * BaseFragment.getFragmentComponent builds it.
 */
package com.zalleto.recorder.di.component;

import com.zalleto.recorder.di.scope.FragmentScope;
import com.zalleto.recorder.ui.account.fragment.RegisterStep1Fragment;
import com.zalleto.recorder.ui.account.fragment.RegisterStep2Fragment;
import com.zalleto.recorder.ui.account.fragment.ResetPasswordStep1Fragment;
import com.zalleto.recorder.ui.account.fragment.ResetPasswordStep2Fragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class)
public interface FragmentComponent {

    void inject(RegisterStep1Fragment registerStep1Fragment);

    void inject(RegisterStep2Fragment registerStep2Fragment);

    void inject(ResetPasswordStep1Fragment resetPasswordStep1Fragment);

    void inject(ResetPasswordStep2Fragment resetPasswordStep2Fragment);
}
