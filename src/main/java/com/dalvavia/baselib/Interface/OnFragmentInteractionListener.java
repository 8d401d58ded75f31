/*
 * Single-method callback that hands a Bundle of arguments to its implementer.
 */
package com.dalvavia.baselib.Interface;

import android.os.Bundle;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Bundle args);
}
