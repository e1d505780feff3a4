/*
 * Wraps a nested enum whose only constants are SMALL and LARGE.
 */
package com.alrira.bo;

public class ProgressBarType {

	public enum ProgressBar_Type {
		SMALL, LARGE
	}
}
