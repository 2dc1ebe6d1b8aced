// Stand-in for the QQ Connect SDK (com.tencent.tauth): the result listener of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();
}
