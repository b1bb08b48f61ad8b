/*
 * Builds the main navigation drawer. It has a header with the user's e-mail and a counter, a
 * notification toggle, and rows for offers, videos, payouts, achievements and logout. Every row
 * click goes to the hosting context through AppDrawerListener, which is captured in onAttach and
 * cleared in onDetach; the drawer takes no action of its own. The toggle's starting state arrives
 * through the arguments set by newInstance, and the header text is read once when the view is
 * created.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.PoolPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AppDrawer extends Fragment{
    /**
     * Host callbacks, set in onAttach and nulled in onDetach.
     */
    private AppDrawerListener listener;
    /**
     * Supplies the e-mail and counter shown in the drawer header.
     */
    private PoolPresenter poolPresenter = new PoolPresenter();
    /**
     * Filled by ButterKnife.bind in onCreateView and null until then, like every field bound
     * below.
     */
    @BindView(R.id.tvDrawerName) TextView tvName;
    @BindView(R.id.tvDrawerSatoshi) TextView tvSatoshi;
    @BindView(R.id.clDrawerRoyalOffers) ConstraintLayout clRoyalOffers;
    @BindView(R.id.clDrawerMegaOffers) ConstraintLayout clMegaOffers;
    @BindView(R.id.clDraweAwesomeOffers) ConstraintLayout clAwesomeOffers;
    @BindView(R.id.clDraweBestVideo) ConstraintLayout clBestVideo;
    @BindView(R.id.clDraweMarvellousVidoe) ConstraintLayout clMarvellousVideo;
    @BindView(R.id.clDraweGreatVideo) ConstraintLayout clGreatVideo;
    @BindView(R.id.clDraweWonderfulVideo) ConstraintLayout clWonderfulVideo;
    @BindView(R.id.clNotificationDrawer) ConstraintLayout clNotification;
    @BindView(R.id.clAchievementsDrawer) ConstraintLayout clAchievements;
    @BindView(R.id.clPayoutsDrawer) ConstraintLayout clPayoutsDrawer;
    @BindView(R.id.clLogoutDrawer) ConstraintLayout clLogout;
    /**
     * The notification ToggleButton; its checked state starts from notificationsEnabled, and the
     * button object itself is what the listener receives.
     */
    @BindView(R.id.tbNotifications) ToggleButton ivNotification;


    /**
     * Starting checked state of the toggle; it stays true if the fragment is created without
     * arguments and is otherwise overwritten in setArguments.
     */
    private boolean notificationsEnabled =true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement AppDrawerListener fails here with a RuntimeException
        // instead of on the first row click.
        if(context instanceof AppDrawerListener){
            listener = (AppDrawerListener) context;
        }else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Stores the toggle's starting state in the arguments bundle under "notif", which setArguments
     * reads back immediately.
     */
    public static AppDrawer newInstance(boolean toggled){
        AppDrawer dfrg = new AppDrawer();
        Bundle args = new Bundle();
        args.putBoolean("notif",toggled);
        dfrg.setArguments(args);
        return dfrg;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        notificationsEnabled = args.getBoolean("notif");
    }

    public AppDrawer() {
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.drawer_offers,container,false);


        // Fills all fourteen view fields; every statement below depends on this having run.
        ButterKnife.bind(this,v);

        // The e-mail and counter are read only here, so the header shows new values only when the
        // view is created again.
        tvName.setText(poolPresenter.getEmail());
        tvSatoshi.setText(String.valueOf(poolPresenter.getCounter()));
        // The toggle gets no change listener of its own; the host hears about notification taps
        // through the row click below, which passes this button along.
        ivNotification.setChecked(notificationsEnabled);





        clLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLogoutClicked();
            }
        });

        clPayoutsDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayoutsClicked();
            }
        });
        clAchievements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAchievementsClicked();
            }
        });
        clNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the ToggleButton itself rather than a boolean, so the host reads or
                // changes its checked state; this click does not flip it.
                listener.onNotificationToggled(ivNotification);
            }
        });




        // Each remaining row maps one-to-one to its own argument-free listener method.
        clRoyalOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRoyalOffersClicked();
            }
        });

        clMegaOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMegaOffersClicked();
            }
        });
        clAwesomeOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAwesomeOffersClicked();
            }
        });
        clBestVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBestVideoClicked();
            }
        });
        clMarvellousVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMarvellousVideoClicked();
            }
        });
        clGreatVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGreatVideoClicked();
            }
        });
        clWonderfulVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWonderfulVideoClicked();
            }
        });


        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host so the fragment stops holding it once detached.
        listener = null;
    }

    /**
     * Callbacks the host must implement, one per clickable drawer row; only the notification
     * callback receives an argument.
     */
    public interface AppDrawerListener{
        void onNotificationToggled(ToggleButton toggle);
        void onPayoutsClicked();
        void onAchievementsClicked();
        void onLogoutClicked();
        void onRoyalOffersClicked();
        void onMegaOffersClicked();
        void onAwesomeOffersClicked();
        void onBestVideoClicked();
        void onMarvellousVideoClicked();
        void onGreatVideoClicked();
        void onWonderfulVideoClicked();
    }
}
