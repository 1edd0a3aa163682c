/*
 * Immutable purchase request given to doThirdPay. In the tests its money, role and extra string
 * reach the SDK's order: 6, r1, hero and gems are logged as doPay 6 o1 r1 hero s1 gems.
 */
package com.obmebex.sdkall.entity;

public class QYPayInfo {

	private int money;
	private String roleId;
	private String roleName;
	private String exStr;

	public QYPayInfo(int money, String roleId, String roleName, String exStr) {
		this.money = money;
		this.roleId = roleId;
		this.roleName = roleName;
		this.exStr = exStr;
	}

	public int getMoney() {
		return money;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getExStr() {
		return exStr;
	}
}
