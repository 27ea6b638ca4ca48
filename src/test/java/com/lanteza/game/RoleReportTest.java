package com.lanteza.game;

import static org.junit.Assert.assertEquals;

import com.lanteza.game.main.WLGame;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** submitUserGameRole sends one platform and one channel request with the game's values. */
public class RoleReportTest extends SdkTestBase {

    @Test
    public void roleReportReachesPlatformAndChannel() {
        registerAndLogin("player01", "secret01");
        WLGame.submitUserGameRole(activity, "1", "r1", "勇者", "12", "s1", "一区");
        idle(2500);
        // WLGame passes (user, role id, role name, level, server name) to RoleInfoLoader's
        // (serverId, roleName, roleLevel, uid, extra) ...
        List<Map<String, String>> platform = server.requests("user/Api/insetGameinfo");
        assertEquals(1, platform.size());
        assertEquals("player01|r1|勇者|12|一区", fields(platform.get(0), "serverId", "roleName", "roleLevel", "userId", "extra"));
        // ... and (user, server name, role name, level, server id) to RoleSubmitController's
        // (serverName, serverId, roleName, playerId, extra)
        List<Map<String, String>> channel = server.requests("channel/api/getRole");
        assertEquals(1, channel.size());
        assertEquals("player01|一区|勇者|12|s1", fields(channel.get(0), "serverName", "serverId", "roleName", "playerId", "params"));
    }

    private static String fields(Map<String, String> request, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) sb.append(sb.length() == 0 ? "" : "|").append(request.get(n));
        return sb.toString();
    }
}
