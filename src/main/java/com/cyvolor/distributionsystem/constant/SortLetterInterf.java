/*
 * Base for items ordered by a sort key. getSortLetter returns either the shown name unchanged or
 * the pinyin of its first non-blank character, depending on type. When no shown name is set, the
 * subclass's getSortName is used.
 */
package com.cyvolor.distributionsystem.constant;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

public abstract class SortLetterInterf {

    //排序类型：字母
    public final static int TYPE_LETTER = 0x00;

    //排序类型：内容
    public final static int TYPE_CONTENT = TYPE_LETTER + 1;


    private String showName;
    /**
     * Defaults to content mode, so the pinyin conversion applies unless TYPE_LETTER is set.
     */
    private int type = TYPE_CONTENT;

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    public abstract String getSortName();

    public String getSortLetter() {
        if (TextUtils.isEmpty(showName)) {
            // Stores the subclass sort name into showName, so later calls skip getSortName.
            showName = getSortName();
        }
        if (TextUtils.isEmpty(showName)) {
            return "";
        }

        if(type == TYPE_LETTER){
            return showName;
        }else {
            String trimmed = showName.trim();
            // Trimming first means leading spaces are skipped, and an all-space name gives an
            // empty key.
            return trimmed.isEmpty() ? "" : Pinyin.toPinyin(trimmed.charAt(0));
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
