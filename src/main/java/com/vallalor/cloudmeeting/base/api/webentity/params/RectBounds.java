/*
 * Mutable holder for the four int edges of a rectangle, built either empty or with all four edges
 * given in left, top, right, bottom order.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

public class RectBounds {

    private int left;
    
    private int top;
    
    private int right;
    
    private int bottom;
    
    /**
     * Every edge stays 0 until its setter is called.
     */
    public RectBounds(){}
    
    public RectBounds(int left,int top,int right,int bottom){
    	this.left = left;
    	this.top = top;
    	this.right = right;
    	this.bottom = bottom;
    }

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}
}
