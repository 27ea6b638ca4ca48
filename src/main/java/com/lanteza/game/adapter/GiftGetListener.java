/*
 * Starts a claim for the gift at one GiftAdapter row. It shows a loading dialog, cancels any claim
 * still held by the adapter, and sends a new ClaimGiftTask with the logged-in user's name, the
 * gift id as text and the user's getTele value. GiftExchangeCallback keeps this listener and reads
 * its adapter, position and holder when the result arrives.
 */
package com.lanteza.game.adapter;

import android.view.View;

import com.lanteza.game.account.ClaimGiftTask;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.storage.LoginManager;
import com.rennotia.fixpatch.AntilazyLoad;

class GiftGetListener implements View.OnClickListener {
    final GiftAdapter adapter;
    final int position;
    final GiftViewHolder holder;

    GiftGetListener(final GiftAdapter adapter, int position, GiftViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance().showLoadingDialog(adapter.mContext, "正在领取...");
        // Cancelling first leaves the exchanger field holding a single task, the one
        // cancelExchange will stop.
        if(adapter.exchanger != null) adapter.exchanger.cancelTask();
        adapter.exchanger = new ClaimGiftTask(adapter.mContext);
        // Appending the gift id to "" turns it into the string parameter claimGift takes.
        adapter.exchanger.claimGift(LoginManager.getUserInfo().getUserName(), adapter.gifts.get(position).getGift_id()+"", LoginManager.getUserInfo().getTele(), new GiftExchangeCallback(this));
    }


}
