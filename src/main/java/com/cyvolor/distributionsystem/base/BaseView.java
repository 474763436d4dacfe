package com.cyvolor.distributionsystem.base;

/**
 * View 基类
 */
public interface BaseView {

}
