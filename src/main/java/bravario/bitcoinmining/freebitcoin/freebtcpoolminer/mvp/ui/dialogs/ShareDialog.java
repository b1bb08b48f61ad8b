/*
 * Asks the user, without allowing cancel, whether to share, and passes the answer to the host.
 * onAttach stores the host as ShareListener only when it implements that interface. onCreateView
 * binds and connects the yes and no buttons. onDetach clears the reference again.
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

public class ShareDialog extends BaseDialogFragment {


    private ShareListener listener;
    @BindView(R.id.btnShareDialogYes)
    Button btnShareYes;
    @BindView(R.id.btnShareDialogNo)
    Button btnShareNo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShareListener) {
            listener = (ShareListener) context;
        }
    }

    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_share, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside the dialog are ignored, so the user must press one of the
        // two buttons.
        setCancelable(false);
        // Must run before the click listeners are set, because the button fields are null until
        // they are bound.
        ButterKnife.bind(this, v);
        btnShareYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareYes();

            }
        });
        btnShareNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareNo();

            }
        });
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host when the fragment detaches; the next onAttach restores it.
        listener = null;
    }

    public interface ShareListener {
        public void onShareYes();

        public void onShareNo();
    }
}
