package com.valnolia.som.fragment.tab;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.valnolia.som.IntermediateStatisticsEntity;
import com.valnolia.som.R;
import com.valnolia.som.Utils;
import com.valnolia.som.activity.EditProfileActivity;
import com.valnolia.som.activity.UserHistoryActivity;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.dialog.CashOutDialog;
import com.valnolia.som.dialog.SupportCallDialog;
import com.valnolia.som.fragment.base.SomBaseFragment;
import com.valnolia.som.network.answer.UserInfoAnswer;
import com.valnolia.som.network.request.ConfirmedPointsRequest;
import com.valnolia.som.network.request.ResetUserPushTokenRequest;
import com.valnolia.som.network.request.SendStatisticsRequest;
import com.valnolia.som.network.request.UserInfoRequest;
import com.valnolia.som.service.SomService;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

/**
 * Поля данный пользователя, его настройки и почти все что связано с его учетной записью.
 * Настройки пользователя хранятся в {@link com.valnolia.som.app.SomSettings}
 */
public class ProfileTabFragment extends SomBaseFragment {
    /**
     * Настройки пользователя
     */
    @Inject
    protected SomSettings somSettings;
    /**
     * Кнопка "История пользователя"
     */
    @InjectView(R.id.rlRippleHistory)
    protected RippleView rlRippleHistory;
    /**
     * Кнопка "Редактирование профиля"
     */
    @InjectView(R.id.rlRippleEdit)
    protected RippleView rlRippleEdit;
    /**
     * Состояние кнопки - "Получать/Не получать уведомления"
     */
    @InjectView(R.id.scNotify)
    protected SwitchCompat scNotify;
    /**
     * Количество подтвержденных собственных балов
     */
    @InjectView(R.id.tvAcceptedPoints)
    protected TextView tvAcceptedPoints;
    /**
     * Количество балов из поля aff_points
     */
    @InjectView(R.id.tvAffPoints)
    protected TextView tvAffPoints;

    @Override
    public int getViewRes() {
        return R.layout.fragment_profile;
    }

