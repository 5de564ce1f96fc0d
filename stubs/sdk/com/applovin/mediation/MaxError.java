// Stand-in for AppLovin MAX: the error of a load that was not filled.
package com.applovin.mediation;

public class MaxError {
    final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
