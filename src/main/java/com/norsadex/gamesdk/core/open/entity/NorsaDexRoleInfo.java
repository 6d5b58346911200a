/*
 * Carries the role snapshot that the game passes to sdkReportRoleInfo and can attach to
 * NorsaDexPayInfo. Every field is a String with no checks, so numeric values such as roleLevel,
 * combatNum and roleVip arrive as text, and any field may be null or empty.
 */
package com.norsadex.gamesdk.core.open.entity;

/**
 * What the game reports of its role. event is "1" to "5".
 */
public class NorsaDexRoleInfo {
    /**
     * No range check is made here; whatever is set reaches the report unchanged, including values
     * outside 1 to 5.
     */
    private String event;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String combatNum;
    private String roleVip;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getCombatNum() {
        return combatNum;
    }

    public void setCombatNum(String combatNum) {
        this.combatNum = combatNum;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }
}
