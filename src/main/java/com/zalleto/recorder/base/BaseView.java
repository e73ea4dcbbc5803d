package com.zalleto.recorder.base;

/**
 * View 基类
 */
public interface BaseView {
}
