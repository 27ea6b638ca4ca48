/*
 * Performs one role-info submission. The background step sends the values captured at
 * construction. onResponse reports 1 with the ResultWrapper to the loader's callback when
 * errorCode is 1 and the reply's state is "1", and reports 2 with null in every other case. No
 * dialog, toast or global login callback is involved.
 */
package com.lanteza.game.account;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 角色信息请求回调
 *
 */

class RoleInfoRequestCallBack implements RequestCallBack {
    final RoleInfoLoader owner;
    final String serverId;
    final String roleName;
    final String roleLevel;
    /**
     * Comes from the uid argument of RoleInfoLoader.submitRoleInfo.
     */
    final String userId;
    final String extraInfo;

    RoleInfoRequestCallBack(RoleInfoLoader owner, String serverId, String roleName, String roleLevel, String userId, String extraInfo) {
        this.owner = owner;
        this.serverId = serverId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.userId = userId;
        this.extraInfo = extraInfo;
        // never executes; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            // Any exception from the request is rethrown as a ResultException with a fixed failure
            // message.
            return ApiClient.submitRoleInfo(ResultWrapper.class, this.serverId, this.roleName, this.roleLevel, this.userId, this.extraInfo);
        } catch (Exception e) {
            throw new ResultException("提交角色信息失败！");
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int errorCode, String errorMessage, Object response) {
        if (1 == errorCode) {
            ResultWrapper wrapper = (ResultWrapper) response;
            // A null reply fails the same way as a state other than "1".
            if (wrapper == null || !wrapper.getState().equals("1")) {
                if (this.owner.callBack != null) {
                    this.owner.callBack.onActionResult(2, null);
                }
            } else if (this.owner.callBack != null) {
                this.owner.callBack.onActionResult(1, wrapper);
            }
        } else if (this.owner.callBack != null) {
            this.owner.callBack.onActionResult(2, null);
        }
    }
}
