/*
 * A base for the fragments in this package. It keeps one nested Bundle alive across save and
 * restore, and offers an empty reloadData hook for subclasses to override. It also supplies a
 * default Volley error listener that only shows a toast.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altaro.fangyangtuan.image.RequestHelper;

/**
 * Base fragment. It carries a "saveBundle" bundle across state saves and, in onDestroyView(), passes itself to
 * RequestHelper.cancelAll.
 */
public class BaseSaveStateFragment extends Fragment {
    /**
     * Only a restored state carrying "saveBundle" sets this field, and nothing else in the class
     * writes it. So onSaveInstanceState can only save again a bundle that an earlier restore
     * handed in.
     */
    private Bundle savedState = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("saveBundle")) {
            savedState = savedInstanceState.getBundle("saveBundle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This reads the same key from the same restored state as onCreate, so both paths leave
        // the same bundle in place.
        if (savedInstanceState != null && savedInstanceState.containsKey("saveBundle")) {
            savedState = savedInstanceState.getBundle("saveBundle");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when null, so a fragment that never got a saved bundle adds no "saveBundle" key
        // to the outgoing state.
        if (savedState != null) {
            outState.putBundle("saveBundle", savedState);
        }
    }

    /**
     * An empty hook; SheepCommentFragment overrides it to fetch its comments again.
     */
    public void reloadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestHelper.cancelAll(this);
    }

    /**
     * The returned listener only shows a toast; it does not touch any loading, refresh or
     * empty-state views the subclass may have.
     */
    protected com.android.volley.Response.ErrorListener createErrorListener() {
        return new BaseErrorListener(this);
    }
}
