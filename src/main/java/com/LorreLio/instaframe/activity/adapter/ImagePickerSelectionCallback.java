package com.LorreLio.instaframe.activity.adapter;

/**
 * Listener for the picker grid. checkSelectionLimit is asked before a new selection; canSelect and
 * canDeselect are called afterwards, and their return values are ignored.
 */
public interface ImagePickerSelectionCallback
{
	/**
	 * Event fired when the selection is changed
	 */
	void onSelectionChanged(boolean enable);
	
	/** 
	 * Event fired when an item is selected
	 */
	boolean canSelect();

	/**
	 * Event fired when an item is deselected
	 */
	boolean canDeselect();
	
	/**
	 * Check whether an item can be selected or not.
	 * @return true if the selection is allowed
	 */
	boolean checkSelectionLimit();

}
