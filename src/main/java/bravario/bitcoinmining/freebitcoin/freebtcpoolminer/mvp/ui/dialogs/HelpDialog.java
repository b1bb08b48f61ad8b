/*
 * Shows a help screen in a dialog that the user can close only through its close icon.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

public class HelpDialog extends BaseDialogFragment {

    public HelpDialog(){
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_help, container, false);

        // Clears the window background so only the inflated layout shows, without the default
        // dialog frame; getDialog() is null unless the fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches no longer close it, which leaves the close icon below
        // as the only way out.
        setCancelable(false);
        ImageView iv = v.findViewById(R.id.ivCloseHelpDialog);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        return v;
    }
}
