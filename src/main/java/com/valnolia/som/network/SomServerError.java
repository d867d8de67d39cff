/*
 * Volley error that carries a server error type, which callers read back through the getter; no
 * message or cause is passed to the parent.
 */
package com.valnolia.som.network;

import com.android.volley.VolleyError;

public class SomServerError extends VolleyError {

    private SomServerErrorType somServerErrorType;

    public SomServerError(SomServerErrorType somServerErrorType) {
        this.somServerErrorType = somServerErrorType;
    }

    public SomServerErrorType getSomServerErrorType() {
        return somServerErrorType;
    }
}
