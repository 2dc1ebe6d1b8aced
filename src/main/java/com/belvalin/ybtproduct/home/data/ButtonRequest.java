/*
 * Serializable holder for a list of MainEntryModel buttons; it adds no checks, so a null or empty
 * list passes through unchanged.
 */
package com.belvalin.ybtproduct.home.data;

import java.io.Serializable;
import java.util.List;

public class ButtonRequest implements Serializable {

	private static final long serialVersionUID = -9169820794168709218L;
	private List<MainEntryModel> buttons;

	public List<MainEntryModel> getButtons() {
		return buttons;
	}

	public void setButtons(List<MainEntryModel> buttons) {
		this.buttons = buttons;
	}

}
