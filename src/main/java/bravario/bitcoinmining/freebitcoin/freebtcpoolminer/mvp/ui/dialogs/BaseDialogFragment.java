/*
 * Shared abstract parent for the app's dialog fragments, adding nothing beyond DialogFragment
 * itself.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.support.v4.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment{

    public BaseDialogFragment(){
    }
}
