/*
 * Opens the dialog ad's stored link outside the app when the button it is attached to is clicked.
 */
package com.galridex.gameengine;

import android.content.DialogInterface;

class DialogAdsClickListener
    implements DialogInterface.OnClickListener
{

    final DialogAdsRunnable owner;

    private final String link;

    DialogAdsClickListener(DialogAdsRunnable owner, String link)
    {
       this.owner = owner;
       this.link = link;
    }
    public void onClick(DialogInterface dialog,int which){
        CommonFunction.openUrl("http://" + this.link, false);
    }

}
