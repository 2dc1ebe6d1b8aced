package com.pelronor;

public interface WinCloseListener {
    void onWinClose(String name, String winParams);
}
