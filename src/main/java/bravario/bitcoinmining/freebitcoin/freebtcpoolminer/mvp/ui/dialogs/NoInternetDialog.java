/*
 * Puts a non-cancellable notice over the screen while the device is offline. The retry button asks
 * ConnectivityManager for the active network. It dismisses the dialog only when that network
 * exists and reports itself connected; otherwise a tap does nothing and the dialog stays. Nothing
 * else in the class closes it.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

public class NoInternetDialog extends BaseDialogFragment {

    public NoInternetDialog(){
        super();
    }

    public static NoInternetDialog newInstance() {
        return new NoInternetDialog();
    }

    /**
     * Returns true only when there is an active network and it is connected; a null active network
     * counts as offline.
     */
    public boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_no_internet, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setCancelable(false);
        super.onViewCreated(view, savedInstanceState);

                view.findViewById(R.id.btnNoInternetDialogRetry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Still offline means the tap is ignored, so the user remains on this
                        // dialog until a retry finds a connection.
                        if(isNetworkAvailable(getContext())){
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
