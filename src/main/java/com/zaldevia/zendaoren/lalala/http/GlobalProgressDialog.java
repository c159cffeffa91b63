package com.zaldevia.zendaoren.lalala.http;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog showing a progress spinner while a page loads.
 */
public class GlobalProgressDialog extends Dialog {

    public GlobalProgressDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setContentView(new ProgressBar(context));
    }
}
