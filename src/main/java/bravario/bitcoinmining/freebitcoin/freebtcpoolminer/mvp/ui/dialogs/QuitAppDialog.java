/*
 * Asks the user to confirm leaving the app and routes the yes and no answers to the hosting
 * context. The host is taken in onAttach, which throws if the context does not implement
 * QuitAppDialogListener. onViewCreated binds the two buttons to it. The dialog cannot be cancelled
 * and does not dismiss itself, so the host decides what each answer does, including closing the
 * dialog.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

public class QuitAppDialog extends BaseDialogFragment {
    private QuitAppDialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        super.onAttach(context);
        if(context instanceof QuitAppDialogListener){
            listener = (QuitAppDialogListener) context;
        }else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public QuitAppDialog(){
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_quit_app, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setCancelable(false);

        // Each button forwards straight to the listener with no arguments; neither one closes the
        // dialog here.
        view.findViewById(R.id.btnQuitAppDialogYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClicked();
            }
        });  view.findViewById(R.id.btnQuitAppDialogNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoClicked();
            }
        });
    }

    public static QuitAppDialog newInstance() {
        return new QuitAppDialog();
    }

    /**
     * Host callbacks for the two answers, one per button.
     */
    public interface QuitAppDialogListener{
        void onNoClicked();
        void onYesClicked();
    }
}
