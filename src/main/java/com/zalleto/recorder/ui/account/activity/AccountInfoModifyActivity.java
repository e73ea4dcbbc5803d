/*
 * Screen that edits the stored account's nickname, age and sex. initEventAndData fills the form
 * from ConfigManager.getAccounts() and keeps the defaults when that returns null. modifyInfo
 * validates the form, packs it into a map and passes it to mPresenter.modifyAccountInfo. The
 * contract callbacks showLoadings and dismissLoadings switch the modify button between a disabled
 * state with a Wave animation and its normal state, and modifySucceed closes the screen.
 * onBackPressedSupport can turn the toolbar's navigation button into a second way to save.
 */
package com.zalleto.recorder.ui.account.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.style.Wave;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.base.BaseActivity;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.persenter.AccountInfoModifyPresenter;
import com.zalleto.recorder.persenter.contract.AccountInfoModifyContract;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.util.Validation;
import com.zalleto.recorder.widget.ClearAbleEditText;
import com.zalleto.recorder.widget.listener.SingleListener;

import java.util.HashMap;
import java.util.Map;

public class AccountInfoModifyActivity extends BaseActivity<AccountInfoModifyPresenter>
        implements AccountInfoModifyContract.View {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_nicker_tag)
    TextView tvNickerTag;
    @BindView(R.id.edit_nicker)
    ClearAbleEditText editNicker;
    @BindView(R.id.tv_age_tag)
    TextView tvAgeTag;
    @BindView(R.id.edit_age)
    ClearAbleEditText editAge;
    @BindView(R.id.rb_sex_man)
    RadioButton rbSexMan;
    @BindView(R.id.rb_sex_woman)
    RadioButton rbSexWoman;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.btn_modify)
    Button btnModify;
    @BindView(R.id.layout_age)
    LinearLayout layoutAge;
    /**
     * Wave animation attached to the modify button while a request runs. It stays null until the
     * first showLoadings and is kept so dismissLoadings can stop it.
     */
    private Wave mWaveDrawable;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_account_info;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolBar, getString(R.string.account_info_modify));
        editNicker.setHint(R.string.hint_nicker);
        editAge.setHint(R.string.hint_age);
        // Only the ten digits can be typed, so the age text has no sign, decimal point or inner
        // spaces when it reaches parseInt in modifyInfo.
        editAge.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // Man is checked before the stored account is read, so with no stored account the form
        // starts at sex code 1.
        rbSexMan.setChecked(true);

        AccountBean accountBean = ConfigManager.getAccounts();
        if (accountBean != null) {
            editNicker.setText(accountBean.getMonicker());
            editAge.setText(String.valueOf(accountBean.getAge()));
            // A stored age of 0 or less leaves the field empty instead of showing "0". The
            // empty-age check in modifyInfo then blocks saving until a real age is typed.
            if (accountBean.getAge() <= 0) {
                editAge.setText("");
            }

            //性别 1 : 男 ， 0女 ；
            switch (accountBean.getSex()) {
                case 0:
                    rbSexWoman.setChecked(true);
                    break;
                case 1:
                    rbSexMan.setChecked(true);
                    break;
                // Any other stored code, for example 2 or -1, is shown as man.
                default:
                    rbSexMan.setChecked(true);
                    break;
            }
        }
    }

    //获取性别 1 : 男 ， 0女 ；
    private int getSex() {
        // Turns the radio state back into the stored code: man checked gives 1, anything else
        // gives 0.
        return rbSexMan.isChecked() ? 1 : 0;
    }

    @OnClick(R.id.btn_modify)
    void modifyInfo() {
        // The body runs only when SingleListener.singleClick(2000) returns true. This holds for
        // both the button and the toolbar route set in onBackPressedSupport.
        if (SingleListener.singleClick(2000)) {
            // Checks run in order and stop at the first failure, showing one toast: empty
            // nickname, empty age, then a nickname that Validation.isConSpeCharacters flags.
            // Because of trim, a nickname of only spaces counts as empty.
            if (TextUtils.isEmpty(editNicker.getText().toString().trim())) {
                ToastUtil.shortShow(getString(R.string.hint_nicker));
            } else if (TextUtils.isEmpty(editAge.getText().toString().trim())) {
                ToastUtil.shortShow(getString(R.string.hint_age));
            } else if(Validation.isConSpeCharacters(editNicker.getText().toString())) {
                ToastUtil.shortShow(getString(R.string.error_characters));
            } else {
                // The keys monicker, sex, age and adds are the fields handed to
                // mPresenter.modifyAccountInfo. Age is parsed from the trimmed digits, so "25"
                // becomes the Integer 25.
                Map<String, Object> accountInfoMap = new HashMap<>();
                accountInfoMap.put("monicker", editNicker.getText().toString());
                accountInfoMap.put("sex", getSex());
                accountInfoMap.put("age", Integer.parseInt(editAge.getText().toString().trim()));
                accountInfoMap.put("adds", "null");
                mPresenter.modifyAccountInfo(accountInfoMap);
            }

        }
    }

    @Override
    public void showLoadings(Drawable style, int tips) {
        // Disabling the button blocks further taps while loading. tips is a string resource id
        // used as the button text.
        btnModify.setEnabled(false);
        btnModify.setText(tips);
        mWaveDrawable = new Wave();
        // setCompoundDrawables draws with the drawable's own bounds, so a 100 by 100 box is set
        // before the Wave is attached on the right side.
        mWaveDrawable.setBounds(0, 0, 100, 100);
        mWaveDrawable.setColor(getResources().getColor(R.color.colorAccent));
        btnModify.setCompoundDrawables(null, null, mWaveDrawable, null);
        mWaveDrawable.start();
    }

    @Override
    public void dismissLoadings(int tips) {
        btnModify.setEnabled(true);
        btnModify.setText(tips);
        btnModify.setCompoundDrawables(null, null, null, null);
        // The null guard covers a dismissLoadings that comes before any showLoadings.
        if (mWaveDrawable != null) {
            mWaveDrawable.stop();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // With no nickname or a zero age, back does not leave. It only points toolbar navigation
        // at modifyInfo, so leaving goes through a save. With no stored account back leaves.
        if (ConfigManager.getAccounts() != null && (TextUtils.isEmpty(ConfigManager.getAccounts().getMonicker()) || (ConfigManager.getAccounts().getAge() == 0))) {
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyInfo();
                }
            });
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void modifySucceed() {
        // On success the screen closes and returns to whatever started it.
        finish();
    }
}
