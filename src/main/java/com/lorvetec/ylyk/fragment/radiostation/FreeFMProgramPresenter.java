package com.lorvetec.ylyk.fragment.radiostation;

import com.lorvetec.ylyk.basemvp.core.BasePresenter;

/**
 * Presenter of the free FM programme tab; the tab asks it for nothing yet.
 */
public class FreeFMProgramPresenter extends BasePresenter {
}
