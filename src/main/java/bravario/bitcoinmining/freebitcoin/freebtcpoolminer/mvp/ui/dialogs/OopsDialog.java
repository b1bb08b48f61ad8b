/*
 * Shows a message with a single button that closes the dialog; both texts come from the fragment
 * arguments. newInstance packs the message and the button label into a Bundle. The overridden
 * setArguments copies them into fields straight away, so they are ready when onCreateView fills
 * the views. Unlike most dialogs here it stays cancelable, and the host listener is optional
 * because OopsListener declares no methods.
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
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OopsDialog extends BaseDialogFragment {


    private OopsListener listener;
    private String message;
    private String buttonText;

    @BindView(R.id.tvOopsDialog)
    TextView tvOops;

    @BindView(R.id.btnOppsDialogCool)
    Button btnCool;


    public OopsDialog() {
    }

    public static OopsDialog newInstance(String message, String buttonText) {
        OopsDialog fragment = new OopsDialog();
        Bundle args = new Bundle();
        // These keys must match the ones that setArguments reads back.
        args.putString("cool_game", message);
        args.putString("button", buttonText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // A null bundle leaves message and buttonText unchanged.
        if (null != bundle) {
            message = bundle.getString("cool_game");
            buttonText = bundle.getString("button");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OopsListener) {
            listener = (OopsListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_oops, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);

        tvOops.setText(message);
        // An empty label keeps the caption from the layout; for example, newInstance("Failed", "")
        // shows "Failed" with the button's default text.
        if (!buttonText.equals("")) {
            btnCool.setText(buttonText);
        }
        btnCool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only closes the dialog; no listener callback runs.
                dismiss();
            }
        });

        return view;
    }

    public interface OopsListener {
    }
}
