/*
 * Abstract base whose subclasses each supply one no-argument action with no result.
 */
package com.belvalin.ybtproduct.home.data;

public abstract class EntryAgent {

	public abstract void execute();

}
