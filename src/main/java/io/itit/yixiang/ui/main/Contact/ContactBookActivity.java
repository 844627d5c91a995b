/*
 * Shows the phone's contacts, SIM entries first and then phonebook numbers, in a RecyclerView once
 * contacts permissions are held. The empty view is visible from the start and is swapped for the
 * list only if at least one entry with a non-empty number is read. Loading runs on the calling
 * thread. The indicator is hidden one second after loading ends.
 */
package io.itit.yixiang.ui.main.Contact;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.ContactBookAdapter;
import io.itit.yixiang.domain.blank.PhoneContact;
import io.itit.yixiang.ui.base.BaseSupportActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ContactBookActivity extends BaseSupportActivity {

    @BindView(io.itit.yixiang.R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private ContactBookAdapter mAdapter;
    private List<PhoneContact> contactList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_book;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("通讯录");
        tv_empty.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.GONE);
        initLeftListener();
        initPermission();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Loading contacts requires both of these to be held.
     */
    private static final String[] CONTACT_PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    /**
     * Returns true only when the permissions are already held. Otherwise it requests them with
     * code 10086, and onRequestPermissionsResult loads contacts on a grant and leaves the empty
     * view on a denial.
     */
    private boolean initPermission() {
        if (EasyPermissions.hasPermissions(this, CONTACT_PERMISSIONS)) {
            getPhoneContacts();
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "请允许获取通讯录权限", 10086, CONTACT_PERMISSIONS);
            return false;
        }
    }

    private void getPhoneContacts() {
        showOrHide(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // A fresh list and adapter are made on every call, so reloading after a permission grant
        // rebuilds rather than appends. getSIMContacts adds to contactList, so it must run after
        // this assignment.
        contactList = new ArrayList<>();
        mAdapter = new ContactBookAdapter(this, contactList);
        mRecycler.setAdapter(mAdapter);
        //得到SIM卡联系人信息
        getSIMContacts(this);
        //得到ContentResolver对象
        ContentResolver resolver = this.getContentResolver();
        //取得电话本中联系人号码的光标
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"display_name", "data1"}, null, null, null);
        // A null cursor means the provider returned nothing, so only SIM entries remain. The
        // projection puts the name at column 0 and the number at column 1, matching the getString
        // indexes.
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                PhoneContact contact = new PhoneContact();
                contact.phone = phoneCursor.getString(1);
                // Rows without a number are skipped before the name is read.
                if(TextUtils.isEmpty(contact.phone))continue;
                contact.name = phoneCursor.getString(0);
                contactList.add(contact);
            }
            phoneCursor.close();
        }
        // The empty view and the list are kept mutually visible: exactly one shows.
        if (contactList.isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
        // Items were added after setAdapter, so the adapter must be told to refresh.
        mAdapter.notifyDataSetChanged();
        // The indicator stays up for one second after loading finishes instead of hiding
        // immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrHide(false);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Reads SIM contacts through the same two-column projection and appends non-empty numbers to
     * contactList. The list must already exist.
     */
    private void getSIMContacts(Context mContext) {
        ContentResolver resolver = mContext.getContentResolver();
        // 获取Sims卡联系人
        Uri uri = Uri.parse("content://icc/adn");
        Cursor phoneCursor = resolver.query(uri, new String[]{"display_name", "data1"}, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                // 得到手机号码
                PhoneContact contact = new PhoneContact();
                contact.phone = phoneCursor.getString(1);
                if(TextUtils.isEmpty(contact.phone))continue;
                contact.name = phoneCursor.getString(0);
                contactList.add(contact);

            }

            phoneCursor.close();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loading reruns only when both permissions are now held. It checks the permissions
        // directly rather than reading requestCode or grantResults.
        if (EasyPermissions.hasPermissions(this, CONTACT_PERMISSIONS)) {
            getPhoneContacts();
        }
    }
}
