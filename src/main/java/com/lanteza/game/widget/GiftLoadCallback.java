/*
 * Applies a gift-list load result to a GiftListView. During a refresh it clears the old rows. On
 * result code 1 it appends any returned gifts. It then ends the refresh with SUCCEED or FAIL.
 */
package com.lanteza.game.widget;

import com.lanteza.game.adapter.OwnGiftAdapter;
import com.lanteza.game.bean.UserOwnGift;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.widget.refresh.PullToRefreshLayout;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

class GiftLoadCallback implements ActionCallBack {

    final GiftListView giftView;

    GiftLoadCallback(GiftListView giftListView){
        this.giftView = giftListView;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object obj) {
        // The list is cleared only while refreshing, and before the result code is checked, so a
        // failed refresh leaves the list empty.
        if(giftView.refreshLayout.getState() == PullToRefreshLayout.REFRESHING){
            giftView.gifts.clear();
        }
        if(resultCode == 1){
            // On success, obj is cast to a list of UserOwnGift. A null or empty list adds nothing
            // and the adapter is not notified.
            ArrayList<UserOwnGift> gifts = (ArrayList<UserOwnGift>)obj;
            if(gifts != null && gifts.size() > 0){
                giftView.gifts.addAll(gifts);
                ((OwnGiftAdapter)giftView.listView.getAdapter()).notifyDataSetChanged();
            }
            if(giftView.refreshLayout.getState() == PullToRefreshLayout.REFRESHING){
                giftView.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }            
        }else
        {
            // Any result code other than 1 ends the refresh with FAIL instead of SUCCEED, and adds no rows.
            if(giftView.refreshLayout.getState() == PullToRefreshLayout.REFRESHING){
                giftView.refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            }
        }
    }
}
