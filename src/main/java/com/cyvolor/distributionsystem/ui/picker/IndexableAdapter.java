package com.cyvolor.distributionsystem.ui.picker;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cyvolor.distributionsystem.ui.picker.database.DataObserver;
import com.cyvolor.distributionsystem.ui.picker.database.IndexBarDataObserver;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The data side of an IndexableLayout: entries grouped under the first letter (A-Z, else "#") of
 * their pinyin, a title row before each group. Subclasses make and bind the title and entry rows.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {
    public static final String INDEX_OTHER = "#";

    private final List<DataObserver> mDataObservers = new ArrayList<>();
    private final List<IndexBarDataObserver> mIndexBarObservers = new ArrayList<>();
    private List<T> mItems = new ArrayList<>();
    private final ArrayList<EntityWrapper<T>> mWrappers = new ArrayList<>();
    private final Set<String> mIndexLetters = new LinkedHashSet<>();
    int mCompareMode = IndexableLayout.MODE_FAST;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    /**
     * @param position the row's index in datas, which also holds the title rows (data null)
     */
    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity, int position,
                                                 ArrayList<EntityWrapper<T>> datas);

    /**
     * Shows the entries of shown, grouped and ordered; the side index offers the letters of all.
     * The callback gets the rows at once.
     */
    public void setDatas(List<T> all, List<T> shown, IndexCallback<T> callback) {
        mItems = shown == null ? new ArrayList<T>() : shown;
        mIndexLetters.clear();
        if (all != null) {
            for (T item : sort(all)) {
                mIndexLetters.add(indexOf(item));
            }
        }
        mWrappers.clear();
        String title = null;
        for (T item : sort(mItems)) {
            String letter = indexOf(item);
            if (!letter.equals(title)) {
                title = letter;
                mWrappers.add(new EntityWrapper<T>(letter, null));
            }
            mWrappers.add(new EntityWrapper<>(letter, item));
        }
        for (IndexBarDataObserver observer : mIndexBarObservers) {
            observer.onChanged();
        }
        notifyDataSetChanged();
        if (callback != null) {
            callback.onFinished(mWrappers);
        }
    }

    /** The entries last shown. */
    public List<T> getItems() {
        return mItems;
    }

    /** Redraws the rows, e.g. after entries changed. */
    public void notifyDataSetChanged() {
        for (DataObserver observer : mDataObservers) {
            observer.onChanged();
        }
    }

    /** The letters of the side index, in list order. */
    List<String> getIndexLetters() {
        return new ArrayList<>(mIndexLetters);
    }

    ArrayList<EntityWrapper<T>> getWrappers() {
        return mWrappers;
    }

    void registerDataObserver(DataObserver observer) {
        mDataObservers.add(observer);
    }

    void registerIndexBarDataObserver(IndexBarDataObserver observer) {
        mIndexBarObservers.add(observer);
    }

    /** The group letter: first letter of the pinyin (derived from the name if not given). */
    static String indexOf(IndexableEntity entity) {
        String key = pinyinOf(entity);
        char first = key.isEmpty() ? ' ' : Character.toUpperCase(key.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : INDEX_OTHER;
    }

    private static String pinyinOf(IndexableEntity entity) {
        if (!TextUtils.isEmpty(entity.getFieldPinyin())) {
            return entity.getFieldPinyin().trim();
        }
        String name = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy().trim();
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            pinyin.append(Pinyin.toPinyin(name.charAt(i)));
        }
        return pinyin.toString();
    }

    /**
     * Letters A-Z first, "#" last. MODE_FAST keeps the given order inside a letter, any other
     * mode orders by the whole pinyin.
     */
    private List<T> sort(List<T> items) {
        List<T> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                String la = indexOf(a);
                String lb = indexOf(b);
                if (!la.equals(lb)) {
                    return INDEX_OTHER.equals(la) ? 1 : INDEX_OTHER.equals(lb) ? -1 : la.compareTo(lb);
                }
                return mCompareMode == IndexableLayout.MODE_FAST ? 0
                        : pinyinOf(a).toUpperCase().compareTo(pinyinOf(b).toUpperCase());
            }
        });
        return sorted;
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }
}
