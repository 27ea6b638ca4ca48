/*
 * Handles the last stage of the personal-info chain. It stores the voucher list on the loader's
 * shared info and reports the finished info with code 1, or reports code 2 with null on failure.
 */
package com.lanteza.game.account;

import com.lanteza.game.callback.function.ActionCallBack;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

class VoucherListCallBack implements ActionCallBack {
    VoucherListCallBack(PersonalInfoLoader owner) {
	    this.loader = owner;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onActionResult(int requestStatus, Object result) {
        if (requestStatus == 1) {
            // The result must be an ArrayList or null; null is stored as a null list.
            ArrayList vList = (result == null) ? null
                : (ArrayList) result;

            this.loader.mPersonalInfo.setVoucherList(vList);

            if (this.loader.callBack != null) {
	            this.loader.callBack.onActionResult(1, this.loader.mPersonalInfo);
            }
        } else {
            if (this.loader.callBack != null) {
	            this.loader.callBack.onActionResult(2, null);
            }
        }
    }

    final PersonalInfoLoader loader;
}
