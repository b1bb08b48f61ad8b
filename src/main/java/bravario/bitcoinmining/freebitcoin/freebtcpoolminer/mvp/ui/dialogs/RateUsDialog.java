/*
 * Asks the user whether to rate the app, without allowing cancel, and passes yes or no to the
 * host. onAttach stores the host as RateUsListener only if it implements that interface.
 * onCreateView inflates the layout and connects the two buttons to onRateYes and onRateNo.
 * onDetach clears the listener, so the fragment keeps no reference to a host it has left.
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

public class RateUsDialog extends BaseDialogFragment {


    @BindView(R.id.btnRateUsDialogYes)
    Button btnYes;
    @BindView(R.id.btnRateUsDialogNo)
    Button btnNo;

    private RateUsListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RateUsListener) {
            this.listener = (RateUsListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_us_with_five_stars, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside the dialog are ignored, so only the two buttons respond.
        setCancelable(false);
        // Binding has to come before setOnClickListener, because btnYes and btnNo are null until
        // then.
        ButterKnife.bind(this, view);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRateYes();

            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRateNo();

            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference when the fragment detaches; a later onAttach sets it again.
        this.listener = null;
    }

    public static RateUsDialog newInstance() {
        return new RateUsDialog();
    }

    public interface RateUsListener {
        public void onRateYes();

        public void onRateNo();

    }
}
