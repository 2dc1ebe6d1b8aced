/*
 * Declares the whiteboard operations: setup and callback registration, opening and closing a board
 * by id, page and step navigation, drawing properties and tools, undo and redo, clearing,
 * snapshots and view control. Events come back through the CtsiWhiteboardEventHandler passed to
 * setCallback.
 */
package com.vallalor.cloudmeeting.meet.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public interface CtsiWhiteboard {

    // general function
    public void init(Context context);
    public void setCallback(CtsiWhiteboardEventHandler callback);

    public void open(String wbid);
    public void close();

    public FrameLayout getCoursePageView();

    public String getCurrentWhiteboardId();

    public void snapshot(String filename);

    public void enableUIResponse(boolean enable);

    // page
    public void addPage(boolean synchronous);
    /**
     * Page edits take a synchronous flag; removePage also has an overload without it.
     */
    public void insertPage(int index, boolean synchronous);
    public void removePage(int page);
    public void removePage(int page, boolean synchronous);
    public void gotoPage(int page);
    public void nextPage();
    public void prevPage();

    public int getCurrentPageNumber();

    public int getTotalNumberOfPages();

    // step
    public void nextStep();
    public void prevStep();

    /**
     * Only setStamp, addStamp and the float setBackgroundColor return a QResult; the other setters
     * return void, so they report no outcome to the caller.
     */
    public CtsiConstants.QResult setStamp(String stamp);

    // status
    public void enableScaleMove(boolean enable);
    public void enableShowRemoteCursor(boolean enable);
    public void enableCursorPosSync(boolean enable);

    public float getCurrentScaleFactor();
    public float getCurrentMaxScaleFactor();
    public float getCurrentMinScaleFactor();

    // property
    CtsiConstants.QResult setBackgroundColor(float red, float green, float blue, float alpha);
    public void setBackgroundColor(int value);
    public void setForegroundColor(int value);
    public void setFillType(WhiteboardType.WBFillType type);
    public void setFillColor(int value);
    public void setLineWidth(int value);
    public void setFontSize(int value);
    public void setToolType(WhiteboardType.WBToolType type);
    public void setRoleType(WhiteboardType.WBRoleType type);

    public void undo();
    public void redo();

    public void clearContents(boolean clearAll, WhiteboardType.WBClearType type);
    /**
     * Works like clearContents but is limited to the content of the user given by userId.
     */
    public void clearUserContents(long userId, boolean clearAll, WhiteboardType.WBClearType type);

    public List<String> enumerateFiles();

    CtsiConstants.QResult addStamp(WhiteboardType.WBStamp type);
    public void setZOrderMediaOverlay(boolean isOverlay);
    public void setOnTouchListener(View.OnTouchListener listener);
}
