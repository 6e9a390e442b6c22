package com.calnonex.ezMobile.android;

/**
 * Callback through which a fragment passes an interaction to its host.
 */
public interface OnFragmentInteractionListener {
    /**
     * The id format is decided by the fragment that calls this.
     */
    public void onFragmentInteraction(String id);
}
