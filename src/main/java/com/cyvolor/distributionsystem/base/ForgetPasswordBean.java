/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.cyvolor.distributionsystem.base;

public class ForgetPasswordBean {
}
