/*
 * A single-method contract through which an implementing object returns one string of its own.
 */
package com.cyvolor.distributionsystem.constant;

public interface IGetItemString {
    String getString();
}
