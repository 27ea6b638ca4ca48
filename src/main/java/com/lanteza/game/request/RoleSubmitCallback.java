/*
 * Background work for submitting a role record. doInBackground sends the server name and id, role
 * name, player id and extra to the server as a ResultWrapper request. onResponse reports code 1
 * with the wrapper, or code 2, to the owning RoleSubmitController's callback.
 */
package com.lanteza.game.request;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.net.ApiClient;
import com.rennotia.fixpatch.AntilazyLoad;

class RoleSubmitCallback implements RequestCallBack {
    final RoleSubmitController owner;

    final String serverName;
    final String serverId;
    final String roleName;
    final String playerId;
    final String extra;

    RoleSubmitCallback(RoleSubmitController roleSubmitController, String serverName, String serverId, String roleName, String playerId, String extra) {
        this.owner = roleSubmitController;
        this.serverName = serverName;
        this.serverId = serverId;
        this.roleName = roleName;
        this.playerId = playerId;
        this.extra = extra;
        // never runs; keeps a reference to the patch loader class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    public Object doInBackground()
      throws ResultException
    {
      Object obj = null;
      try
      {
        ResultWrapper response = ApiClient.submitRoleLog(ResultWrapper.class, this.serverName, this.serverId, this.roleName, this.playerId, this.extra);
        obj = response;
      }
      catch (Exception e)
      {
        // Failures of any kind become a ResultException with a fixed message.
        throw new ResultException("提交角色信息失败！");
      }
      return obj;
    }

    public void onPreExecute()
    {
    }

    public void onResponse(int code, String errorMsg, Object object)
    {
      if (code == 1)
      {
        ResultWrapper result = (ResultWrapper)object;
        // Only code 1 with a non-null wrapper in state "1" counts as success; unlike the order and
        // login callbacks, failure sends null rather than errorMsg, so callers get no error text.
        if ((result != null) && (result.getState().equals("1")))
        {
          if (owner.callback != null)
            owner.callback.onActionResult(1, result);
        }
        else if (owner.callback != null)
          owner.callback.onActionResult(2, null);
      }
      else if (owner.callback != null)
      {
        owner.callback.onActionResult(2, null);
      }
    }
}
