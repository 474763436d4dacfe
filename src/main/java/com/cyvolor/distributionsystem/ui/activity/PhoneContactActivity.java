/*
 * Shows a customer's contacts in a list, fetched from getProjectContacts for the "customer_id"
 * passed in the intent, and returns the tapped contact's name and phone to the caller. A search
 * box filters by name or phone, and a side bar jumps to an entry whose contact person equals the
 * chosen index. Three lists cooperate: mContactList is the source for searching, mList is the full
 * list shown when the query is empty, and searchList holds the current filter result. onCreate
 * must bind views before initView and initListener use them.
 */
package com.cyvolor.distributionsystem.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.ContactBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.PhoneContactAdapter;
import com.cyvolor.distributionsystem.ui.view.WaveSideBar;
import com.cyvolor.distributionsystem.ui.view.dialog.RxLoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneContactActivity extends BaseActivity {

    @BindView(R.id.et_contact_search)
    EditText mEtSearch;
    @BindView(R.id.rv_contact_recycler)
    RecyclerView mRvRecycler;
    @BindView(R.id.side_bar)
    WaveSideBar mSideBar;
    private PhoneContactAdapter mAdapter;
    /**
     * Reused for every query: cleared and refilled on each text change, then handed to the
     * adapter.
     */
    private List<ContactBean> searchList = new ArrayList<>();
    /**
     * Full list shown when the search box is empty; filled only by a successful load.
     */
    private ArrayList<ContactBean> mList = new ArrayList<>();
    /**
     * Source searched on every keystroke; it holds everything loaded, so repeated loads would
     * append duplicates.
     */
    private List<ContactBean> mContactList = new ArrayList<>();
    private RxLoadingDialog mLoadingDialog = new RxLoadingDialog();
    /**
     * -1 when the intent carries no "customer_id"; loadContactData then fetches nothing and the
     * list stays empty.
     */
    private long mCustomerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contact);
        ButterKnife.bind(this);

        mCustomerId = getIntent().getLongExtra("customer_id", -1L);

        initView();
        initListener();
        loadContactData();
    }

    @Override
    protected String getToolbarTitle() {
        return "联系人";
    }

    private void initView() {
        mAdapter = new PhoneContactAdapter();
        mRvRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRvRecycler.setAdapter(mAdapter);
        // Side bar entries are the adapter's other characters first, followed by the letters from
        // R.array.letter_list, in that order.
        String[] others = mAdapter.getOtherChars();
        String[] letters = getResources().getStringArray(R.array.letter_list);
        List<String> items = new ArrayList<>();
        items.addAll(Arrays.asList(others));
        items.addAll(Arrays.asList(letters));
        mSideBar.setIndexItems(items.toArray(new String[items.size()]));
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContactBean contactBean = mAdapter.getData().get(position);
                // Entries of type 0 are not selectable; the tap is ignored and the screen stays
                // open.
                if (contactBean.getType() == 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("CONTACT_PERSON_NAME", contactBean.getContactPerson());
                intent.putExtra("CONTACT_PERSON_PHONE", contactBean.getContactPhone());
                // The caller reads the result under code 1057 with the two extras
                // "CONTACT_PERSON_NAME" and "CONTACT_PERSON_PHONE".
                setResult(1057, intent);
                finish();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query restores the full list.
                if (s.toString().equals("")) {
                    mAdapter.setNewData(mList);
                    return;
                }
                // Matching uses case-sensitive String.contains, first on the name, then on the
                // phone, so each contact is added at most once. For example, the query "138"
                // matches a contact whose name lacks it but whose phone is "13812345678".
                searchList.clear();
                for (int i = 0; i < mContactList.size(); i++) {
                    String name = mContactList.get(i).getContactPerson();
                    String phone = mContactList.get(i).getContactPhone();
                    // A null name or phone is treated as empty, so it never matches a non-empty
                    // query and cannot throw.
                    if (name == null) {
                        name = "";
                    }
                    if (phone == null) {
                        phone = "";
                    }
                    if (name.contains(s.toString())) {
                        searchList.add(mContactList.get(i));
                    } else if (phone.contains(s.toString())) {
                        searchList.add(mContactList.get(i));
                    }
                }
                if (null != searchList) {
                    mAdapter.setNewData(searchList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Compares the index with each whole contact-person string, not its first
                // character; the loop does not stop at a match, so the last equal entry decides
                // the scroll position.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (index.equals(mAdapter.getData().get(i).getContactPerson())) {
                        ((LinearLayoutManager) mRvRecycler.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    }
                }
            }
        });
    }

    private void loadContactData() {
        if (mCustomerId != -1) {
            getProjectContacts();
        }
    }

    private void getProjectContacts() {
        // The token comes from the activity's mApplication and the id from the intent; the result
        // is bound to this activity's lifecycle.
        RetrofitClient.getProjectManager().getProjectContacts(mApplication.getToken(), mCustomerId)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<ContactBean>>(this, true) {

                    @Override
                    protected void onSuccess(List<ContactBean> list) {
                        // mContactList keeps every loaded contact for searching, while mList is
                        // what the adapter shows when no query is active.
                        mContactList.addAll(list);
                        if (list.size() != 0) {
                            mList.addAll(list);
                        }
                        mAdapter.setNewData(mList);
                    }

                    @Override
                    protected void onFiles(Object a) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Creates a fresh binding and unbinds it at once, which sets the three bound view fields
        // to null.
        ButterKnife.bind(this).unbind();
    }
}
