package com.galridex.gameengine;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the dialog ad on the UI thread: the install button opens the link through
 * DialogAdsClickListener, the cancel button only closes the dialog.
 */
class DialogAdsRunnable
    implements Runnable
{

    private final String desc;

    private final String title;

    private final String installBtnText;

    private final String cancelBtnText;

    private final String link;

    DialogAdsRunnable(String desc, String title, String installBtnText, String cancelBtnText, String link)
    {
       this.desc = desc;
       this.title = title;
       this.installBtnText = installBtnText;
       this.cancelBtnText = cancelBtnText;
       this.link = link;
    }

    public void run(){
        // CommonFunction.myContext must be an Activity, or the cast fails. Every run builds and
        // shows a new dialog.
        new AlertDialog.Builder((Activity) CommonFunction.myContext)
            .setTitle(this.title)
            .setMessage(this.desc)
            .setPositiveButton(this.installBtnText, new DialogAdsClickListener(this, this.link))
            .setNegativeButton(this.cancelBtnText, null)
            .show();
    }

}
