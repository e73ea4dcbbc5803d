/*
 * Base activity without a presenter. onCreate sets the layout from getLayout, binds views with
 * ButterKnife, then calls the onViewCreated hook and initEventAndData in that order. The back key
 * and the toolbar's navigation arrow both go to onBackPressedSupport, which subclasses override to
 * change back behaviour, and onDestroy releases the view bindings.
 */
package com.zalleto.recorder.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 无 MVP 的 Activity 基类
 */
public abstract class SimpleActivity extends AppCompatActivity {

    protected Activity mContext;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        onViewCreated();
        initEventAndData();
    }

    /**
     * 设置标题栏：标题、返回键（点击同返回键）
     */
    protected void setToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    /**
     * 视图绑定之后、initEventAndData 之前调用（BaseActivity 在这里注入并绑定 Presenter）
     */
    protected void onViewCreated() {
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * 返回键处理，子类可重写
     */
    public void onBackPressedSupport() {
        // Calls AppCompatActivity's onBackPressed directly; calling this class's own onBackPressed
        // would loop back into onBackPressedSupport.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
