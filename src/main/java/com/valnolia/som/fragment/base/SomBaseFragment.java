/*
 * Binds each fragment to its SomBaseActivity host and runs setup in a fixed order. onAttach stores
 * the cast host, onCreate asks that host to inject this fragment, and onCreateView inflates the
 * subclass layout, binds its views through ButterKnife, then calls afterCreateView. The fragment
 * is registered on the shared bus only between onResume and onPause.
 */
package com.valnolia.som.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.otto.BusProvider;

public abstract class SomBaseFragment extends Fragment {

    protected View rootView;

    /**
     * Set in onAttach, which runs before onCreate, so it is ready for the inject call there; the
     * cast throws if the host is not a SomBaseActivity.
     */
    private SomBaseActivity somBaseActivity;

    public abstract int getViewRes();

    public abstract void afterCreateView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSomBaseActivity().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getViewRes(), null);
        ButterKnife.inject(this, rootView);
        // Runs after ButterKnife has filled the view fields, so subclasses can use them here.
        afterCreateView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    public SomBaseActivity getSomBaseActivity() {
        return somBaseActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.somBaseActivity = (SomBaseActivity) activity;
    }
}
