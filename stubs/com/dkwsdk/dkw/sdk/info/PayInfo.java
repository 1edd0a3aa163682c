package com.dkwsdk.dkw.sdk.info;

/** Stand-in for the channel SDK's order. */
public class PayInfo {

	private int amount;
	private String order;
	private String roleId;
	private String roleName;
	private String serverId;
	private String decStr;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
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

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getDecStr() {
		return decStr;
	}

	public void setDecStr(String decStr) {
		this.decStr = decStr;
	}
}
