/*
 * Receives the result of a gift claim started by GiftGetListener and always dismisses the loading
 * dialog first. On result 1 it marks the gift claimed in the adapter's list, disables that row's
 * button with the claimed text and background, and opens a dialog showing the gift key taken from
 * the response. Any other result only closes the loading dialog.
 */
package com.lanteza.game.adapter;

import com.lanteza.game.bean.response.GiftKeyResponse;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

class GiftExchangeCallback implements ActionCallBack {
    final GiftGetListener listener;

    GiftExchangeCallback(final GiftGetListener listener) {
        this.listener = listener;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    private void onResult(int result, Object data) {
        DialogManager.getInstance().dismissLoading();
        // Only result 1 counts as success. In that case data must be a GiftKeyResponse, or the
        // cast below throws.
        if (result == 1) {
            // Setting the flag on the list entry keeps the row showing the claimed state when
            // getView binds it again later.
            listener.adapter.gifts.get(listener.position).setHad_get(true);
            listener.holder.getButton.setText("已领取");
            listener.holder.getButton.setEnabled(false);
            listener.holder.getButton.setBackgroundDrawable(ReflectResource.getInstance(listener.adapter.mContext).getDrawable("lanteza_personal_nickname_et"));
            DialogManager.getInstance().showGiftKeyDialog(listener.adapter.mContext, ((GiftKeyResponse) data).getData().getGift_key());
        }
    }


    @Override
    public void onActionResult(int result, Object data) {
        onResult(result, data);
    }


}
