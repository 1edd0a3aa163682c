/*
 * Immutable role snapshot passed to sdkRoleInfo. In the tests the int infoType chooses the event:
 * 0 becomes createRole, 3 becomes levelUp and 2 becomes setRole. The serverId from the latest call
 * is the one a later payment carries, so roleInfo(1) followed by pay logs server s1.
 */
package com.obmebex.sdkall.entity;

public class RoleInfos {

	private int infoType;
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String serverId;
	private String serverName;

	public RoleInfos(int infoType, String roleId, String roleLevel, String roleName, String serverId,
			String serverName) {
		this.infoType = infoType;
		this.roleId = roleId;
		this.roleLevel = roleLevel;
		this.roleName = roleName;
		this.serverId = serverId;
		this.serverName = serverName;
	}

	public int getInfoType() {
		return infoType;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}
}
