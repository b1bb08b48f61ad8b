/*
 * Shows a non-cancelable dialog for one completed achievement and reports its two button presses
 * to the hosting context. newInstance puts the Achievement into the arguments bundle, and the
 * overridden setArguments copies it into a field. onCreateView then fills the name, reward and
 * status texts and the background from that field. onAttach takes the AchievementCompletedListener
 * from the context, so the button handlers have someone to call.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class AchievementCompletedDialog extends BaseDialogFragment {

    private AchievementCompletedListener listener;

    private Achievement achievement;

    @BindView(R.id.btnAchievementComplDialogCool)
    Button btnCool;

    @BindView(R.id.btnAchievementComplDialogViewAchs)
    Button btnViewAch;

    @BindView(R.id.llAchievementD)
    LinearLayout llAch;

    public AchievementCompletedDialog() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the listener makes attach throw, so the failure shows
        // up at attach time rather than on the first button press.
        if (context instanceof AchievementCompletedListener) {
            listener = (AchievementCompletedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public static AchievementCompletedDialog newInstance(Achievement achievement) {
        AchievementCompletedDialog fragment = new AchievementCompletedDialog();
        Bundle args = new Bundle();
        args.putParcelable("achievement", achievement);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * args is used without a null check, so it must be non-null, and the Achievement stored under
     * this key must be Parcelable.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        achievement = args.getParcelable("achievement");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_achievement_completed, container, false);

        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog, so user action goes through the
        // two buttons.
        this.setCancelable(false);
        ButterKnife.bind(this, view);

        // Uses the same indexes as the achievements list rows: 0 name, 1 status, 3 reward. Index 2
        // is not shown in this dialog.
        List<String> details = achievement.getDetails();

        // These three views are looked up directly with findViewById rather than through
        // ButterKnife fields.
        TextView tvName = view.findViewById(R.id.tvAchievementNameD);
        TextView tvReward = view.findViewById(R.id.tvAchievementRewardD);
        TextView tvStatus = view.findViewById(R.id.tvAchievementStatusD);

        tvName.setText(details.get(0));
        tvReward.setText(details.get(3));
        tvStatus.setText(details.get(1));

        // As in the list rows, the achievement's icon resource becomes the container background.
        llAch.setBackgroundDrawable(getResources().getDrawable(achievement.getIconRes()));

        btnCool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener was set in onAttach, which runs before the view is created, so it is
                // present when a button is clicked.
                listener.onAchievementCoolClicked();
            }
        });

        btnViewAch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewAchievementsClicked();
            }
        });

        return view;
    }

    /**
     * The Activity or other context this dialog attaches to must implement this interface, or
     * onAttach throws.
     */
    public interface AchievementCompletedListener {
        void onAchievementCoolClicked();
        void onViewAchievementsClicked();
    }

}
