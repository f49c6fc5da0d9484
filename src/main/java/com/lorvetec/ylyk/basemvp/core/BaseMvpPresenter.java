package com.lorvetec.ylyk.basemvp.core;

/**
 * The presenter type an older screen names when it builds its own presenter.
 */
public abstract class BaseMvpPresenter extends BasePresenter {
}
