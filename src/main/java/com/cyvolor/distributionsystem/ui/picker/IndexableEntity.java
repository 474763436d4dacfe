package com.cyvolor.distributionsystem.ui.picker;

/**
 * An entry of an IndexableAdapter: the name it is indexed by and, if known, its pinyin.
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    /** The pinyin (or its first letters) of the name; null or empty to derive it from the name. */
    String getFieldPinyin();
}
