package com.lanvatia.support;

import com.lanvatia.engine.EvalResult;

/**
 * The overrides only call super, but declaring them here makes these protected setters reachable
 * from other classes in com.lanvatia.support.
 */
class ConfigParams extends EvalResult {
    @Override
    protected void setAudio(byte[] audio) {
        super.setAudio(audio);
    }

    @Override
    protected void setLast(boolean last) {
        super.setLast(last);
    }

    @Override
    protected void setRecFilePath(String recFilePath) {
        super.setRecFilePath(recFilePath);
    }

    @Override
    protected void setText(String text) {
        super.setText(text);
    }

    @Override
    protected void setError(int error, String message) {
        super.setError(error, message);
    }

    @Override
    protected void setTokenId(String tokenId) {
        super.setTokenId(tokenId);
    }

    @Override
    protected void setType(ResultType type) {
        super.setType(type);
    }
}
