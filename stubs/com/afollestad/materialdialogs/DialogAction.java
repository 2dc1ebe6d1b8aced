// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs): the button of a dialog.
// The served AAR is built on the old support library and a progress-bar library no registry here serves.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
