/*
 * Unchecked exception for SDK misuse, such as the app name check in GraphDevice.getInstance; the
 * constructors just forward the message and cause to RuntimeException.
 */
package com.telvetro;

public class TelveTroException extends RuntimeException {

    static final long serialVersionUID = 1L;

    public TelveTroException() {
        super();
    }

    public TelveTroException(String detailMessage) {
        super(detailMessage);
    }

    public TelveTroException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TelveTroException(Throwable throwable) {
        super(throwable);
    }
}
