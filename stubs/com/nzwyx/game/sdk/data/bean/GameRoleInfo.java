// Stand-in for the channel's SDK, only what the module calls; the game ships the real one.
package com.nzwyx.game.sdk.data.bean;

/**
 * A role report; uploadType tells which event it is.
 */
public class GameRoleInfo {
    public int uploadType;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String fightingCapacity;
    public String roleVip;
    public long roleCTime;
    public int balance;
    public String reincarnation;
    public String partyName;

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setFightingCapacity(String fightingCapacity) {
        this.fightingCapacity = fightingCapacity;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
