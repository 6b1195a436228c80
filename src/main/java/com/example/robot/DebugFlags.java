/*
 * Compile-time debug switch; because it is a false constant, any code guarded by it is compiled
 * out.
 */
package com.example.robot;

public final class DebugFlags {
	public static final boolean DEBUG = false;
}
