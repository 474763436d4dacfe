/*
 * Declares a class with no fields, no explicit constructors and no methods.
 */
package com.cyvolor.distributionsystem.bean;

public class ModifyCompanyBean {


}
