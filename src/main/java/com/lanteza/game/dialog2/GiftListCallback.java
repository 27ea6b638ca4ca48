package com.lanteza.game.dialog2;

import com.lanteza.game.adapter.GiftAdapter;
import com.lanteza.game.bean.GameGift;
import com.lanteza.game.bean.GameGiftList;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.widget.refresh.PullToRefreshLayout;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * Handles one gift-list page response. A result of 1 carries a GameGiftList; any other result
 * carries a String message.
 */
class GiftListCallback implements ActionCallBack {
    final GiftDialog dialog;

    GiftListCallback(GiftDialog giftdialog)
    {
        dialog = giftdialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object data)
    {
        // REFRESHING is the pull-to-refresh state. Clearing here, before the result is checked, makes
        // a refresh replace the list instead of appending, and a failed refresh also leaves
        // giftList empty, which the list view is told of at once.
        if(dialog.refreshLayout.getState() == PullToRefreshLayout.REFRESHING)
        {
            dialog.giftList.clear();
            ((GiftAdapter)dialog.giftListView.getAdapter()).notifyDataSetChanged();
        }
        if(resultCode == 1)
        {
            // Incremented before the max-page check. With max_page 3, the third successful
            // response gives page 4 and turns load-more off.
            dialog.page++;
            GameGiftList gamegiftlist = (GameGiftList)data;
            dialog.bagSumText.setText((new StringBuilder()).append("\u5171").append(gamegiftlist.getTotal()).append("\u6B3E\u793C\u5305").toString());
            dialog.gameLogImage.setImageDrawable(ReflectResource.getInstance(dialog.mContext).getDrawable("lanteza_ic_logo_gift"));
            dialog.mImageLoader.loadImage(gamegiftlist.getGame_log(), dialog.gameLogImage, true);
            if(dialog.page > gamegiftlist.getMax_page())
            {
                dialog.hasMore = false;
                dialog.giftListView.setCanLoadMore(false);
            }
            ArrayList<GameGift> gifts = gamegiftlist.getData();
            // A null or empty page adds nothing, and the adapter is not notified.
            if(gifts != null && gifts.size() > 0)
            {
                dialog.giftList.addAll(gifts);
                ((GiftAdapter)dialog.giftListView.getAdapter()).notifyDataSetChanged();
            }
            // The finish call must match the gesture that started the request, so REFRESHING ends a
            // refresh and anything else ends a load-more.
            if(dialog.refreshLayout.getState() == PullToRefreshLayout.REFRESHING)
                dialog.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            else
                dialog.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
        } else
        {
            if(dialog.refreshLayout.getState() == PullToRefreshLayout.REFRESHING)
            {
                dialog.refreshLayout.refreshFinishWithHint(PullToRefreshLayout.FAIL, (String)data);
            } else
            {
                dialog.refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }
}
