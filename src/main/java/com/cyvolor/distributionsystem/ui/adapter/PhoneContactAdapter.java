/*
 * Lists phone contacts alphabetically with index letters, in a layout supplied by
 * getItemLayoutRes. The base adapter groups items by sort letter. getOtherChars adds extra index
 * entries and getPinyinComparator decides the order. Each row shows the contact's name, phone and
 * avatar, falling back to a default icon.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseWithIndexAdapter;
import com.cyvolor.distributionsystem.bean.ContactBean;
import com.cyvolor.distributionsystem.constant.SortLetterInterf;

import java.util.ArrayList;
import java.util.Comparator;

public class PhoneContactAdapter extends BaseWithIndexAdapter<ContactBean> {

    public PhoneContactAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public String[] getOtherChars() {
        // The two extra index entries besides the alphabet, used to group sort letters outside A
        // to Z.
        return new String[]{"工","#"};
    }

    @Override
    protected void convertItemContent(BaseViewHolder helper, ContactBean item) {
        helper.setText(R.id.tv_contact_person_name,item.getContactPerson());
        helper.setText(R.id.tv_contact_person_phone,item.getContactPhone());
        // A recycled row would otherwise keep another contact's picture, so the default icon is
        // set explicitly.
        if (item.getBitmap() != null) {
            helper.setImageBitmap(R.id.tv_icon_avatar, item.getBitmap());
        }else{
            helper.setImageResource(R.id.tv_icon_avatar, R.drawable.user_default_icon);
        }
    }

    @NonNull
    @Override
    public <T extends SortLetterInterf> Comparator<T> getPinyinComparator() {
        // Resulting order: "工" first, then "#", then empty letters, then everything else compared
        // without case. For example "b", "#", "工" and "A" sort as "工", "#", "A", "b".
        return new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                String str1 = o1.getSortLetter();
                String str2 = o2.getSortLetter();
                // Empty or null letters are settled here, before toUpperCase could throw on null.
                // An empty letter sorts after 工 and # and ahead of every other letter.
                if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
                    if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
                        return 0;
                    } else if ("#".equals(str2) || "工".equals(str2)) {
                        return 1;
                    } else if ("#".equals(str1) || "工".equals(str1)) {
                        return -1;
                    } else {
                        return TextUtils.isEmpty(str1) ? -1 : 1;
                    }
                }
                // "工" is placed ahead of everything explicitly, because comparing its char code
                // against ASCII letters would put it last.
                if ("工".equals(str2)) {
                    return "工".equals(str1) ? 0 : 1;
                } else if ("工".equals(str1)) {
                    return -1;
                } else {
                    // Both letters are uppercased so "a" and "A" compare equal; "#" sorts before
                    // letters because its code is lower.
                    return str1.toUpperCase().compareTo(str2.toUpperCase());
                }
            }
        };
    }

    @Override
    protected int  getItemLayoutRes() {
        return R.layout.item_phone_contact;
    }
}
