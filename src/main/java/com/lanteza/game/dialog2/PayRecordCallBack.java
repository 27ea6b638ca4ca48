/*
 * Handles each page result for PayRecordDialog and uses the refresh layout's state to tell the two
 * cases apart: while REFRESHING it treats the result as a new first page, otherwise as a
 * load-more. On code 1 it advances the owner's pageIndex, turns off load-more once the held count
 * reaches the response total, appends the page and finishes with SUCCEED. On any other code it
 * finishes with FAIL, and a refresh also shows data as hint text.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.adapter.PayRecordAdapter;
import com.lanteza.game.bean.PayRecord;
import com.lanteza.game.bean.response.PayRecordResponse;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.widget.refresh.PullToRefreshLayout;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

class PayRecordCallBack implements ActionCallBack {
    final PayRecordDialog owner;

    PayRecordCallBack(PayRecordDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object data) {
        // REFRESHING is treated as the refresh case. Old records are cleared so the first page
        // replaces them instead of being appended.
        if (this.owner.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
            // The clear happens before the result code is checked, so a failed refresh also leaves
            // the list empty.
            this.owner.records.clear();
            ((PayRecordAdapter) this.owner.recordList.getAdapter()).notifyDataSetChanged();
        }
        if (resultCode == 1) {
            // pageIndex moves on only after a success, so a failed load-more asks for the same
            // page next time.
            this.owner.pageIndex++;
            PayRecordResponse recordResponse = (PayRecordResponse) data;
            // The total arrives as a string and is parsed here, so a non-numeric total throws
            // NumberFormatException. The count compared is the one held before this page is
            // appended.
            if (this.owner.records.size() >= Integer.parseInt(recordResponse.getTotal())) {
                this.owner.hasMore = false;
                this.owner.recordList.setCanLoadMore(false);
            }
            ArrayList<PayRecord> pageRecords = recordResponse.getData();
            // A null or empty page adds nothing and skips the adapter update, but the pull still
            // finishes with SUCCEED.
            if (pageRecords != null && pageRecords.size() > 0) {
                this.owner.records.addAll(pageRecords);
                ((PayRecordAdapter) this.owner.recordList.getAdapter()).notifyDataSetChanged();
            }
            if (this.owner.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                this.owner.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                this.owner.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
            }
        } else if (this.owner.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
            // On a failed refresh, data must be a String, since it is cast here for the hint.
            this.owner.refreshLayout.refreshFinishWithHint(PullToRefreshLayout.FAIL, (String) data);
        } else {
            this.owner.refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
        }
    }
}
