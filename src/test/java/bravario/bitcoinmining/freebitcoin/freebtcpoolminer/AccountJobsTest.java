package bravario.bitcoinmining.freebitcoin.freebtcpoolminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.ChoosePoolActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign up, invite code, log in and choose a pool, through the screens with the server stand-in. */
public class AccountJobsTest extends AppTest {

    /**
     * Counts names handed out in this run; together with nanoTime it keeps each test's user new to
     * the shared server.
     */
    private static int users;

    private static String newUser() {
        return "user" + (++users) + "-" + System.nanoTime();
    }

    /** Signs up through StartActivity's dialog and returns the start screen. */
    private static Activity signUp(String user, String password, String again) {
        // start() follows the launch chain, so this is whichever screen the launcher ends on, and
        // that screen must show the sign-up button.
        Activity start = start();
        click(start.getWindow().getDecorView(), R.id.btnSignupMain);
        View form = dialog(start, "dialog_signup");
        type(form, R.id.etEmailSignup, user);
        type(form, R.id.etPasswordSignup, password);
        type(form, R.id.etConfirmPasswordSignup, again);
        click(form, R.id.btnSignupDialogSignup);
        // Returns at once after the click; the server's answer has not been waited for.
        return start;
    }

    private static Activity signedUpWithInviteDialog() throws Exception {
        final Activity start = signUp(newUser(), "secret1", "secret1");
        // The invite dialog appears only after the server has answered the sign-up, so the test
        // polls for it.
        waitFor(() -> fragment(start, "dialog_invite_code") != null);
        return start;
    }

    @Test
    public void signUpCreatesTheAccountAndAsksForAnInviteCode() throws Exception {
        Activity start = signedUpWithInviteDialog();
        String user = UserRepository.getInstance().getEmail();
        // Signing the same name up again from outside must get the answer the server gives for a
        // taken account, which shows the app's sign-up reached the server.
        assertEquals("false,10", server("signup.php", "user", user, "pass", "other1"));
        assertTrue(UserRepository.getInstance().isLoggedIn());
        assertEquals(View.GONE, start.findViewById(R.id.btnSignupMain).getVisibility());
    }

    @Test
    public void signUpRefusesShortOrMistypedPasswordsAndExistingUsers() throws Exception {
        signUp(newUser(), "abc12", "abc12");
        // The refusal is read with no waitFor, so it is shown at once: "abc12" (five characters)
        // and mismatched passwords are refused before the server is asked.
        assertEquals("Username or password is not valid!", toast());
        signUp(newUser(), "secret1", "secret2");
        assertEquals("Username or password is not valid!", toast());
        String taken = newUser();
        server("signup.php", "user", taken, "pass", "secret1");
        signUp(taken, "secret1", "secret1");
        // A taken name passes the local checks, so its refusal comes back from the server and must
        // be waited for.
        waitFor(() -> "The user already exists!".equals(toast()));
    }

    @Test
    public void validInviteCodePaysAndOpensPoolChoiceWhichHandsOnTheSnackbar() throws Exception {
        String friend = newUser();
        server("signup.php", "user", friend, "pass", "secret1");
        Activity start = signedUpWithInviteDialog();
        View invite = dialog(start, "dialog_invite_code");
        // The friend's own invite code is fetched from the server and typed in.
        type(invite, R.id.etInviteCode, server("getinvite.php", "user", friend));
        click(invite, R.id.btnCodeDialogValidate);
        Intent choose = nextScreen(start);
        assertEquals(ChoosePoolActivity.class.getName(), choose.getComponent().getClassName());
        // Accepting the code must leave the balance at exactly 3000 coins.
        assertEquals(3000, UserRepository.getInstance().getCoins());

        Activity pools = open(choose);
        click(pools.getWindow().getDecorView(), R.id.clBigPool);
        Intent main = nextScreen(pools);
        assertEquals("You've successfully joined this pool!", toast());
        // The pool screen carries the snackbar flag into the intent for the main screen.
        assertTrue(main.getBooleanExtra("satoshi_snackbar", false));
        assertEquals(MainActivity.class, open(main).getClass());
    }

    @Test
    public void invalidInviteCodeIsRefusedAndSkipGoesToPoolChoice() throws Exception {
        Activity start = signedUpWithInviteDialog();
        View invite = dialog(start, "dialog_invite_code");
        type(invite, R.id.etInviteCode, "nobody's");
        click(invite, R.id.btnCodeDialogValidate);
        waitFor(() -> "Your code is invalid".equals(toast()));
        click(invite, R.id.btnCodeDialogSkip);
        assertEquals(ChoosePoolActivity.class, follow(start).getClass());
    }

    private static Activity logIn(String user, String password) {
        Activity start = start();
        click(start.getWindow().getDecorView(), R.id.btnLoginMain);
        View form = dialog(start, "dialog_login");
        type(form, R.id.etDialogLoginUsername, user);
        type(form, R.id.etDialogLoginPassword, password);
        click(form, R.id.btnDialoLoginLogin);
        return start;
    }

    @Test
    public void logInRestoresTheSavedDataAndOpensMain() throws Exception {
        String user = newUser();
        server("signup.php", "user", user, "pass", "secret1");
        server("savedata.php", "user", user, "pass", "secret1",
                "userdata", "{\"achievements\":[{\"type\":31,\"progress\":2,\"goal\":0}],\"title\":\"smallpool\"}");
        Activity start = logIn(user, "secret1");
        assertEquals(MainActivity.class.getName(), nextScreen(start).getComponent().getClassName());
        assertEquals(2, UserRepository.getInstance().getAchievement(31).getProgress());
        // The restored pool title ends up under the user_pool key.
        assertEquals("smallpool", UserRepository.getInstance().readString("user_pool"));
    }

    @Test
    public void logInTellsWrongPasswordAndUnknownUser() throws Exception {
        String user = newUser();
        server("signup.php", "user", user, "pass", "secret1");
        // Makes login.php answer with an HTTP error status until the list is cleared.
        backend.failing.add("login.php"); // an HTTP error status
        logIn(user, "secret1");
        waitFor(() -> "An error occurred".equals(toast()));
        backend.failing.clear();
        // Without this reset the earlier identical toast would satisfy the next waitFor straight
        // away.
        ShadowToast.reset();
        logIn(user, "wrong12");
        waitFor(() -> "An error occurred".equals(toast()));
        logIn(newUser(), "secret1");
        waitFor(() -> "The user is not registered yet".equals(toast()));
    }

    @Test
    public void refusedPoolJoinShowsTheErrorAndOpensMain() throws Exception {
        Activity start = signedUpWithInviteDialog();
        click(dialog(start, "dialog_invite_code"), R.id.btnCodeDialogSkip);
        Activity pools = follow(start);
        UserRepository.getInstance().put("wrong", "password");
        click(pools.getWindow().getDecorView(), R.id.clSmallPool);
        assertEquals(MainActivity.class.getName(), nextScreen(pools).getComponent().getClassName());
        // Even after the join fails, the main screen still opens, with the error shown as a toast.
        assertEquals("An error occured, please try again", toast());
        backend.failing.add("joinpool.php"); // an HTTP error status
        // A fresh pool screen from the same intent, this time with joinpool.php answering with an
        // error status.
        Activity again = open(pools.getIntent());
        click(again.getWindow().getDecorView(), R.id.clBigPool);
        assertEquals(MainActivity.class.getName(), nextScreen(again).getComponent().getClassName());
    }
}
