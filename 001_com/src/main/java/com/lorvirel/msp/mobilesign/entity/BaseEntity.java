package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;

/**
 * Common base of the mobile-sign entities. They travel as Intent extras and inside Serializable
 * DTOs, so the base is Serializable; it holds no fields, so Gson output of a subclass carries
 * only the subclass's own fields.
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
