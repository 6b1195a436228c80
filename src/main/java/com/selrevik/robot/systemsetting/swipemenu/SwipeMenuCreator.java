/*
 * Supplies a menu's contents: create receives a SwipeMenu to fill.
 */
package com.selrevik.robot.systemsetting.swipemenu;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
