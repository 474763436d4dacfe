package com.cyvolor.distributionsystem.bean;

/**
 * TODO<报销登记 对应的数据bean>
 */
public class ExpenseRegisterBean {
}