    @DebugLog
    @Override
    public void afterCreateView() {
        setHasOptionsMenu(true);
        // The action bar belongs to the host activity, so its color and title are set each time
        // this tab's view is created.
        getSomBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_light)));
        getSomBaseActivity().getSupportActionBar().setTitle(getString(R.string.title_fragment_profile_tab));
        // The switch starts from the stored setting; setNotificationStatus toggles from this
        // state.
        scNotify.setChecked(somSettings.isPushEnable());

        // The callback can arrive after the fragment has left its activity; the null check skips
        // both the dismissal and the text updates then. The progress dialog is dismissed only
        // here, on a received answer.
        ConfirmedPointsRequest.startRequest(answer -> {
            if (getSomBaseActivity() != null) {
                getSomBaseActivity().dismissProgressDialog();
                // Both point counts are shown as floats passed through Utils.roundTo0.
                tvAcceptedPoints.setText(String.valueOf(Utils.roundTo0(answer.getOwn_points().floatValue())));
                tvAffPoints.setText(String.valueOf(Utils.roundTo0(answer.getAff_points().floatValue())));
            }
        }, getSomBaseActivity());
        getSomBaseActivity().showProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the tab resumes, the host intent's "support_call" extra is reset to false, so
        // later readers of that intent see false.
        getActivity().getIntent().putExtra(SomBaseActivity.EXTRA_SUPPORT_CALL, false);
    }

    /**
     * @param view - rlRippleHistory
     */
    @OnClick(R.id.rlRippleHistory)
    public void goToCompanyHistory(View view) {
        startNewActivity(view, UserHistoryActivity.class);
    }

    /**
     * @param view - rlRippleEdit
     */
    @OnClick(R.id.rlRippleEdit)
    public void goToProfileEditor(View view) {
        // Shown before the request; onUserInfoReceive dismisses it.
        getSomBaseActivity().showProgressDialog();
        UserInfoRequest.startRequest(this::onUserInfoReceive, getSomBaseActivity());
    }

    /**
     * Вызывается если данные пользователя были получены
     *
     * @param answer - содержимое ответа - данные пользователя
     */
    @DebugLog
    public void onUserInfoReceive(UserInfoAnswer answer) {
        getSomBaseActivity().dismissProgressDialog();
        // The intent carries the received user data; the edit button posts the delayed start.
        // Nothing opens when the user has left the screen before the answer came.
        if (getActivity() != null) {
            startNewActivity(rlRippleEdit, EditProfileActivity.getIntentForStart(getActivity(), answer));
        }
    }

    /**
     * Переключает разрешение приложению показывать PUSH нотификацию
     */
    @OnClick(R.id.rlNotify)
    public void setNotificationStatus() {
        // The switch is changed from the row click, not by its own listener. The new value is the
        // inverse of the shown state and is written to both the view and the settings, so they
        // stay equal.
        boolean isPushEnable = !scNotify.isChecked();
        scNotify.setChecked(isPushEnable);
        somSettings.setPushEnable(isPushEnable);
    }

    /**
     * Выход из аккаунта.
     * Выйти из аккаунта также означает запретить получение PUSH уведомлений для данного устройства/аккаунта
     */
    @OnClick(R.id.rlRippleLogout)
    public void buildAlertMessageRemoveAccount() {
        // The dialog is not cancelable, so only Yes or No closes it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.logout))
                .setCancelable(false)
                .setPositiveButton(R.string.txt_btn_yes, (dialog, which) -> {
                    SomService.stopService(getActivity());
                    // Pending requests are cancelled before the statistics and token reset
                    // requests are queued, so those two are not hit by this cancel.
                    SomApplication.getVolley().cancelAllRequest();
                    getSomBaseActivity().showProgressDialog();
                    // Every stored row is loaded; an empty table gives an empty list.
                    List<IntermediateStatisticsEntity> intermediateStatisticsEntities = SomApplication.getGreenDao().getDaoSession().getIntermediateStatisticsEntityDao().loadAll();
                    // Отправляем статистику; после того как статистика будет отправлена,
                    // отписываем устроиство от PUSH уведомлений
                    SendStatisticsRequest.startRequest(intermediateStatisticsEntities, answer -> ResetUserPushTokenRequest.startRequest(answer1 -> {
                        // Runs only after both requests answer, in order: dismiss progress,
                        // unlogin, finish the activity (which may have been destroyed by now).
                        getSomBaseActivity().dismissProgressDialog();
                        getSomBaseActivity().unlogin();
                        getSomBaseActivity().finish();
                    }, getSomBaseActivity()), getSomBaseActivity());
                    // The confirmation closes at once while the requests continue behind the
                    // progress dialog.
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.txt_btn_no, (dialog, which) -> dialog.cancel());

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Отображает диалог списывания накопивщихся балов
     */
    @OnClick(R.id.rv_cash_out)
    public void showCashOutDialog() {
        new CashOutDialog().show(getFragmentManager(), CashOutDialog.class.getSimpleName());
    }

    /**
     * Стартует активити с задержкой, на время задержки кнопки отключены.
     *
     * @param view     - кнопка, по нажатию на которую, должно начаться активити.
     * @param activity - класс активити для запуска
     */
    private void startNewActivity(View view, final Class<?> activity) {
        // Both navigation buttons are disabled whichever was tapped, and re-enabled only after
        // startActivity, so a second tap within the 300 ms delay starts nothing.
        rlRippleEdit.setEnabled(false);
        rlRippleHistory.setEnabled(false);
        view.postDelayed(() -> {
            startActivity(new Intent(getActivity(), activity));
            rlRippleEdit.setEnabled(true);
            rlRippleHistory.setEnabled(true);
        }, 300);
    }

    /**
     * Стартует активити с задержкой, на время задержки кнопки отключены.
     *
     * @param view   - кнопка, по нажатию на которую, должно начаться активити.
     * @param intent - интент для запуска
     */
    private void startNewActivity(View view, final Intent intent) {
        // Same as the Class overload, but starts a prepared intent.
        rlRippleEdit.setEnabled(false);
        rlRippleHistory.setEnabled(false);
        view.postDelayed(() -> {
            startActivity(intent);
            rlRippleEdit.setEnabled(true);
            rlRippleHistory.setEnabled(true);
        }, 300);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.support, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Only the support item is handled here; all others go to the base class.
        switch (item.getItemId()) {
            case R.id.action_support:
                new SupportCallDialog(getActivity()).show();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
