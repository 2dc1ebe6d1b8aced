package com.belvalin.ybtproduct.base.ui.gridpwdview;

/**
 * What the password grid accepts from the keyboard.
 */
public enum PasswordType {
    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
