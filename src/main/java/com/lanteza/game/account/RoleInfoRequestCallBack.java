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
    final String userId;
    final String extraInfo;

    RoleInfoRequestCallBack(RoleInfoLoader owner, String str, String str2, String str3, String str4, String str5) {
        this.owner = owner;
        this.serverId = str;
        this.roleName = str2;
        this.roleLevel = str3;
        this.userId = str4;
        this.extraInfo = str5;
        // never executes; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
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
            ResultWrapper realNameResponse = (ResultWrapper) response;
            if (realNameResponse == null || !realNameResponse.getState().equals("1")) {
                if (this.owner.callBack != null) {
                    this.owner.callBack.onActionResult(2, null);
                }
            } else if (this.owner.callBack != null) {
                this.owner.callBack.onActionResult(1, realNameResponse);
            }
        } else if (this.owner.callBack != null) {
            this.owner.callBack.onActionResult(2, null);
        }
    }
}
