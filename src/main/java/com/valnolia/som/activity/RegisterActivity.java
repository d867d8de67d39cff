package com.valnolia.som.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.fragment.register.RegisterPart1Fragment;
import com.valnolia.som.fragment.register.RegisterPart2Fragment;
import com.valnolia.som.fragment.register.RegisterPart3Fragment;
import com.squareup.otto.Subscribe;

/**
 * Registration in three steps, one fragment each. A step's fragment posts the RegisterEvent of the
 * next step on the bus when the server has accepted it; the indicator shows the step (its level is
 * the step number). The user entity, login and password stay here for the later steps.
 */
public class RegisterActivity extends SomBaseActivity {

    public enum RegisterEvent {
        PART_2,
        PART_3
    }

    @InjectView(R.id.iv_indicator)
    ImageView indicatorImageView;

    private UserEntity userEntity;
    private String userLogin;
    private String userPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        indicatorImageView.setImageResource(R.drawable.register_indicator);
        // After a re-creation the fragment manager restores the step shown before.
        if (savedInstanceState == null) {
            showStep(RegisterPart1Fragment.newInstance(), 1);
        }
    }

    /**
     * Receives the events while the activity is started (SomBaseActivity registers it).
     */
    @Subscribe
    public void takeRegisterEvent(RegisterEvent registerEvent) {
        switch (registerEvent) {
            case PART_2:
                showStep(RegisterPart2Fragment.newInstance(), 2);
                break;
            case PART_3:
                showStep(RegisterPart3Fragment.newInstance(), 3);
                break;
        }
    }

    private void showStep(Fragment fragment, int step) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_register_content, fragment)
                .commit();
        indicatorImageView.setImageLevel(step);
    }

    /**
     * Closes registration with the forward slide of the screen that opens next, instead of the
     * backward slide that finish() plays.
     */
    public void finishWithNextScreenAnimation() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
