/*
 * Adds a single Role string to BaseEntity, and being Serializable lets it pass through Java
 * serialization.
 */
package com.galberex.yikatong.bean;

import com.galberex.yikatong.baseaction.BaseEntity;

import java.io.Serializable;

public class DoctorCheckBean extends BaseEntity implements Serializable {
	private String Role;

	public String getRole() {
		return Role;
	}

	public void setRole(String role) {
		Role = role;
	}

}
