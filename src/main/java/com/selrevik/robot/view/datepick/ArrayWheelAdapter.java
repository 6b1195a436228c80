/*
 * Serves an array's elements to a WheelView as strings through toString, with the count equal to
 * the array length. getItem returns null outside the array bounds, which the wheel draws as a
 * blank row. The one-argument constructor passes -1 as maximum length, so the wheel measures its
 * width from the visible items instead.
 */
package com.selrevik.robot.view.datepick;

/**
 * The simple Array wheel adapter
 * 
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    
	// items
    private T items[];
    // length
    private int maxLength;
    
    /** Constructor 
     * @param items the items
     * @param maxLength the max items length
     */
    public ArrayWheelAdapter(T items[], int maxLength) {
        this.items = items;
        this.maxLength = maxLength;
    }
    
    /**
     * Contructor
     * @param items the items
     */
    public ArrayWheelAdapter(T items[]) {
        this(items, -1);
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
    
    @Override
    public int getMaximumLength() {
        return maxLength;
    }
    
    public static final int NO_SELECTION = -1;
}
