/*
 * Base list adapter that mixes letter header rows with content rows and picks each row's layout
 * from the item's type. getSortList prepares a list for it: it drops items with no sort name,
 * collects the initials in use, appends one header item per initial, then sorts so each header
 * comes before its group. convert fills a header row with its letter and hands content rows to the
 * subclass.
 */
package com.cyvolor.distributionsystem.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.constant.SortLetterInterf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseWithIndexAdapter<T extends SortLetterInterf> extends BaseQuickAdapter<T, BaseViewHolder> {
    public static final int TYPE_LETTER = 0;
    public static final int TYPE_CONTENT = 1;

    /**
     * 排序
     *
     * @param list 传入的数组
     */
    public <T extends SortLetterInterf> void getSortList(List<T> list, Class<T> clazz) {
        // Initials are the upper-cased first character of getSortLetter(); a missing or non-letter
        // initial is grouped under "#".
        Set<String> letterSet = new HashSet<>();
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T bean = iterator.next();
            // Items with an empty sort name are removed from the caller's list in place.
            if (TextUtils.isEmpty(bean.getSortName())) {
                iterator.remove();
                continue;
            }
            String letter = bean.getSortLetter();
            if (!TextUtils.isEmpty(letter) && Character.isLetter(letter.charAt(0))) {
                letterSet.add(String.valueOf(letter.toUpperCase().charAt(0)));
            } else {
                letterSet.add("#");
            }
        }

        // Extra labels from getOtherChars() always get a header, even when no item uses them.
        String[] others = getOtherChars();
        letterSet.addAll(Arrays.asList(others));

        String[] letterArray = MyApplication.mContext.getResources().getStringArray(R.array.letter_list);
        ArrayList<String> letterList = new ArrayList<>();
        letterList.addAll(Arrays.asList(others));
        letterList.addAll(Arrays.asList(letterArray));

        // A header is added only for a label that is both in letterSet and in the others plus
        // letter_list sequence, so "#" gets a header only if one of those lists holds it.
        for (int i = 0, length = letterList.size(); i < length; i++) {
            String letter = letterList.get(i);
            if (letterSet.contains(letter)) {
                addTitle(list, clazz, letter);
            }
        }

        // 根据a-z进行排序
        Collections.sort(list, getPinyinComparator());
    }

    private <T extends SortLetterInterf> void addTitle(List<T> list, Class<T> clazz, String name) {
        try {
            // Each header is a new instance made through clazz's no-argument constructor; any
            // failure here is rethrown as IllegalArgumentException.
            T t = newTclass(clazz);
            t.setShowName(name);
            t.setType(TYPE_LETTER);
            list.add(t);
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public String[] getOtherChars() {
        return new String[]{};
    }

    private static <T> T newTclass(Class<T> clazz) throws InstantiationException, IllegalAccessException {
        return clazz.newInstance();
    }

    @NonNull
    public <T extends SortLetterInterf> Comparator<T> getPinyinComparator() {
        return new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                String sortLetter2 = o2.getSortLetter();
                String sortLetter1 = o1.getSortLetter();
                // Whole sort-letter strings are compared without regard to case. On a tie, a
                // header against a content item gives -1 and the reverse gives 1, so the header
                // sorts first; two headers or two content items give 0.
                int i = sortLetter1.toUpperCase().compareTo(sortLetter2.toUpperCase());
                if (i == 0) {
                    return (o1.getType() == TYPE_LETTER ? -1 : 0) - (o2.getType() == TYPE_LETTER ? -1 : 0);
                } else if (i > 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        };
    }


    public BaseWithIndexAdapter(List<T> data) {
        super(data);
        // The row type is read from each entity's getType(), either TYPE_LETTER or TYPE_CONTENT.
        setMultiTypeDelegate(new MultiTypeDelegate<T>() {
            @Override
            protected int getItemType(T entity) {
                return entity.getType();
            }
        });
        // getItemLayoutRes() is called inside this constructor, before subclass fields are
        // initialised, so it should return a constant.
        getMultiTypeDelegate().registerItemType(TYPE_LETTER, R.layout.item_letter_view).registerItemType(TYPE_CONTENT, getItemLayoutRes());
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item.getType() == TYPE_LETTER) {
            helper.setText(R.id.tv_letter, item.getShowName());
        } else {
            convertItemContent(helper, item);
        }
    }

    protected abstract void convertItemContent(BaseViewHolder helper, T item);

    protected abstract int getItemLayoutRes();

    public void onLoadMoreCompeted(List<T> list) {
        // An empty page ends paging; a non-empty one lets more be loaded.
        if (list.size() == 0) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }
}
