package com.lorvetec.ylyk.widget.dialog;

/**
 * Declares no fields or methods; a ButterKnife binding class targets this type.
 */
public class PopNoNetwork {
}
