/*
 * Deletes one saved account: it removes the account from UserInfoDao storage by account name and
 * closes the DAO. It then drops the entry from the adapter's list and refreshes. Storage is
 * updated first, because the account name is read from the list entry that remove discards.
 */
package com.lanteza.game.adapter;

import android.view.View;

import com.lanteza.game.storage.UserInfoDao;
import com.rennotia.fixpatch.AntilazyLoad;

class UserDeleteListener implements View.OnClickListener {
    final UserAdapter adapter;
    final int position;

    UserDeleteListener(final UserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }


    @Override
    public void onClick(View view) {
        UserInfoDao db = new UserInfoDao(adapter.mContext);
        db.deleteUser(adapter.list.get(position).getAccount());
        db.close();
        // remove(int) shifts later entries down by one. notifyDataSetChanged then rebinds the
        // rows, giving each a listener with its new position.
        adapter.list.remove(position);
        adapter.notifyDataSetChanged();
    }
}
