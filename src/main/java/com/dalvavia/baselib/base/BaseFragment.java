/*
 * Base for the app's fragments. onAttach keeps the host as Activity and Context, and also as
 * listener when it implements OnFragmentInteractionListener; onDetach clears that listener.
 * onCreateView inflates getLayoutId once and returns the same view on later calls, and
 * onViewCreated then runs initView and initData each time. It repeats the activity base's
 * empty-state and keyboard helpers and passes every activity result down to its child fragments.
 */
package com.dalvavia.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalvavia.baselib.Interface.OnFragmentInteractionListener;
import com.dalvavia.baselib.R;
import com.dalvavia.baselib.common.SPStorage;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "----BaseFragment";
    protected OnFragmentInteractionListener mListener;
    protected Context mContext;
    protected Activity mActivity;
    protected SPStorage mStorage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener stays null when the host does not implement the interface, so callers must
        // check it before use.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
        mStorage=SPStorage.getInstance();
        // The cast requires the fragment to be attached to an Activity; any other Context throws
        // ClassCastException.
        mActivity=(Activity)context;
        mContext=context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept after onDestroyView, so a fragment coming back from the back
        // stack shows the same view with its state.
        if (mContentView == null) {
            mContentView = inflater.inflate(getLayoutId(), container, false);
        }
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        // A view can have only one parent; the cached view may still sit in the old container, and
        // adding it to the new one would throw IllegalStateException if it were not removed first.
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, including when the cached view is returned again, so
        // initView and initData must cope with being called more than once.
        initView(view);
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 设置空数据的界面
     *
     * @param textView
     * @param type     1:空数据，2:无网络，其他：其他异常
     * @return
     */
    protected TextView setNoData(TextView textView, int type) {
        Drawable drawable;
        switch (type) {
            case 1:
                drawable = getResources().getDrawable(R.mipmap.icon_null);
                break;
            case 2:
                drawable = getResources().getDrawable(R.mipmap.icon_no_network);
                break;
            default:
                drawable = getResources().getDrawable(R.mipmap.icon_other_error);
                break;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setVisibility(View.VISIBLE);
        return textView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child fragment receives the result, whichever one made the request.
        if (getChildFragmentManager().getFragments() != null) {
            if (getChildFragmentManager().getFragments().size() > 0) {
                for (Fragment fragment : getChildFragmentManager().getFragments()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    protected void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示键盘
     *
     * @param view
     */
    protected void showKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }
}
