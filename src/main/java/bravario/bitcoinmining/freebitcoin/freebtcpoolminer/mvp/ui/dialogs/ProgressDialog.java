package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

/**
 * A bare spinner shown while a request is running; the caller shows and dismisses it.
 */
public class ProgressDialog extends BaseDialogFragment {

    public ProgressDialog() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_progress, container, false);

        // A transparent window background leaves only the spinner visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside do not close it; only the caller's dismiss() does.
        setCancelable(false);

        return v;
    }
}
