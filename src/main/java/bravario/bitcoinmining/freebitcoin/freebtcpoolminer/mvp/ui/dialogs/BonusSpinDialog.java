/*
 * Shows a two-button dialog and forwards the yes or no press to the hosting context through
 * BonusSpinListener. onAttach takes the listener from the context and throws if the context does
 * not implement it. onCreateView inflates dialog_bonus_spin, binds both buttons, and attaches
 * click handlers that call onYesClicked or onNoClicked. The dialog takes no arguments, so it is
 * created with the empty constructor alone.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BonusSpinDialog extends BaseDialogFragment {

    public interface BonusSpinListener {
        void onYesClicked();
        void onNoClicked();
    }

    private BonusSpinListener listener;

    @BindView(R.id.btnBonusSpinDialogYes)
    Button btnYes;

    @BindView(R.id.btnBonusSpinDialogNo)
    Button btnNo;

    public BonusSpinDialog() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BonusSpinListener) {
            // The context becomes the listener, so the hosting Activity must implement
            // BonusSpinListener.
            listener = (BonusSpinListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bonus_spin, container, false);

        // The window background is made transparent so the layout's own shape shows instead of the
        // default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel turned off, back presses and outside taps are ignored and the two buttons
        // are the only inputs.
        this.setCancelable(false);
        ButterKnife.bind(this, view);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only reports the choice and does not dismiss the dialog here.
                listener.onYesClicked();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNoClicked();
            }
        });

        return view;
    }

}
