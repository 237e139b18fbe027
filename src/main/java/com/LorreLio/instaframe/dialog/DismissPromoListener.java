/*
 * Closes its PromoDialog on click, which through PromoDialog.dismiss also reports the promo as
 * dismissed and shown.
 */
package com.LorreLio.instaframe.dialog;

import android.view.View;

final class DismissPromoListener implements View.OnClickListener {

    private PromoDialog dialog;

    DismissPromoListener(PromoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
